/*
 * Loads a filtered device set page by page on a shared three-thread pool and blocks the caller
 * until loading settles. startLoad has the loader build its ids, starts pages from 0 until the
 * loader reports the end, then polls the in-flight set once a second. Each task reports through a
 * main-looper handler that records any failure and removes its page from that set. Failed pages
 * are rerun in passes until a pass has no failures or every retried page fails again.
 */
package com.android.business.device;

import android.os.Looper;
import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.device.loaders.ILoader;
import com.android.business.device.loaders.LoaderImplByDevChlIds;
import com.android.business.device.loaders.LoaderImplByGroupId;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads devices page by page on a shared pool and blocks the caller until every page has loaded,
 * retrying failed pages until none fail or a retry pass loads none of them.
 */
public class GroupDeviceLoader {
    private final static String TAG = GroupDeviceLoader.class
	    .getSimpleName();
    /**
     * Static, so all instances share these three threads and at most three pages load at once
     * across them.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(3);
    /**
     * Handed only to the device-and-channel-id loader; the group-id loader never receives it.
     */
    private static int fixLoadCount = 100;
    private HashSet<Integer> taskPages = new HashSet<>();
    private List<Integer> failedPages = new ArrayList<>();
    private byte[] failedTaskLock = new byte[0]; // Guards failedPages
    private byte[] taskHandlerLock = new byte[0]; // Guards taskPages, the pages still being loaded
    private ILoader loaderImp;

    public GroupDeviceLoader() {
        if (GroupDeviceLoadConfig.getInstance().isLoadByGroupId()) {
            loaderImp = new LoaderImplByGroupId();
        } else {
            loaderImp = new LoaderImplByDevChlIds();
            loaderImp.setFixLoadCount(fixLoadCount);
        }
    }

    private void generateLoadDeviceId(String filter) {
        loaderImp.generateLoadId(filter);
    }

    private boolean hasTaskNotFinish() {
        boolean hasFailedTask = false;
        synchronized (failedTaskLock) {
            hasFailedTask = failedPages.size() > 0;
        }
        boolean hasStartTask = false;
        synchronized (taskHandlerLock) {
            hasStartTask = taskPages.size() > 0;
        }
        return hasFailedTask || hasStartTask;
    }

    private void start1task(int pageNo) {
        // The page is registered before its task is submitted, so the wait in startLoad cannot see
        // an empty set while this page is still pending.
        synchronized (taskHandlerLock) {
            taskPages.add(pageNo);
            FileLogger.info(TAG, "start task page : " + pageNo);
        }
        BaseHandler dataChangedHandler = new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // what == 1 means the page loaded, anything else means it failed
                if (msg.what != 1) {
                    // The failure is stored before the page leaves taskPages below, so once the
                    // wait loop sees an empty set, all failures of that round are already in
                    // failedPages.
                    synchronized (failedTaskLock) {
                        failedPages.add(pageNo);
                        FileLogger.debug(TAG, "load page " + pageNo + " failed");
                        FileLogger.debug(TAG, "total failed Page count" + failedPages.size());
                    }
                } else {
                    FileLogger.debug(TAG, "load page " + pageNo + " ok");
                }
                synchronized (taskHandlerLock) {
                    taskPages.remove(pageNo);
                }
            }
        };
        // Constructing the runnable is what submits it to the pool; the reference serves only the
        // log line.
        LoadRunnable task = new LoadRunnable(pageNo, dataChangedHandler);
        FileLogger.error(TAG, task.toString());
    }

    /**
     * Results arrive on the main looper, so this must not run on the main thread: its wait loops
     * would keep those results from ever being handled.
     */
    public void startLoad(String filter) {
        FileLogger.info(TAG, "LOAD device begin size ");
        generateLoadDeviceId(filter);
        int pageNo = 0;
        // Example: if hasReachEnd is false for 0, 1 and 2 and true for 3, pages 0 to 2 are started
        // and page 3 is not.
        while (true) {
            if (loaderImp.hasReachEnd(pageNo)) {
                break;
            }
            start1task(pageNo);
            pageNo++;
        }
        while(true) {
            synchronized (taskHandlerLock) {
                if (taskPages.size() == 0) {
                    break;
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        FileLogger.info(TAG, "check failed pages begin");
        // Each pass retries every page that failed in the previous pass. Loading ends after a pass
        // with no failures, or after a pass in which every retried page failed again.
        int retriedCount = 0;
        while(hasTaskNotFinish()) {
            synchronized (failedTaskLock) {
                FileLogger.debug(TAG, "load failedPages" + failedPages.size());
                // Stops when a pass failed as many pages as it retried. Example: 3 pages fail
                // first; 3 differs from 0, so all are retried and retriedCount becomes 3. If 1
                // then fails, it is retried with retriedCount 1; if it fails again, 1 equals 1 and
                // loading ends.
                if (failedPages.size() == retriedCount) {
                    break;
                }
                if (failedPages.size() > 0) {
                    // Copied and cleared so failures from this pass fill an empty list, which the
                    // next check compares with retriedCount.
                    List<Integer> currentFailedPages = new ArrayList<>(failedPages);
                    retriedCount = currentFailedPages.size();
                    failedPages.clear();
                    for(int i = 0; i < currentFailedPages.size(); i++) {
                        int pageNum = currentFailedPages.get(i);
                        FileLogger.debug(TAG, "load failedPage PageNo." + pageNum);
                        start1task(pageNum);
                    }
                }
            }

            while(true) {
                synchronized (taskHandlerLock) {
                    if (taskPages.size() == 0) {
                        break;
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }
        FileLogger.info(TAG, "LOAD device finished");

    }

    class LoadRunnable implements Runnable {
        int pageNo = 0;
        BaseHandler mHandler = null;
        LoadRunnable(int pageNo,BaseHandler handler) {
            this.pageNo = pageNo;
            mHandler = handler;
            executorService.submit(this);
        }

        public void doBusiness() throws BusinessException  {
            FileLogger.error(TAG, "doBusiness page " + pageNo);
            loaderImp.load(pageNo);
            FileLogger.error(TAG, "doBusiness page " + pageNo + " success");
            if (mHandler != null) {
                mHandler.obtainMessage(1).sendToTarget();
            }
        }

        @Override
        public void run() {
            try {
                doBusiness();
            } catch (BusinessException e) {
                // A BusinessException also carries its errorCode as the message object; the
                // handler treats any what other than 1 as a failure.
                mHandler.obtainMessage(2, e.errorCode).sendToTarget();
            }catch(Exception e) {
                mHandler.obtainMessage(2).sendToTarget();
            }
        }
    }
}
