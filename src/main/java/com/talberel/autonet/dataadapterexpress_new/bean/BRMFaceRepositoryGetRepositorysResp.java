/*
 * Repository listing response: a page of entries. Each entry holds id, name, memo, colour fields,
 * thumbnail icons and an int person count.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.ArrayList;

import java.util.List;

public class BRMFaceRepositoryGetRepositorysResp {
    public DataBean data;

    public static class DataBean {
        public List<PageDataBean> pageData;

        public static class PageDataBean {
            public String id;
            public String name;
            public ArrayList<String> thumbIcons;
            /**
             * This is an int, so it reads 0 when absent.
             */
            public int facePersonCount;
            public String memo;
            public String color;
            public String colorName;
        }
    }
}
