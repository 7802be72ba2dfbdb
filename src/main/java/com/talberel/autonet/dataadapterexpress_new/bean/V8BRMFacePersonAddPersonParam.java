/*
 * Flat add-person request of nine Strings, with no constructor or setters, so every field is
 * assigned directly.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMFacePersonAddPersonParam {
    public String name;
    public String certNo;
    public String gender;
    public String birthday;
    public String nationality;
    public String faceImageData;
    public String personTypeId;
    public String memo;
    public String issuePerson;
}
