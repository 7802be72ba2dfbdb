/*
 * Carries a repository id, a list of person type ids, name, certNo, age range, gender and paging,
 * the rest as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMFaceRepositoryGetByFeatureParam {
    public String repositoryId;
    public List<String> personTypeIds;
    public String personName;
    public String certNo;
    public String beginAge;
    public String endAge;
    public String gender;
    public String page;
    public String pageSize;
}
