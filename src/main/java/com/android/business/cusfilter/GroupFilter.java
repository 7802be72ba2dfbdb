package com.android.business.cusfilter;

/**
 * A custom tree filter: its key, its matcher, whether it filters the organisation, and whether
 * device nodes show (with their channels as children).
 */
public class GroupFilter {
    private String key;
    private ICustomMatcher matcher;
    private boolean filterOrg;
    private boolean showDev;
    private boolean devHasChild;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ICustomMatcher getMatcher() {
        return matcher;
    }

    public void setMatcher(ICustomMatcher matcher) {
        this.matcher = matcher;
    }

    public boolean isFilterOrg() {
        return filterOrg;
    }

    public void setFilterOrg(boolean filterOrg) {
        this.filterOrg = filterOrg;
    }

    public boolean isShowDev() {
        return showDev;
    }

    public void setShowDev(boolean showDev) {
        this.showDev = showDev;
    }

    public boolean isDevHasChild() {
        return devHasChild;
    }

    public void setDevHasChild(boolean devHasChild) {
        this.devHasChild = devHasChild;
    }
}
