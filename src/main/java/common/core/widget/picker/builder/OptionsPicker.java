package common.core.widget.picker.builder;

import android.content.Context;
import android.view.Gravity;

import common.core.widget.picker.listener.OnOptionsSelectListener;
import common.core.widget.picker.view.OptionsPickerView;

/**
 * Builds a picker of one list of options.
 */
public class OptionsPicker {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;

    public OptionsPicker(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPicker setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public OptionsPicker setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, cyclic, gravity);
    }
}
