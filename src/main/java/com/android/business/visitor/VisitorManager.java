package com.android.business.visitor;

import com.android.business.entity.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitor records queried so far (the pages loaded since the last refresh).
 */
public class VisitorManager {
    private static final VisitorManager INSTANCE = new VisitorManager();
    public final List<VisitorInfo> visitorInfos = new ArrayList<>();

    public static VisitorManager getInstance() {
        return INSTANCE;
    }
}
