/*
 * Label paired with a selected flag for selection lists. The label is fixed when the item is
 * built, and only the flag can be changed afterwards.
 */
package com.talberel.alarm.common;

public class SelectableItem {
    private String label;
    private boolean selected;

    public SelectableItem(String label, boolean selected) {
        super();
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
