/*
 * Base adapter for breadcrumbs that holds the item list and an optional callback; subclasses
 * supply RecyclerView's view-holder methods.
 */
package com.velvara.ui.breadcrumb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

abstract class BreadcrumbsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    @NonNull
    public ArrayList<BreadcrumbItem> getItems() {
        return items;
    }

    public void setItems(@NonNull ArrayList<BreadcrumbItem> items) {
        this.items = items;
    }

    /**
     * Held by reference, so later changes to the caller's list show up here.
     */
    private ArrayList<BreadcrumbItem> items;

    @Nullable
    public BreadcrumbsCallback getCallback() {
        return callback;
    }

    public void setCallback(@Nullable BreadcrumbsCallback callback) {
        this.callback = callback;
    }

    private BreadcrumbsCallback callback;



}
