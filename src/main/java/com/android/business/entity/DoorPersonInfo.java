/*
 * Holds one person's entry for a list through getters and setters only. Unlike the detail record,
 * it keeps the card numbers as a list of strings. It also has a selection flag that starts false
 * and can be switched per entry.
 */
package com.android.business.entity;

import java.util.List;

/**
 * A person of the access-control system, as listed.
 */
public class DoorPersonInfo {
    private String personId;
    private String firstName;
    private String lastName;
    private int gender;
    private int cardType;
    private List<String> cardNos;
    /**
     * Held as text rather than a boolean; this class does not say which values mean yes.
     */
    private String hasFinger;
    /**
     * Two separate picture addresses; neither is derived from the other.
     */
    private String headPicUrl;
    private String iconUrl;
    /**
     * Defaults to false and changes only through setSelect.
     */
    private boolean select;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public List<String> getCardNos() {
        return cardNos;
    }

    public void setCardNos(List<String> cardNos) {
        this.cardNos = cardNos;
    }

    public String getHasFinger() {
        return hasFinger;
    }

    public void setHasFinger(String hasFinger) {
        this.hasFinger = hasFinger;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
