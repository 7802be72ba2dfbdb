/*
 * Full-screen host for the face preview: it sets up a black status bar and inflates the layout
 * that holds the fragment container. In onCreate it asks for camera and storage permissions
 * together in one rationale request. Granting adds FacePreviewFragment with fromType 0, so a saved
 * photo is returned to this activity's caller; denial shows a toast and finishes.
 */
package com.android.dahuatech.facehousecomponent.camera;

import app.ui.statusbar.StatusBarUtil;

import android.graphics.Color;
import android.os.Bundle;

import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahuatech.facehousecomponent.R;
import com.talberel.uicommonlib.base.BaseActivity;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoCaptureActivity extends BaseActivity {

    @Override
    public void initStatusBar() {
        StatusBarUtil.setImmersiveStatusBar(this, Color.BLACK, false);
    }

    @Override
    public boolean darkStatusBar() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_preview);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionHelper permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The fragment, and with it the camera view, is created only after permission is
                // granted.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_face_preview, FacePreviewFragment
                        .getInstance(0)).commit();
            }

            @Override
            public void onPermissionDenied() {
                baseUiProxy.showToastResId(R.string.str_no_camera_permission);
                finish();
            }

            @Override
            public void onPermissionSetting(boolean showTip) {
            }
        });
        List<String> requestPermissions = new ArrayList<>();
        requestPermissions.addAll(Arrays.asList(PermissionGroups.cameraPermissions));
        requestPermissions.addAll(Arrays.asList(PermissionGroups.storagePermissions));
        // Both permission groups are merged into one array so the user sees a single request, and
        // the two function names are joined for the rationale text.
        permissionHelper.requestWithRationale(this, PermissionUtil.getRequestOption(), requestPermissions.toArray(new String[requestPermissions.size()]), getString(R.string.function_camera) + "、" + getString(R.string.function_storage));
    }

}
