/*
 * Contract for sending one SOAP request to a URL and returning the response body as a SoapObject.
 * Network and parsing failures are declared as checked exceptions.
 */
package com.mm.dss.webservice.api;

import org.ksoap2.serialization.SoapObject;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public interface SoapTransport {

    abstract SoapObject send(String url, SoapObject request) throws ClientProtocolException, IOException, JSONException, XmlPullParserException ;
	
}
