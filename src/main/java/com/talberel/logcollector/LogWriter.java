/*
 * Writes crash text and throwable stack traces as timestamped files under
 * /sdcard/<package>/BuglyLog and /sdcard/<package>/ANRLog, and trims each folder to a size cap.
 * writeLog keeps one buffered stream open across calls, while writeThrowable writes a new file per
 * call. Both are static synchronized, so they serialize on the class and take turns with the one
 * SimpleDateFormat. cleanOldLogs depends on setContext having been called first, since trimming
 * reads the static context.
 */
package com.talberel.logcollector;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LogWriter {
    private static Context context;
    //记录日志的时间
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    /**
     * Opened by the first writeLog call and reused afterwards, so later entries append to that
     * first timestamped file; it is reset to null only after a write fails.
     */
    private static OutputStream stream = null;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the total kept per log folder.
     */
    private static long maxSize = 50L * 1024 * 1024;
    private static List<String> fileNames;

    public static void setContext(Context cont) {
        context = cont;
    }

    /**
     * 记录日志
     *
     * @param TAG     标题
     * @param Content 内容
     * @param cont    上下文
     */
    public static synchronized void writeLog(String TAG, String Content, Context cont) {
        File path = new File("/sdcard/" + cont.getPackageName() + "/BuglyLog");
        if (!path.exists()) {
            //如果文件路径不存在，先创建出来
            path.mkdirs();
        }

        // fos is set only when this call opens the stream, so the error path closes it only in
        // that case.
        FileOutputStream fos = null;
        String fileName = dateFormat.format(new Date());

        try {
            if (stream == null) {
                fos = new FileOutputStream(path.getAbsoluteFile() + File.separator + fileName + "-log.txt");
                stream = new BufferedOutputStream(fos);
            }
            // The timestamp prefix is this call's time, which can differ from the file name chosen
            // when the stream was opened.
            String savedString = "\n\n\n\n"+ fileName + ":" + TAG + "     " + Content + "\n";
            stream.write(savedString.getBytes());
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
                // Clearing the stream makes the next writeLog open a fresh file.
                stream = null;
            }
        }
    }

    /**
     * 记录Throwable
     */
    public static synchronized void writeThrowable(Throwable throwable, Context cont) {

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File path = new File("/sdcard/" + cont.getPackageName() + "/ANRLog");
        if (!path.exists()) {
            //如果文件路径不存在，先创建出来
            path.mkdirs();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // Each cause in the chain is also printed in turn after the top-level trace.
        Throwable ex = throwable.getCause();
        while (ex != null) {
            ex.printStackTrace(pw);
            ex = ex.getCause();
        }
        pw.close();
        String info = sw.toString();

        FileOutputStream fos = null;
        // One file per throwable, named by the current second.
        String fileName = dateFormat.format(new Date());
        try {
            fos = new FileOutputStream(path.getAbsoluteFile() + File.separator + fileName + "-log.txt");
            fos.write(info.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        }
    }

    /**
     * 清理超出大小的日志
     */
    public static void cleanOldLogs() {
        LogWriter.trimDirectory("BuglyLog");
        LogWriter.trimDirectory("ANRLog");
    }

    /**
     * 遍历指定目录下的所有文件，超过最大值清除
     */
    private static void trimDirectory(String path) {
        //文件夹路径
        File dir = new File("/sdcard/" + context.getPackageName() + File.separator + path);
        if (dir.length() == 0) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        fileNames = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            fileNames.add(files[i].getName());
        }
        //倒序排列
        Collections.sort(fileNames);
        // Names begin with a yyyy-MM-dd-HH-mm-ss timestamp, so the reversed sort puts the newest
        // files first.
        Collections.reverse(fileNames);
        long size = 0;
        // Sizes accumulate from the newest file; e.g. with 30 MB then 25 MB, the total passes 50
        // MB at index 1, so that file and every older one are deleted while the newest stays.
        for (int i = 0; i < fileNames.size(); i++) {
            size = size + new File("sdcard/" + context.getPackageName()
                    + File.separator + path + File.separator + fileNames.get(i)).length();

            Log.d("File", "sdf file size = " + size);
            if (size > maxSize) {
                deleteFrom(i, path);
                break;
            }
        }
    }

    private static void deleteFrom(int index,String path) {
        // Deletes from index to the end of the list; a file that does not exist keeps its name and
        // the loop moves on.
        for (int i = index; i < fileNames.size(); i++) {
            File file = new File("sdcard/" + context.getPackageName()
                    + File.separator + path + File.separator + fileNames.get(i));
            if (file.exists()) {
                file.delete();
                fileNames.remove(i);
                // 移除后后面的元素前移，下标保持不变
                i--;
            }
        }
    }
}
