/*
 * Holds a PTZ preset's numeric code and name, and declares the operations that can be applied to a
 * preset.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * A PTZ preset point of a channel.
 */
public class PtzPrePointInfo implements Serializable {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * locate is the only operation declared here.
     */
    public enum PtzPrePointOperation {
        locate;

    }
}
