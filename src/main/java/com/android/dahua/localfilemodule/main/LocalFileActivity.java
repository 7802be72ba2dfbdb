/*
 * Shows local media files in a sticky-header grid and lets the user select several of them to
 * share, export or delete. Once the storage permission is granted, LocalFileLoader is asked to
 * load files. loadSuccess then copies the list into fileList, which the MediaAdapter also holds,
 * and switches the empty view on or off. Selection state lives in the adapter, and this activity
 * mirrors it in the select-all, share, export and delete buttons through onSelectAllChanged and
 * switchSelectMode. Tapping an item opens PhotoBrowserActivity with request code 8, and a result
 * code of 16 from it triggers a reload.
 */
package com.android.dahua.localfilemodule.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhcommon.util.MediaShareUtil;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.localfilemodule.R;
import com.android.dahua.localfilemodule.config.PackageConfig;
import com.android.dahua.localfilemodule.main.adapter.MediaAdapter;
import com.android.dahua.localfilemodule.stickygridheaders.StickyGridHeadersGridView;
import com.velvara.ui.dialog.SelectModeDialog;
import com.velvara.ui.widget.StickyTopLayout;
import com.talberel.uicommonlib.base.BaseActivity;

import permission.ui.PermissionHelper;
import permission.group.PermissionGroups;

import java.util.ArrayList;
import java.util.List;

public class LocalFileActivity extends BaseActivity implements View.OnClickListener,
        MediaAdapter.SelectionListener, LocalFileLoader.LoadListener {
    /**
     * The same list instance is handed to MediaAdapter, so loadSuccess refills it in place instead
     * of replacing it.
     */
    private ArrayList<FileDataInfo> fileList = new ArrayList();
    private LocalFileLoader fileManager;
    private ImageView backButton;
    private TextView titleText;
    private TextView stickyTitleText;
    private TextView cancelText;
    private StickyGridHeadersGridView gridView;
    private StickyTopLayout stickyLayout;

    private ImageView shareButton;
    private ImageView exportButton;
    private ImageView deleteButton;
    private ImageView selectAllButton;
    private RelativeLayout bottomLayout;
    private LinearLayout emptyLayout;

    private MediaAdapter gridAdapter;

    /**
     * Set when the permission helper reports onPermissionSetting; the next onResume clears it and
     * requests the permission again, once.
     */
    private boolean resumeCheck;
    /**
     * Holds 16 for export or 17 for delete; the dialog's confirm callback and the worker thread
     * read this field, not the value passed to showOperationDialog.
     */
    private int operationType;

    @Override
    protected void initData() {
        // An optional host package name is stored in PackageConfig, where PhotoBrowserActivity
        // later reads it to build its playback intent; a missing or empty extra leaves the stored
        // value unchanged.
        String packageName = getIntent().getStringExtra("LocalFile_Apk_HostAPP_Package_Name");
        if (!TextUtils.isEmpty(packageName)) {
            PackageConfig.getInstance().setPackageName(packageName);
        }
        // The activity registers as a loader listener here and unregisters in onDestroy.
        fileManager = LocalFileLoader.getInstance();
        fileManager.addListener(this);
        // The adapter is created before any data arrives and is bound to the still-empty fileList.
        gridAdapter = new MediaAdapter(this, fileList, this);
        gridView.setAdapter(gridAdapter);
        // Files are loaded only from the granted branch of the permission check, so the grid stays
        // empty until storage access is given.
        checkStoragePermission();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        stickyLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTop(int stickTopHeight, int height, boolean isListViewReachTop) {
                // When the grid reaches the top, the normal title is fully shown and the sticky
                // title is hidden.
                if (isListViewReachTop) {
                    titleText.setAlpha(1.0f);
                    stickyTitleText.setAlpha(0.0f);
                    return;
                } else {
                    // Otherwise the two titles crossfade by the ratio height/stickTopHeight: with
                    // stickTopHeight 200 and height 50 the offset is 0.25, so the sticky title
                    // gets alpha 0.75 and the title 0.25.
                    float offset = height * 1.0f / stickTopHeight;
                    stickyTitleText.setAlpha(1.0f - offset);
                    titleText.setAlpha(offset);
                }
            }
        });
    }

    @Override
    protected void initView() {
        gridView = findViewById(R.id.id_scrollview);
        gridView.setAreHeadersSticky(false);
        bottomLayout = findViewById(R.id.layout_bottom);
        emptyLayout = findViewById(R.id.layout_empty);

        backButton = findViewById(R.id.btn_back);
        selectAllButton = findViewById(R.id.btn_all);
        shareButton = findViewById(R.id.img_share);
        exportButton = findViewById(R.id.img_export);
        deleteButton = findViewById(R.id.img_delete);

        stickyTitleText = findViewById(R.id.id_sticky_top);
        titleText = findViewById(R.id.tx_title);
        cancelText = findViewById(R.id.tx_cancel);
        stickyLayout = findViewById(R.id.stick_layout);
    }

    @Override
    public void loadSuccess(List<FileDataInfo> fileList) {
        // A result that arrives after the activity has started finishing is dropped.
        if (isFinishing())
            return;
        // Clearing and refilling in place keeps the adapter pointing at the same list instance.
        this.fileList.clear();
        this.fileList.addAll(fileList);
        // This branch runs only when no adapter exists; initData normally creates one before any
        // load.
        if (gridAdapter == null) {
            gridAdapter = new MediaAdapter(LocalFileActivity.this, this.fileList, LocalFileActivity.this);
            gridView.setAdapter(gridAdapter);
        } else
            gridAdapter.setItems(this.fileList);
        if (this.fileList.size() > 0) {
            setEmptyState(false);
        } else {
            setEmptyState(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 resets selection mode whatever the result. Request 8 is the photo
        // browser, which returns 16 after it changed files, so the list is reloaded through the
        // permission check.
        if (requestCode == 4) {
            finishSelectMode();
        } else if (requestCode == 8 && resultCode == 16) {
            checkStoragePermission();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.img_share) {
            shareSelected();
        } else if (v.getId() == R.id.img_export) {
            // 16 = export
            operationType = 16;
            showOperationDialog(operationType);
        } else if (v.getId() == R.id.img_delete) {
            // 17 = delete
            operationType = 17;
            showOperationDialog(operationType);
        } else if (v.getId() == R.id.btn_all) {
            // Select-all flips its own selected state and pushes it to the adapter. With
            // everything selected, share is enabled only when no item in the whole list has type
            // 16.
            selectAllButton.setSelected(!selectAllButton.isSelected());
            gridAdapter.setAllSelected(selectAllButton.isSelected());
            if (selectAllButton.isSelected()) {
                exportButton.setEnabled(true);
                deleteButton.setEnabled(true);
                shareButton.setEnabled(!containsRecord(fileList));
            } else {
                shareButton.setEnabled(false);
                exportButton.setEnabled(false);
                deleteButton.setEnabled(false);
            }
            // The title shows the selected count read back from the adapter, for example 0 right
            // after deselecting all.
            titleText.setText(String.format(getString(R.string.local_has_select_counts), gridAdapter.getSelectedItems().size()));
        } else if (v.getId() == R.id.tx_cancel) {
            // The cancel text toggles: while the adapter is in selection mode, finishSelectMode
            // turns selection off; otherwise exitSelectMode turns it on.
            if (gridAdapter.isSelectionMode()) {
                finishSelectMode();
            } else {
                exitSelectMode();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fileManager != null)
            fileManager.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeCheck) {
            resumeCheck = false;
            checkStoragePermission();
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_local_file);
    }

    @Override
    public void onSelectAllChanged(boolean isAllSelected) {
        selectAllButton.setSelected(isAllSelected);
        List<FileDataInfo> selectedItems = gridAdapter.getSelectedItems();
        // Share needs at least one selected item and none of type 16, while export and delete only
        // need at least one selected item.
        shareButton.setEnabled(!containsRecord(selectedItems));
        if (selectedItems.size() == 0)
            shareButton.setEnabled(false);
        exportButton.setEnabled(selectedItems.size() > 0);
        deleteButton.setEnabled(selectedItems.size() > 0);
        titleText.setText(String.format(getString(R.string.local_has_select_counts), selectedItems.size()));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, PhotoBrowserActivity.class);
        intent.putExtra("media_first_position", position);
        // Request code 8 is matched in onActivityResult so the grid reloads when the browser
        // reports changes.
        startActivityForResult(intent, 8);
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press turns on selection in the adapter through exitSelectMode.
        exitSelectMode();
    }

    // Item type 16 marks a video record.
    private boolean containsRecord(List<FileDataInfo> imgInfos) {
        // Returns true at the first item of type 16, and false for an empty list.
        for (FileDataInfo mediaInfo : imgInfos) {
            if (mediaInfo.getItemType() == 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the list is empty, the grid and the cancel text are hidden, so selection cannot be
     * entered, and export and delete are disabled. The non-empty case leaves the buttons' enabled
     * state alone.
     */
    private void setEmptyState(boolean isEmpty) {
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        cancelText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        gridView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            exportButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
    }

    /**
     * switchSelectMode(false, 17) hides the back button, slides up the bottom bar, and turns on
     * adapter selection with selection filter 17; the sticky top is then hidden manually.
     */
    private void exitSelectMode() {
        exportButton.setEnabled(false);
        deleteButton.setEnabled(false);
        switchSelectMode(false, 17);
        stickyLayout.setHideTopManual(true);
    }

    /**
     * Resets the buttons, calls switchSelectMode(true, 0) to restore the browsing title and hide
     * the bottom bar, and recomputes the empty state from fileList.
     */
    private void finishSelectMode() {
        exportButton.setEnabled(false);
        deleteButton.setEnabled(false);
        selectAllButton.setSelected(false);
        switchSelectMode(true, 0);
        if (fileList != null && fileList.size() > 0) {
            setEmptyState(false);
        } else {
            setEmptyState(true);
        }
        stickyLayout.setHideTopManual(false);
    }

    /**
     * Each call builds a new PermissionHelper; only onPermissionGranted starts loading, and a
     * denial only shows a toast.
     */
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

    private void shareSelected() {
        // The URIs come from buildShareUris, which returns null when any selected item has type
        // 16.
        MediaShareUtil.shareImages(this, buildShareUris(gridAdapter.getSelectedItems()));
    }

    /**
     * true restores browsing: back button shown, local_my_name title, bottom bar animated down and
     * hidden, and adapter selection off. false does the opposite. Share is disabled either way
     * until a selection change enables it again.
     */
    private void switchSelectMode(boolean isSelectMode, int type) {
        backButton.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        cancelText.setText(isSelectMode ? R.string.local_title_select : R.string.local_cancel);
        titleText.setText(isSelectMode ? R.string.local_my_name :
                R.string.common_please_select);
        shareButton.setEnabled(false);
        int resId = isSelectMode ? R.anim.anim_bottom_down_translate :
                R.anim.anim_bottom_up_translate;
        Animation animation = AnimationUtils.loadAnimation(LocalFileActivity.this, resId);
        bottomLayout.startAnimation(animation);
        bottomLayout.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        gridAdapter.setSelectionMode(!isSelectMode);
        gridAdapter.setSelectionFilter(type);
    }

    private void showOperationDialog(final int type) {
        // With nothing selected, a toast is shown instead of the dialog.
        if (gridAdapter.getSelectedItems() == null || gridAdapter.getSelectedItems().size() == 0) {
            baseUiProxy.showToast(R.string.local_select_empty);
            return;
        }
        // The dialog text is chosen from type, but the confirm callback acts on the operationType
        // field, which onClick sets just before this call.
        SelectModeDialog cancelDialogFragment = new SelectModeDialog(getString(type == 17 ? R.string.local_delete :
                R.string.local_export));
        cancelDialogFragment.setOnConfirmListener(new SelectModeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // For export, a progress dialog appears and the worker waits 300 ms before
                // applying the operation.
                if (operationType == 16) {
                    baseUiProxy.showProgressDialog(R.string.local_exporting);
                }
                // applyToSelected runs on a new thread. Adapter notification, leaving selection
                // mode and the toasts are posted back with runOnUiThread because they touch views.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (operationType == 16) {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        gridAdapter.applyToSelected(operationType);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gridAdapter.notifyDataSetChanged();
                                finishSelectMode();
                                if (operationType == 16) {
                                    baseUiProxy.dismissProgressDialog();
                                    baseUiProxy.showToast(R.string.local_export_finish);
                                } else if (operationType == 17) {
                                    baseUiProxy.showToast(R.string.local_delete_finish);
                                }
                            }
                        });
                    }
                }.start();
            }
        });
        cancelDialogFragment.show(getSupportFragmentManager(), "deleteDialogFragment");
    }

    /**
     * The first pass rejects the whole share with a toast and null if any item has type 16, so no
     * file is copied for a mixed selection. Otherwise each path goes through
     * MediaShareUtil.copyImageSafely in selection order.
     */
    private ArrayList<Uri> buildShareUris(List<FileDataInfo> checkedInfos) {
        ArrayList<Uri> shareUris = new ArrayList<>();
        for (FileDataInfo mediaInfo : checkedInfos) {
            if (mediaInfo.getItemType() == 16) {
                baseUiProxy.showToast(R.string.local_only_photo_share_support);
                return null;
            }
        }
        for (FileDataInfo mediaInfo : checkedInfos) {
            shareUris.add(MediaShareUtil.copyImageSafely(this, mediaInfo.getStrFilePath()));
        }
        return shareUris;
    }
}
