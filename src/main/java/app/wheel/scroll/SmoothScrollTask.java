/*
 * Timer task that eases the wheel by a given offset. Each run moves a tenth of the distance still
 * left, at least one pixel in its direction, and posts 1000 to redraw. Once at most one pixel
 * remains it cancels the task and posts 3000.
 */
package app.wheel.scroll;

import com.velvara.ui.wheelview.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

    private final WheelView wheelView;

    private int realTotalY;
    private int realY;
    private int offset;

    public SmoothScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.offset = offset;
        // Integer.MAX_VALUE marks that run has not yet loaded offset.
        this.realTotalY = Integer.MAX_VALUE;
        this.realY = 0;
    }

    @Override
    public final void run() {
        if (this.realTotalY == Integer.MAX_VALUE) {
            this.realTotalY = this.offset;
        }
        // Example: offset 50 moves 5, then 4 of the remaining 45, then 4 of 41, shrinking until
        // the remainder is at most 1.
        this.realY = (int) (this.realTotalY * 0.1F);
        if (this.realY == 0) {
            if (this.realTotalY < 0) {
                this.realY = -1;
            } else {
                this.realY = 1;
            }
        }
        if (Math.abs(this.realTotalY) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + realY);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // On a non-looping wheel, a step that reaches the first or last item's position is
                // undone and the scroll ends there.
                if (((float) this.wheelView.getTotalScrollY()) <= top || ((float) this.wheelView.getTotalScrollY()) >= bottom) {
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.realY);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheelView.getHandler().sendEmptyMessage(1000);
            this.realTotalY -= realY;
        }
    }
}
