/*
 * Builds the permission arrays for camera, location, microphone and storage once, at class load,
 * for callers to pass to a runtime permission request. Below Android 6.0 (API 23) every array is
 * empty, since those versions grant permissions at install time and there is nothing to ask for.
 * From 6.0 on, each array holds the permissions of its group. The calendar, contacts, phone,
 * sensor and SMS arrays exist only as locals of the initializer, so code outside cannot reach
 * them.
 */
package permission.group;

import android.Manifest;
import android.os.Build;

/**
 * 6.0权限组
 */
public class PermissionGroups {
    public static String[] cameraPermissions;//相机权限
    public static String[] locationPermissions;//位置权限
    public static String[] microphonePermissions;//录音权限
    public static String[] storagePermissions;//读写权限

    static {
        // Empty arrays rather than null, so callers can still iterate or check the length on old
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            cameraPermissions = new String[]{};
            locationPermissions = new String[]{};
            microphonePermissions = new String[]{};
            storagePermissions = new String[]{};
        } else {
            final String[] CALENDAR = {
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
            };
            // The public arrays get their contents only in this branch, so what they hold depends
            // on the device version read once at class load.
            cameraPermissions = new String[]{
                    Manifest.permission.CAMERA
            };
            final String[] CONTACTS = {
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS
            };
            locationPermissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                     Manifest.permission.ACCESS_COARSE_LOCATION
            };
            microphonePermissions = new String[]{
                    Manifest.permission.RECORD_AUDIO
            };
            final String[] PHONE = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.USE_SIP,
                    Manifest.permission.PROCESS_OUTGOING_CALLS
            };
            final String[] SENSORS = {
                    Manifest.permission.BODY_SENSORS
            };
            final String[] SMS = {
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_MMS
            };
            storagePermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }
}
