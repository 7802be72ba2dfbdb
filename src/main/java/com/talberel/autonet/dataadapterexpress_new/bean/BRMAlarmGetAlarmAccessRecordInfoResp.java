/*
 * Receives the detailed record for one access-control alarm: a result code and description, plus a
 * DataBean with twenty string fields. Those fields cover the alarm, the device and channel, two
 * image links, and the person, location and identity details. Instances are filled through setters
 * after the no-argument constructor or through the constructors, and nothing here parses or checks
 * values. The outer toString embeds the DataBean's toString, so logging one response prints every
 * record field on a single line.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//获取门禁告警的详细报警信息请求的返回值
public class BRMAlarmGetAlarmAccessRecordInfoResp {
    //返回码
    public int code;
    //返回码描述
    public String desc;
    /**
     * Null until set; getData hands it back unchanged, so callers test it before reading fields.
     */
    public DataBean data;

    public BRMAlarmGetAlarmAccessRecordInfoResp() {
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Nested data is rendered by DataBean.toString, or as null when unset, e.g.
        // {code:0,desc:ok,data:null}.
        return "{code:"+ code +",desc:"+desc+",data:"+data+"}";
    }
    public BRMAlarmGetAlarmAccessRecordInfoResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * Every field is a String, including times and identifiers, so their formats are whatever the
     * sender supplied and any comparison between them is textual.
     */
    public static class DataBean {

        /**
         * Same name as the alarm code carried by BRMAlarmGetAlarmAccessRecordInfoParam.DataBean in
         * the request.
         */
        public String alarmCode;
        /**
         * Kept as text with no date type applied, so sorting these strings orders them only by
         * their characters.
         */
        public String alarmTime;
        /**
         * Device code and channel id sit beside separate name fields; each has its own setter, so
         * any of them may be filled without the others.
         */
        public String deviceCode;
        public String channelId;
        public String deviceName;
        public String channelName;
        /**
         * Two image links kept as plain strings; nothing in this class fetches or validates them.
         */
        public String faceImageUrl;
        public String captureImageUrl;
        /**
         * personId, firstName and lastName are independent, so a name may be present without an id
         * or the reverse.
         */
        public String personId;
        public String firstName;
        public String lastName;
        /**
         * stageId, buildingId, unitId and roomId give the location as four separate strings, in
         * that order in both toString and the constructor.
         */
        public String stageId;
        public String buildingId;
        public String unitId;
        public String roomId;
        public String gender;
        /**
         * Identity number, department, phone and card number are printed by toString like every
         * other field.
         */
        public String idNum;
        public String departmentName;
        public String tel;
        public String cardNum;

        public DataBean() {
        }

        public String getAlarmCode() {
            return alarmCode;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public String getCaptureImageUrl() {
            return captureImageUrl;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
        }

        public String getIdNum() {
            return idNum;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPersonId() {
            return personId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStageId() {
            return stageId;
        }

        public String getTel() {
            return tel;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setAlarmCode(String alarmCode) {
            this.alarmCode = alarmCode;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public void setCaptureImageUrl(String captureImageUrl) {
            this.captureImageUrl = captureImageUrl;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setFaceImageUrl(String faceImageUrl) {
            this.faceImageUrl = faceImageUrl;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        @Override
        public String toString() {
            // Prints all twenty fields in declaration order, null ones as null; with only
            // alarmCode a1 set the text begins {alarmCode:a1,alarmTime:null,deviceCode:null.
            return "{alarmCode:"+ alarmCode +",alarmTime:"+alarmTime+",deviceCode:"+deviceCode+",channelId:"+channelId
                    +",deviceName:"+deviceName+",channelName:"+channelName+",faceImageUrl:"+faceImageUrl
                    +",captureImageUrl:"+captureImageUrl+",personId:"+personId+",firstName:"+firstName
                    +",lastName:"+lastName+",stageId:"+stageId+",buildingId:"+buildingId+",unitId:"+unitId
                    +",roomId:"+roomId+",gender:"+gender+",idNum:"+idNum+",departmentName:"+departmentName
                    +",tel:"+tel+",cardNum:"+cardNum+"}";
        }
        /**
         * Twenty positional String arguments in declaration order; because all share one type,
         * swapping two, such as firstName and lastName, compiles and stores them in the wrong
         * fields.
         */
        public DataBean(String alarmCode, String alarmTime, String deviceCode, String channelId, String deviceName, String channelName, String faceImageUrl, String captureImageUrl, String personId, String firstName, String lastName, String stageId, String buildingId, String unitId, String roomId, String gender, String idNum, String departmentName, String tel, String cardNum) {
            this.alarmCode = alarmCode;
            this.alarmTime = alarmTime;
            this.deviceCode = deviceCode;
            this.channelId = channelId;
            this.deviceName = deviceName;
            this.channelName = channelName;
            this.faceImageUrl = faceImageUrl;
            this.captureImageUrl = captureImageUrl;
            this.personId = personId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.stageId = stageId;
            this.buildingId = buildingId;
            this.unitId = unitId;
            this.roomId = roomId;
            this.gender = gender;
            this.idNum = idNum;
            this.departmentName = departmentName;
            this.tel = tel;
            this.cardNum = cardNum;
        }
    }
}
