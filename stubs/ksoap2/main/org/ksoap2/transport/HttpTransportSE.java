// Stand-in for the ksoap2-android SOAP library: posts an envelope over HTTP and parses the answer.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    public boolean debug;
    public String requestDump;
    public String responseDump;
    protected String url;
    protected int timeout;
    private String xmlVersionTag = "";

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        String request = xmlVersionTag + envelope.write();
        requestDump = debug ? request : null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // This stub asks for no gzip encoding and unpacks none, whereas ksoap2 requests gzip and
        // unzips the answer.
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        // A null action is sent here as an empty header, whereas ksoap2 sends a pair of double
        // quotes.
        connection.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
        try (OutputStream os = connection.getOutputStream()) {
            os.write(request.getBytes(StandardCharsets.UTF_8));
        }
        InputStream is = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; is != null && (n = is.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        String response = bos.toString("UTF-8");
        responseDump = debug ? response : null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(response));
            envelope.parse(parser);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
