/*
 * Turns map service JSON into model objects. It creates a fresh ChannelInfo2 or BitMapInfo for
 * each element and lets that model's fromJson fill it in. getInstance hands out one shared
 * instance.
 */
package com.mm.dss.webservice.impl;

import com.mm.dss.webservice.api.JsonParser;
import com.mm.dss.webservice.model.BitMapInfo;
import com.mm.dss.webservice.model.ChannelInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserImpl implements JsonParser {
	
	private static JsonParser instance;

	public JsonParserImpl() {

	}

	public static JsonParser getInstance() {
		if (instance == null) {
			instance = new JsonParserImpl();
		}

		return instance;
	}

	@Override
	public List<ChannelInfo2> parseChannels(JSONArray array)
			throws JSONException {
		List<ChannelInfo2> channels = new ArrayList<ChannelInfo2>();
		// Keeps the array order, and an empty array gives an empty list. An element that is not an
		// object throws JSONException from getJSONObject, aborting the whole list.
		for (int i = 0; i < array.length(); ++i) {
			ChannelInfo2 channel = new ChannelInfo2();
			channel.fromJson(array.getJSONObject(i));
			channels.add(channel);
		}
		return channels;
	}

	@Override
	public ChannelInfo2 parseChannel(JSONObject jsonObject)
			throws JSONException {
		// A null object yields null rather than a blank channel.
		if(jsonObject != null){
			ChannelInfo2 channel = new ChannelInfo2();
			channel.fromJson(jsonObject);
			return channel;
		}
		return null;
	}

	@Override
	public List<BitMapInfo> parseBitMapInfos(JSONArray array)
			throws JSONException {
		// Same walk as parseChannels: order is kept, an empty array gives an empty list, and a
		// non-object element aborts with JSONException.
		List<BitMapInfo> bitMapInfos = new ArrayList<BitMapInfo>();
		for (int i = 0; i < array.length(); ++i) {
			BitMapInfo bitMapInfo = new BitMapInfo();
			bitMapInfo.fromJson(array.getJSONObject(i));
			bitMapInfos.add(bitMapInfo);
		}
		return bitMapInfos;
	}

}
