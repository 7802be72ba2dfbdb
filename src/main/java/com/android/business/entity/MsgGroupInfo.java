/*
 * Id and name of an alarm message group. It can be built empty and filled through the setters, or
 * given both values at once through the two-argument constructor.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * An alarm message group (id and name).
 */
public class MsgGroupInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


/**
 * This constructor must be written out because declaring the two-argument one removes Java's
 * default constructor.
 */
public MsgGroupInfo() {
}

public MsgGroupInfo(String id, String name) {
    this.id = id;
    this.name = name;
}
}
