// Stand-in for the ksoap2-android SOAP library: a SOAP element with named, ordered properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String[]> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // Only the value's text is kept in this stub, whereas ksoap2 keeps the value object
        // itself.
        properties.add(new String[]{name, value == null ? null : value.toString()});
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public String getPropertyAsString(int index) {
        return properties.get(index)[1];
    }
}
