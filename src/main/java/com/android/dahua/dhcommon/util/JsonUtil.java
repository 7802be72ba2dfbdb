/*
 * Converts between objects and JSON text through one shared Gson instance, and parses text into an
 * org.json JSONObject.
 */
package com.android.dahua.dhcommon.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * Gson instances are thread-safe, so one is shared by all callers.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Use this overload for generic targets such as a list of entities, whose element type a Class
     * cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Null when the text is no JSON object.
     */
    public static JSONObject toJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
