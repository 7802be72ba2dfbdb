/*
 * Builds a day-grouped list of local photo and video records in the background and hands it to
 * registered listeners. loadFiles checks that a source root is set, then starts LoadFilesTask. The
 * task refills the shared files list from the app's Pictures and Records folders, seeding each
 * folder from its source root when it is missing. It sorts the list by modification time and gives
 * each record a header id for its calendar day, newest first unless ascending is set. The finished
 * list goes to every listener.
 */
package com.android.dahua.localfilemodule.main;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhcommon.util.FileCopy;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalFileLoader {
    private static final String TAG = "a";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Taken from FileCopy when the loader is created; loadFiles checks these copies, while
     * loadPictures and loadVideos read FileCopy directly.
     */
    private String photoRootPath = FileCopy.photoRootPath;
    private String videoRootPath = FileCopy.videoRootPath;

    public static LocalFileLoader instance;

    /**
     * Reused across loads: each run clears and refills this same list, and this object is what
     * listeners receive.
     */
    private ArrayList<FileDataInfo> files;
    /**
     * When false, both the record order and the day-group order are newest first.
     */
    private boolean ascending = false;

    private List<LoadListener> listeners = new ArrayList<>();

    /**
     * Creates the shared loader on the first call and returns that same instance afterwards.
     */
    public static LocalFileLoader getInstance() {
        if (instance == null)
            instance = new LocalFileLoader();
        return instance;
    }

    /**
     * Duplicates are ignored, so a listener is notified once per load however often it registers.
     */
    public void addListener(LoadListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(LoadListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    /**
     * Listeners get onEmpty only when both source roots are empty; otherwise each call starts a
     * new background task.
     */
    public void loadFiles(Context context) {
        if (listeners == null) {
            Log.i(TAG, "loadFiles --- mListener cannot be null");
            return;
        }
        if (TextUtils.isEmpty(photoRootPath) && TextUtils.isEmpty(videoRootPath)) {
            Log.i(TAG, "loadFiles --- photoRootPath && videoRootPath cannot be empty");
            for (LoadListener listener : listeners) {
                listener.onEmpty();
            }
            return;
        }
        new LoadFilesTask(context).execute();
    }

    class LoadFilesTask extends AsyncTask {
        Context context;

        public LoadFilesTask(Context context) {
            this.context = context;
        }

        /**
         * Runs off the main thread and fills files in place; the old contents are dropped first so
         * repeated loads don't pile up records.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            if (files == null)
                files = new ArrayList<FileDataInfo>();
            files.clear();
            loadPictures(context);
            loadVideos(context);

            // date -> indices of the files taken on that date
            Map<String, List<Integer>> times = new TreeMap<String, List<Integer>>(new Comparator<String>() {
                // Day keys are ordered by calendar date, reversed unless ascending is
                // set.
                @Override
                public int compare(String o1, String o2) {
                    int result = Long.compare(parseTime(dateFormat, o1), parseTime(dateFormat, o2));
                    if (ascending) {
                        return result;
                    } else {
                        return -result;
                    }
                }
            });

            // Sorting before grouping puts each day's index list in list order, and since both
            // comparators share one direction, the days run in the same order in the map as in the
            // list.
            Collections.sort(files, new Comparator<FileDataInfo>() {
                @Override
                public int compare(FileDataInfo o1, FileDataInfo o2) {
                    int result = Long.compare(parseTime(dateTimeFormat, o1.getStrModifyTime()),
                            parseTime(dateTimeFormat, o2.getStrModifyTime()));
                    if (ascending) {
                        return result;
                    } else {
                        return -result;
                    }
                }
            });

            // strFileName holds the day string set in addFileInfos, so records from one day
            // collect under one key.
            for (int i = 0; i < files.size(); i++) {
                List<Integer> group = times.get(files.get(i).getStrFileName());
                if (group == null) {
                    group = new ArrayList<>();
                }
                group.add(i);
                times.put(files.get(i).getStrFileName(), group);
            }

            // Header ids follow map order; for example, five records sorted newest first, two from
            // the latest day and three from the day before, get ids 0, 0, 1, 1, 1.
            int i = 0;
            for (Map.Entry<String, List<Integer>> entry : times.entrySet()) {
                List<Integer> group = entry.getValue();
                for (int j = 0; j < group.size(); j++) {
                    files.get(group.get(j)).setHeaderId(i);
                }
                i++;
            }
            return null;
        }

        /**
         * AsyncTask runs this on the main thread, so listeners can update views directly.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            for (LoadListener listener:listeners) {
                listener.loadSuccess(files);
            }
            Log.d(TAG, "loadFiles --- loaded success!");
        }
    }

    /**
     * Unparseable text counts as time zero, which puts such records at the end of a newest-first
     * list.
     */
    private long parseTime(SimpleDateFormat format, String text) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The Pictures folder is copied from the photo root only while it doesn't exist, so later
     * loads read the local copy; if the folder still doesn't exist, listFiles gives null and
     * nothing is added.
     */
    private void loadPictures(Context context) {
        String localPath = context.getFilesDir().getPath() + "/Pictures";
        File local = new File(localPath);
        if (!local.exists())
            FileCopy.copyDirectory(FileCopy.photoRootPath, localPath, null);
        addFileInfos(local.listFiles(), 1);
    }

    /**
     * Works like loadPictures for the Records folder; type 16 keeps .jpg files found here out of
     * the list.
     */
    private void loadVideos(Context context) {
        String localPath = context.getFilesDir().getPath() + "/Records";
        File local = new File(localPath);
        if (!local.exists())
            FileCopy.copyDirectory(FileCopy.videoRootPath, localPath, null);
        addFileInfos(local.listFiles(), 16);
    }

    /**
     * Keeps names starting with "2" whose extension is mp4 or dav, and jpg only when scanning a
     * photo folder (type 1).
     */
    private void addFileInfos(File[] fileArray, int type) {
        if (fileArray == null)
            return;
        for (File file : fileArray) {
            String fileName = file.getName();
            if (fileName.startsWith("2")) {
                // With no dot, lastIndexOf gives -1 and the suffix becomes the whole name, which
                // matches nothing; "2x.MP4" gives "MP4", accepted since the checks ignore case.
                String fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                if (fileSuffix.equalsIgnoreCase("mp4") || fileSuffix.equalsIgnoreCase("dav")
                        || (fileSuffix.equalsIgnoreCase("jpg") && type == 1)) {
                    FileDataInfo fileInfo = new FileDataInfo();
                    fileInfo.setStrFilePath(file.getAbsolutePath());

                    // Both strings come from one timestamp: the full time drives sorting and the
                    // day string becomes the group key and header text.
                    long lastModifyTime = file.lastModified();
                    String strTime = dateTimeFormat.format(new Date(lastModifyTime));
                    String strDate = dateFormat.format(new Date(lastModifyTime));
                    fileInfo.setStrModifyTime(strTime);
                    fileInfo.setStrFileName(strDate);
                    // Type follows the extension, 16 for video and 1 for jpg, the bit values
                    // MediaAdapter tests against its filter.
                    if (fileSuffix.equalsIgnoreCase("dav") || fileSuffix.equalsIgnoreCase("mp4"))
                        fileInfo.setItemType(16);
                    else if (fileSuffix.equalsIgnoreCase("jpg"))
                        fileInfo.setItemType(1);
                    files.add(fileInfo);
                }
            }
        }
    }

    /**
     * onEmpty is sent only when no source root is set; loadSuccess receives the loader's reused
     * list.
     */
    public interface LoadListener {
        void onEmpty();

        void loadSuccess(List<FileDataInfo> fileInfos);
    }
}
