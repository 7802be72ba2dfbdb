package com.mm.dss.webservice.util;

import org.json.JSONObject;

/**
 * Reads and writes the GIS service's JSON values; a missing key reads as the type's empty value.
 */
public class JsonUtils {

	public static Object toJsonValue(Object value) {
		return value == null ? JSONObject.NULL : value;
	}

	public static String getString(JSONObject object, String key) {
		return object.isNull(key) ? null : object.optString(key);
	}

	public static int getInt(JSONObject object, String key) {
		return object.optInt(key, -1);
	}

	public static double getDouble(JSONObject object, String key) {
		return object.optDouble(key, -1.0d);
	}
}
