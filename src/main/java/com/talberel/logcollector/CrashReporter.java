package com.talberel.logcollector;

import android.content.Context;

import java.util.Map;

public class CrashReporter {
    private static volatile CrashReporter instance = null;
    private static Object lock = new Object();

    /**
     * 获取CrashReport的唯一实例
     *
     * @return CrashReport的唯一实例
     */
    public static CrashReporter getInstance() {
        // Double-checked locking on a dedicated lock object; volatile keeps a partly built
        // instance from being published.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    private CrashReporter() {

    }

    /**
     * 初始化CrashReport
     *
     * @param context 上下文
     * @param appId   应用在Bugly上的ID
     * @param debug   标识是否是debug环境
     */
    public void init(final Context context, String appId, boolean debug) {
        // Registers the crash logging callback, starts the monitor, then trims the log folders.
        a.g.a.e.a_2.b_2 crashStrategy = new a.g.a.e.a_2.b_2(context);
        crashStrategy.a(new a.g.a.e.a_2.a_3() {
            @Override
            public synchronized Map<String, String> a(int crashType,
                                                      String errorType,
                                                      String errorMessage,
                                                      String errorStack) {
                // crashType is used directly as an index, so it must lie within the CrashType
                // array.
                String[] enums = context.getResources().getStringArray(R.array.CrashType);
                String crashTypeStr = enums[crashType];
                String s =
                        "crashType = " + crashTypeStr + "\n errorType = " + errorType + "\n errorMsg = " + errorMessage + "\n errorStack = " + errorStack;
                LogWriter.writeLog("Bugly", s, context);
                // Delegates to the superclass after logging so its result is still returned.
                return super.a(crashType, errorType, errorMessage, errorStack);

            }

            @Override
            public synchronized byte[] b(int crashType,
                                          String errorType,
                                          String errorMessage,
                                          String errorStack) {
                return super.b(crashType, errorType, errorMessage, errorStack);
            }
        });
        a.g.a.e.a_2.a(context, appId, debug, crashStrategy);
        a.d.a.b_2 anrMonitor = new a.d.a.b_2();
        anrMonitor.a(new a.d.a.b_2.d_2() {
            // Each monitor report is written as a separate file under ANRLog.
            public void a(a.d.a.a_2 e) {
                LogWriter.writeThrowable(e, context);
            }
        });
        anrMonitor.start();
        // Must precede cleanOldLogs, because trimDirectory reads the static context and would fail
        // while it is null.
        LogWriter.setContext(context);
        LogWriter.cleanOldLogs();
    }
}
