/*
 * Wires crash and ANR capture into local log files. init registers a Bugly crash callback that
 * writes each crash through LogWriter before Bugly continues. It then starts an ANRWatchDog whose
 * listener writes ANR errors to LogWriter, and finally gives LogWriter the context and trims old
 * logs. The instance is a lazily created singleton guarded by double-checked locking on a private
 * lock object.
 */
package com.talberel.logcollector;

import android.content.Context;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class CrashReporter {
    /**
     * volatile so the double-checked read in getInstance sees a fully constructed instance.
     */
    private static volatile CrashReporter instance = null;
    private static Object lock = new Object();

    /**
     * 获取CrashReport的唯一实例
     *
     * @return CrashReport的唯一实例
     */
    public static CrashReporter getInstance() {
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
        CrashReport.UserStrategy crashStrategy = new CrashReport.UserStrategy(context);
        crashStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType,
                                                      String errorType,
                                                      String errorMessage,
                                                      String errorStack) {
                // crashType is used directly as an index, so R.array.CrashType needs an entry for
                // every crash type Bugly passes, or this throws ArrayIndexOutOfBoundsException.
                String[] enums = context.getResources().getStringArray(R.array.CrashType);
                String crashTypeStr = enums[crashType];
                String s =
                        "crashType = " + crashTypeStr + "\n errorType = " + errorType + "\n errorMsg = " + errorMessage + "\n errorStack = " + errorStack;
                LogWriter.writeLog("Bugly", s, context);
                // Defers to the default callback result, so logging here leaves the returned map
                // unchanged.
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);

            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType,
                                          String errorType,
                                          String errorMessage,
                                          String errorStack) {
                return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
            }
        });
        CrashReport.initCrashReport(context, appId, debug, crashStrategy);
        ANRWatchDog anrMonitor = new ANRWatchDog();
        anrMonitor.setANRListener(new ANRWatchDog.ANRListener() {
            public void onAppNotResponding(ANRError e) {
                LogWriter.writeThrowable(e, context);
            }
        });
        anrMonitor.start();
        // setContext must run before cleanOldLogs, because trimming builds its folder paths from
        // LogWriter's static context.
        LogWriter.setContext(context);
        LogWriter.cleanOldLogs();
    }
}
