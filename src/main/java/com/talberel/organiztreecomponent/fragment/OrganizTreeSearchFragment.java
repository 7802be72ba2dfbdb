/*
 * Searches a group tree by keyword and lists the matches, with a saved search history shown while
 * no search is active. initView binds the views, initData reads the tree type and message type
 * from the arguments, loads history from preferences and builds the adapter, and initListener
 * wires the search box. A search runs performSearch, then search, which sends an asynchronous
 * query through GroupModuleProxy; its BaseHandler callback filters the reply into dataList and
 * dataMap. Item clicks and the cancel and confirm buttons hand results out through listeners,
 * EventBus posts or by finishing the activity, depending on treeType and the mode flags. The
 * setters must run before initData for any value that initData copies into the adapter.
 */
package com.talberel.organiztreecomponent.fragment;

import app.channel.listener.ChannelIndexListener;
import app.channel.listener.ChannelInfoListener;
import app.channel.listener.DataInfoListener;
import app.event.ExtraStore;
import app.event.EventBusProvider;
import app.grouptree.adapter.GroupTreeAdapter2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.LoginInfo;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhcommon.util.KeyboardUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.ui.widget.CommonSearchView;
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex;
import com.talberel.organiztreecomponent.widget.HistorySearchViewForPadGroupTree;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrganizTreeSearchFragment extends BaseFragment implements HistorySearchViewForPadGroupTree.HistoryListener, BaseRecyclerAdapter.OnRecyclerItemClickListener, View.OnClickListener {

    /**
     * Shown and hidden together with confirmButton in every branch that changes either one.
     */
    private View divider;
    private TextView emptyView;
    private TextView cancelView;
    private Button confirmButton;
    private HistorySearchViewForPadGroupTree historySearchView;

    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private CommonSearchView searchView;
    private BaseHandler handler;

    /**
     * Colour and icon values are filled in by initData and then passed to the adapter.
     */
    private int containerColor;
    private int onlineTextColor;
    private int onlineSubTextColor;
    private int offlineTextColor;

    private int ptzIconRes;
    private int halfSdIconRes;
    private int defaultIconRes;
    private int checkIconRes;
    private int itemBackgroundColor;
    /**
     * Prepended to "KEY_ISCHECKED" whenever this class reads or writes an entity's check flag, so
     * one entity can carry a separate check flag for each prefix.
     */
    private String extraKeyPrefix = "";

    /**
     * Loaded from preferences in initData and replaced with the history view's current list each
     * time saveHistory runs.
     */
    private String[] historyStrings = new String[]{};
    private String groupId;
    private String treeType;
    private String messageType;
    /**
     * Set in initData from the environment host plus the user id; it is only assigned if that
     * lookup does not throw.
     */
    private String historyKey;
    private GroupTreeAdapter2 adapter;

    /**
     * Passed to the adapter when it is built; search() clears and refills this same list and then
     * notifies the adapter, and item click positions index into it.
     */
    private List<DataInfo> dataList = new ArrayList<DataInfo>();
    /**
     * Maps uuid to a clone of each result, taken when the result arrived, so the cancel path can
     * compare each item's current check flag with its value at load time.
     */
    private Map<String, DataInfo> dataMap = new HashMap<String, DataInfo>();
    private List<ChannelInfo> channelList = new ArrayList<ChannelInfo>();
    private ChannelIndexListener channelIndexListener;
    private ChannelInfoListener channelInfoListener;
    private DataInfoListener dataInfoListener;

    // 单选模式
    private boolean singleMode = true;
    // 是否显示多选框
    private boolean showCheckBox = false;
    // 是否是对讲模式
    private boolean talkMode = false;
    // 是否使用eventbus传递数据
    private boolean useEventBus = false;
    /**
     * Dereferences searchView, confirmButton, historySearchView and recyclerView, so it needs the
     * views that initView binds.
     */
    @Override
    protected void initData() {
        containerColor = getResources().getColor(R.color.C0);
        onlineTextColor = getResources().getColor(R.color.C_T1);
        onlineSubTextColor = getResources().getColor(R.color.C_T2);
        offlineTextColor = getResources().getColor(R.color.C_T2);

        ptzIconRes = R.drawable.selector_grouptree_channel_ptz2;
        halfSdIconRes = R.drawable.selector_grouptree_channel_boolhalf2;
        defaultIconRes = R.drawable.selector_grouptree_channel_normal2;
        checkIconRes = R.drawable.selector_grouptree_preview_check2;

        itemBackgroundColor = getResources().getColor(R.color.C8);
        searchView.getInnerEditText().setTextColor(getResources().getColor(R.color.C_T1));
        searchView.getInnerEditText().setHintTextColor(getResources().getColor(R.color.C_T2));
        confirmButton.setBackgroundColor(getResources().getColor(R.color.C_B0));
        confirmButton.setTextColor(getResources().getColor(R.color.C_T1));

        // Limits search input to 32 characters.
        searchView.setMaxLength(32);

        // 弹出输入法
        searchView.getInnerEditText().post(new Runnable() {
            @Override
            public void run() {
                searchView.getInnerEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) searchView.getInnerEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null){
                    imm.showSoftInput(searchView.getInnerEditText(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        contentLayout.setBackgroundColor(containerColor);
        Bundle bundle = getArguments();
        // Without arguments the method stops here: no tree type, no history, no adapter, and the
        // view stays in whatever visibility state the layout gives it.
        if(bundle==null){
            return;
        }
        treeType = (String) bundle.get("KEY_TREETYPE");
        messageType = (String) bundle.get("KEY_MESSAGETYPE");
        // 设置搜索历史的key
        try {
            // Any exception is printed and swallowed, leaving historyKey unassigned.
            historyKey = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost() + OrganizeTreeComponentAbilityIndex.getUserInfo().getUserId()  + "KEY_SEARCHHISTORY";
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取历史搜索
        String historyStringArray = PreferenceStore.getInstance(getActivity()).getString2(buildHistoryKey(this.historyKey));
        if (!TextUtils.isEmpty(historyStringArray)) {
            historyStrings = historyStringArray.split("#GroupHistorySearchSplit#");
        }

        historySearchView.setDarkMode(false);
        // Gives the history view this fragment as its listener, the loaded entries and the search
        // edit text.
        historySearchView.setup(this, historyStrings, searchView.getInnerEditText(), (short) 20);
        // dataList and channelList are handed over here, so the adapter is built around the same
        // lists that search() later fills.
        adapter = new GroupTreeAdapter2(getActivity(),treeType, dataList, channelList);
        adapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);
        // A listener set after initData has run is not passed to the adapter.
        if (dataInfoListener != null){
            adapter.setSelectListener(dataInfoListener);
        }
        adapter.setOnlineTextColor(onlineTextColor);
        adapter.setOnlineSubTextColor(onlineSubTextColor);
        adapter.setOfflineTextColor(offlineTextColor);
        adapter.setPtzIconRes(ptzIconRes);
        adapter.setHalfSdIconRes(halfSdIconRes);
        adapter.setDefaultIconRes(defaultIconRes);
        adapter.setBackgroundColor(itemBackgroundColor);
        adapter.setCheckIconRes(checkIconRes);
        // extraKeyPrefix and showCheckBox are copied here, which is why their setters must be
        // called before initData.
        adapter.setExtraKeyPrefix(extraKeyPrefix);
        adapter.setShowCheckBox(showCheckBox);
        recyclerView.setAdapter(adapter);
        // The fragment opens in history mode with the result list hidden.
        showHistory();
    }

    @Override
    protected void initListener() {
        // An empty query only shows a toast. A non-empty one searches, adds the text to the
        // history view and then persists it; saveHistory reads the history view, so addHistory
        // must come first.
        searchView.setSearchListener(new CommonSearchView.OnSearchListener() {
            @Override
            public void onSearch(String str) {
                if (!TextUtils.isEmpty(str)) {
                    performSearch();
                    historySearchView.addHistory(str);
                    saveHistory();
                    searchView.clearFocus();
                } else {
                    baseUiProxy.showToast(R.string.organize_input_search_content);
                }
            }

            @Override
            public void onSearchCleared() {
                // Clearing the search box switches back to the history panel and hides any
                // results.
                showHistory();
            }
        });
        cancelView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the layout is not attached here; the caller's BaseFragment
        // handles returning it as the fragment view.
        View view = inflater.inflate(R.layout.fragment_grouptree_search, null);
        divider = view.findViewById(R.id.v_line);
        emptyView = (TextView) view.findViewById(R.id.txt_search_nothing);
        contentLayout = (LinearLayout) view.findViewById(R.id.lly_grouptree);
        FrameLayout flySearchbkg = (FrameLayout) view.findViewById(R.id.fly_search_bkg);
        cancelView = (TextView) view.findViewById(R.id.txt_search_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_search_confirm);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_search);
        searchView = (CommonSearchView) view.findViewById(R.id.edit_search_input);
        historySearchView = (HistorySearchViewForPadGroupTree) view.findViewById(R.id.history_search_view);
        // A vertical, non-reversed list for the search results.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    /**
     * Handles only the cancel view and the confirm button; clicks on any other view do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            KeyboardUtil.hideKeyboard(getActivity());
            // In multi-select mode cancel only closes the hosting activity.
            if (!singleMode) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            // For VIDEOTALK without checkboxes, cancel either finishes the activity or, in talk
            // mode, posts an ExtraStore keyed by treeType. There is no return, so the code below
            // still runs afterwards.
            if (TextUtils.equals(treeType, "VIDEOTALK") && !showCheckBox){
                if (!talkMode){
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }else {
                    ExtraStore extraStore = new ExtraStore();
                    extraStore.putString(treeType, treeType);
                    EventBusProvider.getInstance().post(extraStore);
                }
            }

            if (TextUtils.equals(treeType, "ALARMDOOR")) { // 报警联动-门禁
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            // Clears the query text, then reports every item whose check flag changed since the
            // results were loaded.
            searchView.getInnerEditText().setText("");
            // Example: an item loaded unchecked (the snapshot in dataMap holds false) that the
            // user then checked (the adapter item holds true) is not equal, so it is passed to
            // dataInfoListener for the listed tree types.
            for (DataInfo entity : adapter.getItems()) {
                DataInfo dataInfo = dataMap.get(entity.getUuid());
                Object bchecked_old = dataInfo.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED");
                Object bchecked_new = entity.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED");
                // isEqual treats two nulls as equal, so an item whose flag was never set and is
                // still unset is skipped.
                if (isEqual(bchecked_old, bchecked_new)) {
                    continue;
                }
                entity.setExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED", entity.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED"));
                // Each listed tree type reports the changed entity and refreshes the list; any
                // other type, such as MAPTYPE or PLAYBACK, reports nothing.
                switch (treeType) {
                    case "PREVIEWTYPE":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "FAVORITETYPE":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "MULTIPLEPLAYBACK":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "VIDEOANALYSE":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "VIDEOTALK":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "FACERECONGNITION":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "FACERECONGNITION_SINGLEMODE":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "ALARMTYPE":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "ALARMTYPE_DEVICE":
                        if (dataInfoListener != null){
                            dataInfoListener.onDataInfoReceived(entity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
            // Without EventBus, the index listener is told index 0; with EventBus, an ExtraStore
            // is posted that maps groupId to "KEY_CANCEL".
            if (!useEventBus){
                if (channelIndexListener != null){
                    channelIndexListener.onIndexChanged(0);
                }
            }else {
                ExtraStore extraStore = new ExtraStore();
                extraStore.putString(groupId, "KEY_CANCEL");
                EventBusProvider.getInstance().post(extraStore);
            }

        }else if (v == confirmButton){
            // Confirm clears the query and signals the same way as cancel, but with "KEY_CONFIRM"
            // as the posted value.
            searchView.getInnerEditText().setText("");
            if (!useEventBus){
                if (channelIndexListener != null){
                    channelIndexListener.onIndexChanged(0);
                }
            }else {
                ExtraStore extraStore = new ExtraStore();
                extraStore.putString(groupId, "KEY_CONFIRM");
                EventBusProvider.getInstance().post(extraStore);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Check flags are reset before the base class tears down the fragment.
        clearData();
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemClick(int position, int viewType) {

        if (treeType.equals("VIDEOTALK")){//视频对讲
            // In talk mode only device nodes (node type 2) respond. Example: sn "A1", name "Gate",
            // call number "101" gives the value "A1- Gate- 101", keyed by groupId if set,
            // otherwise by treeType.
            if (talkMode){  // 呼叫对讲界面
                DataInfo data = dataList.get(position);
                if (data.getNodeType() == 2){
                    DeviceInfo deviceInfo = (DeviceInfo) data;
                    ExtraStore extraStore = new ExtraStore();
                    String keyText = treeType;
                    if (!TextUtils.isEmpty(groupId)){
                        keyText = groupId;
                    }
                    String value = deviceInfo.getSnCode() + "- " + deviceInfo.getName() + "- " + deviceInfo.getCallNumber();
                    extraStore.putString(keyText, value);
                    EventBusProvider.getInstance().post(extraStore);
                }
                return;
            }
            // With checkboxes shown, a VIDEOTALK click falls through; none of the checks below
            // match VIDEOTALK, so nothing happens here.
            if (!showCheckBox){
                DataInfo data = dataList.get(position);
                if (data.getNodeType() == 2){
                    DeviceInfo deviceInfo = (DeviceInfo) data;
                    // Offline devices get a toast; a device in any other state opens the talk
                    // dialog.
                    if (deviceInfo.getState() == DeviceInfo.DeviceState.Offline) {//离线
                        baseUiProxy.showToast(R.string.organize_device_not_online2);
                    } else {
                        try {
                            OrganizeTreeComponentAbilityIndex.startVideoTalkDialog(this.getChildFragmentManager(), deviceInfo.getSnCode(), deviceInfo.getName(), deviceInfo.getCallNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                return;
            }
        }

        if (treeType.equals("VIDEOANALYSE")) {//人车分析
            return;
        }
        if (treeType.equals("FACERECONGNITION")) {//人脸识别
            return;
        }

        if (treeType.equals("FACERECONGNITION_SINGLEMODE")) {//人脸识别单选
            return;
        }
        if (treeType.equals("FAVORITETYPE")) {//选择收藏设备
            return;
        }

        // Only channel rows (node type 3) are checked, and only to warn that a channel is offline;
        // other rows do nothing.
        if (treeType.equals("PREVIEWTYPE")) {//实时监视
           DataInfo data = dataList.get(position);
           if (data.getNodeType() == 3){
               ChannelInfo channel = (ChannelInfo) data;
               if (channel.getState() == ChannelInfo.ChannelState.Offline) {//离线
                   baseUiProxy.showToast(R.string.organize_channel_not_online2);
               }
           }
            return;
        } else if (treeType.equals("SINGLEPREVIEWTYPE")) {//单画面实时监视
            // Every row is cast to ChannelInfo. Online channels go to channelInfoListener, offline
            // ones get a toast, and channels in any other state are ignored.
            ChannelInfo channel = (ChannelInfo) dataList.get(position);
            if (channel.getState() == ChannelInfo.ChannelState.Offline) {//离线
                baseUiProxy.showToast(R.string.organize_channel_not_online2);
            } else if (channel.getState() == ChannelInfo.ChannelState.Online) {
                if (channelInfoListener != null) {
                    channelInfoListener.onChannelInfoChanged(channel);
                }
            }
            return;
        } else if (treeType.equals("MULTIPLEPLAYBACK")) { //多画面回放
            return;
        } else if (treeType.equals("PLAYBACK")) { //单画面回放
            // Playback forwards both offline and online channels to the listener; channels in
            // other states are ignored.
            ChannelInfo channel = (ChannelInfo) dataList.get(position);
            if (channel.getState() == ChannelInfo.ChannelState.Offline) {//离线
                if (channelInfoListener != null) {
                    channelInfoListener.onChannelInfoChanged(channel);
                }
            } else if (channel.getState() == ChannelInfo.ChannelState.Online) {
                if (channelInfoListener != null) {
                    channelInfoListener.onChannelInfoChanged(channel);
                }
            }
            return;
        } else if (treeType.equals("ALARMDOOR")) { //报警联动-门禁
            // Online channels open the door dialog with the channel's sn code and name; offline
            // ones get a toast.
            ChannelInfo info = (ChannelInfo) dataList.get(position);
            if (info.getState() == ChannelInfo.ChannelState.Offline) {//离线
                baseUiProxy.showToast(R.string.organize_channel_not_online2);
            } else if (info.getState() == ChannelInfo.ChannelState.Online) {
                try {
                    OrganizeTreeComponentAbilityIndex.startDoorDialog(this.getChildFragmentManager(),info.getChnSncode(),info.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        } else if(treeType.equals("MAPTYPE")) { //电子地图
            ChannelInfo channel = (ChannelInfo) dataList.get(position);
            // In single mode the channel goes to the listener; in multi mode returnChannel posts
            // it and closes the activity.
            if(singleMode){
                if (channel.getState() == ChannelInfo.ChannelState.Offline) {//离线
                    if(channelInfoListener!=null) {
                        channelInfoListener.onChannelInfoChanged(channel);
                    }
                } else if (channel.getState() == ChannelInfo.ChannelState.Online) {
                    if(channelInfoListener!=null) {
                        channelInfoListener.onChannelInfoChanged(channel);
                    }
                }
            }else{
                returnChannel(channel);
            }
            return;
        } else if(treeType.equals("FACETREEYTYPE")) {
            return;
        }
    }

    /**
     * Prefixes the key with the login IP and user name. Example: IP "h", user "u", key "K" gives
     * "huK". If the login info lookup throws, the key is returned unchanged.
     */
    private String buildHistoryKey(String key) {
        try {
            LoginInfo userInfo = OrganizeTreeComponentAbilityIndex.getUserLoginInfo();
            return userInfo.getIp() + userInfo.getUserName() + key;
        }catch (Exception e){
            e.printStackTrace();
            return key;
        }
    }

    /**
     * Sets the adapter keyword, shows a wait dialog, calls cancle on the previous handler and
     * clears the old results before sending a new asynchronous query whose reply arrives in the
     * new handler.
     */
    private void search(String str) {
        if (adapter != null) {
            adapter.setKeyword(str);
        }
        //搜索等待框
        baseUiProxy.showProgressDialog(R.string.common_search_waiting);
        if (handler != null) {
            handler.cancle();
        }
        // Clearing and notifying here removes the previous results from the screen while the new
        // query is pending.
        dataList.clear();
        dataMap.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        handler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Replies that arrive after the fragment is detached are dropped before any view
                // is touched.
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // Only msg.what == 3 fills the results. Any other value shows the empty view, but
                // only when dataList holds nothing.
                if (msg.what == 3) {
                    try {
                        List<DataInfo> list = new ArrayList<DataInfo>();
                        // Only an ArrayList payload is copied; any other payload leaves the list
                        // empty.
                        if (msg.obj instanceof ArrayList) {
                            List<DataInfo> dataInfos = (List<DataInfo>) msg.obj;
                            for (DataInfo data : dataInfos) {
                               list.add(data);
                            }
                        }
                        // For VIDEOTALK only device nodes are filtered. Talk mode keeps only VTH
                        // devices. Otherwise VTO_CONFIRM devices are removed without checkboxes,
                        // and VTS devices are removed with them. Non-device nodes are always kept.
                        if (!TextUtils.isEmpty(treeType) && treeType.equals("VIDEOTALK")) {
                            Iterator<DataInfo> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                DataInfo info = iterator.next();
                                if (info.getNodeType() != 2) {
                                    continue;
                                }
                                if (talkMode){// 呼叫对讲
                                    if (((DeviceInfo)info).getType().getValue() != DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()) { // 只保留室内机
                                        iterator.remove();
                                    }
                                }else {
                                    if (!showCheckBox){
                                        if (((DeviceInfo)info).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()){
                                            iterator.remove();
                                        }
                                    }else {
                                        if (((DeviceInfo)info).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()){
                                            iterator.remove();
                                        }
                                    }
                                }

                            }
                        }
                        // For ALARMTYPE_DEVICE, channel rows are dropped. Each kept item is stored
                        // in dataList and as a clone in dataMap; the clone is the check-state
                        // snapshot that cancel compares against. Duplicate uuids keep both list
                        // entries but only the last clone.
                        for (DataInfo data : list) {
                            if (TextUtils.equals(treeType, "ALARMTYPE_DEVICE")) {
                                // 报警指示灯-设备，设备不显示通道
                                if (data instanceof ChannelInfo) {
                                    continue;
                                }
                            }
                            dataMap.put(data.getUuid(), (DataInfo) data.clone());
                            OrganizTreeSearchFragment.this.dataList.add(data);
                        }

                        // The confirm button and divider appear only for the listed selection
                        // types with results; VIDEOTALK also needs checkboxes.
                        if (list.size() > 0){
                            if (treeType.equals("VIDEOTALK") || treeType.equals("FAVORITETYPE") || treeType.equals("VIDEOANALYSE")|| treeType.equals("FACERECONGNITION") || treeType.equals("PREVIEWTYPE") || treeType.equals("MULTIPLEPLAYBACK") || treeType.equals("FACERECONGNITION_SINGLEMODE") || treeType.equals("ALARMTYPE") || treeType.equals("ALARMTYPE_DEVICE")) {
                                //对讲 搜索结果添加确定按钮
                                if (treeType.equals("VIDEOTALK")){
                                    if (showCheckBox){
                                        confirmButton.setVisibility(View.VISIBLE);
                                        divider.setVisibility(View.VISIBLE);
                                    }else {
                                        confirmButton.setVisibility(View.GONE);
                                        divider.setVisibility(View.GONE);
                                    }

                                }else {
                                    confirmButton.setVisibility(View.VISIBLE);
                                    divider.setVisibility(View.VISIBLE);
                                }
                            } else {
                                confirmButton.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                            }

                            emptyView.setVisibility(View.GONE);
                        }else {
                            confirmButton.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (dataList != null && dataList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The first query argument depends on treeType. ALARMTYPE and ALARMTYPE_DEVICE use
        // groupId, or messageType when groupId is empty, and VIDEOTALK uses a fixed "6".
        if (TextUtils.equals(treeType, "ALARMTYPE")) {
            if (TextUtils.isEmpty(groupId)) {
                GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth(messageType, null,str , handler);
            }else {
                GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth(groupId, null,str , handler);
            }
        } else if (TextUtils.equals(treeType, "ALARMTYPE_DEVICE")) {
            if (TextUtils.isEmpty(groupId)) {
                GroupModuleProxy.getInstance().asynSearchGroupTreeDevChlDepth(messageType, null, str, handler);
            }else {
                GroupModuleProxy.getInstance().asynSearchGroupTreeDevChlDepth(groupId, null, str, handler);
            }
        } else if (TextUtils.equals(treeType, "VIDEOTALK")){
            GroupModuleProxy.getInstance().asynSearchGroupTreeDevDepth("6", null, str, handler);

        } else {
            // Starts as groupId, or treeType if groupId is empty, then the switch overrides it for
            // the listed types. Example: PLAYBACK with groupId "g" still sends "2".
            String parameter = treeType;
            if (!TextUtils.isEmpty(groupId)) {
                parameter = groupId;
            }
            switch (treeType) {
                case "PREVIEWTYPE":
                case "MAPTYPE":
                case "SINGLEPREVIEWTYPE":
                case "KEY_RNTREETYPE":
                case "FAVORITETYPE":
                    parameter = "1";
                    break;
                case "PLAYBACK":
                case "MULTIPLEPLAYBACK":
                    parameter = "2";
                    break;
                case "ALARMDOOR":
                case "KEY_ALARMDOORSEARCH":
                    parameter = "5";
                    break;
                default:
                    break;
            }

            GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth(parameter, null, str, handler);
        }
    }



    /**
     * Sets the prefixed check flag to false on every loaded entity before dropping the list, so
     * those entity objects no longer carry this search's selection.
     */
    private void clearData() {
        if (dataList == null) {
            return;
        }
        if (dataList.size() > 0) {
            for (DataInfo entity : dataList) {
                entity.setExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED", false);
            }
        }
        dataList.clear();
        dataList = null;
    }

    /**
     * Hides the soft keyboard through the focused view's window token; if nothing has focus,
     * nothing happens.
     */
    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                View focusedView = getActivity().getCurrentFocus();
                if (focusedView != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches to result mode by hiding history and showing the list.
     */
    private void showList() {
        historySearchView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the search with the search view's current text, after hiding the keyboard and switching
     * to the list.
     */
    private void performSearch() {
        hideKeyboard();
        showList();
        search(searchView.getSearchText());
    }

    /**
     * Switches to history mode and also hides the confirm button, the divider and the empty view
     * left over from a previous search.
     */
    private void showHistory() {
        historySearchView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Joins the history view's entries with the separator, with none after the last one. Example:
     * ["a","b"] is stored as "a#GroupHistorySearchSplit#b", and an empty history is stored as an
     * empty string.
     */
    private void saveHistory() {
        StringBuilder sb = new StringBuilder();
        historyStrings = historySearchView.getHistoryStrings();
        for (int i = 0; i < historyStrings.length; i++) {
            sb.append(historyStrings[i]);
            if (i != historyStrings.length - 1) {
                sb.append("#GroupHistorySearchSplit#");
            }
        }
        PreferenceStore.getInstance(getActivity()).putString(buildHistoryKey(historyKey), sb.toString());
    }

    @Override
    public void onHistoryChanged(String str, String[] arr) {
        performSearch();
        saveHistory();
    }

    @Override
    public void onHistoryCleared() {
        PreferenceStore.getInstance(getActivity()).putString(buildHistoryKey(historyKey), "");
    }

    /**
     * Read when a query or click runs. A non-empty value replaces treeType or messageType as a
     * query argument and as the EventBus key.
     */
    public void setGroupId(String group){
        this.groupId = group;
    }
    public void setExtraKeyPrefix(String extraKeyPrefix) {
        this.extraKeyPrefix = extraKeyPrefix;
    }

    /**
     * Chooses between channelIndexListener and an EventBus post for the cancel and confirm
     * signals.
     */
    public void setUseEventBus(boolean ues) {
        this.useEventBus = ues;
    }
    /**
     * Copied into the adapter by initData, so it must be set before initData runs. It also changes
     * the VIDEOTALK click, filtering and confirm-button rules.
     */
    public void setShowCheckBox(boolean show) {
        this.showCheckBox = show;
    }

    /**
     * In talk mode, VIDEOTALK results keep only VTH devices, clicks post the device details, and
     * cancel posts instead of finishing.
     */
    public void setTalkMode(boolean talkModel) {
        this.talkMode = talkModel;
    }

    /**
     *
     * 功    能: 将通道通过事件返回并关闭页面
     * 参    数: ChannelInfo
     * 返    回：void
     */
    private void returnChannel(ChannelInfo info){
        // Clones the channel and looks it up again by sn code. A found channel's sn code is added
        // to the list that is posted, and if the lookup returns null an empty list is posted. Any
        // exception builds a toast naming the channel, if the clone succeeded, and then returns
        // without posting or finishing.
        StringBuilder errorType = new StringBuilder();
        boolean isError = false;
        ChannelInfo channel  = null;
        ExtraStore extraStore = new ExtraStore();
        List<String> list = new ArrayList<String>();
        try {
            channel = (ChannelInfo)info.clone();
            ChannelInfo deviceInfo = ChannelModuleProxy.getInstance().getChannelBySn(info.getChnSncode());
            if (deviceInfo != null) {
                list.add(deviceInfo.getChnSncode());
            }
        } catch (Exception e) {
            isError = true;
            if (!TextUtils.isEmpty(errorType.toString())) {
                errorType.append(",");
            }
            errorType.append(String.format(getString(R.string.organize_channel_tip), channel != null ? channel.getName() : null));
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(errorType.toString())) {
            errorType.append(getString(R.string.organize_channel_delete));
            baseUiProxy.showToastMessage(errorType.toString());
        }

        if (isError) {
            return;
        }

        // The list is posted under treeType, and then the hosting activity is closed.
        extraStore.put(treeType, list);
        EventBusProvider.getInstance().post(extraStore);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private boolean isEqual(Object obj1, Object obj2){
        // Null-safe equality. Example: null and null gives true, null and false gives false, and
        // equal Boolean values give true through equals.
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }
    /**
     * 设置组织树选择监听
     */
    public void setChannelIndexListener(ChannelIndexListener channelIndexListener){
        this.channelIndexListener = channelIndexListener;
    }
    /**
     * 设置Channel通道组织树选择监听
     */
    public void setChannelInfoListener(ChannelInfoListener channelInfoListener){
        this.channelInfoListener = channelInfoListener;
    }
    public void setDataInfoListener(DataInfoListener dataInfoListener){
        this.dataInfoListener = dataInfoListener;
    }
    /**
     * 设置是否单选
     */
    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }
}
