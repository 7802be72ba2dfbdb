/*
 * Handler that maps message codes to WheelView calls; through the no-argument Handler constructor
 * it runs them on the Looper of the thread that created it.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.velvara.ui.wheelview.view.WheelView;

public final class ScrollHandler extends Handler {

    private final WheelView wheelView;

    public ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1000: redraw, 2000: settle after a fling, 3000: scrolling finished
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.smoothScroll(WheelView.Action.FLING);
                break;
            case 3000:
                wheelView.onItemSelected();
                break;
            default:
                break;
        }
    }
}
