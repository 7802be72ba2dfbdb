/*
 * Pairs a person type's id with its display name, both strings stored and returned unchanged;
 * unlike the other face entities, it is not Serializable.
 */
package com.android.business.entity.facehouse;

/**
 * A person type of the face libraries.
 */
public class FacePersonType {
    private String personTypeId;
    private String personTypeName;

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
}
