/*
 * Wraps one DeviceInfo (mData) together with the channels that belong to it. Mutations and most
 * reads of the channel list hold threadLock, and the list getters return new ChannelList copies so
 * callers can iterate without holding the lock. The category and type filters select channels by
 * category or by concrete subclass (ChannelCamera, ChannelDoor), and the rights checks ask
 * ChannelCamera entries for rights. clear() also removes each channel id from ChannelFactory's
 * registry.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;

import java.util.List;

public class Device {
    /**
     * Holds this device's channels; guarded by threadLock.
     */
    private ChannelList chnlList = new ChannelList();

    /**
     * Static, so one monitor is shared by every Device instance, and work on one device blocks
     * channel access on all others.
     */
    private static byte[] threadLock = new byte[0];

    /**
     * Must be set before addChannel, getId or isMultiChannel are called, since they dereference
     * it; DeviceFactory.createDevice assigns it right after construction.
     */
    public DeviceInfo mData;

    public void addChannel(Channel chnl){
        synchronized (threadLock) {
            // Stamps the channel's data with this device's uuid before adding it, so the channel
            // records which device owns it.
            chnl.mData.setDeviceUuid(this.mData.getUuid());
            chnlList.add(chnl);
        }
    }

    /**
     * Removes only when the channel is present; an absent channel is ignored.
     */
    public void delChannel(Channel chnl){
        synchronized (threadLock) {
            if(chnlList.contains(chnl))
                chnlList.remove(chnl);
        }
    }


    public String getId(){
        return this.mData.getUuid();
    }

    public ChannelList getChnlList(List<ChannelInfo.ChannelCategory> categoryList){
        ChannelList rtnlst = new ChannelList();

        synchronized (threadLock) {
            for(Channel chnl : chnlList) {

                // A null or empty category list means no filtering: for example, passing an empty
                // list returns a copy of every channel.
                if (categoryList != null && categoryList.size() != 0) {
                    if(categoryList.contains(chnl.mData.getCategory())){
                        rtnlst.add(chnl);
                    }
                }else{
                    rtnlst.add(chnl);
                }
            }
        }
        return rtnlst;
    }
    public ChannelList getChnlList(){
        ChannelList rtnlst = new ChannelList();

        synchronized (threadLock) {
            for(Channel chnl : chnlList)
                rtnlst.add(chnl);
        }
        return rtnlst;
    }

    /**
     * Keeps only ChannelCamera instances, judged by runtime type rather than by category.
     */
    public ChannelList getCameraChnlList(){
        ChannelList rtnlst = new ChannelList();

        synchronized (threadLock) {
            for(Channel chnl : chnlList)
                if(chnl instanceof ChannelCamera)
                    rtnlst.add(chnl);
        }

        return rtnlst;
    }
    public ChannelList getDoorChnlList(){
        ChannelList rtnlst = new ChannelList();

        synchronized (threadLock) {
            for(Channel chnl : chnlList)
                if(chnl instanceof ChannelDoor)
                    rtnlst.add(chnl);
        }

        return rtnlst;
    }
    
    /**
     * Returns on the first camera channel whose hasRight(1L) is true; non-camera channels are
     * never checked.
     */
    public boolean hasRealRightsChannel(){
        boolean ret = false;
        synchronized (threadLock) {
        for(Channel chnl: chnlList){
            if(chnl instanceof ChannelCamera &&
                    (chnl.hasRight(1L))){
                ret = true;
                break;
            }
        }
        }
        
        return ret;
    }

    /**
     * Same scan as hasRealRightsChannel but checks hasRight(2L).
     */
    public boolean hasPlayBackRightsChannel(){
        boolean ret = false;
        synchronized (threadLock) {
        for(Channel chnl: chnlList){
            if(chnl instanceof ChannelCamera &&
                    (chnl.hasRight(2L))){
                ret = true;
                break;
            }
        }
        }

        return ret;
    }

    /**
     * Looks only at camera channels and stops at the first one reporting hasVideoRights().
     */
    public boolean hasVideoRightsChannel(){
        boolean ret = false;
        for(Channel chnl: chnlList){
            if(chnl instanceof ChannelCamera &&
                    (chnl.hasVideoRights())){
                ret = true;
                break;
            }
        }

        return ret;
    }
    public boolean hasCameraChannel(){
        boolean ret = false;
        for(Channel chnl: chnlList){
            if(chnl instanceof ChannelCamera){
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    /**
     * DVR, NVR and HDVR devices count as multi-channel whatever their channels. Any other type
     * needs more than one camera channel; for example, one camera plus two door channels gives
     * camCnt 1 and returns false.
     */
    public boolean isMultiChannel(){
        if((this.mData.getType() == DeviceType.DEV_TYPE_DVR) ||
                (this.mData.getType() == DeviceType.DEV_TYPE_NVR) ||
                (this.mData.getType() == DeviceType.HDVR)){
            return true;
        }else{
            ChannelList camLst = this.getChnlList();
            int camCnt = 0;
            synchronized (threadLock) {
                for(Channel chnl : camLst)
                    if(chnl instanceof ChannelCamera)
                        camCnt++;
            }
            return camCnt>1;
        }
    }

    /**
     * Unregisters each channel id from ChannelFactory before emptying the local list, all under
     * the shared lock.
     */
    public void clear() {
        synchronized (threadLock) {
            for(Channel chnl : chnlList) {
                ChannelFactory.getInstance().remove(chnl.getId());
            }
            chnlList.clear();
        }
    }
}
