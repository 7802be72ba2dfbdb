/*
 * Wraps the synchronous visitor module in one shared proxy whose methods each build a BaseRunnable
 * around a single module call and post the outcome to the caller's BaseHandler. Results travel as
 * the message object, so the handler must cast it to the matching type: String for create and
 * update, VisitorInfo, a record list, VisitorConfigInfo, or Boolean. The record query also keeps
 * VisitorManager's list up to date before replying.
 */
package com.android.business.visitor;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Runs the visitor calls off the caller's thread; the handler gets what 1 with the result, or
 * what 2 with the BusinessException.
 */
public class VisitorModuleProxy {
    private static final VisitorModuleProxy INSTANCE = new VisitorModuleProxy();
    /**
     * The module is fetched once, when the proxy is built, and shared by every call.
     */
    private final VisitorModuleInterface visitorModule = VisitorModuleImpl.Companion.getInstance();

    public static VisitorModuleProxy getInstance() {
        return INSTANCE;
    }

    public void asyncCreateVisitor(final VisitorInfo visitorInfo, final BaseHandler handler) {
        // The runnable is only constructed here; doBusiness is not called directly anywhere in
        // this class.
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // When createVisitor throws, the what 1 message is never sent and the exception
                // leaves doBusiness for BaseRunnable to report.
                handler.obtainMessage(1, visitorModule.createVisitor(visitorInfo)).sendToTarget();
            }
        };
    }

    public void asyncUpdateVisitor(final VisitorInfo visitorInfo, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                handler.obtainMessage(1, visitorModule.updateVisitor(visitorInfo)).sendToTarget();
            }
        };
    }

    public void asyncQueryVisitor(final String visitorId, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                handler.obtainMessage(1, visitorModule.queryVisitor(visitorId)).sendToTarget();
            }
        };
    }

    /**
     * The records go to VisitorManager: a refresh replaces them, a later page is added to them.
     */
    public void asyncQueryVisitorRecords(final boolean isRefresh, final VisitorQueryInfo queryInfo, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The platform call runs before the lock is taken, so a slow query never blocks
                // other users of the stored list.
                List<VisitorInfo> records = visitorModule.queryVisitorRecords(queryInfo);
                List<VisitorInfo> stored = VisitorManager.getInstance().visitorInfos;
                // Clearing and adding happen under one lock on the shared list, so a reader that
                // synchronizes on it sees either the old pages or the new ones, never a half-built
                // list. Example: a refresh returning 20 records leaves 20 stored; the next page of
                // 20 makes 40.
                synchronized (stored) {
                    if (isRefresh) {
                        stored.clear();
                    }
                    stored.addAll(records);
                }
                // The handler gets only this page's records; the accumulated list stays in
                // VisitorManager.
                handler.obtainMessage(1, records).sendToTarget();
            }
        };
    }

    public void asyncQueryVisitorConfigInfo(final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                handler.obtainMessage(1, visitorModule.queryVisitorConfigInfo()).sendToTarget();
            }
        };
    }

    public void asyncUpdateVisitorConfigInfo(final VisitorConfigInfo configInfo, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The module's boolean outcome is boxed into the message object.
                handler.obtainMessage(1, visitorModule.updateVisitorConfigInfo(configInfo)).sendToTarget();
            }
        };
    }

    public void asyncClearOverdueVisitor(final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The module's boolean outcome is boxed into the message object.
                handler.obtainMessage(1, visitorModule.clearOverdueVisitor()).sendToTarget();
            }
        };
    }
}
