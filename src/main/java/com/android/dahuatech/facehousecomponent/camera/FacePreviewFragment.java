/*
 * Hosts the face camera screen: it wires up a JCameraView and turns a captured or album-cropped
 * bitmap into a saved file path. Both sources end in the view's captureSuccess callback, which
 * saves the bitmap off the main thread and stores the path in mFacePicLocalPath. With fromType 0
 * the path is handed back to the host activity as result data and the activity finishes. Any other
 * fromType shows the picture as a tip and opens a dialog whose choices start an edit or
 * database-check screen with that path. Album picking goes through a storage permission request,
 * the system picker and onActivityResult before it reaches the view's crop overlay.
 */
package com.android.dahuatech.facehousecomponent.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.UriUtil;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahuatech.facehousecomponent.R;
import com.android.dahuatech.facehousecomponent.camera.listener.JCameraListener;
import com.android.dahuatech.facehousecomponent.camera.util.FileUtil;
import com.android.dahuatech.facehousecomponent.check.db.DBCheckActivity;
import com.android.dahuatech.facehousecomponent.edit.FaceEditActivity;
import com.android.dahuatech.facehousecomponent.widget.GoFaceOpeDialog;
import com.velvara.logmodule.FileLogger;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseFragment;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

public class FacePreviewFragment extends BaseFragment implements View.OnClickListener {
    private JCameraView jCameraView;
    private ImageView mIvFaceTip;
    /**
     * Path of the last saved picture, set only after a successful save and read by the dialog's
     * register and database choices.
     */
    private String mFacePicLocalPath;
    private View mViewFaceTip;
    private GoFaceOpeDialog mGoFaceOpeDialog;
    /**
     * Chooses what happens after a save: 0 returns the path to the caller, and any other value
     * keeps the user here with the dialog. It is read from the arguments in initData.
     */
    private int mFromType = 0;
    /**
     * Request codes that onActivityResult uses to tell the album pick apart from the crop result.
     */
    private static final int OPEN_ALBUM_REQUEST_CODE = 0x3E9;
    private static final int CROP_PHOTO_REQUEST_CODE = 0x3EA;
    private View mActionBar;

    @Override
    protected void initData() {
        // Without arguments mFromType keeps its initial value, which is 0.
        if (getArguments() == null) return;
        mFromType = getArguments().getInt("fromType", 0);
    }

    /**
     * Stores fromType in the arguments bundle so initData can read it back, including after the
     * fragment is recreated.
     */
    public static FacePreviewFragment getInstance(int fromType) {
        FacePreviewFragment fragment = new FacePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_face_preview, container, false);
        mActionBar = view.findViewById(R.id.rl_action_bar);
        jCameraView = view.findViewById(R.id.video_capture);
        mViewFaceTip = view.findViewById(R.id.fl_face_tip);
        mIvFaceTip = view.findViewById(R.id.iv_face_tip);
        // Only these three controls get click handling here; the shutter and crop buttons are
        // handled inside JCameraView.
        view.findViewById(R.id.iv_back_finish).setOnClickListener(this);
        view.findViewById(R.id.tv_photo).setOnClickListener(this);
        view.findViewById(R.id.iv_switch_camera).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initListener() {
        // Every photo result, whether from the shutter or from an album crop, arrives through this
        // listener.
        jCameraView.setJCameraListener(new JCameraListener() {

            @Override
            public void captureSuccess(final Bitmap bitmap) {
                FileLogger.error("leer", "captureSuccess bitmap:" + bitmap);
                // The loading dialog opened here is closed in both onSuccess and onError.
                baseUiProxy.showRequestDialog();
                AsyncBuilder.create(new AsyncBuilder.BackgroundTask<String>() {
                    @Override
                    public String doInBackground() {
                        // Writes the bitmap to storage off the main thread; the returned path is
                        // passed to onSuccess.
                        return FileUtil.saveBitmap("DahuaCropPic", bitmap);
                    }
                }).subscribe(FacePreviewFragment.this, new AsyncBuilder.ResultCallback<String>() {
                    @Override
                    public void onError(BusinessException e) {
                        baseUiProxy.showToastResId(R.string.str_save_photo_failed_tip);
                        baseUiProxy.dismissDialog();
                        FileLogger.error("leer", "captureSuccess e:" + e);
                    }

                    @Override
                    public void onSuccess(String path) {
                        mFacePicLocalPath = path;
                        FileLogger.error("leer", "captureSuccess mFacePicLocalPath:" + mFacePicLocalPath);
                        // Example: VideoCaptureActivity creates this fragment with fromType 0, so
                        // a capture there ends that activity with the path as the result Uri.
                        if (mFromType == 0) {
                            Intent intent = new Intent();
                            Uri uri = Uri.parse(mFacePicLocalPath);
                            intent.setData(uri);
                            // The path is parsed as a Uri and set as the result data so the caller
                            // can read it back from the Intent.
                            getActivity().setResult(10, intent);
                            getActivity().finish();
                        } else {
                            // Any other fromType keeps the screen open: the bitmap is shown in the
                            // tip overlay, and the user picks what to do next in the dialog.
                            mViewFaceTip.setVisibility(View.VISIBLE);
                            mIvFaceTip.setImageBitmap(bitmap);
                            showGoFaceOpeDialog();
                        }
                        baseUiProxy.dismissDialog();
                    }
                });
            }

            @Override
            public void onCropPicCancelButtonClick() {
                // Restores the action bar that onTakePhotoButtonClick hid when the crop overlay
                // appeared.
                mActionBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTakePhotoButtonClick() {
                // Runs when the shutter is pressed and when an album image has been decoded into
                // the crop overlay. It closes the loading dialog opened in onPickPhotoResult and
                // hides the action bar while the overlay is up.
                baseUiProxy.dismissDialog();
                mActionBar.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Dismisses only when the dialog exists and is showing, so it does nothing before the first
     * capture.
     */
    private void dismissGoFaceOpeDialog() {
        if (mGoFaceOpeDialog != null && mGoFaceOpeDialog.isVisible()) {
            mGoFaceOpeDialog.dismiss();
        }
    }

    private void showGoFaceOpeDialog() {
        // The dialog and its listener are created once and reused for later captures.
        if (mGoFaceOpeDialog == null) {
            mGoFaceOpeDialog = new GoFaceOpeDialog();
            mGoFaceOpeDialog.setOnItemClickListener(new GoFaceOpeDialog.OnItemClickListener() {
                @Override
                public void onItemClicked(int checkedId) {
                    // Every choice first hides the tip overlay and brings back the action bar.
                    mViewFaceTip.setVisibility(View.INVISIBLE);
                    mActionBar.setVisibility(View.VISIBLE);

                    if (checkedId == R.id.iv_close) {
                        jCameraView.switchCamera();
                        jCameraView.switchCamera();
                        dismissGoFaceOpeDialog();
                    } else if (checkedId == R.id.tv_register_face) { // 注册
                        // Registration needs a saved path; without one a toast is shown and no
                        // screen opens.
                        if (TextUtils.isEmpty(mFacePicLocalPath)) {
                            baseUiProxy.showToastResId(R.string.str_take_photo_error_tip);
                            return;
                        }
                        Intent intent = new Intent(getContext(), FaceEditActivity.class);
                        intent.putExtra("intent_key_go_person_info_type", 1);
                        intent.putExtra("pic_url_key", mFacePicLocalPath);
                        startActivity(intent);

                    } else if (checkedId == R.id.tv_db_face) { // 库人脸
                        // The library and snapshot checks open the same activity and differ only
                        // in face_check_db_type; they pass the path without the emptiness check
                        // used for registration.
                        Intent intent = new Intent(getContext(), DBCheckActivity.class);
                        intent.putExtra("face_check_db_type", 1);
                        intent.putExtra("pic_url_key", mFacePicLocalPath);
                        startActivity(intent);

                    } else if (checkedId == R.id.tv_db_snap) { // 抓拍
                        Intent intent = new Intent(getContext(), DBCheckActivity.class);
                        intent.putExtra("face_check_db_type", 4);
                        intent.putExtra("pic_url_key", mFacePicLocalPath);
                        startActivity(intent);

                    }
                }
            });
        }

        // Not cancelable, so the user has to leave through one of the dialog's items.
        mGoFaceOpeDialog.setCancelable(false);
        mGoFaceOpeDialog.show(getFragmentManager(), FacePreviewFragment.class.getName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_finish) {
            getActivity().finish();
        } else if (id == R.id.tv_photo) {
            // Album access depends on storage permission: on grant the picker opens, and on denial
            // a toast is shown and nothing else happens.
            new PermissionHelper(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    openAlbum();
                }

                @Override
                public void onPermissionDenied() {
                    baseUiProxy.showToastResId(R.string.str_no_storage_permission);
                }

                @Override
                public void onPermissionSetting(boolean showTip) {
                }
            }).requestWithRationale(getContext(), PermissionUtil.getRequestOption(), PermissionGroups.storagePermissions, getString(R.string.function_storage));
        } else if (id == R.id.iv_switch_camera) {
            // Switching is delegated to the camera view, which uses its current preview surface.
            jCameraView.switchCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled or failed results are ignored. The request code
        // then selects the album handler or the crop handler, and both read the Uri from the
        // result Intent.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == OPEN_ALBUM_REQUEST_CODE) {
                    onPickPhotoResult(data.getData());
                } else if (requestCode == CROP_PHOTO_REQUEST_CODE) {
                    onCropPhotoResult(data.getData());
                }
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Started for a result so the chosen image comes back to onActivityResult with
        // OPEN_ALBUM_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Lists the images in the external media store.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, OPEN_ALBUM_REQUEST_CODE);
    }

    private void onPickPhotoResult(Uri data) {
        // Resolves the picker's content Uri to a file path; a null or blank path stops here
        // without any message.
        String imagePath = UriUtil.getImagePath(getContext(), data);
        if (imagePath == null || imagePath.trim().length() == 0) return;

        FileLogger.error("leer", "onPickPhotoResult imagePath:" + imagePath);
        // The loading dialog stays up while the view decodes the file. It closes when the decoded
        // image reaches the crop overlay and onTakePhotoButtonClick fires.
        baseUiProxy.showRequestDialog();
        jCameraView.cropPicByPath(imagePath);
    }

    private void onCropPhotoResult(Uri data) {
        // Passes the cropped Uri straight back to the caller with RESULT_OK and closes the host
        // activity.
        Intent intent = new Intent();
        intent.setData(data);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }



}
