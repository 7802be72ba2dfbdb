/*
 * Carries one person of a face library, or one face-search match, as plain strings: identity,
 * personal details, a picture as a link or as inline data, the person type, the library and a
 * similarity score. Each setter stores its argument as is and each getter returns it, with no
 * parsing or validation. The object can be serialized because all its fields are Strings.
 */
package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A person of a face library (repository), or a match of a face search with its similarity.
 */
public class FacePersonInfo implements Serializable {
    private String id;
    /**
     * Held apart from id, and nothing here ties the two values together.
     */
    private String personId;
    private String name;
    private String gender;
    private String birthday;
    private String nationality;
    private String memo;
    /**
     * imageUrl and imageData are independent, so either, both or neither may be set, and readers
     * must decide which one to use.
     */
    private String imageUrl;
    private String imageData;
    /**
     * Person type and library are each held as an id and a name that are set separately, so the
     * two parts can disagree.
     */
    private String personTypeId;
    private String personTypeName;
    private String repositoryId;
    private String repositoryName;
    /**
     * Kept as text, so comparing matches needs parsing first; compared as Strings, "9" sorts after
     * "85".
     */
    private String similarity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getPersonTypeId() {
        return personTypeId;
    }

    public void setPersonTypeId(String personTypeId) {
        this.personTypeId = personTypeId;
    }

    public String getPersonTypeName() {
        return personTypeName;
    }

    public void setPersonTypeName(String personTypeName) {
        this.personTypeName = personTypeName;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }
}
