/*
 * Picks a same-day time range in a full-screen popup, using one wheel for two steps, start then
 * end, with a flip animation between them. Whether startTimeText is empty decides which step is
 * showing, and updateStep sets or clears it as the user goes forward or back. On the first step
 * submit rejects a start after now; on the second, validateRange must accept the pair before the
 * listener gets both times and the popup closes. Times move around as dd/MM/yyyy HH:mm:ss strings.
 */
package com.android.dahua.map.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.map.R;
import com.talberel.uicommonlib.base.BasePopupWindow;
import lib.widget.picker.time.builder.TimePickerBuilder;
import lib.widget.picker.time.view.WheelTimePicker;

public class TimePickerPopup extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout timePicker;
    private WheelTimePicker wheelPicker;
    private RelativeLayout topBar;
    private TextView cancelButton,submitButton,titleView;
    /**
     * startTimeText is empty on the first step and holds the chosen start on the second;
     * endTimeText keeps the end read from the wheel.
     */
    private String startTimeText,endTimeText;

    private OnTimeSelectListener listener;
    private Context context;
    private View popupView;

    public TimePickerPopup(Context context, OnTimeSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    public static TimePickerPopup create(Context context, OnTimeSelectListener listener) {
        return new TimePickerPopup(context, listener);
    }

    private void initView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.pickerview_time_1, null);
        topBar = (RelativeLayout) popupView.findViewById(R.id.rv_picker_view_topbar);
        topBar.setBackgroundResource(R.drawable.shape_common_bottom_dialog_bg);
        bindViews(popupView);
        setContentView(popupView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // An empty start time means the first step, so the wheel value is the candidate start.
            if (TextUtils.isEmpty(startTimeText)) {
                String resultTime = wheelPicker.getTime();
                // A start later than the current moment shows a message with the current time and
                // keeps the popup on the first step.
                if(DateUtil.parseWithPattern(resultTime,"dd/MM/yyyy HH:mm:ss")> System.currentTimeMillis()) {
                    showMessage(String.format(context.getString(R.string.start_time_cannot_over_now),
                            DateUtil.formatWithPatternAlt(System.currentTimeMillis(),"dd/MM/yyyy HH:mm:ss")));
                    return;
                }
                // updateStep reads the wheel into startTimeText and then loads the end step's
                // value.
                updateStep(true, true);
            } else {
                // On the end step the wheel value is the end; if the check fails the popup stays
                // open on this step.
                endTimeText = wheelPicker.getTime();
                if (validateRange(startTimeText,endTimeText)) {
                    listener.onTimeSelected(startTimeText,endTimeText);
                    dismiss();
                }
            }
        } else if (v.getId() == R.id.btnCancel) {
            // Cancel closes on the first step; on the end step it keeps the wheel value as
            // endTimeText, so going forward again shows it, then steps back.
            if (TextUtils.isEmpty(startTimeText)) {
                dismiss();
            } else {
                endTimeText = wheelPicker.getTime();
                updateStep(true, false);
            }
        }
    }

    private void bindViews(View root) {
        timePicker = root.findViewById(R.id.timepicker);
        cancelButton = root.findViewById(R.id.btnCancel);
        submitButton = root.findViewById(R.id.btnSubmit);
        titleView = root.findViewById(R.id.tvTitle);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(TimePickerBuilder.TYPE_PICKER_TIME);
        pvTimeBuilder.context = context;
        pvTimeBuilder.type = new boolean[]{true, true, true, true, true, false};
        pvTimeBuilder.startYear = 1970;
        pvTimeBuilder.cyclic = true;
        pvTimeBuilder.textColor = ContextCompat.getColor(pvTimeBuilder.context, R.color.C1);

        // The wheel is created inside the timePicker container from the builder's type flags,
        // gravity and text size.
        wheelPicker = new WheelTimePicker(timePicker, pvTimeBuilder.type,
                pvTimeBuilder.gravity, pvTimeBuilder.textSize);

        // Today's date goes on the wheel and the first-step labels are set without animation;
        // startTimeText is still empty, so nothing is restored.
        setPickerValue(true);

        updateStep(false, false);

    }

    /**
     * today sets only the current day's date; otherwise the full date and time of endTimeText, or
     * of now when it is empty, are loaded.
     */
    private void setPickerValue(boolean today) {
        long time;
        if (today) {
            time = System.currentTimeMillis();
            String dateTime = DateUtil.formatWithPatternAlt(time, "yyyy-MM-dd");
            String[] split = dateTime.split("-");
            // The current year is the wheel's end year; the month goes in one lower as a
            // zero-based index, so 03 becomes 2.
            wheelPicker.setEndYear(Integer.valueOf(split[0]));
            wheelPicker.setPicker(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1,
                    Integer.valueOf(split[2]));
            wheelPicker.setLabelVisible(true);
        } else {
            time = !TextUtils.isEmpty(endTimeText) ?
                    DateUtil.parseWithPattern(endTimeText, "dd/MM/yyyy HH:mm:ss") : System.currentTimeMillis();

            // Formatting as yyyy-MM-dd HH:mm:ss lets a space split date from time, then dashes and
            // colons split their fields.
            String dateTime = DateUtil.formatWithPatternAlt(time, "yyyy-MM-dd HH:mm:ss");
            String[] split = dateTime.split(" ");
            String[] ymdTimeSplit = split[0].split("-");
            String[] hmsTimeSplit = split[1].split(":");
            wheelPicker.setEndYear(Integer.valueOf(ymdTimeSplit[0]));
            wheelPicker.setPicker(Integer.valueOf(ymdTimeSplit[0]), Integer.valueOf(ymdTimeSplit[1]) - 1,
                    Integer.valueOf(ymdTimeSplit[2]), Integer.valueOf(hmsTimeSplit[0]),
                    Integer.valueOf(hmsTimeSplit[1]) ,Integer.valueOf(hmsTimeSplit[2]));
            wheelPicker.setLabelVisible(true);
        }

    }


    private void updateStep(boolean withAnim, boolean isLastStep) {
        //执行翻转动画
        if (withAnim) {
            AnimationSet animationSet = new AnimationSet(true);
            // Flips about the popup's centre over 400 ms instead of the 800 ms default, while the
            // two fades run 1 to 0.6 over the first 200 ms and 0.6 back to 1 over the next 200.
            Animation rotation = new FlipAnimation(popupView.getWidth() / 2f, popupView.getHeight() / 2f, false);
            // Fill-after keeps the final transform, which for this range is an unrotated view at
            // zero depth.
            rotation.setFillAfter(true);
            rotation.setDuration(400);
            rotation.setInterpolator(new LinearInterpolator());

            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1f, 0.6f);
            alphaAnimation1.setDuration(200);

            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.6f, 1f);
            alphaAnimation2.setDuration(200);
            alphaAnimation2.setStartOffset(200);
            animationSet.addAnimation(rotation);
            animationSet.addAnimation(alphaAnimation1);
            animationSet.addAnimation(alphaAnimation2);

            popupView.startAnimation(animationSet);
        }
        if (isLastStep) {
            titleView.setText(R.string.pickerview_choose_end_time);
            cancelButton.setText(R.string.pickerview_last_step);
            submitButton.setText(R.string.pickerview_submit);
            // The start must be read before setPickerValue replaces the wheel's value with the end
            // time.
            startTimeText = wheelPicker.getTime();
            setPickerValue(false);
        } else {
            titleView.setText(R.string.pickerview_choose_start_time);
            cancelButton.setText(R.string.pickerview_cancel);
            submitButton.setText(R.string.pickerview_next_step);
            // Returning to the first step puts the chosen start time back on the wheel. The
            // dd/MM/yyyy start time is split year first.
            if (!TextUtils.isEmpty(startTimeText)) {
                String[] timeSplit = DateUtil.formatWithPatternAlt(DateUtil.parseWithPattern(startTimeText,
                        "dd/MM/yyyy HH:mm:ss"), "yyyy-MM-dd HH:mm:ss").split(" ");
                String[] ymdSplit = timeSplit[0].split("-");
                String[] hmsSplit = timeSplit[1].split(":");
                // The wheel takes a zero-based month, hence the minus one.
                wheelPicker.setPicker(Integer.valueOf(ymdSplit[0]), Integer.valueOf(ymdSplit[1]) - 1,
                        Integer.valueOf(ymdSplit[2]),
                        Integer.valueOf(hmsSplit[0]), Integer.valueOf(hmsSplit[1]) ,Integer.valueOf(hmsSplit[2]));
                // Clearing the start time is what makes the next submit act as the first step
                // again; the end time the step-back read stays for the end step.
                startTimeText = "";
            }
        }
    }

    public interface OnTimeSelectListener{
        void onTimeSelected(String startTime,String endTime);
    }


    /**
     * Checks run in order: end not after now, end after start, then same day; each failure shows
     * its message and returns false.
     */
    private boolean validateRange(String start,String end) {
        long current = System.currentTimeMillis();
        long startTime = DateUtil.parseWithPattern(start, "dd/MM/yyyy HH:mm:ss");
        long endTime = DateUtil.parseWithPattern(end, "dd/MM/yyyy HH:mm:ss");

        // Re-formatting the parsed times makes the first 10 characters of each string its
        // dd/MM/yyyy day.
        String formatStartTime = DateUtil.formatWithPatternAlt(startTime, "dd/MM/yyyy HH:mm:ss");
        String formatEndTime = DateUtil.formatWithPatternAlt(endTime, "dd/MM/yyyy HH:mm:ss");

        if(endTime> current) {
            showMessage(String.format(context.getString(R.string.end_time_cannot_over_now),
                    DateUtil.formatWithPatternAlt(System.currentTimeMillis(),"dd/MM/yyyy HH:mm:ss")));
            return false;
        } else if (endTime<= startTime) {
            showMessage(String.format(context.getString(R.string.start_time_cannot_over_end),
                    DateUtil.formatWithPatternAlt(startTime, "dd/MM/yyyy HH:mm:ss")));
            return false;
        } else if(!formatStartTime.substring(0, 10)
                .equals(formatEndTime.substring(0, 10))) {
            // Start 23:00 and end 01:00 on the next day pass the order check but fail the day
            // comparison.
            showMessage(R.string.time_select_should_be_same_day);
            return false;
        } else {
            // On success the stored texts are replaced by the re-formatted strings the listener
            // receives.
            startTimeText = formatStartTime;
            endTimeText = formatEndTime;
            return true;
        }
    }
}
