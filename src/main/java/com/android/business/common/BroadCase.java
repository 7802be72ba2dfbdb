/*
 * Sends in-process broadcasts through LocalBroadcastManager and holds the action strings they use.
 * A caller passes an action name from the nested Action class, an optional Bundle of extras and a
 * Context. The public send builds an Intent from these and hands it to the private send, which
 * posts it and turns any failure into a BusinessException. Only receivers registered with
 * LocalBroadcastManager see these intents, so receivers registered system-wide for the same
 * actions get nothing.
 */
package com.android.business.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.business.exception.BusinessException;

public class BroadCase {
    /**
     * 发送本地广播
     *
     * @param intent
     * @param context
     * @throws BusinessException
     */
    private static void send(Intent intent, Context context) throws BusinessException {
        // Any exception from getting the manager or dispatching is wrapped with error code 11 and
        // the original cause, so callers only need to handle BusinessException.
        try {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent);
        } catch (Exception e) {
            throw new BusinessException(11, e);
        }
    }

    /**
     * Builds the intent for one action and sends it; receivers match their IntentFilter against
     * the action string exactly.
     */
    public static void send(String action, Bundle bundle, Context context)
            throws BusinessException {
        Intent intent = new Intent(action);
        // A null bundle is skipped, so sending an action with no payload is allowed.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        send(intent, context);
    }

    /**
     * Action names shared by senders and receivers; a receiver must register the exact same
     * string, so changing a value cuts off any listener still filtering on the old one.
     */
    public final static class Action {
        /**
         * Every value here is identical to its constant name, so an action seen in a log maps
         * straight back to its constant.
         */
        public static final String MOBILE_USER_ALARM_REPORT = "MOBILE_USER_ALARM_REPORT";

        public static final String USER_ACTION_PASSWORD_CHANGE =
                "USER_ACTION_PASSWORD_CHANGE"; // 用户修改密码action

        public static final String USER_ACTION_UPDATE_TOKEN =
                "USER_ACTION_UPDATE_TOKEN"; // 用户修改token密码action

        /**
         * Connection-state actions; the CMS reconnect value is a separate string, so a receiver
         * filtering only on SERVER_RECONNECT_SUCCESS does not get it.
         */
        public static final String SERVER_DISCONNECTED = "SERVER_DISCONNECTED";

        public static final String SERVER_RECONNECT_SUCCESS = "SERVER_RECONNECT_SUCCESS";

        public static final String CMS_SERVER_RECONNECT_SUCCESS = "CMS_SERVER_RECONNECT_SUCCESS";

        public static final String USER_ROLE_CHANGED = "USER_ROLE_CHANGED";

        public static final String USER_INFO_CHANGED = "USER_INFO_CHANGED";

        public static final String CHANNEL_ACTION_GPS_UPDATE = "CHANNEL_ACTION_GPS_UPDATE";

        /**
         * Group and device push actions each have a distinct string, so a receiver tells adding a
         * device to a group apart from adding a device by the action alone.
         */
        public static final String GROUP_ACTION_PUSH_MODIFY_GROUP = "GROUP_ACTION_PUSH_MODIFY_GROUP";

        public static final String GROUP_ACTION_PUSH_DEL_GROUP = "GROUP_ACTION_PUSH_DEL_GROUP";

        public static final String GROUP_ACTION_PUSH_ADD_DEVICE = "GROUP_ACTION_PUSH_ADD_DEVICE";

        public static final String GROUP_ACTION_PUSH_DEL_DEVICE = "GROUP_ACTION_PUSH_DEL_DEVICE";

        public static final String GROUP_ACTION_PUSH_ADD_GROUP = "GROUP_ACTION_PUSH_ADD_GROUP";

        public static final String DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY
                = "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY";

        public static final String DEVICE_ACTION_PUSH_UPDATE_DEVICE
                = "DEVICE_ACTION_PUSH_UPDATE_DEVICE";

        public static final String GROUP_ACTION_UPDATE_GROUP = "GROUP_ACTION_UPDATE_GROUP";

        public static final String DEVICE_ACTION_PUSH_MODIFY_DEVICE
                = "DEVICE_ACTION_PUSH_MODIFY_DEVICE";

        public static final String DEVICE_ACTION_PUSH_MODIFY_MANUFACTURER =
                "DEVICE_ACTION_PUSH_MODIFY_MANUFACTURER";

        public static final String DEVICE_ACTION_PUSH_DELETE_DEVICE =
                "DEVICE_ACTION_PUSH_DELETE_DEVICE";

        public static final String DEVICE_ACTION_PUSH_ADD_DEVICE
                = "DEVICE_ACTION_PUSH_ADD_DEVICE";

        public static final String CHANNEL_ACTION_PUSH_OPRATE_DOOR
                = "CHANNEL_ACTION_PUSH_OPRATE_DOOR";

        public static final String GROUP_ACTION_LOAD_SUCCESS
                = "GROUP_ACTION_LOAD_SUCCESS";

        /**
         * Message actions share the MESSAGE_ACTION_ prefix, but filters match whole strings and
         * not prefixes, so a receiver wanting several of them must add each one.
         */
        public static final String GENERAL_JSON_NOTIFY = "GENERAL_JSON_NOTIFY";
        public static final String MESSAGE_ACTION_PUSH_NEW_MESSAGE =
                "MESSAGE_ACTION_PUSH_NEW_MESSAGE";
        public static final String MESSAGE_ACTION_PUSH_NEW_ONLINE_MESSAGE =
                "MESSAGE_ACTION_PUSH_NEW_ONLINE_MESSAGE";
        public static final String MESSAGE_ACTION_MSG_NEW_MESSAGE =
                "MESSAGE_ACTION_MSG_NEW_MESSAGE";
        public static final String MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE =
                "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE";
        public static final String MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE =
                "MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE";
        /**
         * This value differs from BaseKey.KEY_MESSAGE_VISITOR_CONFIG_UPDATE, so the two are not
         * interchangeable when matching intents.
         */
        public static final String MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG = "MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG";
        public static final String MESSAGE_ACTION_MSG_NO_MESSAGE =
                "MESSAGE_ACTION_MSG_NO_MESSAGE";
        public static final String MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE
                = "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE";

        public static final String MESSAGE_ACTION_PUSH_DOOR_STATUS_MESSAGE =
                "MESSAGE_ACTION_PUSH_DOOR_STATUS_MESSAGE";

        public static final String MESSAGE_ACTION_PUSH_VIDEO_ALARM_MESSAGE =
                "MESSAGE_ACTION_PUSH_VIDEO_ALARM_MESSAGE";

        public static final String MESSAGE_ACTION_PUSH_BAYONET_MESSAGE =
                "MESSAGE_ACTION_PUSH_BAYONET_MESSAGE";

        public static final String MESSAGE_ACTION_PUSH_DOOR_MESSAGE =
                "MESSAGE_ACTION_PUSH_DOOR_MESSAGE";

        public static final String MESSAGE_ACTION_PUSH_VIDEO_ALARM_HANDLE_MESSAGE =
                "MESSAGE_ACTION_PUSH_VIDEO_ALARM_HANDLE_MESSAGE";

        public static final String MESSAGE_ACTION_PUSH_BAYONET_ALARM_HANDLE_MESSAGE =
                "MESSAGE_ACTION_PUSH_BAYONET_ALARM_HANDLE_MESSAGE";

        public static final String MESSAGE_ACTION_PUSH_DOOR_ALARM_HANDLE_MESSAGE =
                "MESSAGE_ACTION_PUSH_DOOR_ALARM_HANDLE_MESSAGE";

        public static final String FAV_DATA_CHANGED_MESSAGE = "FAV_DATA_CHANGED_MESSAGE";

        public static final String FAV_RECEIVE_SHARE_MESSAGE = "FAV_RECEIVE_SHARE_MESSAGE";

        /**
         * Differs in value from BaseKey.KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED, so a filter on one
         * string never matches an intent sent with the other.
         */
        public static final String MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED = "MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED";

        public static final String LICENSE_EXPIRED = "LICENSE_EXPIRED";

        public static final String MAIN_TAB_POINT_SHOW = "MAIN_TAB_POINT_SHOW";

        public static final String MAP_NOTIFY_CHANNEL_CHANGED = "MAP_NOTIFY_CHANNEL_CHANGED";

        public static final String MAP_NOTIFY_BITMAP_CHANGED = "MAP_NOTIFY_BITMAP_CHANGED";
        public static final String PASS_MANAGER_VIDEO_CLOSE = "PASS_MANAGER_VIDEO_CLOSE";
        public static final String PASS_MANAGER_NODE_DISCONNECTED =
                "PASS_MANAGER_NODE_DISCONNECTED";

        public static final String PASS_MANAGER_NODE_CONNECTED = "PASS_MANAGER_NODE_CONNECTED";


        /**
         * Add, update and delete each get their own string, separate from SCHEME_LOAD_FINISH, so a
         * receiver that reloads on any scheme change must register all of them.
         */
        public static final String SCHEME_ADD_BY_QUERY = "SCHEME_ADD_BY_QUERY";
        public static final String SCHEME_ADD = "SCHEME_ADD";
        public static final String SCHEME_UPDATE = "SCHEME_UPDATE";
        public static final String SCHEME_DEL = "SCHEME_DEL";
        public static final String SCHEME_LOAD_FINISH = "SCHEME_LOAD_FINISH";


        /**
         * Add, delete and update for these rules are separate strings; the order they are declared
         * in has no effect on matching.
         */
        public static final String PASSENGER_FLOW_ADD_PEOPLE_FLOW_RULE
                = "PASSENGER_FLOW_ADD_PEOPLE_FLOW_RULE";

        public static final String PASSENGER_FLOW_DELETE_PEOPLE_FLOW_RULE =
                "PASSENGER_FLOW_DELETE_PEOPLE_FLOW_RULE";

        public static final String ALARM_ADD_STAR_NUMBER_RULE
                = "ALARM_ADD_STAR_NUMBER_RULE";

        public static final String ALARM_DELETE_STAR_NUMBER_RULE =
                "ALARM_DELETE_STAR_NUMBER_RULE";

        public static final String ALARM_UPDATE_STAR_NUMBER_RULE =
                "ALARM_UPDATE_STAR_NUMBER_RULE";

        public static final String PASSENGER_FLOW_UPDATE_PEOPLE_FLOW_RULE =
                "PASSENGER_FLOW_UPDATE_PEOPLE_FLOW_RULE";

        /**
         * MESSAGE_ACTION_VT_CALL is a different string from VT_CALL_NOTIFY, so a receiver must
         * register both to catch either one.
         */
        public static final String SCS_BYE_NOTIFY = "SCS_BYE_NOTIFY";

        public static final String SCS_MESSAGE_NOTIFY = "SCS_MESSAGE_NOTIFY";

        public static final String SCS_STATUS_NOTIFY = "SCS_STATUS_NOTIFY";

        public static final String RINGVT_CALL_NOTIFY = "RINGVT_CALL_NOTIFY";

        public static final String VT_CALL_NOTIFY = "VT_CALL_NOTIFY";

        public static final String ANSWER_VT_CALL_NOTIFY = "ANSWER_VT_CALL_NOTIFY";

        public static final String BYE_VT_CALL_NOTIFY = "BYE_VT_CALL_NOTIFY";

        public static final String BUSY_VT_CALL_NOTIFY = "BUSY_VT_CALL_NOTIFY";

        public static final String CANCEL_VT_CALL_NOTIFY = "CANCEL_VT_CALL_NOTIFY";
        public static final String MESSAGE_ACTION_VT_CALL = "MESSAGE_ACTION_VT_CALL";
        public static final String VIDEO_SHARE_ACTION_ADD =
                "VIDEO_SHARE_ACTION_ADD";
        public static final String VIDEO_SHARE_ACTION_DEL = "VIDEO_SHARE_ACTION_DEL";
        public static final String VIDEO_SHARE_ACTION_SHARE_MESSAGE =
                "VIDEO_SHARE_ACTION_SHARE_MESSAGE";

        public static final String SD_ACTION_FORMAT_STATUS_CHANGE
                = "SD_ACTION_FORMAT_STATUS_CHANGE";

        /**
         * A new action added here needs a value no other constant uses, since two constants with
         * one string would reach each other's receivers.
         */
        public static final String ZB_ACTION_FIND_NEW = "ZB_ACTION_FIND_NEW";

    }
}
