/*
 * Names the building, unit and room a visitor is going to, plus a QR code string, all kept as
 * strings. VisitorInfo holds one of these in its authInfo field.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * The room a visitor goes to (building, unit, room).
 */
public class VisitorAuthInfo implements Serializable {
    private String buildingId;
    private String unitId;
    private String roomId;
    /**
     * The QR code is stored as it is received; this class neither makes nor checks it.
     */
    private String qrcode;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
