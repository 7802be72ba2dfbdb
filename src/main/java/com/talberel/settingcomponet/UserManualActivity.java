/*
 * Shows the bundled user manual as a vertical pager of images, one page per file in a
 * language-specific asset folder, with a page counter that updates when scrolling stops. initData
 * lists the asset folder, sorts the resulting asset URLs, and attaches a LinearLayoutManager, the
 * ManualAdapter and a PagerSnapHelper so each fling settles on one whole page. The adapter loads
 * each page with Glide. On tap it decodes the same asset into a bitmap and opens it in a
 * full-screen photo dialog.
 */
package com.talberel.settingcomponet;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.dahua.dhcommon.util.LanguageUtil;
import com.bumptech.glide.Glide;
import com.velvara.ui.dialog.PhotoViewDialog;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserManualActivity extends BaseActivity {

    private CommonTitle title;
    private RecyclerView manualList;
    /**
     * Asset URLs of the manual pages in sorted order. The adapter's item count and positions and
     * the page counter all read this list.
     */
    private List<String> manualPaths;
    private TextView pageNumberText;

    @Override
    protected void initData() {
        manualPaths = new ArrayList<>();
        AssetManager assetManager = getAssets();

        // Chinese locales read usermanual/zh; any other locale reads usermanual/en.
        String path = LanguageUtil.isChinese() ? "usermanual" + File.separator + "zh" :
                "usermanual" + File.separator + "en";
        try {
            String[] names = assetManager.list(path);
            if (null != names && path.length() > 0) {
                for (String name : names) {
                    String manualPath = "file:///android_asset/" + path + File.separator + name;
                    manualPaths.add(manualPath);
                }
                // The sort is lexical, so page order follows file names: page10 sorts before page2
                // unless the numbers are zero-padded.
                Collections.sort(manualPaths);
                // The counter starts at page 1 of the total.
                pageNumberText.setText(String.format("%1$d/%2$d", 1, manualPaths.size()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        manualList = findViewById(R.id.recycler_manual);
        LinearLayoutManager layoutManager = new LinearLayoutManager(UserManualActivity.this, RecyclerView.VERTICAL, false);
        manualList.setLayoutManager(layoutManager);
        ManualAdapter adapter = new ManualAdapter();
        manualList.setAdapter(adapter);

        // PagerSnapHelper makes each scroll settle on a single item, which gives page-by-page
        // paging.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(manualList);

        manualList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The counter is updated only once scrolling is idle. The first visible position
                // is zero-based, so position 2 of 5 pages shows 3/5.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    pageNumberText.setText(String.format("%1$d/%2$d", position + 1, manualPaths.size()));
                }
            }
        });
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onCommonTitleClick(int Id) {
                if(Id == 0){
                    UserManualActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title_user_manual);
        manualList = findViewById(R.id.recycler_manual);
        pageNumberText = findViewById(R.id.tx_page_number);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_manual);
    }


    class ManualAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return manualPaths.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // On screens narrower than 1080 pixels the image is requested at a fixed 1080 by 1920
            // size. Wider screens let Glide size it to the view.
            int w = baseUiProxy.getScreenWidth();
            if (w < 1080) {
                Glide.with(UserManualActivity.this)
                        .load(manualPaths.get(position))
                        .override(1080, 1920)
                        .into(((ManualViewHolder)holder).manualImage);
            } else {
                Glide.with(UserManualActivity.this)
                        .load(manualPaths.get(position))
                        .into(((ManualViewHolder)holder).manualImage);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Bitmap> bitmaps = new ArrayList<>();
                    InputStream is = null;
                    try {
                        is = getAssets().open(manualPaths.get(position).replace("file:///android_asset/", ""));
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        bitmaps.add(bitmap);

                        // The dialog gets a one-element list and starts at index 0, so it shows
                        // only the tapped page.
                        PhotoViewDialog photoViewDialog = new PhotoViewDialog(UserManualActivity.this, R.style.photo_full_alpha_dialog, bitmaps, 0);
                        photoViewDialog.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed in finally whether decoding and showing the dialog
                        // succeeded or threw.
                        if (null != is) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(UserManualActivity.this).inflate(R.layout.item_user_manual_layout, parent, false);
            return new ManualViewHolder(view);
        }

        /**
         * Holds the single image view that each page binds into.
         */
        class ManualViewHolder extends RecyclerView.ViewHolder {
            ImageView manualImage;
            public ManualViewHolder(View view) {
                super(view);
                manualImage = view.findViewById(R.id.img_user_manual);
            }
        }
    }
}
