/*
 * An item for a bottom multi-select dialog that adds a person type id string to the selectable
 * state it inherits. The id is null until setPersonTypeId is called.
 */
package com.android.dahuatech.facehousecomponent.common;

import com.velvara.ui.dialog.BottomMutilSelectDialog;

public class PersonTypeCheck extends BottomMutilSelectDialog.SelectableItem {

    private String personTypeId;

    public String getPersonTypeId() {
        return personTypeId;
    }

    public void setPersonTypeId(String personTypeId) {
        this.personTypeId = personTypeId;
    }

}
