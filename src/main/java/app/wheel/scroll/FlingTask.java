/*
 * Timer task that animates a fling one step per run. Each step shifts the wheel's total scroll by
 * a hundredth of the current speed, eases the speed 20 toward zero and posts 1000 to redraw. At a
 * speed of 20 or less it cancels the task and posts 2000 to settle.
 */
package app.wheel.scroll;

import com.velvara.ui.wheelview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {

    private final WheelView wheelView;
    private final float initialVelocity;

    private float currentVelocity;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;

        // Integer.MAX_VALUE marks that the first run has not yet set the starting speed.
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            //如果手动滑动过快，速度就保持最高速度2000
            if (Math.abs(initialVelocity) > 2000F) {
                currentVelocity = initialVelocity > 0.0F ? 2000F : -2000F;
            } else {
                currentVelocity = initialVelocity;
            }
        }

        // Example: a fling of 3500 is capped to 2000, so the first step moves 20 pixels, the next
        // 19 (1980 / 100), and so on.
        int velocity = (int) (currentVelocity / 100.0F);
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20.0F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - velocity);// 滚动速度
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + velocity;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + velocity;
            }
            // At an end of a non-looping wheel the scroll is pinned there and the speed set to 40;
            // the decrement below drops it to 20, so the next run ends the fling.
            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity += 20.0F;
        } else {
            currentVelocity -= 20.0F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
