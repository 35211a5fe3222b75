package com.cyrirex.utils;

import com.cyrirex.domain.Item;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads a Taobao item from its item page, http://item.taobao.com/item.htm?id={iid}, fetched over
 * HTTP and decoded as GBK. The page is read by these markers:
 * <ul>
 * <li>title: the text of &lt;title&gt;, without a trailing "-淘宝网" or "-tmall.com天猫" (the latter
 * marks a Tmall item); HTML entities are decoded;</li>
 * <li>price: the first number in &lt;em class="tb-rmb-num"&gt; (or in the element with id
 * "J_StrPrice"), used as price and real price;</li>
 * <li>seller nick: sellerNick:"..." (or sellerNick="...", or a data-nick="..." attribute);</li>
 * <li>picture: the src of the &lt;img&gt; with id "J_ImgBooth";</li>
 * <li>category: cid:"123" (or "cid":123, cid=123);</li>
 * <li>sales volume: the number in the element with class "J_TDealCount" (or "sellCount":N).</li>
 * </ul>
 * Only the title is required; missing fields keep their defaults.
 */
public class ItemGetUtils {

	private static final Log log = LogFactory.getLog(ItemGetUtils.class);

	private static final String ITEM_URL = "http://item.taobao.com/item.htm?id=";

	private static final String PAGE_CHARSET = "GBK";

	private static final String TAOBAO_TITLE_SUFFIX = "-淘宝网";

	private static final String TMALL_TITLE_SUFFIX = "-tmall.com天猫";

	private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE
			| Pattern.DOTALL);

	private static final Pattern[] PRICE = new Pattern[] {
			Pattern.compile("<em[^>]*class=\"[^\"]*tb-rmb-num[^\"]*\"[^>]*>\\s*([0-9]+(?:\\.[0-9]+)?)",
					Pattern.CASE_INSENSITIVE),
			Pattern.compile("id=\"J_StrPrice\"[^>]*>(?:\\s*<[^>]+>)*\\s*([0-9]+(?:\\.[0-9]+)?)",
					Pattern.CASE_INSENSITIVE) };

	private static final Pattern[] NICK = new Pattern[] {
			Pattern.compile("sellerNick\\s*[:=]\\s*[\"']([^\"']+)[\"']"),
			Pattern.compile("data-nick=\"([^\"]+)\"") };

	private static final Pattern PIC_IMG = Pattern.compile("<img[^>]*id=\"J_ImgBooth\"[^>]*>",
			Pattern.CASE_INSENSITIVE);

	private static final Pattern SRC = Pattern.compile("\\ssrc=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

	private static final Pattern CID = Pattern.compile("[\"']?\\bcid[\"']?\\s*[:=]\\s*[\"']?([0-9]+)");

	private static final Pattern[] VOLUME = new Pattern[] {
			Pattern.compile("class=\"[^\"]*J_TDealCount[^\"]*\"[^>]*>\\s*([0-9]+)"),
			Pattern.compile("\"sellCount\"\\s*:\\s*\"?([0-9]+)") };

	private ItemGetUtils() {
	}

	/**
	 * The item of the given Taobao item id read from its page, or null when the page cannot be
	 * fetched or has no title.
	 */
	public static Item getItemByIid(long iid) throws IOException {
		String html = HttpClientHelper.getStringByUrl(ITEM_URL + iid, true, PAGE_CHARSET);
		if (html == null) {
			return null;
		}
		return parseItem(iid, html);
	}

	private static Item parseItem(long iid, String html) {
		String title = find(TITLE, html);
		if (title == null) {
			log.warn("no title on the item page of " + iid);
			return null;
		}
		title = StringEscapeUtils.unescapeHtml(title.replaceAll("\\s+", " ").trim());
		boolean tmall = false;
		if (title.endsWith(TMALL_TITLE_SUFFIX)) {
			title = title.substring(0, title.length() - TMALL_TITLE_SUFFIX.length()).trim();
			tmall = true;
		} else if (title.endsWith(TAOBAO_TITLE_SUFFIX)) {
			title = title.substring(0, title.length() - TAOBAO_TITLE_SUFFIX.length()).trim();
		}

		Item item = new Item();
		item.setId(iid);
		item.setTitle(title);
		item.setTianmao(tmall);

		String price = find(PRICE, html);
		if (price != null) {
			item.setPrice(Float.parseFloat(price));
			item.setRealPrice(Float.parseFloat(price));
		}
		String nick = find(NICK, html);
		if (nick != null) {
			item.setNick(StringEscapeUtils.unescapeHtml(nick.trim()));
		}
		String img = find(PIC_IMG, html, 0);
		if (img != null) {
			String pic = find(SRC, img);
			if (pic != null) {
				item.setPic(StringEscapeUtils.unescapeHtml(pic));
			}
		}
		String cid = find(CID, html);
		if (cid != null) {
			try {
				item.setCid(Long.parseLong(cid));
			} catch (NumberFormatException e) {
				log.warn("bad cid " + cid + " on the item page of " + iid);
			}
		}
		String volume = find(VOLUME, html);
		if (volume != null) {
			try {
				item.setVolume(Integer.parseInt(volume));
			} catch (NumberFormatException e) {
				log.warn("bad sales volume " + volume + " on the item page of " + iid);
			}
		}
		return item;
	}

	private static String find(Pattern pattern, String text) {
		return find(pattern, text, 1);
	}

	private static String find(Pattern pattern, String text, int group) {
		Matcher matcher = pattern.matcher(text);
		return matcher.find() ? matcher.group(group) : null;
	}

	private static String find(Pattern[] patterns, String text) {
		for (Pattern pattern : patterns) {
			String value = find(pattern, text);
			if (value != null) {
				return value;
			}
		}
		return null;
	}
}
