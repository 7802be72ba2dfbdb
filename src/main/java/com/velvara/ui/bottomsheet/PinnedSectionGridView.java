/*
 * Each setter records its argument in a field before passing it to GridView, and each matching
 * getter returns that field, so the getters report the last requested value rather than what
 * GridView worked out during layout.
 */
package com.velvara.ui.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that keeps its own copies of the column count, column width and horizontal spacing.
 */

class PinnedSectionGridView extends GridView {
    public PinnedSectionGridView(Context context) {
        super(context);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int columnWidth;
    private int horizontalSpacing;
    private int numColumns;

    /**
     * Reflects the requested width; GridView's stretch mode can make the laid-out columns wider
     * than this.
     */
    @Override
    public int getColumnWidth() {
        return columnWidth;
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * If numColumns was set to GridView.AUTO_FIT (-1), this returns -1, not the count chosen
     * during layout.
     */
    @Override
    public int getNumColumns() {
        return numColumns;
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        super.setColumnWidth(columnWidth);
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        super.setHorizontalSpacing(horizontalSpacing);
    }

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }
}
