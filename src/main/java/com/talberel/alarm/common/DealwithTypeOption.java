/*
 * A selectable entry for the bottom multi-select dialog that carries an AlarmDealwithType, so each
 * chosen entry maps back to its handling type.
 */
package com.talberel.alarm.common;

import com.android.business.entity.AlarmDealwithType;
import com.velvara.ui.dialog.BottomMutilSelectDialog;

public class DealwithTypeOption extends BottomMutilSelectDialog.SelectableItem {

    private AlarmDealwithType dealwithType;

    public AlarmDealwithType getDealwithType() {
        return dealwithType;
    }

    public void setDealwithType(AlarmDealwithType dealwithType) {
        this.dealwithType = dealwithType;
    }
}
