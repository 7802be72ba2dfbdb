package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceRepositoryGetRepositorysResp {
    public DataBean data;

    public static class DataBean {
        public List<PageDataBean> pageData;

        public static class PageDataBean {
            public String id;
            public String name;
            public String thumbIcons;
            public String facePersonCount;
            public String memo;
            public String color;
            public String colorName;
        }
    }
}
