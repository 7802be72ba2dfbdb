/*
 * Keeps the cached group tree in step with the server. On each login notification it starts a full
 * load of every group and device and builds the trees; afterwards it applies group, device and
 * permission change pushes one by one. notify hands the listed push codes to a single
 * HandlerThread created by init, so pushes are parsed and applied one at a time, off the caller's
 * thread. Each handler reloads the affected group through GroupCacheManager or the device module,
 * then rebuilds all trees through GroupBuilder. The volatile mLoadAllFinished flag is shared
 * between the full load and those handlers: pushes that arrive while it is false are dropped, and
 * trees are rebuilt only when it is true.
 */
package com.android.business.groupsource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.BroadCase;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.device.GroupDeviceLoader;
import com.android.business.entity.LoginListener;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleImpl;
import com.android.business.group.ability.GroupModuleAbilityIndex;
import com.android.business.groupsource.builder.GroupBuilder;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.business.push.export.PushModuleProxy;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取到组织数据后，进行解析，转化成组织树。
 * <p>
 * 组织变更类消息推送到该类进行处理
 */
public class GroupLoadDriver extends PushWatcher implements LoginListener {

    private final String TAG = GroupLoadDriver.class.getSimpleName();

    /**
     * 组织数据加载完成标记。因为某些消息推送是进行增量处理的，所以必须在全量加载完成后才去更新组织树缓存
     */
    private volatile boolean mLoadAllFinished = false;

    private GroupLoadDriver() {

    }

    public static GroupLoadDriver getInstance() {
        return Instance.instance;
    }

    /**
     * Holder class: the JVM creates the single instance when getInstance first touches Instance,
     * and class initialisation makes that creation happen only once, even with concurrent callers.
     */
    private static class Instance {
        static GroupLoadDriver instance = new GroupLoadDriver();
    }

    /**
     * The launcher started again in a live process finds the driver running: a second login
     * listener would load the tree twice on each login, and a second thread would be left running.
     */
    public void init() {
        // mNotifyMsgHandler marks a finished init because it is assigned last, after both
        // registrations. An init that threw before that point repeats everything on its next call.
        if (mNotifyMsgHandler != null) {
            return;
        }
        try {
            GroupModuleAbilityIndex.addLoginListener(this);

            PushModuleProxy.getInstance().addEventWatcher(this);

            HandlerThread msgHandlerThread = new HandlerThread("GroupDriverMsgHandlerThread");
            msgHandlerThread.start(); // 启动新的线程
            Looper mHander2Looper = msgHandlerThread.getLooper();
            if (null != mHander2Looper) {
                this.mNotifyMsgHandler = new Handler(mHander2Looper);
            } else {
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none; the catch below then leaves the driver uninitialised.
                this.mNotifyMsgHandler = new Handler();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loginSusNotify() {
        try {
            // A BusinessException from starting the load is printed and not rethrown to the login
            // caller.
            startLoad();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息通知处理
     *
     * @param context
     * @param intent
     * @param cmd
     * @param data    暂无相关处理
     * @param content
     * @throws BusinessException
     */
    @Override
    public void notify(final Context context, Intent intent, int cmd, String data, final String content) throws BusinessException {
        // Codes with no PushMessageCode mapping come back as null and are ignored. init must have
        // run first, because every listed code is posted to mNotifyMsgHandler, which stays null
        // until then.
        final PushMessageCode cmdIndex = PushMessageCode.valueOf(cmd);
        if (null == cmdIndex) {
            return;
        }
        switch (cmdIndex) {
            case DPSDK_CMD_MESSAGE_ADD_ORG:
            case DPSDK_CMD_MESSAGE_MODIFY_ORG:
            case DPSDK_CMD_MESSAGE_DELETE_ORG:
            case DPSDK_CMD_MESSAGE_ADD_DEVICE:
            case DPSDK_CMD_MESSAGE_MODIFY_DEVICE:
            case DPSDK_CMD_MESSAGE_DELETE_DEVICE:
            case DPSDK_CMD_MESSAGE_USER_ROLE_CHANGED:
            case DPSDK_CMD_MESSAGE_ROLE_ORG_CHANGED:
            case DPSDK_CMD_MESSAGE_LOGIC_ORG_CHANGED:
            case DPSDK_CMD_GROUP_CHANGE:
            case DPSDK_CMD_MESSAGE_CHANNEL_RIGHT_CHANGED:
            case DPSDK_CMD_MESSAGE_CODEINFO_CHANGED: {
                // Posting moves the JSON parsing, cache reloads and tree rebuilds onto the
                // driver's own thread. notify then returns at once, and pushes are handled in the
                // order they were posted.
                mNotifyMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleNotify(context, cmdIndex, content);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * 通知处理
     *
     * @param context
     * @param pushMessageCode
     * @param msg
     */
    private void handleNotify(Context context, PushMessageCode pushMessageCode, String msg)
    {
        // Incremental pushes are dropped, not queued, before the first full load completes and
        // while any later full load is running.
        if(!this.mLoadAllFinished)
        {
            return;
        }

        switch (pushMessageCode) {
            case DPSDK_CMD_MESSAGE_ADD_ORG: {
                try {
                    JSONObject json = new JSONObject(msg);
                    // optString yields "" for a missing key, so a push without parentGroup reaches
                    // handleGroupAdd with an empty parent id.
                    String groupId = json.optString("group");
                    String parentGroup = json.optString("parentGroup");
                    FileLogger.info(TAG, "notify DPSDK_CMD_MESSAGE_ADD_ORG");
                    handleGroupAdd(context, groupId, parentGroup);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_MODIFY_ORG:
            case DPSDK_CMD_MESSAGE_DELETE_ORG:
            {
                try {
                    JSONObject json = new JSONObject(msg);
                    String groupId = json.optString("group");
                    if(pushMessageCode == PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_ORG)
                    {
                        FileLogger.info(TAG, "notify DPSDK_CMD_MESSAGE_MODIFY_ORG");
                        handleGroupModify(context, groupId);
                    }
                    else
                    {
                        FileLogger.info(TAG, "notify DPSDK_CMD_MESSAGE_DELETE_ORG");
                        handleGroupDelete(context, groupId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_ADD_DEVICE: {
                try {
                    JSONObject json = new JSONObject(msg);
                    String groupId = json.optString("group");
                    String deviceIds = json.optString("device");
                    FileLogger.info(TAG, "notify DPSDK_CMD_MESSAGE_ADD_DEVICE");
                    // A comma list such as "d1,d2" becomes [d1, d2]. A missing device key yields a
                    // one-element array holding an empty string.
                    handleGroupDeviceAdd(context, groupId, deviceIds.split(","));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_MODIFY_DEVICE: {
                FileLogger.info(TAG, "notify DPSDK_CMD_MESSAGE_MODIFY_DEVICE");
                // The raw push text is passed on, because handleGroupDeviceModify reads its own
                // keys (deviceId, oldCodeId, newCodeId).
                handleGroupDeviceModify(context, msg);
            }
            break;
            case DPSDK_CMD_MESSAGE_DELETE_DEVICE: {
                FileLogger.info(TAG, "notify DPSDK_CMD_MESSAGE_DELETE_DEVICE");
                handleDelGroupDevice(context, msg);
            }
            break;
            case DPSDK_CMD_MESSAGE_USER_ROLE_CHANGED:
            case DPSDK_CMD_MESSAGE_ROLE_ORG_CHANGED:
            case DPSDK_CMD_MESSAGE_LOGIC_ORG_CHANGED:
            case DPSDK_CMD_GROUP_CHANGE:
            case DPSDK_CMD_MESSAGE_CHANNEL_RIGHT_CHANGED: {
                FileLogger.info(TAG, "notify " + msg);
                // Large trees skip the full group reload that handleRoleGroupChange would start.
                // The USER_ROLE_CHANGED broadcast below is sent in both cases.
                if (!isLargeGroup()) {
                    handleRoleGroupChange(context, msg);
                }
                try {
                    BroadCase.send("USER_ROLE_CHANGED", null, context);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_CODEINFO_CHANGED: {
                FileLogger.info(TAG, "notify DPSDK_CMD_MESSAGE_CODEINFO_CHANGED");
                // 更新数据
                handleGroupDevChlNodeChanged(context, msg);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 判断是否超大规模组织
     *
     * @return
     */
    private boolean isLargeGroup()
    {
        // Either relation alone is enough: a tree that passes the device check counts as large
        // even when the channel check fails. The device check runs only if the channel check is
        // false.
        return GroupChannelIdRelation.instance().isTotalLargeElements(20000) || GroupDeviceIdRelation.instance().isTotalLargeElements(5000);
    }

    /**
     * 删除设备信息(设备信息推到,通过组织id定位组织)
     */
    void handleDelGroupDevice(final Context context,String msg) {
        // The group is reloaded before its devices are destroyed, and a failed reload does not
        // stop the deletes. Each id in the comma list is destroyed in its own try, so one failure
        // leaves the rest to proceed. The rebuild is guarded again because this package-visible
        // method can also be called outside handleNotify.
        try {
            JSONObject json = new JSONObject(msg);
            String orgCode = json.optString("group");
            String deviceId = json.optString("device");
            String[] strings = deviceId.split(",") ;
            try {
                GroupCacheManager.getInstance().loadGroupInfo(orgCode);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            for (int i = 0 ; i <strings.length; i ++){
                // 删除对应的本地信息
                try {
                    DeviceModuleProxy.getInstance().getBusiness().destroyDevice(strings[i]);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            // 设备树需要重新生成
            if (this.mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleGroupAdd(final Context context, String groupId, String parentGroupId) {
        // Only parents the cache already holds are handled; a push under any other parent is
        // ignored and nothing is loaded for it.
        if (!GroupCacheManager.getInstance().containGroup(parentGroupId)) {
            return;
        }
        try {
            // An empty parent id reloads every group instead of one branch. This branch is reached
            // only when containGroup accepted that empty id.
            if (TextUtils.isEmpty(parentGroupId)) {
                // 根目录，重新加载整个组织
                GroupCacheManager.getInstance().loadAllGroup();
            } else {
                GroupCacheManager.getInstance().reLoadGroup(groupId, parentGroupId);
            }

            // 拉取当前组织下的设备信息
            new GroupDeviceLoader().startLoad(groupId);

            // The rebuild is reached only after both the group reload and the load of that group's
            // devices succeed; a BusinessException from either skips it.
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed delete skips the rebuild, leaving the built trees as they were.
     */
    public void handleGroupDelete(final Context context,String groupId) {
        try {
            // 删除组织缓存
            GroupCacheManager.getInstance().deleteGroup(groupId);

            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析设备，通道变更。如果变更后，新的组织在缓存树中不存在则进行加载组织
     * 1、唯一id不变，但是组织id变化
     * 2、唯一id变了，组织id不变
     * 3、唯一id和组织id都变了
     * <p>
     *
     * @param context
     * @param msg
     */
    void handleGroupDevChlNodeChanged(final Context context, String msg) {

        // Handled only when nodeId is found under oldGroupId in the channel or device relation. Otherwise it
        // returns without change.
        try {
            JSONObject json = new JSONObject(msg);
            String nodeId = json.optString("nodeId");
            String newGroupId = json.optString("newGroupId");
            String oldGroupId = json.optString("oldGroupId");
            json.optInt("newSort");
            json.optInt("oldSort");

            // 需要判断是设备还是通道
            boolean isChannel = true;
            // The channel relation is checked first, so an id listed under oldGroupId in both
            // relations is treated as a channel. The initial true is always overwritten unless the
            // method returns.
            if (GroupChannelIdRelation.instance().containValueElement(oldGroupId, nodeId)) {
                isChannel = true;
            } else if (GroupDeviceIdRelation.instance().containValueElement(oldGroupId, nodeId)){
                isChannel = false;
            } else {
                return;
            }

            // 清除本地缓存
            if (!newGroupId.equals(oldGroupId)) {
                // Only a move between groups removes nodeId from the old group's list. With equal
                // group ids, as in case 2 above, the relation is left untouched.
                if(!isChannel){
                    GroupDeviceIdRelation.instance().delGroupValueListElement(oldGroupId, nodeId);
                }else {
                    GroupChannelIdRelation.instance().delGroupValueListElement(oldGroupId, nodeId);
                }
            }
            try {
                // The new group's info is reloaded whether or not the group changed. A failure
                // here is printed, and the rebuild below still runs.
                GroupCacheManager.getInstance().loadGroupInfo(newGroupId);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            if (this.mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载组织下新增的设备
     *
     * @param context
     * @param groupId
     * @param newDevices
     */
    public void handleGroupDeviceAdd(final Context context, String groupId, String[] newDevices) {
        try {
            // One try covers every step, so a failed group reload skips the device refresh and the
            // rebuild.
            GroupCacheManager.getInstance().loadGroupInfo(groupId);

            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList before
            // being handed to refreshDeviceList.
            ArrayList<String> lst = new ArrayList<String>(Arrays.asList(newDevices));

            DeviceModuleProxy.getInstance().getBusiness().refreshDeviceList(lst);
            if (this.mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    public void handleGroupDeviceModify(final Context context, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            String deviceId = json.optString("deviceId");
            String oldCodeId = json.optString("oldCodeId");
            String newCodeId = json.optString("newCodeId");
            // Both deviceId and newCodeId must be present; oldCodeId may be missing, and it then
            // differs from any non-empty new id.
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            if (TextUtils.isEmpty(newCodeId)) {
                return;
            }

            // Example: oldCodeId "A" and newCodeId "B" reload group A and then group B, each in
            // its own try so one failure does not skip the other. With equal ids no group is
            // reloaded; only the device is refreshed.
            if (!newCodeId.equals(oldCodeId)) {
                //向组织中添加节点
                try {
                    GroupCacheManager.getInstance().loadGroupInfo(oldCodeId);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }

                try {
                    GroupCacheManager.getInstance().loadGroupInfo(newCodeId);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }

            //重新拉取设备信息、更新本地设备数据信息
            try {
                DeviceModuleProxy.getInstance().getBusiness().refreshDevice(deviceId);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void handleGroupModify(final Context context, String groupId) {
        try {
            // Reloads the group's own info, then the devices under it; an exception from either
            // step skips the rebuild.
            GroupCacheManager.getInstance().loadGroupInfo(groupId);

            new GroupDeviceLoader().startLoad(groupId);
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    void handleRoleGroupChange(Context context, String msg) {
        // When a full group load is already under way this is a no-op, so a second one is not
        // started on top of it.
        if (GroupCacheManager.getInstance().isLoadingAllGroup()) {
            return;
        }
        try {
            GroupModuleImpl.getInstance().reloadAllGroup(false);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    void sendModifyGroupDevBroadcast(Context context, String oldGroupId, String newGroupId, String deviceId) {
        // newGroupId must be non-null, since equals is called on it. A move sends a delete for the
        // old group followed by an add for the new one; staying in the same group sends a single
        // modify broadcast.
        if (!newGroupId.equals(oldGroupId)) {

            Bundle bundleDel = new Bundle();
            // 删除
            bundleDel.putString("groupId", oldGroupId);
            bundleDel.putString("deviceId", deviceId);
            try {
                BroadCase.send("GROUP_ACTION_PUSH_DEL_DEVICE", bundleDel, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            // 发送广播
            Bundle bundleAdd = new Bundle();
            // 添加
            bundleAdd.putString("groupId", newGroupId);
            bundleAdd.putString("deviceId", deviceId);
            try {
                BroadCase.send("GROUP_ACTION_PUSH_ADD_DEVICE", bundleAdd, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } else {
            Bundle bundle = new Bundle();
            // 发送广播
            bundle.putString("deviceId", deviceId);
            bundle.putString("groupId", newGroupId);
            try {
                BroadCase.send("DEVICE_ACTION_PUSH_MODIFY_DEVICE", bundle, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载组织数据
     */
    public void startLoad() throws BusinessException {
        // The handler is bound to the main Looper but overrides handleBusiness with an empty body;
        // all the work lives in doBusiness below.
        BaseHandler baseHandler = new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message message) {

            }
        };
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The data source is chosen before the reload. Readers therefore use the database
                // tree, if it has data, while the cache is rebuilt; GroupSrcManager's build
                // listener switches back to the database reader after each build.
                GroupSrcManager.getInstance().checkGroupDataSource();

                startLoadAllGroups();
            }
        };
    }

    /**
     * 加载组织列表(+加载组织通道树)
     *
     * @throws BusinessException
     */
    public void startLoadAllGroups() throws BusinessException {
        // Clearing the flag first makes handleNotify drop incremental pushes for the whole reload.
        this.mLoadAllFinished = false;
        // 拉取所有组织
        boolean loadGroupSuccess = false;
        //TODO 如果加载组织列表不成功，是否应该重拉组织，且一直拉下去
        while (!loadGroupSuccess) {
            try {
                GroupCacheManager.getInstance().loadAllGroup();
                loadGroupSuccess = true;
            } catch (BusinessException e) {
                // Any BusinessException other than code 17003 retries loadAllGroup at once, with
                // no delay and no retry cap. Code 17003 ends the loop as if the load had
                // succeeded, and the device load still follows.
                if (e.errorCode == 17003) {
                    loadGroupSuccess = true;
                }
                FileLogger.error(TAG, "load group failed! errorCode = " + e.errorCode);
            }
        }
        // The device module's all-loaded flag is false only while GroupDeviceLoader runs; a null
        // group id requests the full device load.
        DeviceModuleImpl.getInstance().setAllDevLoadFinished(false);
        // 拉取所有设备
        new GroupDeviceLoader().startLoad(null);
        DeviceModuleImpl.getInstance().setAllDevLoadFinished(true);

        // 重新生成树
        buildAllTypeTreesGroup();

        // Set only after the trees are rebuilt, so no incremental handler passes its check while
        // the cache is half loaded.
        this.mLoadAllFinished = true;

        // Announces the finished load as a JSON message {"cmd": value of
        // CMD_CHANNEL_LOAD_FINISHED} fed back into the push module. If put fails, the message goes
        // out as an empty object.
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", PushMessageCode.CMD_CHANNEL_LOAD_FINISHED.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PushModuleProxy.getInstance().addMsg(json.toString());
    }

    /**
     * 重新生成组织树
     */
    private void buildAllTypeTreesGroup() {
        // Every change path ends here. After each build, the listener that GroupSrcManager
        // registered switches its reader back to the database.
        GroupBuilder.instance().build();
    }

    /**
     * Created once by init on GroupDriverMsgHandlerThread, whose single thread runs posted pushes
     * one after another. It stays null until init succeeds.
     */
    private Handler mNotifyMsgHandler;

}
