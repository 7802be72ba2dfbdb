/*
 * Declares the map service contract. Callers configure the server address and the secure flag,
 * then query the channel list, a channel count, a single channel, the map type and the bitmap
 * infos from the remote service. Every query method declares the same four checked exceptions,
 * covering JSON, HTTP protocol, I/O and XML parsing failures, so callers must handle all of them.
 */
package com.mm.dss.webservice.api;

import com.mm.dss.webservice.model.BitMapInfo;
import com.mm.dss.webservice.model.ChannelInfo2;
import com.mm.dss.webservice.model.ChannelQuery;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 地图接口
 * 
 * 
 */
public interface GisService {
	/**
	 * 
	 * 功能描述: <br>
	 * 设置IP和端口号
	 * 
	 * @param ip
	 * @param port
	 */
	public void setServerInfo(String ip, String port);
	
	public List<ChannelInfo2> getAllChannels(ChannelQuery query)
			throws JSONException, ClientProtocolException, IOException,
			XmlPullParserException;

	public String getMapType() throws ClientProtocolException, IOException, JSONException, XmlPullParserException;

	public ChannelInfo2 getChannel(ChannelInfo2 channel)
			throws JSONException, ClientProtocolException, IOException, XmlPullParserException;

	public boolean isSecure();

	public int getAllChannelsCount(ChannelQuery query)
			throws JSONException, ClientProtocolException, IOException, XmlPullParserException;

	public List<BitMapInfo> getBitMapInfos()
			throws ClientProtocolException, IOException, JSONException, XmlPullParserException;

	public void setSecure(boolean secure);
}
