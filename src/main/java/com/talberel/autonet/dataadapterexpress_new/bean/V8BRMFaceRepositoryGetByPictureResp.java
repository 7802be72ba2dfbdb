/*
 * Holds a numeric code and a page of person records under pageData. Each record has the twelve
 * person fields plus a similarity String, the only field setting it apart from a repository search
 * by features.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMFaceRepositoryGetByPictureResp {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<PageDataBean> pageData;

        public static class PageDataBean {
            public String nationality;
            public String repositoryId;
            public String similarity;
            public String id;
            public String gender;
            public String certNo;
            public String personTypeName;
            public String personTypeId;
            public String birthday;
            public String repositoryName;
            public String faceImageUrl;
            public String name;
            public String memo;
        }
    }
}
