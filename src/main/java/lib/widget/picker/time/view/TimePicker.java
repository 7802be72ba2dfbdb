package lib.widget.picker.time.view;

import lib.widget.picker.time.builder.TimePickerBuilder;

/**
 * A time picker built from the settings of a TimePickerBuilder.
 */
public abstract class TimePicker {
    protected final TimePickerBuilder builder;

    protected TimePicker(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public abstract void show();

    public abstract void dismiss();
}
