// Stand-in for the ksoap2-android SOAP library: writes the request body and reads the answer's body.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    /**
     * implicitTypes and addAdornments are stored but never read by write in this stub, unlike
     * ksoap2, where they control the type and id attributes it writes.
     */
    public boolean implicitTypes;
    private boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public String write() {
        SoapObject out = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<v:Envelope xmlns:v=\"" + ENV + "\"><v:Body>");
        sb.append("<n0:").append(out.name).append(" xmlns:n0=\"").append(out.namespace).append("\">");
        for (String[] p : out.properties) {
            String tag = dotNet ? "n0:" + p[0] : p[0];
            sb.append('<').append(tag).append('>').append(escape(p[1])).append("</").append(tag).append('>');
        }
        return sb.append("</n0:").append(out.name).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads the first element inside Body: a Fault becomes a SoapFault, anything else a SoapObject of its children's texts. */
    public void parse(XmlPullParser parser) throws Exception {
        int depth = -1;
        SoapObject body = null;
        String faultString = null;
        for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
            if (ev != XmlPullParser.START_TAG) {
                continue;
            }
            if (depth < 0 && "Body".equals(parser.getName())) {
                depth = parser.getDepth();
            } else if (depth > 0 && parser.getDepth() == depth + 1) {
                body = new SoapObject(parser.getNamespace(), parser.getName());
            } else if (body != null && parser.getDepth() == depth + 2) {
                String name = parser.getName();
                // Only text children are read here, and a child with elements of its own makes
                // nextText throw; ksoap2 builds nested SoapObjects for these instead.
                String text = parser.nextText();
                body.addProperty(name, text);
                if ("faultstring".equals(name)) {
                    faultString = text;
                }
            }
        }
        bodyIn = body != null && "Fault".equals(body.name) ? new SoapFault(faultString) : body;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
