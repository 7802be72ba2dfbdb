package com.mm.dss.webservice.api;

import g.b.e.i;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public interface SoapTransport {

    abstract i send(String url, i request) throws ClientProtocolException, IOException, JSONException, XmlPullParserException ;
	
}
