package com.cyrirex.common.utils.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * Turns JSON text into plain Java collections: objects become HashMaps keyed by the member names,
 * arrays become ArrayLists, and numbers, strings, booleans and null keep their JSON value.
 */
public class Tf8JsonUtils {

	private Tf8JsonUtils() {
	}

	/**
	 * The members of a JSON object, with nested objects and arrays converted as well; null for
	 * null or blank text. Throws a fastjson JSONException when the text is not a JSON object.
	 */
	@SuppressWarnings("unchecked")
	public static Map<Object, Object> json2Map(String json) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		// fastjson returns JSONObject and JSONArray, which are a Map and a List; convert copies
		// them into plain HashMap and ArrayList.
		Object parsed = JSON.parse(json.trim());
		// A top-level array, string or number is rejected here.
		if (!(parsed instanceof Map)) {
			throw new com.alibaba.fastjson.JSONException("not a JSON object: " + abbreviate(json));
		}
		return (Map<Object, Object>) convert(parsed);
	}

	/**
	 * Like json2Map, but also accepts a JSON array at the top: its elements are returned keyed by
	 * their index (0, 1, ...). Nested arrays anywhere become Lists and nested objects Maps.
	 */
	@SuppressWarnings("unchecked")
	public static Map<Object, Object> JSONArrayConvertMap(String json) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		Object converted = convert(JSON.parse(json.trim()));
		if (converted instanceof Map) {
			return (Map<Object, Object>) converted;
		}
		if (converted instanceof List) {
			List<Object> list = (List<Object>) converted;
			Map<Object, Object> map = new HashMap<Object, Object>();
			for (int i = 0; i < list.size(); i++) {
				// Keys are Integer indexes, so look them up with 0, not "0".
				map.put(i, list.get(i));
			}
			return map;
		}
		throw new com.alibaba.fastjson.JSONException("not a JSON object or array: " + abbreviate(json));
	}

	private static Object convert(Object value) {
		if (value instanceof Map) {
			Map<?, ?> source = (Map<?, ?>) value;
			// Capacity doubled so the copy does not rehash.
			Map<Object, Object> map = new HashMap<Object, Object>(source.size() * 2);
			for (Map.Entry<?, ?> entry : source.entrySet()) {
				map.put(entry.getKey(), convert(entry.getValue()));
			}
			return map;
		}
		if (value instanceof List) {
			List<?> source = (List<?>) value;
			List<Object> list = new ArrayList<Object>(source.size());
			for (Object element : source) {
				list.add(convert(element));
			}
			return list;
		}
		// Numbers stay as fastjson parsed them, for example Integer, Long or BigDecimal.
		return value;
	}

	private static String abbreviate(String text) {
		// Only the first 200 characters go into the error message.
		return text.length() > 200 ? text.substring(0, 200) + "..." : text;
	}
}
