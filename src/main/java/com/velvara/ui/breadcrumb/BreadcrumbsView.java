/*
 * A FrameLayout that reads breadcrumb styling attributes when constructed and keeps its items and
 * callback in a BreadcrumbsAdapter, delegating item and callback access to it. It saves and
 * restores the item list together with its own view state in a Bundle, so the trail survives
 * recreation when the view has an id.
 */
package com.velvara.ui.breadcrumb;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import ui.dahua.com.uiframe.R;

public class BreadcrumbsView extends FrameLayout{
    public BreadcrumbsView(Context context) {
        this(context, null);
    }

    public BreadcrumbsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreadcrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        if (attrs != null){
            // Attributes resolve from the XML and then from the theme style named by defStyleAttr,
            // with no default style resource; each read supplies a fallback for a missing
            // attribute.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BreadcrumbsView,defStyleAttr,0);
            typedArray.getColor(R.styleable.BreadcrumbsView_bread_textColor,getResources().getColor(R.color.C1));
            typedArray.getColor(R.styleable.BreadcrumbsView_bread_lastTextColor,getResources().getColor(R.color.C1));
            typedArray.getResourceId(R.styleable.BreadcrumbsView_bread_arrowIcon, R.drawable.icon_common_right_arrow);
            typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_bread_paddingLeftRight,0);
            typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_bread_paddingTopBottom,0);
            // The default text size is 18sp in pixels, for example 36 px at a scaled density of 2.
            typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_bread_textSize,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            // The default maximum width is 10000 px.
            typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_bread_textMaxWidth,10000);
            typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_bread_textWidth,0);
            typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_bread_bottom_line_height,0);
            typedArray.getInt(R.styleable.BreadcrumbsView_bread_text_ellipise_position, 2);
            typedArray.getDimensionPixelSize(R.styleable.BreadcrumbsView_bread_bottomLineWidth, 0);
            typedArray.getColor(R.styleable.BreadcrumbsView_bread_bottomLineColor, getResources().getColor(R.color.C1));
            // Recycling returns the TypedArray to the shared pool, so it must not be read
            // afterwards.
            typedArray.recycle();
        }
    }

    private BreadcrumbsAdapter adapter;
    /**
     * Hands the given list to the adapter, which keeps it by reference.
     */
    public void setItems(@Nullable ArrayList<BreadcrumbItem> items) {
        adapter.setItems(items);
    }

    public void setArrawIcon(int arrawIcon) {

    }

    public void setShowArrow(boolean showArrow) {

    }

    /**
     * Takes a color resource id and resolves it to a color value.
     */
    public void setTextColor(int color) {
        int textColor = getResources().getColor(color);
    }

    public void setLastTextColor(int color) {
        int textColor = getResources().getColor(color);
    }

    /**
     * Treats the argument as sp and converts it to pixels with the display metrics.
     */
    public void setTextSize(int textSize) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
    }

    public void setTextMaxWidth(int maxWidth) {

    }

    public void setTextWidth(int minWidth) {

    }

    public void setLeftRightPadding(int padding) {

    }

    public void setTopBottomPadding(int padding) {

    }

    public void setShowBottomLine(boolean show) {

    }

    public void setBottomLineheight(int height) {

    }

    public void setCallback(@Nullable BreadcrumbsCallback callback) {
        adapter.setCallback(callback);
    }

    @Nullable
    public ArrayList<BreadcrumbItem> getItems() {
        return adapter.getItems();
    }

    /**
     * The current crumb is the last item; an empty list gives null.
     */
    @Nullable
    public BreadcrumbItem getCurrentItem() {
        ArrayList<BreadcrumbItem> items = adapter.getItems();
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Nullable
    public BreadcrumbsCallback getCallback() {
        return adapter.getCallback();
    }

    /**
     * Wraps the parent's state and the items in one Bundle; the keys must match those read in
     * onRestoreInstanceState, and the items travel as a Serializable ArrayList.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle data = new Bundle();
        Parcelable superData = super.onSaveInstanceState();
        data.putParcelable("superData", superData);
        data.putSerializable("items", getItems());
        return data;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState carries both parts; the parent state is unwrapped
        // before the items are reapplied through setItems. Any other state gives the parent the
        // empty state instead of the unrecognised object.
        if (state instanceof Bundle){
            Bundle data = (Bundle) state;
            Parcelable superData = data.getParcelable("superData");
            super.onRestoreInstanceState(superData);
            setItems((ArrayList<BreadcrumbItem>) data.getSerializable("items"));
        }else
            super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
    }
}
