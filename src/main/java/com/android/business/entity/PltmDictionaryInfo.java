package com.android.business.entity;

/**
 * An entry of a platform dictionary (countries, colours...): code and name.
 */
public class PltmDictionaryInfo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
