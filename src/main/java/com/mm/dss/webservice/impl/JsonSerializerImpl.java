/*
 * Converts request models to JSON by delegating to each model's own toJson. getInstance hands out
 * one shared instance.
 */
package com.mm.dss.webservice.impl;

import com.mm.dss.webservice.api.JsonSerializer;
import com.mm.dss.webservice.model.ChannelInfo2;
import com.mm.dss.webservice.model.ChannelQuery;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSerializerImpl implements JsonSerializer {
	private static JsonSerializer instance;

	public JsonSerializerImpl() {
		
	}

	public static JsonSerializer getInstance() {
		if (instance == null) {
			instance = new JsonSerializerImpl();
		}

		return instance;
	}
	
	@Override
	public JSONObject toJson(ChannelInfo2 channel) throws JSONException {
		// Both overloads return null for a null argument rather than throwing, so callers must
		// check before using the result.
		if (channel != null) {
			return channel.toJson();
		}
		return null;
	}

	@Override
	public JSONObject toJson(ChannelQuery query) throws JSONException {
		if (query != null) {
			return query.toJson();
		}
		
		return null;
	}
	
}
