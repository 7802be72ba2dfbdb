package com.android.dahua.dhplaymodule.common;

/**
 * Window layout of a play screen: how many windows a page shows, how many windows there are in
 * all, the title, and whether the PTZ panel is showing.
 */
public class WindowLayoutConfig {
    private int windowCount = 1;
    private int maxWindowCount = 1;
    private int currentPage = 0;
    private String title = "";
    private boolean showing = false;

    public int getWindowCount() {
        return windowCount;
    }

    public void setWindowCount(int windowCount) {
        this.windowCount = Math.max(1, windowCount);
    }

    public void setMaxWindowCount(int maxWindowCount) {
        this.maxWindowCount = Math.max(1, maxWindowCount);
    }

    public void setLayoutMode(int windowCount) {
        setWindowCount(windowCount);
    }

    public void setPageMode(int maxWindowCount) {
        setMaxWindowCount(maxWindowCount);
    }

    /** Pages needed for all windows, at least one; 16 windows 4 a page make 4 pages. */
    public int getPageCount() {
        return Math.max(1, (maxWindowCount + windowCount - 1) / windowCount);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getSplitCount() {
        return windowCount;
    }

    public boolean isSingleMode() {
        return windowCount == 1;
    }

    /** Windows in a row of a square split: 4 windows make 2 a row, 9 make 3. */
    public int getColumnCount() {
        return (int) Math.ceil(Math.sqrt(windowCount));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
