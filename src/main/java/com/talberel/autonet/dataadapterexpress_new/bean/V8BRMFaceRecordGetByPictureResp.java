/*
 * Holds a numeric code and, under data, a process String plus a page of capture records. Each
 * record has the same fields as a capture record from a search by features, plus a similarity
 * String, and every value is kept as text.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMFaceRecordGetByPictureResp {
    public DataBean data;
    public int code;

    public static class DataBean {
        public List<PageDataBean> pageData;
        public String process;

        public static class PageDataBean {
            public String emotion;
            public String pictureUrl;
            public String captureTime;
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
