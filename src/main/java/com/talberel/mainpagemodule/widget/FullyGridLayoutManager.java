/*
 * A GridLayoutManager that measures its children itself, unless both dimensions are EXACTLY, so a
 * RecyclerView can wrap its content. onMeasure walks the items and passes each to measureChild,
 * which fetches the view from the recycler, measures it with padding, margins and decoration
 * insets, writes its size into measuredSize and recycles it. A vertical grid sums the tallest item
 * of each row; a horizontal one sums item widths. Padding is then added and the result capped to
 * any available bound. forceInsetsDirty reaches into RecyclerView.LayoutParams by reflection and
 * switches itself off for every instance once the field cannot be used.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Shared by onMeasure, initMeasuredSize and measureChild, and kept between items and between
     * passes. An item that cannot be fetched leaves the previous values in place.
     */
    private final int[] measuredSize = new int[2];
    // default item size used until items are measured
    private int defaultSize = 100;
    private int overScrollMode = View.OVER_SCROLL_ALWAYS;
    /**
     * Static, so the field is looked up once and the cached result is shared by all instances.
     */
    private static Field insetsDirtyField = null;
    private static boolean reflectionEnabled = true;
    /**
     * A scratch Rect reused for every child so measuring allocates nothing per item.
     */
    private final Rect decorationInsets = new Rect();
    private boolean skipMeasure = false;
    private final RecyclerView recyclerView = null;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    private void onEmptyPosition(int position) {
    }

    /**
     * Returns an unbounded spec; it is used for the axis along which items stack.
     */
    public static int unspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        // Both AT_MOST and EXACTLY count as having a bound to cap against.
        final boolean hasWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeight = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;

        // we don't do anything smarter, when both of the dimensions are set
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean vertical = getOrientation() == VERTICAL;
        // Seeds measuredSize only when nothing has been measured yet.
        initMeasuredSize(widthSize, heightSize, vertical);

        int width = 0;
        int height = 0;
        int rowHeight = 0;
        int unspecified = unspecifiedSpec();

        // getting ready for the loop
        recycler.clear();

        // The state's count limits which positions are actually measured; the loop itself runs
        // over the adapter's count.
        final int stateItemCount = state.getItemCount();
        final int itemCount = getItemCount();

        for (int i = 0; i < itemCount; i++) {
            if (vertical) {
                if (!skipMeasure) {
                    // Positions beyond the state's count are not measured and reuse the previous
                    // measuredSize.
                    if (i < stateItemCount) {
                        measureChild(recycler, i, widthSize, unspecified, this.measuredSize);
                    } else {
                        this.onEmptyPosition(i);
                    }
                }

                // Adds the tallest child of each grid row once the row is complete. E.g. three
                // children 100 high in one row add 100.
                rowHeight = Math.max(rowHeight, measuredSize[1]);
                // A row closes at its last column or at the last item. With span 3 and 7 items,
                // rows close at i = 2, 5 and 6.
                if (i % getSpanCount() == getSpanCount() - 1 || i == itemCount - 1) {
                    height += rowHeight;
                    rowHeight = 0;
                }
                // The width is taken from the first item only, which the seed or measurement sets
                // to roughly the full row.
                if (i == 0) width = measuredSize[0];
                // Stops once the content reaches the available height, so long lists are not fully
                // measured.
                if (hasHeight && height >= heightSize) break;
            } else {
                if (!skipMeasure) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecified, heightSize, this.measuredSize);
                    } else {
                        this.onEmptyPosition(i);
                    }
                }

                // Adds each item's width in turn along the horizontal axis.
                width += measuredSize[0];
                if (i == 0) height = measuredSize[1];
                if (hasWidth && width >= widthSize) break;
            }
        }

        int finalWidth;
        if (exactWidth) {
            finalWidth = widthSize;
        } else {
            // A non-exact size is the content plus padding, capped at an AT_MOST bound. For
            // example, height 350 plus 20 of padding gives 370, which an AT_MOST of 300 caps at
            // 300.
            finalWidth = width + (getPaddingLeft() + getPaddingRight());
            if (hasWidth) finalWidth = Math.min(finalWidth, widthSize);
        }

        int finalHeight;
        if (exactHeight) {
            finalHeight = heightSize;
        } else {
            finalHeight = height + (getPaddingTop() + getPaddingBottom());
            if (hasHeight) finalHeight = Math.min(finalHeight, heightSize);
        }

        setMeasuredDimension(finalWidth, finalHeight);

        if (recyclerView != null && this.overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            // over scroll only when the content fills the available space
            final boolean fullVertical = vertical && hasHeight && finalHeight >= heightSize;
            final boolean fullHorizontal =
                    !vertical && hasWidth && finalWidth >= widthSize;

            int overScrollMode = (fullVertical || fullHorizontal) ?
                    View.OVER_SCROLL_ALWAYS :
                    View.OVER_SCROLL_NEVER;

            ViewCompat.setOverScrollMode(recyclerView, overScrollMode);
        }
    }

    // sets the initial item size when nothing has been measured yet
    private void initMeasuredSize(int widthSize, int heightSize, boolean vertical) {
        // Both values being zero marks "never measured", either on the first pass or after
        // setOrientation cleared them.
        if (measuredSize[0] == 0 && measuredSize[1] == 0) {
            // keep initial default size
            if (vertical) {
                // item should occupy the whole row
                measuredSize[0] = widthSize;
                measuredSize[1] = defaultSize;
            } else {
                // item should occupy the whole column
                measuredSize[0] = defaultSize;
                measuredSize[1] = heightSize;
            }
        }
    }

    // @param position  = position of the item which is measured
    // @param measuredSize = an array of a size two. measuredSize[0] is used to store measured
    // child width. measuredSize[1] is used to store measured child height.
    private void measureChild(RecyclerView.Recycler recycler,
                              int position,
                              int widthSpec,
                              int heightSpec,
                              int[] measuredSize) {
        final View child;
        try {
            // A position the recycler cannot supply is skipped and measuredSize keeps its last
            // values.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        // the child is measured with its margins and decorations taken into account
        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        final int horizontalMargins = p.leftMargin + p.rightMargin;
        final int verticalMargins = p.topMargin + p.bottomMargin;

        // Marking the insets dirty before calculating decorations makes RecyclerView recompute
        // them instead of reusing cached insets. The second call after measuring makes the regular
        // layout recompute them again.
        forceInsetsDirty(p);
        calculateItemDecorationsForChild(child, decorationInsets);

        final int horizontalDecorations = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int verticalDecorations = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        final boolean canScrollHorizontal = canScrollHorizontally();
        // Passing whether this manager scrolls on that axis lets the child size itself freely
        // along the scrolling direction.
        final int childWidthSpec = getChildMeasureSpec(widthSpec,
                horizontalPadding + horizontalMargins + horizontalDecorations,
                p.width, canScrollHorizontal);
        final int childHeightSpec = getChildMeasureSpec(heightSpec,
                verticalPadding + verticalMargins + verticalDecorations,
                p.height, canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);
        // Margins are added back so the stored size is the full space the item occupies.
        measuredSize[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        measuredSize[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;
        forceInsetsDirty(p);
        // Returns the view so the real layout pass can reuse it rather than inflate it again.
        recycler.recycleView(child);
    }

    private static void forceInsetsDirty(RecyclerView.LayoutParams p) {
        // marks the item insets as dirty again via reflection so decorations get recalculated
        if (!reflectionEnabled) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField(
                        "mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            // Any lookup or access failure turns reflection off for all instances, and later calls
            // return at once.
            insetsDirtyField.set(p, true);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            disableReflection();
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // reset measured size
        if (measuredSize != null) {
            // Clearing only on an actual change makes the next onMeasure reseed the default size
            // for the new axis.
            if (getOrientation() != orientation) {
                measuredSize[0] = 0;
                measuredSize[1] = 0;
            }
        }

        super.setOrientation(orientation);
    }

}
