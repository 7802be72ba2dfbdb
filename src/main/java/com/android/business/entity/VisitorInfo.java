/*
 * Gathers one visitor record: who visits whom, a contact number, an identity document, a plate
 * number, a remark, a status and three times. Two nested objects are attached: a VisitorAuthInfo
 * with the destination room and QR code, and a VisitorRightInfo. Every plain value is a string
 * stored exactly as given, and none is checked here.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * A visitor pass: who visits whom, identity, plate, expected times, state, and the rooms and doors it opens.
 */
public class VisitorInfo implements Serializable {
    private String visitorId;
    private String visitorName;
    private String visitedName;
    private String tel;
    /**
     * idType and idNum are separate strings, and the type is not matched against the number here.
     */
    private String idType;
    private String idNum;
    private String plateNo;
    private String remark;
    /**
     * status is free text, and this class defines no set of allowed values for it.
     */
    private String status;
    /**
     * The creation, expected arrival and expected leave times are Strings, so comparing or
     * ordering them depends on the format the source uses; nothing here parses them.
     */
    private String createTime;
    private String expectArrivalTime;
    private String expectLeaveTime;
    /**
     * authInfo and rightInfo are kept by reference and are null until they are set, so readers
     * must check for null before reading into them.
     */
    private VisitorAuthInfo authInfo;
    private VisitorRightInfo rightInfo;

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitedName() {
        return visitedName;
    }

    public void setVisitedName(String visitedName) {
        this.visitedName = visitedName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpectArrivalTime() {
        return expectArrivalTime;
    }

    public void setExpectArrivalTime(String expectArrivalTime) {
        this.expectArrivalTime = expectArrivalTime;
    }

    public String getExpectLeaveTime() {
        return expectLeaveTime;
    }

    public void setExpectLeaveTime(String expectLeaveTime) {
        this.expectLeaveTime = expectLeaveTime;
    }

    public VisitorAuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(VisitorAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public VisitorRightInfo getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(VisitorRightInfo rightInfo) {
        this.rightInfo = rightInfo;
    }
}
