/*
 * Shows a time picker dialog preset to a date and presses a button in its top bar. The listener
 * must receive that date unchanged to the second. A separate wheel picker is then given day 31 of
 * February and must report the month's last day with a zero time.
 */
package lib.widget.picker.time.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lib.widget.picker.time.builder.TimePickerBuilder;

@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {
    private Date picked;

    @Test
    public void confirmReportsTheShownTimeAndDaysFollowTheMonth() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The pattern includes seconds, so a lost or rounded second shows up in the comparison.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        TimePickerBuilder builder = new TimePickerBuilder(TimePickerBuilder.TYPE_PICKER_TIME);
        builder.context = activity;
        builder.startYear = 1970;
        builder.endYear = 2030;
        // getInstance and SimpleDateFormat both use the default time zone, so the parsed time
        // formats back to the same text.
        builder.selectedDate = Calendar.getInstance();
        builder.selectedDate.setTime(format.parse("10/02/2024 13:45:30"));
        builder.timeSelectListener = (date, v) -> picked = date;

        new TimePickerDialog(builder).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Walks the content view by position: the first child's first child is treated as the bar,
        // and its third child is the button clicked. Reordering that layout breaks the test.
        ViewGroup bar = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("10/02/2024 13:45:30", format.format(picked));

        WheelTimePicker wheels = new WheelTimePicker(new LinearLayout(activity), null, 0, 18);
        wheels.setStartYear(1970);
        // February 2023 has 28 days, so day 31 is expected back as the 28th, with every time field
        // at zero.
        wheels.setPicker(2023, Calendar.FEBRUARY, 31);
        assertEquals("28/02/2023 00:00:00", wheels.getTime());
    }
}
