/*
 * Carries a repository id, face picture text, similarity and paging, all as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMFaceRepositoryGetByPictureParam {
    public String repositoryId;
    public String faceImageData;
    public String similarity;
    public String page;
    public String pageSize;
}
