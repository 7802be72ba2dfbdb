/*
 * Static logger that sends each message to Android's Log and, when file logging is on, writes a
 * timestamped line to a log file. All state is static and shared. enabled gates every output, and
 * fileLogEnabled adds the file output. writeLog opens the file lazily, counts the bytes written,
 * switches to a new file past the size limit, and trims the tracked file names beyond a count
 * limit.
 */
package com.velvara.logmodule;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileLogger {
    /**
     * Replaces an empty or null tag, and also names the log directory and the fixed log file.
     */
    private static String defaultTag = "DSS";
    private static boolean enabled = false;
    private static boolean fileLogEnabled = false;
    /**
     * Built from defaultTag at class load as /sdcard/DSS/log/. buildLogFilePath relies on the
     * trailing slash.
     */
    private static String logDir = "/sdcard/" + defaultTag + "/log/";
    /**
     * File names, not full paths, in the order they were added, oldest first; deleteOldLogs
     * resolves them against logDir.
     */
    private static List<String> logFileNames;
    /**
     * Bytes written to the open stream; reset to zero whenever a new stream is opened.
     */
    private static long currentFileSize = 0L;
    private static File currentFile = null;
    private static FileOutputStream outputStream = null;
    /**
     * When true, every path is logDir plus DSS.log, so starting a new file reopens the same path.
     */
    private static boolean useFixedFileName = true;
    /**
     * A new file is started once more than 500 * 1024 = 512000 bytes have been written to the
     * current one.
     */
    private static int maxFileSizeKb = 500;
    private static int maxFileCount = 1000;

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = defaultTag;
            }

            Log.i(tag, msg, throwable);
            if (fileLogEnabled) {
                // Log.getStackTraceString returns an empty string for a null throwable, so a plain
                // message ends right after the newline.
                writeLog("tag:" + tag + "\tlog:" + msg + '\n' + Log.getStackTraceString(throwable));
            }
        }

    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = defaultTag;
            }

            Log.w(tag, msg, throwable);
            if (fileLogEnabled) {
                writeLog("tag:" + tag + "\tlog:" + msg + '\n' + Log.getStackTraceString(throwable));
            }
        }

    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = defaultTag;
            }

            Log.e(tag, msg, throwable);
            if (fileLogEnabled) {
                writeLog("tag:" + tag + "\tlog:" + msg + '\n' + Log.getStackTraceString(throwable));
            }
        }

    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = defaultTag;
            }

            Log.d(tag, msg, throwable);
            if (fileLogEnabled) {
                writeLog("tag:" + tag + "\tlog:" + msg + '\n' + Log.getStackTraceString(throwable));
            }
        }

    }

    /**
     * Passes an empty tag, which the three-argument error method replaces with defaultTag.
     */
    public static void error(String msg) {
        error("", msg);
    }

    public static void debug(String msg) {
        debug("", msg);
    }

    private static void writeLog(String msg) {
        // On the first write only, this builds the path, creates the directory tree if it is
        // missing, and sets up the name list.
        if (currentFile == null) {
            String filePath = buildLogFilePath();
            if (!(new File(logDir)).exists()) {
                createDirs(null, logDir);
            }

            currentFile = new File(filePath);
            if (logFileNames == null) {
                logFileNames = new ArrayList();
            } else {
                logFileNames.add(currentFile.getName());
            }

            deleteOldLogs();
        }

        try {
            // start a new log file once the current one exceeds the size limit
            if (currentFileSize > maxFileSizeKb * 1024L) {
                if (outputStream != null) {
                    outputStream.close();
                }

                currentFile = new File(buildLogFilePath());
                outputStream = null;
                if (logFileNames == null) {
                    logFileNames = new ArrayList();
                }

                logFileNames.add(currentFile.getName());
                deleteOldLogs();
            }

            if (outputStream == null) {
                // FileOutputStream without an append flag truncates an existing file, so a
                // reopened fixed-name file starts empty, matching the counter reset.
                outputStream = new FileOutputStream(currentFile);
                currentFileSize = 0L;
            }

            // Each line begins with the local time, to the second, followed by a tab.
            msg = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(System.currentTimeMillis())) + "\t" + msg;
            // getBytes uses the platform default charset, and the size counter adds bytes, not
            // characters.
            byte[] b = msg.getBytes();
            outputStream.write(b);
            currentFileSize += (long) b.length;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * This also sets enabled to true, so calling enableFileLog(false) still leaves console logging
     * on.
     */
    public static void enableFileLog(boolean enable) {
        enabled = true;
        fileLogEnabled = enable;
    }

    /**
     * Splits folder at each slash and creates one segment per recursion, each inside the previous
     * one. For example, "/sdcard/DSS/log/" loses its leading slash and creates "sdcard", then
     * recurses with "DSS/log/" and then "log/". In "log/" the slash is the last character, so
     * recursion stops there. The method returns false when folder contains no slash.
     */
    private static boolean createDirs(File root, String folder) {
        int index = folder.indexOf("/");
        if (index == -1) {
            return false;
        } else {
            if (index == 0) {
                folder = folder.substring(index + 1, folder.length());
                index = folder.indexOf("/");
            }

            String subFolder = folder.substring(0, index);
            File subFolderFile = null;
            if (root == null) {
                subFolderFile = new File(subFolder);
            } else {
                subFolderFile = new File(root.getPath() + "/" + subFolder);
            }

            if (subFolderFile.exists() || subFolderFile.mkdir()) {
                if (index < folder.length() - 1) {
                    createDirs(subFolderFile, folder.substring(index + 1, folder.length()));
                }

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * In fixed mode the path is logDir plus DSS.log; otherwise the file is named after the current
     * time in milliseconds.
     */
    private static String buildLogFilePath() {
        return useFixedFileName ? logDir + defaultTag + ".log" : logDir + System.currentTimeMillis() + ".log";
    }

    /**
     * Makes size - maxFileCount passes, each aimed at the head of the list. With 1002 names and
     * the limit of 1000, it makes two passes over the oldest entries. An entry is dropped from the
     * list only when its path named an existing regular file.
     */
    private static void deleteOldLogs() {
        if (logFileNames != null && logFileNames.size() != 0) {
            int size = logFileNames.size();
            if (size > maxFileCount) {
                for (int i = 0; i < size - maxFileCount; ++i) {
                    String filePath = logFileNames.get(0);
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(logDir + filePath);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                            logFileNames.remove(0);
                        }
                    }
                }
            }

        }
    }
}
