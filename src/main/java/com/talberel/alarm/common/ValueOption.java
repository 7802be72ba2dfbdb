/*
 * A selectable entry for the bottom multi-select dialog that carries a plain int value for its
 * option.
 */
package com.talberel.alarm.common;

import com.velvara.ui.dialog.BottomMutilSelectDialog;

public class ValueOption extends BottomMutilSelectDialog.SelectableItem {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
