/*
 * Sends a list of image URIs to other apps and registers image files with the MediaStore so that
 * they get content URIs. copyImageSafely is the public entry point: it copies a file into
 * FileCopy.targetDir and looks for a MediaStore row whose data path equals the copy. If none is
 * found it inserts one, and any exception becomes a null result.
 */
package com.android.dahua.dhcommon.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.widget.Toast;

import com.android.dahua.dhcommon.R;

import java.io.File;
import java.util.ArrayList;

public class MediaShareUtil {

    public static void shareImages(Context context, ArrayList<Uri> imageUris) {
        // A null or empty list shows a toast and starts nothing.
        if (imageUris == null || imageUris.size() == 0) {
            Toast.makeText(context, R.string.local_select_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Lets the receiving app read the content URIs carried in the stream extra.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // The context must be an Activity, because the next line casts it to start the intent for
        // a result with request code 4.
        share.setType("image/*");
        ((Activity) context).startActivityForResult(share, 4);
    }

    private static Uri copyImageToMediaStore(Context context, String path) {
        // The file name is appended directly to targetDir, so the directory text must already end
        // with a separator.
        String targetPath = FileCopy.targetDir + (new File(path)).getName();
        // This callback reports no cancellation at any point during the copy.
        FileCopy.copyFile(new File(path), new File(targetPath), new FileCopy.CopyCallback() {

            @Override
            public boolean isCancelled() {
                return false;
            }
        });

        // Looks up the copy by its absolute path in the DATA column, so a file registered earlier
        // reuses its row instead of being inserted again.
        Uri out = null;
        // Try to lookup the image in MediaStore if it exists
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ImageColumns._ID},
                ImageColumns.DATA + "=? ",
                new String[]{targetPath}, null
        );
        if (c != null) {
            if (c.moveToFirst()) {
                int id = c.getInt(c.getColumnIndex(ImageColumns._ID));
                String baseUri = "content://media/external/images/media";
                out = Uri.withAppendedPath(Uri.parse(baseUri), "" + id);
            }
            c.close();
        }
        // Reached when no row matched or the query gave no cursor; a row holding only the path is
        // inserted, and a failed insert leaves out null.
        if (out == null) {
            try {
                final ContentValues values = new ContentValues();
                values.put(ImageColumns.DATA, targetPath);
                out = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return out;
    }

    /**
     * Wraps the copy and the MediaStore work so that callers receive null instead of an exception.
     */
    public static Uri copyImageSafely(Context context, String path) {
        Uri out = null;
        try {
            out = copyImageToMediaStore(context, path);
        } catch (Exception e) {
            // Nothing to do here
        }
        return out;
    }

}
