/*
 * Contract for turning service JSON into model objects: one channel from an object, and lists of
 * channels or bitmap infos from arrays. Malformed input surfaces as JSONException.
 */
package com.mm.dss.webservice.api;

import com.mm.dss.webservice.model.BitMapInfo;
import com.mm.dss.webservice.model.ChannelInfo2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {

	abstract ChannelInfo2 parseChannel(JSONObject jsonObject) throws JSONException;

	abstract List<ChannelInfo2> parseChannels(JSONArray array) throws JSONException;

	abstract List<BitMapInfo> parseBitMapInfos(JSONArray array) throws JSONException;
	
}
