package lib.widget.picker.time.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import lib.widget.picker.time.builder.TimePickerBuilder;
import ui.dahua.com.uiframe.R;

/**
 * A time picker in a bottom dialog: title, cancel and confirm above the wheels. Confirm hands the
 * picked time to the builder's listener.
 */
public class TimePickerDialog extends TimePicker {
    private Dialog dialog;

    public TimePickerDialog(TimePickerBuilder builder) {
        super(builder);
    }

    @Override
    public void show() {
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RelativeLayout bar = new RelativeLayout(builder.context);
        TextView cancel = text(builder.context.getString(R.string.common_cancel), Color.GRAY);
        TextView title = text(builder.title, builder.titleColor);
        TextView confirm = text(builder.context.getString(R.string.common_sure), builder.confirmColor);
        bar.addView(cancel, rule(RelativeLayout.ALIGN_PARENT_START));
        bar.addView(title, rule(RelativeLayout.CENTER_IN_PARENT));
        bar.addView(confirm, rule(RelativeLayout.ALIGN_PARENT_END));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(builder.context);
        root.addView(wheels);
        WheelTimePicker picker = new WheelTimePicker(wheels, builder.type, builder.gravity, builder.textSize);
        picker.setStartYear(builder.startYear);
        picker.setEndYear(builder.endYear);
        picker.setCyclic(builder.cyclic);
        Calendar date = builder.selectedDate != null ? builder.selectedDate : Calendar.getInstance();
        picker.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));

        dialog = new Dialog(builder.context);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            if (builder.timeSelectListener != null) {
                builder.timeSelectListener.onTimeSelect(picker.getDate(), v);
            }
        });
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(builder.context);
        view.setText(value);
        view.setTextColor(color);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    private static RelativeLayout.LayoutParams rule(int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(verb);
        return params;
    }
}
