/*
 * Shows a full-screen pager of pictures that come either from strings loaded through Glide or from
 * bitmaps. Each constructor sets exactly one of the two lists, and the adapter picks its source by
 * which one is non-null. The save button exists only when canSave was passed to a url constructor.
 * It loads the current page again on a worker thread, writes it as a JPEG under savePath and
 * reports the outcome with a toast on the main thread.
 */
package com.velvara.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import ui.dahua.com.uiframe.R;

/**
 * Full-screen pictures to swipe through, from addresses or files, or from bitmaps. With canSave a
 * button saves the picture on screen into the save folder.
 */
public class PhotoViewDialog extends Dialog {
    private final List<String> urls;
    private final List<Bitmap> bitmaps;
    private final int position;
    private final boolean canSave;
    /**
     * Read only when saving. If it is null, new File(null) throws, and the save is reported as
     * failed.
     */
    private String savePath;
    private ViewPager pager;

    public PhotoViewDialog(Context context, List<String> urls, int themeResId, int position) {
        this(context, urls, themeResId, position, false);
    }

    public PhotoViewDialog(Context context, List<String> urls, int themeResId, int position, boolean canSave) {
        super(context, themeResId);
        this.urls = urls;
        this.bitmaps = null;
        this.position = position;
        this.canSave = canSave;
    }

    public PhotoViewDialog(Context context, int themeResId, List<Bitmap> bitmaps, int position) {
        super(context, themeResId);
        this.urls = null;
        this.bitmaps = bitmaps;
        this.position = position;
        this.canSave = false;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(getContext());
        pager.setAdapter(new PhotoAdapter());
        // Set after the adapter, so the pager knows its page count; it opens on the picture at
        // this index.
        pager.setCurrentItem(position);
        root.addView(pager);
        if (canSave) {
            TextView save = new TextView(getContext());
            save.setText(R.string.common_save);
            save.setTextColor(Color.WHITE);
            save.setPadding(40, 40, 40, 40);
            // urls is non-null here, because only the url constructors can set canSave.
            save.setOnClickListener(v -> save(urls.get(pager.getCurrentItem())));
            root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
        // Stretches the dialog window to the full screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void save(String url) {
        // The application context keeps the worker thread from holding on to the dialog's
        // activity.
        Context context = getContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // target.get() blocks until Glide has the bitmap, so the whole save runs off the main
        // thread.
        new Thread(() -> {
            boolean saved = false;
            FutureTarget<Bitmap> target = null;
            try {
                target = Glide.with(context).asBitmap().load(url).submit();
                Bitmap bitmap = target.get();
                File dir = new File(savePath);
                dir.mkdirs();
                // Each save writes a new file named by the current millisecond. Try-with-resources
                // closes the stream even if compress throws.
                try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
                    // saved stays false when compress reports failure or when any step above
                    // throws.
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (target != null) {
                    // Releases the loaded bitmap back to Glide, whether the write succeeded or
                    // not.
                    Glide.with(context).clear(target);
                }
            }
            final boolean ok = saved;
            // Toasts are shown from the main looper, so the result is posted there.
            main.post(() -> Toast.makeText(context, ok ? R.string.common_save_success : R.string.common_save_failed,
                    Toast.LENGTH_SHORT).show());
        }).start();
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls != null ? urls.size() : bitmaps.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (urls != null) {
                Glide.with(container.getContext()).load(urls.get(index)).into(image);
            } else {
                image.setImageBitmap(bitmaps.get(index));
            }
            // A tap on any picture closes the dialog.
            image.setOnClickListener(v -> dismiss());
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
