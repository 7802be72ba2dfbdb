package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A node of the trees and lists: its uuid, its node type (0 folder, 1 group, 2 device, 3 channel, 4 load more) and free attributes that the screens attach.
 */
public class DataInfo implements Serializable, Cloneable {
    /** Unique from the start, so that rows built on the client (tree folders, load-more rows) have ids too. */
    @DatabaseField
    private String uuid = UUID.randomUUID().toString();
    @DatabaseField
    private int nodeType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }


private transient Map<String, Object> extandAttributes;

public Object getExtandAttributeValue(String key) {
    return extandAttributes == null ? null : extandAttributes.get(key);
}

public void setExtandAttributeValue(String key, Object value) {
    if (extandAttributes == null) {
        extandAttributes = new HashMap<String, Object>();
    }
    extandAttributes.put(key, value);
}

public void removeExtandAttributeValue(String key) {
    if (extandAttributes != null) {
        extandAttributes.remove(key);
    }
}

/** A copy with its own attribute map, so flags set on one do not show on the other. */
@Override
public Object clone() throws CloneNotSupportedException {
    DataInfo copy = (DataInfo) super.clone();
    copy.extandAttributes = extandAttributes == null ? null : new HashMap<String, Object>(extandAttributes);
    return copy;
}
}
