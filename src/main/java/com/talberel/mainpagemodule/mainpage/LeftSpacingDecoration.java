/*
 * Adds a fixed left inset, in pixels, to every item of the RecyclerView it decorates.
 */
package com.talberel.mainpagemodule.mainpage;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LeftSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public LeftSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only the left side is set; super leaves all four offsets at zero, so top, right and
        // bottom stay zero.
        outRect.left = spacing;
    }
}
