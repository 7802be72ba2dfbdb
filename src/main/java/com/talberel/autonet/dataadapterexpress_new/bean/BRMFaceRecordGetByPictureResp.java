/*
 * Picture-based face-record search response: an int code and a page of matches. Each entry repeats
 * the feature-search record fields and adds a similarity String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceRecordGetByPictureResp {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<PageDataBean> pageData;

        public static class PageDataBean {
            public String emotion;
            public String pictureUrl;
            public String beginTime;
            /**
             * This is kept as a String, so anyone comparing similarity values has to parse it
             * first.
             */
            public String similarity;
            public String id;
            public String gender;
            public String age;
            public String glasses;
            public String eye;
            public String channelName;
            public String mask;
            public String mouth;
            public String faceImageUrl;
            public String channelId;
            public String fringe;
            public String beard;
        }
    }
}
