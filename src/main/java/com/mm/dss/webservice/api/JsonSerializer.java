/*
 * Contract for turning a channel or a channel query into the JSONObject sent as a request
 * argument.
 */
package com.mm.dss.webservice.api;

import com.mm.dss.webservice.model.ChannelInfo2;
import com.mm.dss.webservice.model.ChannelQuery;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializer {

	abstract public JSONObject toJson(ChannelInfo2 channel) throws JSONException;

	abstract public JSONObject toJson(ChannelQuery query) throws JSONException;
	
}
