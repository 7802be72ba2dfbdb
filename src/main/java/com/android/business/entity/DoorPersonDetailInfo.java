/*
 * Holds one person's full record as private fields with plain getters and setters, with no checks
 * or derived values. Numbers default to 0 and strings and lists to null until set, so an unset
 * number cannot be told apart from a real zero. The two door lists are stored as the references
 * given, not copied.
 */
package com.android.business.entity;

import java.util.List;

/**
 * The details of an access-control person: cards, fingerprints, doors and validity.
 */
public class DoorPersonDetailInfo {
    private String personId;
    private String firstName;
    private String lastName;
    /**
     * Stored as a raw int code; this class does not define which number means which gender.
     */
    private int gender;
    private String email;
    private String telNumber;
    private String departmentId;
    /**
     * Another raw int code whose meanings are not defined in this class.
     */
    private int cardType;
    private int cardNum;
    private int fingerPrints;
    /**
     * Both time values are plain longs with no unit fixed in this class. Both default to 0 until
     * set, and nothing here checks that the expiry time comes after the initial time.
     */
    private long initialTime;
    private long expiredTime;
    /**
     * Door channel ids and door device codes are two separate lists; nothing links an entry of one
     * to the entry at the same position in the other.
     */
    private List<String> doorChannelIds;
    private List<String> doorDeviceCodes;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getFingerPrints() {
        return fingerPrints;
    }

    public void setFingerPrints(int fingerPrints) {
        this.fingerPrints = fingerPrints;
    }

    public long getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public List<String> getDoorChannelIds() {
        return doorChannelIds;
    }

    public void setDoorChannelIds(List<String> doorChannelIds) {
        this.doorChannelIds = doorChannelIds;
    }

    public List<String> getDoorDeviceCodes() {
        return doorDeviceCodes;
    }

    public void setDoorDeviceCodes(List<String> doorDeviceCodes) {
        this.doorDeviceCodes = doorDeviceCodes;
    }
}
