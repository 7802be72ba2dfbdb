/*
 * Wraps a PermissionManager request with explanatory dialogs and reports the result through a
 * three-method callback. requestWithRationale first finds which of the wanted permissions are
 * still missing. If any are, a non-cancelable dialog names their groups and lets the user proceed
 * or refuse; otherwise the request goes straight through. requestPermissions hands the request to
 * PermissionManager with a RequestListener, whose dialogs and buttons call back into this helper.
 * The callback is held only softly, so reports are skipped once it has been cleared.
 */
package permission.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velvara.permission.core.PermissionManager;
import com.smart.permission.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限处理类
 */
public class PermissionHelper {


    public interface PermissionCallback {
        void onPermissionSetting(boolean success);

        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Package-visible so the listener classes here can reach the callback; a SoftReference may be
     * cleared under memory pressure, after which no result is delivered.
     */
    SoftReference<PermissionCallback> callbackRef;
    /**
     * Set by each request method; joinPermissionLabels reads it, so one of them must have run
     * before labels are built.
     */
    private Context appContext;

    public PermissionHelper(@NonNull PermissionCallback callback) {
        this.callbackRef = new SoftReference<PermissionCallback>(callback);
    }

    public void requestPermissions(Context context, final String[] permissions) {
        // Stored before the request so the dialogs of the RequestListener can build labels from
        // it.
        this.appContext = context.getApplicationContext();
        PermissionManager.getInstance().requestPermissions(context, permissions, 6, new RequestListener(this,context));
    }


    public void requestWithRationale(final Context context, final String title, final String[] permissions, final String content) {
        // Below API 23 no dialog is shown and the manager is called directly with the full array.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestPermissions(context, permissions);
            return;
        }
        // A null or empty array returns quietly, with no callback at all.
        if (null == permissions || permissions.length == 0) {
            return;
        }
        this.appContext = context.getApplicationContext();
        List<String> permissionsNeedRequest = new ArrayList<>();

        // Only permissions not yet granted are collected: with {CAMERA, RECORD_AUDIO} and camera
        // already granted, the list holds just RECORD_AUDIO.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeedRequest.add(permissions[i]);
            }
        }
        String[] requestPermissionArr = new String[permissionsNeedRequest.size()];
        permissionsNeedRequest.toArray(requestPermissionArr);
        if (requestPermissionArr.length > 0) {
            //不是全部都有权限，弹窗提示
            String description = String.format(context.getString(R.string.permission_request_description_prompting), title, joinPermissionLabels(requestPermissionArr), content);
            // The message fills the title, the missing groups' labels and the content into a
            // resource format, in that order.
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(description)
                    .setPositiveButton(R.string.permission_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accept requests the full original array, not only the missing ones;
                            // in the example above both CAMERA and RECORD_AUDIO go to the manager.
                            requestPermissions(context, permissions);
                        }
                    })
                    .setNegativeButton(R.string.permission_reject, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Refusing here never reaches the manager; the denial is reported at
                            // once.
                            PermissionCallback callback = callbackRef.get();
                            if (callback != null) {
                                callback.onPermissionDenied();
                            }
                        }
                    })
                    .show();
        } else {
            //所有权限都有了，直接请求
            requestPermissions(context, permissions);
        }
    }

    /**
     * Maps permissions to one label per group, in a fixed group order, whatever the order or
     * duplicates of the input. For example, {WRITE_EXTERNAL_STORAGE, CAMERA, CAMERA} yields the
     * camera label and then the storage label. An empty array gives an empty string.
     */
    final String joinPermissionLabels(String[] rejectPermissions) {
        List<String> rejectList = Arrays.asList(rejectPermissions);
        StringBuilder sb = new StringBuilder();
        if (rejectList.contains(Manifest.permission.READ_CALENDAR) || rejectList.contains(Manifest.permission.WRITE_CALENDAR))
            sb.append(appContext.getString(R.string.permission_calendar));
        if (rejectList.contains(Manifest.permission.CAMERA))
            sb.append(appContext.getString(R.string.permission_camera));
        if (rejectList.contains(Manifest.permission.READ_CONTACTS) || rejectList.contains(Manifest.permission.WRITE_CONTACTS) || rejectList.contains(Manifest.permission.GET_ACCOUNTS))
            sb.append(appContext.getString(R.string.permission_contacts));
        if (rejectList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || rejectList.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
            sb.append(appContext.getString(R.string.permission_location));
        if (rejectList.contains(Manifest.permission.RECORD_AUDIO))
            sb.append(appContext.getString(R.string.permission_microphone));
        if (rejectList.contains(Manifest.permission.READ_PHONE_STATE) || rejectList.contains(Manifest.permission.CALL_PHONE) || rejectList.contains(Manifest.permission.READ_CALL_LOG) || rejectList.contains(Manifest.permission.WRITE_CALL_LOG) || rejectList.contains(Manifest.permission.USE_SIP) || rejectList.contains(Manifest.permission.PROCESS_OUTGOING_CALLS))
            sb.append(appContext.getString(R.string.permission_phone));
        if (rejectList.contains(Manifest.permission.BODY_SENSORS))
            sb.append(appContext.getString(R.string.permission_sensors));
        if (rejectList.contains(Manifest.permission.SEND_SMS) || rejectList.contains(Manifest.permission.RECEIVE_SMS) || rejectList.contains(Manifest.permission.READ_SMS) || rejectList.contains(Manifest.permission.RECEIVE_WAP_PUSH) || rejectList.contains(Manifest.permission.RECEIVE_MMS))
            sb.append(appContext.getString(R.string.permission_sms));
        if (rejectList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || rejectList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            sb.append(appContext.getString(R.string.permission_storage));
        //删除最后一个、号
        int lastSeparator = sb.lastIndexOf("、");
        // Only the last "、" in the whole text is removed, wherever it sits, and nothing changes
        // when there is none.
        if (lastSeparator >= 0) {
            sb.deleteCharAt(lastSeparator);
        }
        return sb.toString();
    }
}
