/*
 * Drives a pattern check view with synthetic touches on a 3 x 3 grid laid out at 300 x 300. A
 * wrong stroke must leave the listener silent and show the formatted error text. The stored
 * pattern, drawn afterwards on the same view, must report success.
 */
package com.velvara.lock.gesture.patternsetcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvara.lock.gesture.patternlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PatternCheckViewTest {
    /**
     * Stays null until the check listener fires, which lets assertNull prove that the wrong stroke
     * produced no callback.
     */
    private Boolean result;

    /** Drags a finger through the cells (0..8, row by row) of a 300 x 300 grid. */
    private static void draw(View locker, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Centre of the cell's 100 px square. For cell 5, the column is 5 % 3 = 2 and the row
            // is 5 / 3 = 1, giving x = 250 and y = 150.
            float x = 50 + 100 * (cells[i] % 3), y = 50 + 100 * (cells[i] / 3);
            // The first cell presses down and every later cell moves, so one continuous stroke
            // passes through the listed cells in order.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        locker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advances the main looper by a second, so work the view posts with a delay of up to that
        // long runs before the next stroke or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void rightPatternPassesAndWrongOneCountsAnAttempt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PatternCheckView view = new PatternCheckView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view);
        View locker = view.findViewById(R.id.patternLockerView);
        // Measured and laid out by hand at exactly 300 x 300 so that the coordinates computed by
        // draw fall on the locker's cells.
        locker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        locker.layout(0, 0, 300, 300);
        view.setGesturePswd("[0, 1, 2, 5, 8]");
        view.setCheckListener(isSuccess -> result = isSuccess);

        draw(locker, 0, 3, 6, 7);
        assertNull(result);
        assertEquals(activity.getString(R.string.pattern_check_pswd_err, 4),
                ((TextView) view.findViewById(R.id.tv_errorMsg)).getText().toString());

        // A second attempt on the same view after the error must still be accepted and reported as
        // success.
        draw(locker, 0, 1, 2, 5, 8);
        assertEquals(Boolean.TRUE, result);
    }
}
