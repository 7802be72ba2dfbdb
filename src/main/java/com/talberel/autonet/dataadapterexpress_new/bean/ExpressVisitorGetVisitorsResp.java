/*
 * Models a paged response: an int code, a desc string and a DataBean that carries nextPage and
 * totalCount as Strings plus a list of PageDataBean records. Each PageDataBean has the same twenty
 * String fields as the single-record bean and links to this class's own AuthInfoBean and
 * RightInfoBean. These are separate types from the identically shaped classes nested in
 * ExpressVisitorGetVisitorResp, so values cannot be passed between the two without copying field
 * by field. Fields are public and also wrapped by plain getters and setters, with no validation
 * anywhere. toString cascades from the outer object through DataBean's listToString into each
 * PageDataBean, then into its nested beans.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

/**
 * 查询所有访客
 */
public class ExpressVisitorGetVisitorsResp {
    /**
     * Primitive int, 0 after the no-argument constructor until set; nothing here checks its value.
     */
    public int code;
    public String desc;
    /**
     * Null after the no-argument constructor, so reading getData().getPageData() needs a null
     * check on data first.
     */
    public DataBean data;

    /**
     * Leaves code at 0 and desc and data null, for filling afterwards.
     */
    public ExpressVisitorGetVisitorsResp () { }
    /**
     * Stores the DataBean by reference, so later changes to it or to its pageData list show
     * through this object and its toString.
     */
    public ExpressVisitorGetVisitorsResp (int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public int getCode () {
        return code;
    }
    public void setCode (int code) {
        this.code = code;
    }
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public String getDesc () {
        return desc;
    }
    public void setDesc (String desc) {
        this.desc = desc;
    }
    /**
     * A null data prints as null. The call runs through listToString into each
     * PageDataBean.toString.
     */
    public String toString () {
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }

    /**
     * Page wrapper: nextPage and totalCount are kept as Strings, so any numeric use needs the
     * caller to parse them, and pageData holds the entries.
     */
    public static class DataBean {
        /**
         * Kept as given text; this class neither reads nor builds it.
         */
        public String nextPage;
        public String totalCount;      // 查询的总记录数
        /**
         * Declared as List<PageDataBean> but filled through raw List parameters in the constructor
         * and setter, so the compiler does not check the element type where the list is stored,
         * only where elements are later read as PageDataBean.
         */
        public List<PageDataBean> pageData;

        public DataBean () { }
        /**
         * Stores all three arguments as given, keeping the caller's pageData list itself rather
         * than a copy.
         */
        public DataBean (final String nextPage, final String totalCount, final List pageData) {
            this.nextPage = nextPage;
            this.totalCount = totalCount;
            this.pageData = pageData;
        }

        public String getNextPage () {
            return nextPage;
        }

        public void setNextPage (final String nextPage) {
            this.nextPage = nextPage;
        }

        public String getTotalCount () {
            return totalCount;
        }

        public void setTotalCount (final String totalCount) {
            this.totalCount = totalCount;
        }

        public List<PageDataBean> getPageData () {
            return pageData;
        }

        /**
         * Raw List, so any list compiles here with an unchecked warning; getPageData later returns
         * this same reference.
         */
        public void setPageData (final List pageData) {
            this.pageData = pageData;
        }

        // 数组类型字符串处理
        public String listToString (List list) {
            // Returns [] for both a null and an empty pageData, so the printed text cannot
            // distinguish them; the early return also keeps the comma removal below from deleting
            // the opening bracket of an empty result.
            if(list == null || list.size() == 0) {
                return "[]";
            }

            // Appends each element's toString plus a comma: two PageDataBean records A and B leave
            // [A,B, in the buffer before trimming, each record printed by PageDataBean.toString.
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object t: list) {
                sb.append(t.toString());
                sb.append(",");
            }
            // Drops the single trailing comma, turning [A,B, into [A,B; this is valid only because
            // at least one element was appended.
            sb.delete(sb.length() - 1, sb.length());

            sb.append("]");
            return sb.toString();
        }

        /**
         * nextPage and totalCount print as raw text or null, while pageData goes through
         * listToString; with nextPage null, totalCount 2 and one record R, the output is
         * {nextPage:null,totalCount:2,pageData:[R]}.
         */
        public String toString () {
            return "{nextPage:" + nextPage + ",totalCount:" + totalCount
                + ",pageData:" + listToString(pageData) + "}";
        }

        /**
         * Same field set as the single-record DataBean in ExpressVisitorGetVisitorResp but a
         * distinct class; all values are text, so time fields such as expectArrivalTime are never
         * parsed here.
         */
        public static class PageDataBean {
            public String visitorId;       // 访客ID
            public String status;          // 状态
            public String source;          // 添加方式
            public String createTime;      // 创建时间
            public String visitorName;     // 访客姓名
            public String visitorOrgName;  // 访客公司
            public String visitedName;     // 被访人姓名
            public String visitedOrgName;  // 被访单位
            public String idType;          // 证件类型
            public String idNum;           // 证件号
            public String tel;             // 联系电话
            public String email;           // 邮箱
            public String expectArrivalTime; // 预约到访时间
            public String arrivalTime;     // 实际到访时间
            public String expectLeaveTime; // 预约离访时间
            public String leaveTime;       // 实际离访时间
            public String plateNo;         // 车牌号
            public String reason;          // 探访理由
            public String remark;          // 备注
            public String personId;        // 访客通行权限关联的人员ID
            /**
             * Null until assigned; when present, its toString output is embedded in this entry's
             * printed text.
             */
            public AuthInfoBean authInfo;  // 访客权限信息
            /**
             * Null until assigned; a present one prints its three lists, each as [] when that list
             * is null or empty.
             */
            public RightInfoBean rightInfo; // 访客下发权限详情

            public PageDataBean () { }
            /**
             * Assigns twenty-two arguments in declaration order with no checks, so two swapped
             * String arguments compile and are stored in each other's fields.
             */
            public PageDataBean (final String visitorId, final String status, final String source, final String createTime,
                                 final String visitorName, final String visitorOrgName, final String visitedName,
                                 final String visitedOrgName, final String idType, final String idNum, final String tel,
                                 final String email, final String expectArrivalTime, final String arrivalTime,
                                 final String expectLeaveTime, final String leaveTime, final String plateNo,
                                 final String reason, final String remark, final String personId,
                                 final AuthInfoBean authInfo, final RightInfoBean rightInfo) {
                this.visitorId = visitorId;
                this.status = status;
                this.source = source;
                this.createTime = createTime;
                this.visitorName = visitorName;
                this.visitorOrgName = visitorOrgName;
                this.visitedName = visitedName;
                this.visitedOrgName = visitedOrgName;
                this.idType = idType;
                this.idNum = idNum;
                this.tel = tel;
                this.email = email;
                this.expectArrivalTime = expectArrivalTime;
                this.arrivalTime = arrivalTime;
                this.expectLeaveTime = expectLeaveTime;
                this.leaveTime = leaveTime;
                this.plateNo = plateNo;
                this.reason = reason;
                this.remark = remark;
                this.personId = personId;
                this.authInfo = authInfo;
                this.rightInfo = rightInfo;
            }

            public String getVisitorId () {
                return visitorId;
            }

            public void setVisitorId (final String visitorId) {
                this.visitorId = visitorId;
            }

            public String getStatus () {
                return status;
            }

            public void setStatus (final String status) {
                this.status = status;
            }

            public String getSource () {
                return source;
            }

            public void setSource (final String source) {
                this.source = source;
            }

            public String getCreateTime () {
                return createTime;
            }

            public void setCreateTime (final String createTime) {
                this.createTime = createTime;
            }

            public String getVisitorName () {
                return visitorName;
            }

            public void setVisitorName (final String visitorName) {
                this.visitorName = visitorName;
            }

            public String getVisitorOrgName () {
                return visitorOrgName;
            }

            public void setVisitorOrgName (final String visitorOrgName) {
                this.visitorOrgName = visitorOrgName;
            }

            public String getVisitedName () {
                return visitedName;
            }

            public void setVisitedName (final String visitedName) {
                this.visitedName = visitedName;
            }

            public String getVisitedOrgName () {
                return visitedOrgName;
            }

            public void setVisitedOrgName (final String visitedOrgName) {
                this.visitedOrgName = visitedOrgName;
            }

            public String getIdType () {
                return idType;
            }

            public void setIdType (final String idType) {
                this.idType = idType;
            }

            public String getIdNum () {
                return idNum;
            }

            public void setIdNum (final String idNum) {
                this.idNum = idNum;
            }

            public String getTel () {
                return tel;
            }

            public void setTel (final String tel) {
                this.tel = tel;
            }

            public String getEmail () {
                return email;
            }

            public void setEmail (final String email) {
                this.email = email;
            }

            public String getExpectArrivalTime () {
                return expectArrivalTime;
            }

            public void setExpectArrivalTime (final String expectArrivalTime) {
                this.expectArrivalTime = expectArrivalTime;
            }

            public String getArrivalTime () {
                return arrivalTime;
            }

            public void setArrivalTime (final String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }

            public String getExpectLeaveTime () {
                return expectLeaveTime;
            }

            public void setExpectLeaveTime (final String expectLeaveTime) {
                this.expectLeaveTime = expectLeaveTime;
            }

            public String getLeaveTime () {
                return leaveTime;
            }

            public void setLeaveTime (final String leaveTime) {
                this.leaveTime = leaveTime;
            }

            public String getPlateNo () {
                return plateNo;
            }

            public void setPlateNo (final String plateNo) {
                this.plateNo = plateNo;
            }

            public String getReason () {
                return reason;
            }

            public void setReason (final String reason) {
                this.reason = reason;
            }

            public String getRemark () {
                return remark;
            }

            public void setRemark (final String remark) {
                this.remark = remark;
            }

            public String getPersonId () {
                return personId;
            }

            public void setPersonId (final String personId) {
                this.personId = personId;
            }

            public AuthInfoBean getAuthInfo () {
                return authInfo;
            }

            public void setAuthInfo (final AuthInfoBean authInfo) {
                this.authInfo = authInfo;
            }

            public RightInfoBean getRightInfo () {
                return rightInfo;
            }

            public void setRightInfo (final RightInfoBean rightInfo) {
                this.rightInfo = rightInfo;
            }

            /**
             * A null authInfo or rightInfo prints as null.
             */
            public String toString () {
                // Fields print in declaration order, each String as given or as the word null,
                // with authInfo and rightInfo last.
                return "{visitorId:" + visitorId + ",status:" + status + ",source:" + source
                    + ",createTime:" + createTime + ",visitorName:" + visitorName + ",visitorOrgName:" + visitorOrgName
                    + ",visitedName:" + visitedName + ",visitedOrgName:" + visitedOrgName + ",idType:" + idType
                    + ",idNum:" + idNum + ",tel:" + tel + ",email:" + email + ",expectArrivalTime:" + expectArrivalTime
                    + ",arrivalTime:" + arrivalTime + ",expectLeaveTime:" + expectLeaveTime + ",leaveTime:" + leaveTime
                    + ",plateNo:" + plateNo + ",reason:" + reason + ",remark:" + remark + ",personId:" + personId
                    + ",authInfo:" + authInfo + ",rightInfo:" + rightInfo + "}";
            }
        }
    }

    /**
     * Eight independent String fields stored and printed as given, with no relation enforced
     * between them; PageDataBean.authInfo uses this type.
     */
    public static class AuthInfoBean {
        public String stageId;         // 街道/院区编号
        public String buildingId;      // 楼栋
        public String unitId;          // 单元
        public String roomId;          // 室号
        public String cardNo;          // IC卡号
        public String facePicture;     // 人脸图片
        public String qrcode;          // 二维码
        public String passportCardNo;  // M1卡卡号

        /**
         * Leaves all eight fields null; toString then prints each one as null.
         */
        public AuthInfoBean () { }
        public AuthInfoBean (final String stageId, final String buildingId,
                             final String unitId, final String roomId, final String cardNo,
                             final String facePicture, final String qrcode, final String passportCardNo) {
            this.stageId = stageId;
            this.buildingId = buildingId;
            this.unitId = unitId;
            this.roomId = roomId;
            this.cardNo = cardNo;
            this.facePicture = facePicture;
            this.qrcode = qrcode;
            this.passportCardNo = passportCardNo;
        }

        public String getStageId () {
            return stageId;
        }

        public void setStageId (final String stageId) {
            this.stageId = stageId;
        }

        public String getBuildingId () {
            return buildingId;
        }

        public void setBuildingId (final String buildingId) {
            this.buildingId = buildingId;
        }

        public String getUnitId () {
            return unitId;
        }

        public void setUnitId (final String unitId) {
            this.unitId = unitId;
        }

        public String getRoomId () {
            return roomId;
        }

        public void setRoomId (final String roomId) {
            this.roomId = roomId;
        }

        public String getCardNo () {
            return cardNo;
        }

        public void setCardNo (final String cardNo) {
            this.cardNo = cardNo;
        }

        public String getFacePicture () {
            return facePicture;
        }

        public void setFacePicture (final String facePicture) {
            this.facePicture = facePicture;
        }

        public String getQrcode () {
            return qrcode;
        }

        public void setQrcode (final String qrcode) {
            this.qrcode = qrcode;
        }

        public String getPassportCardNo () {
            return passportCardNo;
        }

        public void setPassportCardNo (final String passportCardNo) {
            this.passportCardNo = passportCardNo;
        }

        /**
         * Prints the eight fields inside braces in declaration order, with null values appearing
         * as the word null.
         */
        public String toString () {
            return "{stageId:" + stageId + ",buildingId:" + buildingId + ",unitId:" + unitId + ",roomId:" + roomId
                + ",cardNo:" + cardNo + ",facePicture:" + facePicture + ",qrcode:" + qrcode
                + ",passportCardNo:" + passportCardNo + "}";
        }
    }

    /**
     * Holds three String lists that may each be null, empty or filled; toString prints null and
     * empty alike as [].
     */
    public static class RightInfoBean {
        public List<String> acsChannelIds;         // 门禁通道 id 集合
        public List<String> vtoChannelIds;         // 可视对讲门口机通道 id 集合
        public List<String> entranceDeviceCodes;   // 梯控设备 code 集合

        public RightInfoBean () { }
        /**
         * Raw List parameters compile with only an unchecked warning and are stored by reference,
         * so edits to the caller's lists later appear in the getters and in toString.
         */
        public RightInfoBean (final List acsChannelIds, final List vtoChannelIds,
                              final List entranceDeviceCodes) {
            this.acsChannelIds = acsChannelIds;
            this.vtoChannelIds = vtoChannelIds;
            this.entranceDeviceCodes = entranceDeviceCodes;
        }

        public List<String> getAcsChannelIds () {
            return acsChannelIds;
        }

        /**
         * Keeps the caller's list itself; getAcsChannelIds returns that same reference typed as
         * List<String>.
         */
        public void setAcsChannelIds (final List acsChannelIds) {
            this.acsChannelIds = acsChannelIds;
        }

        public List<String> getVtoChannelIds () {
            return vtoChannelIds;
        }

        public void setVtoChannelIds (final List vtoChannelIds) {
            this.vtoChannelIds = vtoChannelIds;
        }

        public List<String> getEntranceDeviceCodes () {
            return entranceDeviceCodes;
        }

        public void setEntranceDeviceCodes (final List entranceDeviceCodes) {
            this.entranceDeviceCodes = entranceDeviceCodes;
        }

        // 数组类型字符串处理
        public String listToString (List list) {
            // Null or empty returns [] at once; without this, the trim below would remove the
            // opening bracket and an empty list would print as ].
            if(list == null || list.size() == 0) {
                return "[]";
            }

            // For channel ids c1 and c2 the buffer becomes [c1,c2, before the trailing comma is
            // cut and the closing bracket appended, giving [c1,c2].
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object t: list) {
                sb.append(t.toString());
                sb.append(",");
            }
            // Deletes one character, the comma after the final element.
            sb.delete(sb.length() - 1, sb.length());

            sb.append("]");
            return sb.toString();
        }

        /**
         * Renders each list through listToString, so acsChannelIds holding a, vtoChannelIds null
         * and entranceDeviceCodes holding d1 and d2 print as
         * {acsChannelIds:[a],vtoChannelIds:[],entranceDeviceCodes:[d1,d2]}.
         */
        public String toString () {
            return "{acsChannelIds:" + listToString(acsChannelIds)
                + ",vtoChannelIds:" + listToString(vtoChannelIds)
                + ",entranceDeviceCodes:" + listToString(entranceDeviceCodes) + "}";
        }
    }
}
