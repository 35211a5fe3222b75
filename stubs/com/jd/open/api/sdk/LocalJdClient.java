// Stand-in for the JD union server behind the SDK's client; answers jd.service.promotion.getcode,
// jd.union.order.service.query.orders and jd.union.order.service.query.commisions from files in a local folder.
package com.jd.open.api.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.open.api.sdk.request.cps.ServicePromotionGetcodeRequest;
import com.jd.open.api.sdk.request.cps.UnionOrderServiceQueryCommisionsRequest;
import com.jd.open.api.sdk.request.cps.UnionOrderServiceQueryOrdersRequest;
import com.jd.open.api.sdk.response.AbstractResponse;
import com.jd.open.api.sdk.response.cps.ServicePromotionGetcodeResponse;
import com.jd.open.api.sdk.response.cps.UnionOrderServiceQueryCommisionsResponse;
import com.jd.open.api.sdk.response.cps.UnionOrderServiceQueryOrdersResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

/**
 * A JD union client that answers from its folder, read again on every call:
 * <ul>
 * <li>{dir}/{unionId}/orders.json and {dir}/{unionId}/commisions.json: JSON arrays of the union's
 * orders and of its commissions (settled orders), each element in the shape the API reports
 * (orderId, parentId, subUnion, orderTime "yyyy-MM-dd HH:mm:ss", totalMoney, cosPrice,
 * commisionFee, splitType, sourceEmt, yn, popId, isFirstOrder, details [wareId, wareName, ...]).
 * A commission also has its settle time (finishTime, same format). A query for a time
 * "yyyyMMddHH" (one hour) or "yyyyMMdd" (one day) gets the orders placed, or the commissions
 * settled, within it, in file order, the page pageIndex (from 1) of pageSize, with hasMore telling
 * whether a later page holds any.</li>
 * <li>A promotion code request for a JD page (materialId, an http URL on jd.com) gets a click URL
 * built from the union id, site id, channel, sub-union id (the outer code) and the page.</li>
 * </ul>
 * A missing file holds nothing. A request without its union id, time or page, or with a bad time,
 * is answered with code "1" and a description and no result; an unknown method fails.
 */
public class LocalJdClient implements JdClient {

	private final File dir;

	/**
	 * This takes only a folder: no server URL, app key, secret or access token, so no request is
	 * signed or checked as the JD open API requires.
	 */
	public LocalJdClient(String dir) {
		this.dir = new File(dir);
	}

	@SuppressWarnings("unchecked")
	public <T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException {
		if (request instanceof ServicePromotionGetcodeRequest) {
			return (T) promotionCode((ServicePromotionGetcodeRequest) request);
		}
		if (request instanceof UnionOrderServiceQueryOrdersRequest) {
			UnionOrderServiceQueryOrdersRequest query = (UnionOrderServiceQueryOrdersRequest) request;
			UnionOrderServiceQueryOrdersResponse response = new UnionOrderServiceQueryOrdersResponse();
			response.setQueryordersResult(page(response, query.getUnionId(), "orders.json", "orderTime", query.getTime(),
					query.getPageIndex(), query.getPageSize()));
			return (T) response;
		}
		if (request instanceof UnionOrderServiceQueryCommisionsRequest) {
			UnionOrderServiceQueryCommisionsRequest query = (UnionOrderServiceQueryCommisionsRequest) request;
			UnionOrderServiceQueryCommisionsResponse response = new UnionOrderServiceQueryCommisionsResponse();
			response.setQuerycommisionsResult(page(response, query.getUnionId(), "commisions.json", "finishTime",
					query.getTime(), query.getPageIndex(), query.getPageSize()));
			return (T) response;
		}
		throw new JdException("unknown method " + request.getApiMethodName());
	}

	private ServicePromotionGetcodeResponse promotionCode(ServicePromotionGetcodeRequest request) throws JdException {
		ServicePromotionGetcodeResponse response = new ServicePromotionGetcodeResponse();
		String page = request.getMaterialId();
		String host = null;
		try {
			host = page == null ? null : new URI(page).getHost();
		} catch (Exception e) {
			// not a URL: refused below
		}
		if (request.getUnionId() == null || host == null || !page.startsWith("http")
				|| !(host.equals("jd.com") || host.endsWith(".jd.com"))) {
			return refuse(response, "materialId must be a jd.com page and unionId is required");
		}
		StringBuilder url = new StringBuilder("http://union.click.jd.com/jdc?");
		url.append("u=").append(request.getUnionId()).append("&w=").append(encode(request.getWebId()));
		url.append("&c=").append(encode(request.getChannel())).append("&s=").append(encode(request.getSubUnionId()));
		url.append("&t=").append(request.getPromotionType()).append("&to=").append(encode(page));
		JSONObject result = new JSONObject();
		result.put("resultCode", "0");
		result.put("url", url.toString());
		response.setCode("0");
		response.setQueryjsResult(result.toJSONString());
		return response;
	}

	/**
	 * One page of the union's records whose time field lies in the queried hour or day, as the
	 * API's result text; null (with code "1") when the query is refused.
	 */
	private String page(AbstractResponse response, String unionId, String file, String timeField, String time,
			Integer pageIndex, Integer pageSize) throws JdException {
		if (unionId == null || unionId.trim().length() == 0 || time == null
				|| !(time.matches("\\d{10}") || time.matches("\\d{8}"))) {
			refuse(response, "unionId and time (yyyyMMddHH or yyyyMMdd) are required");
			return null;
		}
		// "2014-03-21 15:..." starts with the time's digits once the separators are taken out
		String prefix = time.length() == 10 ? time.substring(0, 4) + "-" + time.substring(4, 6) + "-"
				+ time.substring(6, 8) + " " + time.substring(8, 10) : time.substring(0, 4) + "-"
				+ time.substring(4, 6) + "-" + time.substring(6, 8);
		int index = pageIndex == null || pageIndex.intValue() < 1 ? 1 : pageIndex.intValue();
		int size = pageSize == null || pageSize.intValue() < 1 ? 100 : pageSize.intValue();
		JSONArray data = new JSONArray();
		int matched = 0;
		for (Object record : read(new File(new File(dir, unionId.trim()), file))) {
			String when = ((JSONObject) record).getString(timeField);
			if (when == null || !when.startsWith(prefix)) {
				continue;
			}
			matched++;
			if (matched > (index - 1) * size && matched <= index * size) {
				data.add(record);
			}
		}
		JSONObject result = new JSONObject();
		result.put("success", Integer.valueOf(1));
		result.put("hasMore", Boolean.valueOf(matched > index * size));
		result.put("data", data);
		response.setCode("0");
		return result.toJSONString();
	}

	private static <T extends AbstractResponse> T refuse(T response, String description) {
		response.setCode("1");
		response.setZhDesc(description);
		return response;
	}

	private static String encode(String value) throws JdException {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new JdException("cannot encode " + value, e);
		}
	}

	private static JSONArray read(File file) throws JdException {
		if (!file.isFile()) {
			return new JSONArray();
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				JSONArray records = JSON.parseArray(new String(out.toByteArray(), "UTF-8"));
				return records == null ? new JSONArray() : records;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new JdException("cannot read " + file, e);
		}
	}
}
