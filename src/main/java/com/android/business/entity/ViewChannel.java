package com.android.business.entity;

/**
 * A channel of the organisation XML.
 */
public class ViewChannel {
    private String chnSncode;

    public String getChnSncode() {
        return chnSncode;
    }

    public void setChnSncode(String chnSncode) {
        this.chnSncode = chnSncode;
    }
}
