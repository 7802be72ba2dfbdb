/*
 * Feature-based repository search response: an int code and a page of person entries. Each entry
 * carries identity, person type, repository and imageUrl fields, all as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceRepositoryGetByFeatureResp {
    /**
     * This defaults to 0 when the response never sets it.
     */
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<PageDataBean> pageData;

        public static class PageDataBean {
            public String nationality;
            public String repositoryId;
            public String id;
            public String gender;
            public String personId;
            public String personTypeName;
            public String personTypeId;
            public String birthday;
            public String repositoryName;
            public String imageUrl;
            public String name;
            public String memo;
        }
    }
}
