// Stand-in for the Taobao TOP server behind the SDK's client, for one Taoke account; answers
// taobao.taobaoke.rebate.auth.get and taobao.tbk.rebate.order.get from files in a local folder.
package com.taobao.api;

import com.taobao.api.domain.NTbkOrder;
import com.taobao.api.domain.TaobaokeAuthorize;
import com.taobao.api.request.TaobaokeRebateAuthGetRequest;
import com.taobao.api.request.TbkRebateOrderGetRequest;
import com.taobao.api.response.TaobaokeRebateAuthGetResponse;
import com.taobao.api.response.TbkRebateOrderGetResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A TOP client that answers from its folder, read again on every call:
 * <ul>
 * <li>{dir}/rebate-auth.txt: the seller nicks that authorised rebates, one a line. A rebate
 * authorisation query (type 1, comma-separated nicks) gets one result per queried nick, rebate
 * true when the nick is listed.</li>
 * <li>{dir}/{account nick}/rebate-orders.txt: the account's rebate orders, tab-separated, the first
 * line naming the columns by the API's field names (tb_trade_parent_id, tb_trade_id, num_iid,
 * item_title, item_num, price, pay_price, seller_nick, seller_shop_title, commission,
 * commission_rate, unid, create_time, earning_time; times as yyyy-MM-dd HH:mm:ss). A report query
 * gets the orders created or settled (earning_time) from start_time for span seconds, in file
 * order, the page page_no of page_size rows, with only the fields the request names filled.</li>
 * </ul>
 * A missing file holds nothing. A query without its required fields, or with more than 40 nicks,
 * is answered with an error code; an unknown method fails. Every call is appended to
 * {dir}/{account nick}/calls.log: the method name, a tab, then its text parameters.
 */
public class LocalTaobaoClient implements TaobaoClient {

	private final File dir;

	private final String accountNick;

	public LocalTaobaoClient(String dir, String accountNick) {
		this.dir = new File(dir);
		this.accountNick = accountNick;
	}

	@SuppressWarnings("unchecked")
	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		log(request);
		if (request instanceof TaobaokeRebateAuthGetRequest) {
			return (T) rebateAuth((TaobaokeRebateAuthGetRequest) request);
		}
		if (request instanceof TbkRebateOrderGetRequest) {
			return (T) rebateOrders((TbkRebateOrderGetRequest) request);
		}
		throw new ApiException("unknown method " + request.getApiMethodName());
	}

	private TaobaokeRebateAuthGetResponse rebateAuth(TaobaokeRebateAuthGetRequest request) throws ApiException {
		TaobaokeRebateAuthGetResponse response = new TaobaokeRebateAuthGetResponse();
		if (request.getParams() == null || request.getParams().length() == 0 || request.getType() == null
				|| request.getType().longValue() != 1L || request.getParams().split(",").length > 40) {
			response.setErrorCode("isv.invalid-parameter");
			return response;
		}
		Set<String> authorised = new HashSet<String>();
		for (String line : readLines(new File(dir, "rebate-auth.txt"))) {
			authorised.add(line.trim());
		}
		List<TaobaokeAuthorize> results = new ArrayList<TaobaokeAuthorize>();
		for (String nick : request.getParams().split(",")) {
			nick = nick.trim();
			TaobaokeAuthorize authorize = new TaobaokeAuthorize();
			authorize.setParam(nick);
			authorize.setRebate(authorised.contains(nick));
			results.add(authorize);
		}
		response.setResults(results);
		return response;
	}

	private TbkRebateOrderGetResponse rebateOrders(TbkRebateOrderGetRequest request) throws ApiException {
		TbkRebateOrderGetResponse response = new TbkRebateOrderGetResponse();
		if (request.getFields() == null || request.getStartTime() == null || request.getSpan() == null) {
			response.setErrorCode("isv.missing-parameter");
			return response;
		}
		long pageNo = request.getPageNo() == null ? 1L : request.getPageNo().longValue();
		long pageSize = request.getPageSize() == null ? 20L : request.getPageSize().longValue();
		Date start = request.getStartTime();
		Date end = new Date(start.getTime() + request.getSpan().longValue() * 1000L);
		List<String> fields = Arrays.asList(request.getFields().split(","));
		List<String> lines = readLines(new File(new File(dir, accountNick), "rebate-orders.txt"));
		List<NTbkOrder> results = new ArrayList<NTbkOrder>();
		long skip = (pageNo - 1) * pageSize;
		if (!lines.isEmpty()) {
			List<String> columns = Arrays.asList(lines.get(0).split("\t"));
			for (String line : lines.subList(1, lines.size())) {
				String[] values = line.split("\t", -1);
				Date created = date(value(columns, values, "create_time"));
				Date earned = date(value(columns, values, "earning_time"));
				if (!within(created, start, end) && !within(earned, start, end)) {
					continue;
				}
				if (skip > 0) {
					skip--;
				} else if (results.size() < pageSize) {
					results.add(order(columns, values, fields));
				}
			}
		}
		response.setResults(results);
		return response;
	}

	private NTbkOrder order(List<String> columns, String[] values, List<String> fields) throws ApiException {
		NTbkOrder order = new NTbkOrder();
		for (String field : fields) {
			String value = value(columns, values, field);
			if (value == null) {
				continue;
			}
			if ("tb_trade_parent_id".equals(field)) {
				order.setTbTradeParentId(Long.valueOf(value));
			} else if ("tb_trade_id".equals(field)) {
				order.setTbTradeId(Long.valueOf(value));
			} else if ("num_iid".equals(field)) {
				order.setNumIid(Long.valueOf(value));
			} else if ("item_title".equals(field)) {
				order.setItemTitle(value);
			} else if ("item_num".equals(field)) {
				order.setItemNum(Long.valueOf(value));
			} else if ("price".equals(field)) {
				order.setPrice(value);
			} else if ("pay_price".equals(field)) {
				order.setPayPrice(value);
			} else if ("seller_nick".equals(field)) {
				order.setSellerNick(value);
			} else if ("seller_shop_title".equals(field)) {
				order.setSellerShopTitle(value);
			} else if ("commission".equals(field)) {
				order.setCommission(value);
			} else if ("commission_rate".equals(field)) {
				order.setCommissionRate(value);
			} else if ("unid".equals(field)) {
				order.setUnid(value);
			} else if ("create_time".equals(field)) {
				order.setCreateTime(date(value));
			} else if ("earning_time".equals(field)) {
				order.setEarningTime(date(value));
			}
		}
		return order;
	}

	private void log(TaobaoRequest<?> request) throws ApiException {
		File folder = new File(dir, accountNick);
		folder.mkdirs();
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, "calls.log"), true), "UTF-8");
			try {
				writer.write(request.getApiMethodName() + "\t" + request.getTextParams() + "\n");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			throw new ApiException("cannot log the call in " + folder, e);
		}
	}

	private static boolean within(Date time, Date start, Date end) {
		return time != null && !time.before(start) && time.before(end);
	}

	/** The row's value of the column, null when the file has no such column or the cell is empty. */
	private static String value(List<String> columns, String[] values, String column) {
		int i = columns.indexOf(column);
		return i < 0 || i >= values.length || values[i].length() == 0 ? null : values[i];
	}

	private static Date date(String value) throws ApiException {
		if (value == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value);
		} catch (ParseException e) {
			throw new ApiException("bad time " + value, e);
		}
	}

	private static List<String> readLines(File file) throws ApiException {
		List<String> lines = new ArrayList<String>();
		if (!file.isFile()) {
			return lines;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					if (line.trim().length() > 0) {
						lines.add(line);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new ApiException("cannot read " + file, e);
		}
		return lines;
	}
}
