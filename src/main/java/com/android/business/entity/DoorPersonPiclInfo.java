/*
 * Pairs a person id with a picture string through plain accessors. The picture text is stored as
 * given, with no checks.
 */
package com.android.business.entity;

/**
 * The picture of an access-control person.
 */
public class DoorPersonPiclInfo {
    private String personId;
    private String pic;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
