/*
 * Extends InviteVtCallInfo with device and channel ids and names, a source address, stream info, a
 * device type, a status and a long handle, all set and read through plain accessors. Instances
 * travel as a Parcelable. writeToParcel lets the superclass write its fields first and then
 * appends this class's nine fields in a fixed order. The Parcel constructor calls super(parcel)
 * and then reads them back in that same order. A new field must be written and read at the same
 * position in both methods, or every later field is read from the wrong slot.
 */
package com.mm.dahua.sipbaseadaptermodule.info;

import android.os.Parcel;
import android.os.Parcelable;

public class VtCallNotifyInfo extends InviteVtCallInfo implements Parcelable
{
    /**
     * Filled in by the static block below; Android looks up this exact field name when it rebuilds
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<VtCallNotifyInfo> CREATOR;
    private int status;
    private String strChannelId;
    private String strChannelName;
    private String strDevId;
    private String strDevName;
    private String strFromAddr;
    private String liveStreamInfo;
    private int nDevType;
    /**
     * Written with writeLong between the type and the source address, so its read must stay
     * readLong at that same position.
     */
    private long handle;

    public VtCallNotifyInfo() {
    }

    public long getHandle() {
        return this.handle;
    }

    public String getLiveStreamInfo() {
        return this.liveStreamInfo;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStrChannelId() {
        return this.strChannelId;
    }

    public String getStrChannelName() {
        return this.strChannelName;
    }

    public String getStrDevId() {
        return this.strDevId;
    }

    public String getStrDevName() {
        return this.strDevName;
    }

    public String getStrFromAddr() {
        return this.strFromAddr;
    }

    public int getnDevType() {
        return this.nDevType;
    }

    public void setHandle(final long handle) {
        this.handle = handle;
    }

    public void setLiveStreamInfo(final String liveStreamInfo) {
        this.liveStreamInfo = liveStreamInfo;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setStrChannelId(final String strChannelId) {
        this.strChannelId = strChannelId;
    }

    public void setStrChannelName(final String strChannelName) {
        this.strChannelName = strChannelName;
    }

    public void setStrDevId(final String strDevId) {
        this.strDevId = strDevId;
    }

    public void setStrDevName(final String strDevName) {
        this.strDevName = strDevName;
    }

    public void setStrFromAddr(final String strFromAddr) {
        this.strFromAddr = strFromAddr;
    }

    public void setnDevType(final int nDevType) {
        this.nDevType = nDevType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Superclass fields must come first, because the Parcel constructor calls super(parcel)
        // before it reads this class's fields.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.strDevId);
        parcel.writeString(this.strDevName);
        parcel.writeString(this.strChannelId);
        parcel.writeString(this.strChannelName);
        // writeInt and writeLong here must pair with readInt and readLong in the constructor, or
        // the byte offsets of all later fields shift.
        parcel.writeInt(this.nDevType);
        parcel.writeLong(this.handle);
        parcel.writeString(this.strFromAddr);
        parcel.writeString(this.liveStreamInfo);
        parcel.writeInt(this.status);
    }

    /**
     * Reads in the same order as writeToParcel: device id, device name, channel id, channel name,
     * type, handle, from address, stream info, status.
     */
    protected VtCallNotifyInfo(final Parcel parcel) {
        // Consumes exactly what the superclass wrote, so the reads below start where this class's
        // own fields begin.
        super(parcel);
        this.strDevId = parcel.readString();
        this.strDevName = parcel.readString();
        this.strChannelId = parcel.readString();
        this.strChannelName = parcel.readString();
        this.nDevType = parcel.readInt();
        this.handle = parcel.readLong();
        this.strFromAddr = parcel.readString();
        this.liveStreamInfo = parcel.readString();
        this.status = parcel.readInt();
    }

    static {
        // Parcelable needs this CREATOR to rebuild instances. newArray(size) returns size null slots.
        CREATOR = new Parcelable.Creator<VtCallNotifyInfo>() {
            public VtCallNotifyInfo createFromParcel(final Parcel parcel) {
                return new VtCallNotifyInfo(parcel);
            }

            public VtCallNotifyInfo[] newArray(final int size) {
                return new VtCallNotifyInfo[size];
            }
        };
    }
}
