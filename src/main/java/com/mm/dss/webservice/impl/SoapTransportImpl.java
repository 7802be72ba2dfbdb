package com.mm.dss.webservice.impl;

import com.hsview.client.HttpsUtils;
import com.velvara.logmodule.FileLogger;
import com.mm.dss.webservice.api.SoapTransport;
import com.mm.dss.webservice.util.ServiceConfig;

import g.b.e.i;
import g.b.e.k;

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
	public i send(String rn, i request) throws ClientProtocolException,
			IOException, JSONException, XmlPullParserException {
		k envelope = new k(110);
		envelope.a(request);
		envelope.m = true;
		envelope.o = false;
		envelope.a(false);
		System.setProperty("http.KeepAlive", "false");
		g.b.f.b_2 httpTransport = null;
		boolean isSecure = GisServiceImpl.getInstance().isSecure();
		if (isSecure) {
			httpTransport = new g.b.f.d_2(ServiceConfig.getHost(), ServiceConfig.getPort(), ServiceConfig.getServicePath(), 60000);
			HttpsUtils.allowAllSSL();
		} else {
			httpTransport = new g.b.f.b_2(rn, 60000);
		}

		httpTransport.d = true;
		httpTransport.a("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		i result = null;
		try {
			httpTransport.d = true;
			httpTransport.a(null, envelope);
		}catch (Exception e){
			e.printStackTrace();
			// 连接被提前关闭时重试一次
			if (e instanceof EOFException ){
				httpTransport.a(null, envelope);
			}
		} finally{
			if(envelope.a instanceof g.b.d_2){
				FileLogger.error(SoapTransportImpl.class.getSimpleName(),((g.b.d_2) envelope.a).getMessage());
			}else if(envelope.a instanceof i){
				result = (i) envelope.a;
			}

			/**调试代码，第三方库中接收的Response与请求的Response信息*/
			FileLogger.info(SoapTransportImpl.class.getSimpleName(),"" + httpTransport.e);
			FileLogger.info(SoapTransportImpl.class.getSimpleName(),"" + httpTransport.f);
		}
		return result;
	}
}
