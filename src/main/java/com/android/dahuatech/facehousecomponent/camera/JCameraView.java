/*
 * Camera preview widget that shows a live preview on a VideoView surface and lets the user capture
 * a face photo or crop one picked from the album. Shutter, focus, zoom, flash and camera switching
 * are delegated to a CameraMachine, which calls back through the CameraView methods showPicture,
 * resetState and confirmState. Either source ends in a crop overlay whose confirm button sends the
 * cropped bitmap to the JCameraListener's captureSuccess, and the fromPhoto flag records which
 * source filled the overlay. The camera is opened when the surface is created or the host calls
 * onResume, the preview starts from cameraHasOpened, and the camera is destroyed along with the
 * surface.
 */
package com.android.dahuatech.facehousecomponent.camera;

import app.event.EventBusProvider;
import app.event.ExtraStore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.business.exception.BusinessException;
import com.android.dahuatech.facehousecomponent.R;
import com.android.dahuatech.facehousecomponent.camera.listener.JCameraListener;
import com.android.dahuatech.facehousecomponent.camera.state.CameraMachine;
import com.android.dahuatech.facehousecomponent.camera.util.FileUtil;
import com.android.dahuatech.facehousecomponent.camera.util.ScreenUtils;
import com.android.dahuatech.facehousecomponent.camera.view.CameraView;
import com.velvara.logmodule.FileLogger;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.photocrop.CropImageView;

public class JCameraView extends FrameLayout implements CameraInterface.CameraOpenOverCallback
        , SurfaceHolder.Callback, CameraView {
    private static String TAG = JCameraView.class.getSimpleName();

    /**
     * Values passed to resetState and confirmState to choose which reset or confirm branch runs.
     */
    public static final int TYPE_DEFAULT = 0x0004;

    public static final int TYPE_PICTURE = 0x0001;
    public static final int TYPE_VIDEO = 0x0002;
    public static final int TYPE_SHORT = 0x0003;

    private static final int TYPE_FLASH_AUTO = 0x021;
    private static final int TYPE_FLASH_ON = 0x022;
    private static final int TYPE_FLASH_OFF = 0x023;
    /**
     * Flash mode starts off and is applied once, by setFlashRes during initView.
     */
    private int type_flash = TYPE_FLASH_OFF;

    private Context mContext;
    private CameraMachine machine;

    private VideoView mVideoView;
    private ImageView mIvCapture;
    private CropImageView mCropView;
    private TextView mTvFaceTip;
    private View mRlCropContainer;
    private View mViewLine;
    /**
     * Preview height divided by width. It is set once on the first measure and stays 0 until then,
     * and it is passed to every start, cancel and switch call on the machine.
     */
    private float screenProp = 0.0f;
    /**
     * Change in pinch distance, in pixels, needed for one zoom step; see initData.
     */
    private int zoomGradient = 0;
    /**
     * When true, the next two-finger move records a new baseline distance in firstTouchLength.
     */
    private boolean firstTouch = true;
    private float firstTouchLength = 0;
    /**
     * True while the crop overlay holds an album image rather than a camera capture; it decides
     * what the crop buttons do.
     */
    private boolean fromPhoto = false;
    private JCameraListener jCameraListener;
    /**
     * Last captured bitmap, replaced by the cropped image when the crop view is visible.
     */
    private Bitmap captureBitmap;

    private final Handler mHandler = new Handler();
    /**
     * Opens the camera. It is posted from surfaceCreated and removed again in onPause, so an open
     * still queued does not run after the host pauses.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            CameraInterface.getInstance().doOpenCamera(JCameraView.this);
        }
    };

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initData must run before initView, because initView calls setFlashRes, which needs the
        // machine.
        initData();
        initView();
    }

    private void initData() {
        // Example: a 1080-pixel-wide screen gives (int)(1080 / 16f) = 67, so the fingers must move
        // about 67 pixels apart or together for each zoom step.
        zoomGradient = (int) (ScreenUtils.getScreenWidth(mContext) / 16f);
        FileLogger.info(TAG, "initData zoom = " + zoomGradient);
        machine = new CameraMachine(getContext(), this);
    }

    private void initView() {
        setWillNotDraw(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.camera_view, this);
        mVideoView = view.findViewById(R.id.video_preview);
        mRlCropContainer = findViewById(R.id.rl_crop);
        mCropView = view.findViewById(R.id.image_photo);
        ImageView imgCropSure = view.findViewById(R.id.img_crop_sure);
        ImageView imgCropCancel = view.findViewById(R.id.img_crop_cancel);
        mViewLine = findViewById(R.id.view_line);
        mTvFaceTip = findViewById(R.id.tv_tip);
        setFlashRes();
        mIvCapture = view.findViewById(R.id.iv_capture);

        // Registers this view for surface lifecycle callbacks, which drive opening and destroying
        // the camera.
        mVideoView.getHolder().addCallback(this);
        mIvCapture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jCameraListener != null) {
                    // The listener is told first so the host can update its UI before the machine
                    // takes the picture.
                    jCameraListener.onTakePhotoButtonClick();
                }
                machine.capture();
            }
        });
        imgCropSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An album image is cropped and delivered directly; a camera capture goes through
                // the machine's confirm step.
                if (fromPhoto) {
                    onCropPic();
                } else {
                    machine.confirm();
                }
                fromPhoto = false;
                mIvCapture.setVisibility(View.VISIBLE);
            }
        });
        imgCropCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jCameraListener != null) {
                    jCameraListener.onCropPicCancelButtonClick();
                }
                // For an album image only the overlay is hidden; for a capture the machine cancels
                // using the preview holder and ratio.
                if (fromPhoto) {
                    mRlCropContainer.setVisibility(GONE);
                    mTvFaceTip.setVisibility(VISIBLE);
                    mViewLine.setVisibility(VISIBLE);
                } else {
                    machine.cancel(mVideoView.getHolder(), screenProp);
                }
                fromPhoto = false;
                mIvCapture.setVisibility(View.VISIBLE);
            }
        });
    }

    public void cropPicByPath(final String picPath) {
        // Set before decoding; a failed decode clears it again.
        fromPhoto = true;
        // Decodes off the main thread in two passes. The first pass reads only the bounds, and the
        // second decodes with a sample size fitted to the crop view's current size, so large album
        // images are reduced.
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Exception {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picPath, options);
                // 计算缩放比例
                options.inSampleSize = FileUtil.calculateInSampleSize(options, mCropView.getWidth(), mCropView.getHeight());
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(picPath, options);
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<Bitmap>() {
            @Override
            public void onError(BusinessException e) {
                // On failure the trace is printed, the album flag is cleared, and the crop overlay
                // is never shown.
                e.printStackTrace();
                fromPhoto = false;
            }

            @Override
            public void onSuccess(Bitmap data) {
                // Uses the same callback as the shutter, so the host closes its loading dialog and
                // hides its action bar before the overlay appears.
                if (jCameraListener != null) {
                    jCameraListener.onTakePhotoButtonClick();
                }
                mRlCropContainer.setVisibility(VISIBLE);
                mTvFaceTip.setVisibility(GONE);
                mViewLine.setVisibility(GONE);
                mCropView.setImageBitmap(data);
                // The shutter stays hidden until a crop button is pressed.
                mIvCapture.setVisibility(View.GONE);
            }
        });
    }

    private void onCropPic() {
        // Returns the screen to preview mode before handing over the bitmap.
        mRlCropContainer.setVisibility(GONE);
        mTvFaceTip.setVisibility(VISIBLE);
        mViewLine.setVisibility(VISIBLE);
        if (jCameraListener != null) {
            // Uses the cropped region when the crop view is showing; otherwise the last stored
            // captureBitmap is sent. Nothing is sent without a listener.
            if (mCropView.getVisibility() == View.VISIBLE) {
                captureBitmap = mCropView.getCroppedImage();
            }
            jCameraListener.captureSuccess(captureBitmap);
        }
    }

    //获取CameraOpen的状态
    @Override
    public void cameraHasOpened() {
        // Called once the camera is open; starts the preview on the VideoView's surface with the
        // current height-to-width ratio.
        CameraInterface.getInstance().doStartPreview(mVideoView.getHolder(), screenProp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float widthSize = mVideoView.getMeasuredWidth();
        float heightSize = mVideoView.getMeasuredHeight();
        // Example: a VideoView measured at 1080 by 1920 gives 1920 / 1080 ≈ 1.78, and later
        // measures keep that value.
        if (screenProp == 0) {
            screenProp = heightSize / widthSize;
        }
    }

    //Activity Pause
    public void onPause() {
        FileLogger.info(TAG, "JCameraView onPause");
        // Drops a pending open, hides any crop overlay and marks the preview as stopped.
        mHandler.removeCallbacks(mRunnable);
        resetState(TYPE_PICTURE);
        CameraInterface.getInstance().isPreview(false);
    }

    //Activity Resume
    public void onResume() {
        FileLogger.info(TAG, "JCameraView onResume");
        // Restores the full-size preview layout, restarts the machine and opens the camera
        // directly instead of waiting for surfaceCreated.
        resetState(TYPE_DEFAULT);
        machine.start(mVideoView.getHolder(), screenProp);
        CameraInterface.getInstance().doOpenCamera(JCameraView.this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    // A single-finger press asks the machine to focus at the touch point; the
                    // focus callback does nothing.
                    machine.focus(event.getX(), event.getY(), new CameraInterface.FocusCallback() {
                        @Override
                        public void focusSuccess() {
                        }
                    });
                }
                if (event.getPointerCount() == 2) {

                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting a finger, or moving with one finger, resets the baseline so the next
                // pinch measures from a fresh distance.
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    firstTouch = true;
                }
                if (event.getPointerCount() == 2) {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    // Straight-line distance between the two fingers.
                    float result = (float) Math.sqrt(Math.pow(x - x1, 2) + Math.pow(y - y1, 2));
                    if (firstTouch) {
                        firstTouchLength = result;
                        firstTouch = false;
                    }
                    // The cast applies to the difference before integer division, so a step fires
                    // only when the distance has changed by at least zoomGradient. Example with
                    // zoomGradient 67: baseline 300 and current 370 give 70 / 67 = 1, so the
                    // machine zooms by 70 and the next move takes a new baseline; at 360 the
                    // result is 0 and nothing happens.
                    if ((int) (result - firstTouchLength) / zoomGradient != 0) {
                        firstTouch = true;
                        machine.zoom(result - firstTouchLength, 145);
                    }
                }
                break;
        }
        // Every touch is consumed, so parents never receive touches over this view.
        return true;
    }

    //SurfaceView
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        FileLogger.info(TAG, "JCameraView SurfaceCreated");
        // The open is posted rather than run inline, so it happens after this callback returns.
        mHandler.post(mRunnable);

        // Publishes face_module_status true on the event bus while the preview surface exists;
        // surfaceDestroyed publishes false.
        ExtraStore extraStore = new ExtraStore();
        extraStore.put("face_module_status", Boolean.TRUE);
        EventBusProvider.getInstance().post(extraStore);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        FileLogger.info(TAG, "JCameraView SurfaceDestroyed");
        // Releases the camera as soon as the surface goes away.
        CameraInterface.getInstance().doDestroyCamera();

        ExtraStore extraStore = new ExtraStore();
        extraStore.put("face_module_status", Boolean.FALSE);
        EventBusProvider.getInstance().post(extraStore);
    }

    /**
     * 重置状态
     */
    @Override
    public void resetState(int what) {
        // TYPE_SHORT does nothing. TYPE_VIDEO and TYPE_DEFAULT both make the preview fill this
        // view, and only TYPE_VIDEO also restarts the machine. TYPE_PICTURE hides the crop overlay
        // and shows the tip and guide line again.
        switch (what) {
            case TYPE_SHORT:
                break;
            case TYPE_VIDEO:
                mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                machine.start(mVideoView.getHolder(), screenProp);
                break;
            case TYPE_PICTURE:
                mRlCropContainer.setVisibility(GONE);
                mTvFaceTip.setVisibility(VISIBLE);
                mViewLine.setVisibility(VISIBLE);
                break;
            case TYPE_DEFAULT:
                mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
        }
    }

    @Override
    public void confirmState(int what) {
        // TYPE_PICTURE sends the current picture to the listener through onCropPic; TYPE_VIDEO
        // resets the preview layout and restarts the machine.
        switch (what) {
            case TYPE_PICTURE:
                onCropPic();
                break;
            case TYPE_VIDEO:
                mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                machine.start(mVideoView.getHolder(), screenProp);
                if (jCameraListener != null) {
                }
                break;
        }
    }

    private void setFlashRes() {
        // Maps the private flash constant to the matching Camera.Parameters flash mode string.
        switch (type_flash) {
            case TYPE_FLASH_AUTO:
                machine.flash(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case TYPE_FLASH_ON:
                machine.flash(Camera.Parameters.FLASH_MODE_ON);
                break;
            case TYPE_FLASH_OFF:
                machine.flash(Camera.Parameters.FLASH_MODE_OFF);
                break;
        }
    }

    @Override
    public boolean handlerFocus(float x, float y) {
        // Always accepts the focus request.
        return true;
    }

    public void setJCameraListener(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    @Override
    public void showPicture(Bitmap bitmap, boolean isVertical) {
        // Called by the machine with a captured bitmap. It stores the bitmap for onCropPic and
        // shows it in the crop overlay with the shutter hidden.
        captureBitmap = bitmap;
        mCropView.setImageBitmap(bitmap);
        mRlCropContainer.setVisibility(VISIBLE);
        mTvFaceTip.setVisibility(GONE);
        mViewLine.setVisibility(GONE);
        mIvCapture.setVisibility(View.GONE);
    }

    public void switchCamera() {
        // Switching is delegated to the machine, which gets the current surface holder and
        // height-to-width ratio.
        machine.switchCamera(mVideoView.getHolder(), screenProp);
    }

}
