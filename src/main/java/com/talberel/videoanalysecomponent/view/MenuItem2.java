package com.talberel.videoanalysecomponent.view;

/**
 * Represents one menu item in a filter panel.
 */
public class MenuItem2 {
    /** Display label. */
    private String name;

    /** Whether this item is currently selected. */
    private boolean selected;

    /**
     * Creates an empty menu item.
     */
    public MenuItem2() {
    }

    /**
     * Returns the display label of this item.
     *
     * @return item label
     */
    public String getName() {
        // Null until setName is called, because the constructor leaves it unset.
        return name;
    }

    /**
     * Returns whether this item is selected.
     *
     * @return true if selected
     */
    public boolean isSelected() {
        // False for a new item until setSelected(true) is called.
        return selected;
    }

    /**
     * Sets the display label of this item.
     *
     * @param name item label
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets whether this item is selected.
     *
     * @param selected true to mark selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
