/*
 * Pages through local media one item at a time, showing photos in zoomable views and items of type
 * 16 as a thumbnail with a play button. The list comes either from LocalFileLoader after the
 * storage permission is granted, or, when a url extra is given, from a one-item list built from
 * that path. Both routes end in loadSuccess, which rebuilds the pager adapter and clamps the
 * current position. Export and delete act on the current page after a confirmation dialog. A
 * delete or a new capture sets modified, so finishBrowser then returns result 16 to the caller.
 */
package com.android.dahua.localfilemodule.main;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhcommon.util.FileCopy;
import com.android.dahua.dhcommon.util.MediaShareUtil;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.localfilemodule.R;
import com.android.dahua.localfilemodule.config.PackageConfig;
import com.android.dahua.localfilemodule.view.HackyViewPager;
import com.bumptech.glide.Glide;
import com.velvara.ui.dialog.SelectModeDialog;
import com.talberel.uicommonlib.base.BaseActivity;

import permission.ui.PermissionHelper;
import permission.group.PermissionGroups;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowserActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, LocalFileLoader.LoadListener {
    private HackyViewPager viewPager;
    private TextView countText;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView exportButton;
    private ImageView deleteButton;

    private PhotoPagerAdapter pagerAdapter;
    private LocalFileLoader fileManager;
    private List<FileDataInfo> fileList = new ArrayList<>();
    /**
     * Index of the shown page. It starts from the media_first_position extra (-1 when missing) and
     * is clamped into the list in loadSuccess.
     */
    private int currentPosition;
    private String url;
    private boolean modified;
    private boolean resumeCheck;
    private int imageHeight;
    private int operationType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_browser_layout);
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.view_pager);
        // The pager keeps up to three pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(3);
        countText = findViewById(R.id.tx_browser_counts);
        backButton = findViewById(R.id.btn_browser_back);
        exportButton = findViewById(R.id.btn_export);
        deleteButton = findViewById(R.id.btn_delete);
        shareButton = findViewById(R.id.btn_share);
        // Pages for type 16 force the pager to this height, three quarters of the screen width: a
        // 1080-pixel-wide screen gives 810.
        imageHeight = baseUiProxy.getScreenWidth() * 3 / 4;
    }

    @Override
    public void loadSuccess(List<FileDataInfo> fileList) {
        if (isFinishing())
            return;
        this.fileList.clear();
        this.fileList.addAll(fileList);
        // A new adapter is set on every load, so all pages are rebuilt.
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (this.fileList.size() == 0) {
            finishBrowser();
        } else {
            // Clamping example: -1 becomes 0, and with 5 files a position of 7 becomes 4.
            if (currentPosition < 0) {
                currentPosition = 0;
            }
            if (currentPosition >= this.fileList.size()) {
                currentPosition = this.fileList.size() - 1;
            }
            viewPager.setCurrentItem(currentPosition, false);
            updateCounter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 carries a count of new captures, and the position is shifted by it:
        // position 2 with 3 new items becomes 5. The list is then reloaded without re-reading the
        // intent extras.
        if (resultCode == 3 && data != null) {
            int counts = data.getIntExtra("Intent_Key_New_Capture_Counts", 0);
            currentPosition += counts;
            loadData(false);
            modified = true;
        }
    }

    @Override
    public void onBackPressed() {
        finishBrowser();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_browser_back) {
            finishBrowser();
        } else if (v.getId() == R.id.btn_export) {
            // 16 = export
            operationType = 16;
            showOperationDialog(operationType);
        } else if (v.getId() == R.id.btn_delete) {
            // 17 = delete
            operationType = 17;
            showOperationDialog(operationType);
        } else if (v.getId() == R.id.btn_share) {
            MediaShareUtil.shareImages(this, buildShareUris());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fileManager != null)
            fileManager.removeListener(this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateCounter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeCheck) {
            resumeCheck = false;
            checkStoragePermission();
        }
    }

    private void loadData(boolean refresh) {
        if (refresh) {
            // Only the first load reads the extras; later reloads keep the current position and
            // url.
            currentPosition = getIntent().getIntExtra("media_first_position", -1);
            url = getIntent().getStringExtra("LocalFile_PhotoBrowser_Url");
        }
        // With no url, the loader route is used, which waits for storage permission. With a url,
        // one FileDataInfo holding just that path is passed straight to loadSuccess.
        if (TextUtils.isEmpty(url)) {
            fileManager = LocalFileLoader.getInstance();
            fileManager.addListener(this);
            checkStoragePermission();
        } else {
            List<FileDataInfo> singleFileList = new ArrayList<>();
            FileDataInfo info = new FileDataInfo();
            info.setStrFilePath(url);
            singleFileList.add(info);
            loadSuccess(singleFileList);
        }
    }

    private void checkStoragePermission() {
        PermissionHelper permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                fileManager.loadFiles(getApplication().getApplicationContext());
            }

            @Override
            public void onPermissionSetting(boolean hasPermission) {
                resumeCheck = true;
            }

            @Override
            public void onPermissionDenied() {
                baseUiProxy.showToast(R.string.local_no_storage_permission);
            }
        });
        permissionHelper.requestWithRationale(this, PermissionUtil.getAppName(), PermissionGroups.storagePermissions, getString(R.string.function_storage));
    }

    // Item type 16 marks a video record, which cannot be shared.
    private void updateCounter() {
        // Shows a 1-based counter, so position 0 of 7 files reads 1/7. get() requires the list to
        // be non-empty and currentPosition to be inside it.
        countText.setText(String.format("%d/%d", currentPosition + 1, fileList.size()));
        shareButton.setVisibility(fileList.get(currentPosition).getItemType() == 16 ? View.INVISIBLE : View.VISIBLE);
    }

    private void finishBrowser() {
        // Result 16 tells LocalFileActivity, which started this screen with request 8, to reload
        // its list.
        if (modified) {
            setResult(16);
            finish();
        } else {
            finish();
        }
    }

    private ArrayList<Uri> buildShareUris() {
        ArrayList<Uri> shareUris = new ArrayList<>();
        // Only the current item is shared, after being copied through
        // MediaShareUtil.copyImageSafely.
        shareUris.add(MediaShareUtil.copyImageSafely(this, fileList.get(currentPosition).getStrFilePath()));
        return shareUris;
    }

    private void performOperation(int type, int position) {
        File selectFile = new File(fileList.get(position).getStrFilePath());
        // Export copies the file under its own name into FileCopy.photoDir, or into videoDir for
        // type 16. It then asks the media scanner to index the new path.
        if (type == 16) {
            String targetPath = FileCopy.photoDir;
            if (fileList.get(position).getItemType() == 16) {
                targetPath = FileCopy.videoDir;
            }
            FileCopy.copyFile(selectFile,
                    new File(targetPath + selectFile.getName()),
                    new FileCopy.CopyCallback() {
                        @Override
                        public boolean isCancelled() {
                            return false;
                        }
                    });
            baseUiProxy.showToast(R.string.local_export_finish);
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{targetPath + selectFile.getName()}, null, null);
        } else if (type == 17) {
            if (selectFile.exists()) {
                selectFile.delete();
            }
            // A video record also has a thumbnail next to it
            if (fileList.get(position).getItemType() == 16) {
                // The thumbnail path replaces everything after the last dot with jpg, so
                // /a/rec.dav gives /a/rec.jpg. A path with no dot (pos -1) or a dot at index 0
                // skips the thumbnail.
                int pos = fileList.get(position).getStrFilePath().lastIndexOf(".");
                if (pos > 0 && pos < fileList.get(position).getStrFilePath().length()) {
                    File jpgFile = new File(fileList.get(position).getStrFilePath().substring(0, pos) + ".jpg");
                    if (jpgFile.exists()) {
                        jpgFile.delete();
                    }
                }
            }
            // After removal, the adapter's POSITION_NONE makes the pager drop and recreate its
            // pages, and deleting the last item closes the browser.
            fileList.remove(position);
            pagerAdapter.notifyDataSetChanged();
            modified = true;
            if (fileList.size() == 0) {
                finishBrowser();
            } else {
                updateCounter();
            }
            baseUiProxy.showToast(R.string.local_delete_finish);
        }
    }

    private void showOperationDialog(final int type) {
        SelectModeDialog cancelDialogFragment = new SelectModeDialog(getString(type == 17 ? R.string.local_delete :
                R.string.local_export));
        cancelDialogFragment.setOnConfirmListener(new SelectModeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The callback reads operationType and currentPosition when confirm is pressed,
                // not when the dialog was built.
                performOperation(operationType, currentPosition);
            }
        });
        cancelDialogFragment.show(getSupportFragmentManager(), "deleteDialogFragment");
    }

    /**
     * 图片浏览适配器
     *
     */
    class PhotoPagerAdapter extends PagerAdapter {
        /**
         * The inflater is created once per adapter from this activity and used for the pages of
         * type 16.
         */
        private LayoutInflater inflater = LayoutInflater.from(PhotoBrowserActivity.this);

        public PhotoPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is its view, so removing that view from the container discards the
            // page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view;
            // Pages of type 16 load the jpg next to the .dav file as a thumbnail and resize the
            // whole pager container to imageHeight.
            if (fileList.get(position).getItemType() == 16) {
                view = inflater.inflate(R.layout.item_record_browser_layout, container, false);
                ImageView img_record = view.findViewById(R.id.img_record);
                ImageView btn_play_video = view.findViewById(R.id.btn_play_video);
                // replaceAll swaps only the trailing ".dav" extension, for example "/a/rec.dav"
                // becomes "/a/rec.jpg".
                Glide.with(PhotoBrowserActivity.this).load(fileList.get(position).getStrFilePath().replaceAll("\\.dav$", ".jpg")).into(img_record);
                btn_play_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        String packageName = PackageConfig.getInstance().getPackageName();
                        // The player is started by class name inside the package stored in
                        // PackageConfig; any exception from the start, such as no matching
                        // activity, becomes a toast.
                        intent.setClassName(packageName, "com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity");
                        intent.putExtra("Key_Local_Video_Path", fileList.get(position).getStrFilePath());
                        try {
                            startActivityForResult(intent, 32);
                        } catch (Exception e) {
                            baseUiProxy.showToast(R.string.local_common_plugin_activity_start_failed);
                        }
                    }
                });
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.height = imageHeight;
                container.setLayoutParams(params);
            } else {
                // Other items get a PhotoView that Glide loads from the file path.
                PhotoView img = new PhotoView(container.getContext());
                Glide.with(PhotoBrowserActivity.this).load(fileList.get(position).getStrFilePath()).into(img);
                container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                view = img;
            }

            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and
            // recreate all pages, which keeps pages in step after a deletion shifts the indices.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison matches a
            // view to its page.
            return view == object;
        }
    }
}
