package lib.widget.picker.time.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import java.util.Calendar;

import lib.widget.picker.time.listener.OnTimeSelectListener;

/**
 * The settings of a time picker, filled in by the screen before the picker is shown.
 */
public class TimePickerBuilder {
    public static final int TYPE_PICKER_TIME = 2;
    public final int pickerType;
    public Context context;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, true, true, true};
    public int startYear = 1900;
    public int endYear = 2100;
    /** The time the wheels open on; now when unset. */
    public Calendar selectedDate;
    public boolean isDialog;
    public boolean cyclic;
    public String title;
    public int titleColor = Color.BLACK;
    public int confirmColor = Color.rgb(0x1A, 0x8C, 0xFF);
    public int textColor = Color.BLACK;
    public int gravity = Gravity.CENTER;
    public int textSize = 18;
    public OnTimeSelectListener timeSelectListener;

    public TimePickerBuilder(int pickerType) {
        this.pickerType = pickerType;
    }
}
