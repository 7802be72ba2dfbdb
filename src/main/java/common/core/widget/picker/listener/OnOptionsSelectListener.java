package common.core.widget.picker.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The picked row of each of the (up to three) wheels; only the first is used here. */
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
