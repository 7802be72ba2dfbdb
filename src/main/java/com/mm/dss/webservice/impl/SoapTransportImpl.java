/*
 * Sends one SOAP 1.1 call with ksoap2 and returns the response body if it is a SoapObject. The
 * scheme follows the secure flag of the shared map service instance. When that flag is set, host,
 * port and path come from ServiceConfig and the url argument is ignored; otherwise url is used as
 * given. Both transports use a 60000 ms timeout. Fault bodies are logged and give null, and the
 * raw request and response dumps are logged on every send.
 */
package com.mm.dss.webservice.impl;

import com.velvara.logmodule.FileLogger;
import com.mm.dss.webservice.api.SoapTransport;
import com.mm.dss.webservice.util.ServiceConfig;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsTransportSE;

import java.io.EOFException;
import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class SoapTransportImpl implements SoapTransport {
	
	private static SoapTransport instance;

	public SoapTransportImpl() {
		
	}

	public static SoapTransport getInstance() {
		if (instance == null) {
			instance = new SoapTransportImpl();
		}

		return instance;
	}

	@Override
	public SoapObject send(String url, SoapObject request) throws ClientProtocolException,
			IOException, JSONException, XmlPullParserException {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		// These envelope settings change the XML that ksoap2 writes, so altering them changes what
		// the server receives.
		envelope.dotNet = true;
		envelope.implicitTypes = false;
		envelope.setAddAdornments(false);
		// Writes a process-wide system property on every send; it is not a setting held by this
		// transport.
		System.setProperty("http.KeepAlive", "false");
		HttpTransportSE httpTransport = null;
		boolean isSecure = GisServiceImpl.getInstance().isSecure();
		if (isSecure) {
			httpTransport = new HttpsTransportSE(ServiceConfig.getHost(), ServiceConfig.getPort(), ServiceConfig.getServicePath(), 60000);
		} else {
			httpTransport = new HttpTransportSE(url, 60000);
		}

		// Debug mode keeps requestDump and responseDump populated for the logging in the finally
		// block.
		httpTransport.debug = true;
		httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		SoapObject result = null;
		try {
			httpTransport.debug = true;
			// The SOAP action is null; the parsed reply lands in envelope.bodyIn.
			httpTransport.call(null, envelope);
		}catch (Exception e){
			e.printStackTrace();
			// 连接被提前关闭时重试一次
			if (e instanceof EOFException ){
				httpTransport.call(null, envelope);
			}
		} finally{
			// A SoapFault body is logged and leaves result null. Only a SoapObject body is
			// returned, and any other body type is dropped.
			if(envelope.bodyIn instanceof SoapFault){
				FileLogger.error(SoapTransportImpl.class.getSimpleName(),((SoapFault) envelope.bodyIn).getMessage());
			}else if(envelope.bodyIn instanceof SoapObject){
				result = (SoapObject) envelope.bodyIn;
			}

			/**调试代码，第三方库中接收的Response与请求的Response信息*/
			FileLogger.info(SoapTransportImpl.class.getSimpleName(),"" + httpTransport.requestDump);
			FileLogger.info(SoapTransportImpl.class.getSimpleName(),"" + httpTransport.responseDump);
		}
		return result;
	}
}
