/*
 * Implements the map service by building one ksoap2 request per call, named after the remote
 * operation. The request goes through the shared transport to ServiceConfig's service URL, and the
 * first response property is turned into models. Channel and query arguments are sent as one
 * trimmed JSON string property named arg0, built by the shared serializer. Replies are read as
 * JSON text and handed to the shared parser. The transport reads the secure flag back from
 * getInstance, so the flag only takes effect when set on that instance. A null response maps to
 * null, an empty string or -1, depending on the method.
 */
package com.mm.dss.webservice.impl;

import com.mm.dss.webservice.api.GisService;
import com.mm.dss.webservice.api.JsonParser;
import com.mm.dss.webservice.api.JsonSerializer;
import com.mm.dss.webservice.api.SoapTransport;
import com.mm.dss.webservice.model.BitMapInfo;
import com.mm.dss.webservice.model.ChannelInfo2;
import com.mm.dss.webservice.model.ChannelQuery;
import com.mm.dss.webservice.util.ServiceConfig;

import org.ksoap2.serialization.SoapObject;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class GisServiceImpl implements GisService {
	
	/**
	 * Created on the first getInstance call. Objects made through the public constructor are
	 * separate, and the transport never reads their secure flag.
	 */
	private static GisService instance = null;
	/**
	 * Defaults to true, so requests use HTTPS unless setSecure(false) is called first.
	 */
	private boolean secure = true;

	private SoapTransport transport;
	private JsonSerializer serializer;
	private JsonParser parser;

	public GisServiceImpl() {
		transport = SoapTransportImpl.getInstance();
		serializer = JsonSerializerImpl.getInstance();
		parser = JsonParserImpl.getInstance();
	}

	public static GisService getInstance() {
		if (instance == null) {
			instance = new GisServiceImpl();
		}
		return instance;
	}
	
	/**
	 * If either value is null or empty, ServiceConfig is left untouched. Otherwise the current
	 * secure flag is passed along, so call setSecure first if it should apply to the stored
	 * server.
	 */
	public void setServerInfo(String ip, String port) {
		if (null != ip && null != port && !ip.equals("") && !port.equals(""))
			ServiceConfig.setServer(ip, port, secure);
	}

	@Override
	public List<ChannelInfo2> getAllChannels(ChannelQuery query)
			throws JSONException, ClientProtocolException, IOException, XmlPullParserException {
		SoapObject request = new SoapObject(
				"http://webservice.vendor.example", "getAllGisChannels");
		// query must not be null: the serializer then returns null, and calling toString on it
		// throws NullPointerException.
		request.addProperty("arg0", serializer.toJson(query).toString().trim());
		SoapObject result = transport.send(ServiceConfig.getServiceUrl(), request);
		if (result == null) {
			return null;
		}
		// The first property holds JSON array text; an empty array yields an empty list, not null.
		JSONArray array = new JSONArray(result.getPropertyAsString(0));
		return parser.parseChannels(array);
	}

	@Override
	public String getMapType() throws ClientProtocolException, IOException, JSONException, XmlPullParserException {
		SoapObject request = new SoapObject(
				"http://webservice.vendor.example", "getGisMapType");
		SoapObject result = transport.send(ServiceConfig.getServiceUrl(), request);
		if (result == null) {
			return "";
		}
		String str = result.getPropertyAsString(0);
		JSONObject jsonObject = new JSONObject(str);
		// getString throws JSONException when gisMapType is absent, so such a reply fails rather
		// than returning an empty string.
		return jsonObject.getString("gisMapType");
	}

	@Override
	public ChannelInfo2 getChannel(ChannelInfo2 channel)
			throws JSONException, ClientProtocolException, IOException, XmlPullParserException {
		SoapObject request = new SoapObject(
				"http://webservice.vendor.example", "getGisChannel");
		request.addProperty("arg0", serializer.toJson(channel).toString().trim());
		SoapObject result = transport.send(ServiceConfig.getServiceUrl(),request);
		// The first property is also checked for null, so an empty reply returns null before
		// reaching the JSON parser.
		if (result == null || result.getPropertyAsString(0) == null) {
			return null;
		}
		JSONObject object = new JSONObject(result.getPropertyAsString(0));
		return parser.parseChannel(object);
	}

	@Override
	public boolean isSecure() {
		return secure;
	}

	@Override
	public int getAllChannelsCount(ChannelQuery query) throws JSONException, ClientProtocolException, IOException, XmlPullParserException {
		SoapObject request = new SoapObject(
				"http://webservice.vendor.example", "getAllChannelsCount");
		request.addProperty("arg0", serializer.toJson(query).toString().trim());
		SoapObject result = transport.send(ServiceConfig.getServiceUrl(), request);
		// -1 marks no reply or a reply with no properties. Otherwise the text is parsed, so "42"
		// gives 42 and a non-numeric payload throws NumberFormatException.
		if (result == null || result.getPropertyCount() == 0) {
			return -1;
		}
		return Integer.parseInt(result.getPropertyAsString(0));
	}

	@Override
	public List<BitMapInfo> getBitMapInfos() throws ClientProtocolException,
			IOException, JSONException, XmlPullParserException {
		SoapObject request = new SoapObject(
				"http://webservice.vendor.example", "getBitMapInfos");
		SoapObject result = transport.send(ServiceConfig.getServiceUrl(), request);
		if (result == null) {
			return null;
		}
		JSONArray array = new JSONArray(result.getPropertyAsString(0));
		return parser.parseBitMapInfos(array);
	}

	@Override
	public void setSecure(boolean secure) {
		this.secure = secure;
	}

}
