/*
 * Holds a list of results under data, each pairing a person type id with its name, both as
 * Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMFacePersonTypeGetPersonTypeResp {
    public DataBean data;

    public static class DataBean {
        public List<ResultsBean> results;

        public static class ResultsBean {
            public String personTypeId;
            public String personTypeName;
        }
    }
}
