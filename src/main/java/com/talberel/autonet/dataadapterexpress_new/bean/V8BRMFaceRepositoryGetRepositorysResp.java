/*
 * Holds a numeric code and a page of repositories, each with id, name, thumbnail, memo and colour
 * Strings and an int facePersonCount, the only numeric field in a record.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMFaceRepositoryGetRepositorysResp {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<PageDataBean> pageData;

        public static class PageDataBean {
            public String repositoryId;
            public String repositoryName;
            public String thumbnail;
            public int facePersonCount;
            public String memo;
            public String color;
            public String colorName;
        }
    }
}
