/*
 * Shows a tree of groups, devices, channels and favorite folders as one flat RecyclerView list,
 * lets the user pick entries, and posts the picked codes through the event bus. The tree type from
 * the arguments sets the selection limit, the bottom panel, the group-type code sent to the loader
 * and what a tap on each node does. treeData is the list given to the adapter; expanding a node
 * inserts its children right after it, and collapsing removes them again. Group children arrive a
 * page at a time through two handlers that read the tap state left in shared fields. Checked,
 * expanded and loading flags live on the nodes as extended attributes whose keys start with
 * keyPrefix.
 */
package com.talberel.organiztreecomponent.fragment;

import app.event.EventBusProvider;
import app.event.ExtraStore;
import app.grouptree.adapter.CheckableChannelAdapter;
import app.grouptree.adapter.GroupTreeAdapter;
import app.channel.listener.ChannelIndexListener;
import app.channel.listener.ChannelPositionListener;
import app.channel.listener.TreeCallback;
import app.common.grouptree.loader.TreeDataLoader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.SafeBaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.FolderDBO;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LoadDataInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.exception.BusinessException;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.business.group.GroupModuleProxy;
import com.android.business.groupsource.GroupLoadDriver;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own buttons, the pull-to-refresh layout, row taps, the preview
 * popup's check boxes, the adapter's count reports and the title bar.
 */
public class OrganizTreeFragment extends BaseFragment implements View.OnClickListener,
        LoadRefreshLayout.RefreshLayoutListener, BaseRecyclerAdapter.OnRecyclerItemClickListener,
        CheckableChannelAdapter.OnItemCheckedListener, ChannelPositionListener, CommonTitle.OnTitleClickListener {
    private RecyclerView recyclerView;
    private LinearLayout treeLayout;
    private ImageView selectChannelIcon;
    private PopupWindow popupWindow;
    private CommonTitle titleBar;
    private TextView countText;
    private TextView playButton;
    private RelativeLayout playLayout;
    private View titleLine;
    private String titleText;
    private OrganizTreeCompleteInterface completeListener;
    private ChannelIndexListener searchCallback;
    /**
     * Every favorite folder node and favorite channel built so far; insertNodes removes all of
     * them from treeData when the level-0 favorite node collapses.
     */
    private List<DataInfo> favoriteAll = new ArrayList<>();
    /**
     * Keyed by the uuid of a node whose children were loaded. Each value records that node, its
     * last loaded child and whether a load-more row follows. restoreLoadMore follows these entries
     * to find how far a collapse reaches.
     */
    private Map<String, LoadDataInfo> loadMoreMap = new HashMap<>();
    private boolean autoExpand = false;
    /**
     * Items to select once the adapter exists; setupAdapter applies them when autoExpand is true.
     */
    private List<DataInfo> pendingData = new ArrayList<>();
    /**
     * Put in front of the KEY_ISCHECKED, KEY_ISEXPANDED and KEY_ISLOAD attribute keys, so trees
     * with different prefixes keep separate flags on the same node objects.
     */
    private String keyPrefix = "";
    private boolean videoTalkConfirm = false;
    private boolean videoTalkVth = false;
    /**
     * Only used by the ALARMDOOR tree. "0" and any other value lead to different dialogs when a
     * door channel is tapped.
     */
    private String doorMode = "0";
    private boolean doorDirect = false;
    private LoadRefreshLayout refreshLayout;
    /**
     * The group whose load-more row was tapped last; moreCallback keys its loadMoreMap update by
     * this group's uuid.
     */
    private GroupInfo currentGroup;
    private List<DataInfo> favoriteChannels;
    private LoadDataInfo loadMoreInfo;
    /**
     * currentParent, currentPosition, parentAddress and expanded hold the state of the last tap.
     * The paging handlers read them when the reply arrives, so another tap in between changes
     * where the reply goes.
     */
    private DataInfo currentParent;
    private int currentPosition;
    private String parentAddress;
    private boolean expanded;
    private int titleColor;
    private CheckableChannelAdapter previewAdapter;
    private RelativeLayout searchLayout;
    private boolean titleVisible = true;
    private boolean bottomVisible = true;
    private RelativeLayout bottomPanel;
    /**
     * Page size for group paging. A page that holds at least this many items is treated as
     * possibly having more.
     */
    private static int pageSize = 20;
    private List<DataInfo> treeData;
    private TextView confirmText;
    private TextView clearAllText;
    private ListView previewList;
    private String treeKey;
    private OrganizTreeBroadcast broadcastReceiver;
    /**
     * Set by onRefresh, so that only a group-modify broadcast that follows a pull-to-refresh
     * rebuilds the tree.
     */
    private boolean groupReloadPending;

    private String messageType;
    private boolean showBottomView;
    private int bottomPanelColor;
    private String subtitle;
    private int previewIcon;
    private int previewBackground;
    private int hintTextColor;
    private int subTextColor;
    private int favoriteIcon;
    private int primaryTextColor;
    private int previewTextColor;
    private int selectedTextColor;
    private int previewCheckSelector;
    public GroupTreeAdapter adapter;
    /**
     * Selection limit passed to the adapter. initArguments and onResume overwrite the default of
     * 16 depending on tree type.
     */
    private int maxChannelCount = 16;
    private int bgColor;
    private String treeType;
    private int checkSelector;
    private int deviceOnlineIcon;
    private int deviceOfflineIcon;
    private int channelOnlineIcon;
    private int channelHalfOnlineIcon;
    private int channelPtzOnlineIcon;
    private int channelOfflineIcon;
    private int channelHalfOfflineIcon;
    private int channelPtzOfflineIcon;
    private int organizeIcon;
    private TreeCallback selectCallback;
    private DataInfo currentNode;
    /**
     * True while the root-group polling thread should keep trying. onPause clears it to stop the
     * loop.
     */
    private boolean loading;
    /**
     * Set by onPause when it interrupts a root poll, so onResume starts the poll again.
     */
    private boolean rootPending;
    /**
     * Receives the root group from loadGroupRoot's thread, which sends it as code 100, and builds
     * the tree from it.
     */
    private SafeBaseHandler.BaseHandlerCallBack rootCallback = new SafeBaseHandler.BaseHandlerCallBack() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 100) {
                baseUiProxy.dismissProgressDialog();
                if (message.obj instanceof GroupInfo) {
                    GroupInfo group = (GroupInfo) message.obj;
                    if (group != null) {
                        setupAdapter(group);
                    }
                }
            }
        }
    };
    private SafeBaseHandler rootHandler = new SafeBaseHandler(rootCallback);
    /**
     * Handles the first page of a group's children, which handleItemClick requests. It filters the
     * page, records a loadMoreMap entry and inserts the children, plus a load-more row when the
     * page is full, directly after the tapped node.
     */
    private SafeBaseHandler.BaseHandlerCallBack childCallback = new SafeBaseHandler.BaseHandlerCallBack() {
        @Override
        public void handleMessage(Message message) {
            baseUiProxy.dismissProgressDialog();
            // The loading mark set in handleItemClick is cleared on whatever node was tapped last,
            // whether or not the request succeeded.
            currentNode.setExtandAttributeValue(keyPrefix + "KEY_ISLOAD", false);
            if (message.what == 1) {
                List<DataInfo> loadedItems = new ArrayList<>();
                if (message.obj instanceof ArrayList) {
                    List<DataInfo> listData = (List<DataInfo>) message.obj;
                    for (DataInfo dataInfo : listData) {
                        loadedItems.add(dataInfo);
                    }
                }
                // Example: with pageSize 20, a page of 20 gives hasMore true and a page of 7 gives
                // false. The count is taken before the VIDEOTALK filter below removes anything.
                boolean hasMore = loadedItems.size() >= pageSize ? true : false;
                // For VIDEOTALK trees only device nodes (type 2) are filtered. With videoTalkVth,
                // only VTH devices stay. Otherwise, without confirm mode, VTO-confirm devices are
                // dropped, and with confirm mode, VTS devices are dropped.
                if (loadedItems.size() > 0 && !TextUtils.isEmpty(treeType) && treeType.equals("VIDEOTALK")) {
                    Iterator<DataInfo> iter = loadedItems.iterator();
                    while (iter.hasNext()) {
                        DataInfo item = iter.next();
                        if (item.getNodeType() == 2) {
                            DeviceInfo deviceInfo = (DeviceInfo) item;
                            if (videoTalkVth) {
                                if (deviceInfo.getType().getValue() != DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()) {
                                    iter.remove();
                                }
                            } else if (!videoTalkConfirm) {
                                if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()) {
                                    iter.remove();
                                }
                            } else if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
                                iter.remove();
                            }
                        }
                    }
                }
                // An empty page inserts nothing and leaves the node's expanded flag unchanged, so
                // the next tap asks again.
                if (loadedItems.size() > 0) {
                    LoadDataInfo loadInfo;
                    // An existing entry for this parent is reused, so a reload updates it in place
                    // and leaves no second entry behind.
                    if (loadMoreMap.containsKey(currentParent.getUuid())) {
                        loadInfo = loadMoreMap.get(currentParent.getUuid());
                    } else {
                        loadInfo = new LoadDataInfo();
                    }
                    loadInfo.setDataInfo(currentParent);
                    // The last real child becomes the paging cursor for the next page. It is taken
                    // before the load-more row is appended, so the row itself is never the cursor.
                    loadInfo.setLastDataInfo(loadedItems.get(loadedItems.size() - 1));
                    loadInfo.setNodeType(4);
                    if (hasMore) {
                        loadInfo.setIsShow(true);
                        // The LoadDataInfo doubles as the visible load-more row (node type 4) at
                        // the end of the children. Tapping it runs the type-4 branch of
                        // handleItemClick.
                        loadedItems.add(loadInfo);
                    } else {
                        loadInfo.setIsShow(false);
                    }
                    loadMoreMap.put(currentParent.getUuid(), loadInfo);
                    setParentId(loadedItems, currentParent.getUuid());
                    // Children are placed one level below the tapped parent. Example: parent level
                    // 1 gives children level 2.
                    setNodeLevel(loadedItems, (Integer) currentParent.getExtandAttributeValue("KEY_NODELEVEL"));
                    // expanded was false when this request was made, so insertNodes adds the
                    // children after currentPosition and marks the parent expanded.
                    insertNodes(currentPosition, currentNode, loadedItems, parentAddress, expanded);
                }
            }
        }
    };
    /**
     * Handles a follow-up page after a load-more row was tapped. The new items go in front of that
     * row, and the row is removed when no further page is expected.
     */
    private SafeBaseHandler.BaseHandlerCallBack moreCallback = new SafeBaseHandler.BaseHandlerCallBack() {
        @Override
        public void handleMessage(Message message) {
            baseUiProxy.dismissProgressDialog();
            currentNode.setExtandAttributeValue(keyPrefix + "KEY_ISLOAD", false);
            if (message.what == 1) {
                List<DataInfo> loadedItems = new ArrayList<>();
                if (message.obj instanceof ArrayList) {
                    List<DataInfo> listData = (List<DataInfo>) message.obj;
                    for (DataInfo dataInfo : listData) {
                        loadedItems.add(dataInfo);
                    }
                }
                // As in the first-page handler, hasMore is taken before the VIDEOTALK filter,
                // and the removal check below uses it as well.
                boolean hasMore = loadedItems.size() >= pageSize ? true : false;
                if (!TextUtils.isEmpty(treeType) && treeType.equals("VIDEOTALK")) {
                    Iterator<DataInfo> iter = loadedItems.iterator();
                    while (iter.hasNext()) {
                        DataInfo item = iter.next();
                        if (item.getNodeType() == 2) {
                            DeviceInfo deviceInfo = (DeviceInfo) item;
                            if (videoTalkVth) {
                                if (deviceInfo.getType().getValue() != DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()) {
                                    iter.remove();
                                }
                            } else if (!videoTalkConfirm) {
                                if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()) {
                                    iter.remove();
                                }
                            } else if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
                                iter.remove();
                            }
                        }
                    }
                }
                // Here currentParent is the load-more row, which already sits at the children's
                // level. Subtracting one makes setNodeLevel give the new items that same level.
                // Example: row level 3 gives 3 - 1 + 1 = 3.
                setNodeLevel(loadedItems, (Integer) currentParent.getExtandAttributeValue("KEY_NODELEVEL") - 1);
                // Inserting after currentPosition - 1 puts the new items at the row's old index
                // and pushes the row down below them.
                insertNodes(currentPosition - 1, currentNode, loadedItems, parentAddress, false);
                // The row now sits after the inserted items. Calling insertNodes with expanded
                // true and a list holding only the row removes it from treeData.
                if (!hasMore) {
                    List<DataInfo> loadMoreData = new ArrayList<>();
                    loadMoreData.add(loadMoreInfo);
                    insertNodes(currentPosition, currentNode, loadMoreData, parentAddress, true);
                }
                // loadMoreInfo.getDataInfo() is the parent that childCallback stored, so this key
                // finds the same entry created for the first page.
                LoadDataInfo loadInfo = loadMoreMap.get(currentGroup.getUuid());
                if (loadInfo == null) {
                    loadInfo = new LoadDataInfo();
                    loadInfo.setDataInfo(currentParent);
                    loadInfo.setNodeType(4);
                }
                if (loadedItems.size() > 0) {
                    loadInfo.setLastDataInfo(loadedItems.get(loadedItems.size() - 1));
                }
                // isShow tells restoreLoadMore whether a load-more row still ends this block of
                // children.
                loadInfo.setIsShow(hasMore);
                loadMoreMap.put(currentGroup.getUuid(), loadInfo);
            }
        }
    };
    private SafeBaseHandler childHandler = new SafeBaseHandler(childCallback);
    private SafeBaseHandler moreHandler = new SafeBaseHandler(moreCallback);
    private Map<String, List<DataInfo>> favoriteCache = new HashMap<>();
    private int favoriteCount = 0;

    /**
     * Sets up the bottom panel, title bar and button text for the tree type, then starts loading
     * the root group. The broadcast receiver calls it again to rebuild after a refresh.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(treeType)) {
            // The three analysis types have no case in the switch below, so only this block
            // applies to them, and it honours the visibility chosen through the setters.
            if (treeType.equals("VIDEOANALYSE") || treeType.equals("FACERECONGNITION") ||
                    treeType.equals("FACERECONGNITION_SINGLEMODE")) {
                playButton.setText(R.string.organize_dialog_confirm);
                bottomPanel.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
                titleBar.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
            }
            switch (treeType) {
                case "PREVIEWTYPE":
                    playButton.setText(R.string.start_play);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "SINGLEPREVIEWTYPE":
                    playButton.setText("");
                    bottomPanel.setVisibility(View.GONE);
                    break;
                case "PLAYBACK":
                    playButton.setText("");
                    bottomPanel.setVisibility(View.GONE);
                    break;
                case "MULTIPLEPLAYBACK":
                    playButton.setText(R.string.start_query);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "ALARMDOOR":
                    bottomPanel.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    titleLine.setVisibility(View.GONE);
                    break;
                case "MAPTYPE":
                    playButton.setText("");
                    bottomPanel.setVisibility(View.GONE);
                    break;
                case "ALARMTYPE":
                    playButton.setText(R.string.organize_dialog_confirm);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "ALARMTYPE_DEVICE":
                    playButton.setText(R.string.organize_dialog_confirm);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "FACETREEYTYPE":
                    if (showBottomView) {
                        bottomPanel.setVisibility(View.VISIBLE);
                        playButton.setText(R.string.device_select_finish);
                    } else {
                        bottomPanel.setVisibility(View.GONE);
                    }
                    titleBar.setVisibility(View.GONE);
                    break;
                case "VIDEOTALK":
                    if (!videoTalkConfirm) {
                        playButton.setText("");
                        titleBar.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                    } else {
                        playButton.setText(R.string.organize_dialog_confirm);
                        bottomPanel.setVisibility(View.VISIBLE);
                    }
                    break;
                case "FAVORITETYPE":
                    playButton.setText(R.string.device_select_finish);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // The count stays hidden until setItemChecked or onPositionChanged reports a selection.
        countText.setVisibility(View.GONE);
        // A non-empty titleText replaces any button text the switch chose.
        if (!TextUtils.isEmpty(titleText)) {
            playButton.setText(titleText);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            titleBar.setTextValue(subtitle);
        }
        loadGroupRoot();
    }

    @Override
    protected void initListener() {
        playButton.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        selectChannelIcon.setOnClickListener(this);
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_grouptree, null, false);
        initArguments(view);
        return view;
    }

    /**
     * Handles the bottom button, the preview icon and the two buttons inside the preview popup.
     */
    @Override
    public void onClick(View view) {
        if (view == playButton || view == playLayout) {
            // ALARMTYPE_DEVICE collects checked devices from every device the device module knows,
            // by reading the checked flag, not from the adapter's selection. If the lookup fails,
            // the list stays empty and the toast is shown.
            if (treeType.equals("ALARMTYPE_DEVICE")) {
                List<String> selectedIds = new ArrayList<>();
                try {
                    List<DeviceInfo> deviceInfoList = DeviceModuleProxy.getInstance().getAllDeviceList();
                    if (deviceInfoList != null && deviceInfoList.size() > 0) {
                        for (DeviceInfo data : deviceInfoList) {
                            Object ischeck = data.getExtandAttributeValue(keyPrefix + "KEY_ISCHECKED");
                            if (ischeck != null && (boolean) ischeck) {
                                selectedIds.add(data.getUuid());
                            }
                        }
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                if (selectedIds.size() == 0) {
                    baseUiProxy.showToast(R.string.organize_no_select_device);
                    return;
                } else {
                    submitDevices(selectedIds);
                }
            } else {
                // Other types submit the adapter's selection, and do nothing when it is empty.
                if (adapter.getSelectedItems().size() == 0) {
                    return;
                }
                submitSelection();
            }
        } else if (view == selectChannelIcon) {
            if (adapter.getSelectedItems().size() == 0) {
                return;
            }
            // The selection is copied into a new list, and the popup's adapter is built on that
            // copy.
            List<DataInfo> selectedItems = new ArrayList<>();
            for (DataInfo data : adapter.getSelectedItems()) {
                try {
                    selectedItems.add(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showPreviewPopup(selectedItems, selectChannelIcon);
        } else if (view == clearAllText) {
            if (previewAdapter != null) {
                for (DataInfo data : previewAdapter.getItems()) {
                    setItemChecked(data, false);
                }
            }
            dismissPopup(popupWindow);
        } else if (view == confirmText) {
            // Each item unchecked in the popup is matched by uuid against the current selection.
            // When nothing matches, target stays null and setItemChecked ignores it.
            for (DataInfo data : previewAdapter.getUncheckedItems()) {
                DataInfo target = null;
                for (DataInfo data2 : adapter.getSelectedItems()) {
                    if (data2.getUuid().equals(data.getUuid())) {
                        target = data2;
                        break;
                    }
                }
                setItemChecked(target, false);
            }
            dismissPopup(popupWindow);
        }
    }

    /**
     * Updates the count label and the button from the number reported through
     * ChannelPositionListener.
     */
    @Override
    public void onPositionChanged(int position) {
        if (position == 0) {
            countText.setVisibility(View.INVISIBLE);
            playButton.setEnabled(false);
        } else if (position > maxChannelCount && (treeType.equals("PREVIEWTYPE") ||
                treeType.equals("PLAYBACK"))) {
            countText.setText(maxChannelCount + "");
            countText.setVisibility(View.VISIBLE);
            playButton.setEnabled(true);
            baseUiProxy.showToastText(String.format(getString(R.string.organize_max_channel_format), maxChannelCount));
        } else {
            countText.setText(position + "");
            countText.setVisibility(View.VISIBLE);
            playButton.setEnabled(true);
        }
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Reloads group data only once all devices are loaded. groupReloadPending lets the later
     * group-modify broadcast rebuild the tree. Otherwise the spinner is stopped 10 ms later and
     * nothing reloads.
     */
    @Override
    public void onRefresh() {
        try {
            if (DeviceModuleImpl.getInstance().isAllDevLoadFinished()) {
                groupReloadPending = true;
                GroupLoadDriver.getInstance().startLoad();
            } else {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.stopRefresh();
                    }
                }, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int childPosition) {
        handleItemClick(position);
    }

    public void showProgressDialog() {
        baseUiProxy.showProgressDialog();
    }

    /**
     * Resets the checked, expanded and loading flags on every listed node and every selected item,
     * then empties the list. The flags are reset first because clearing the list alone would leave
     * them set on the node objects themselves.
     */
    private void clearSelection() {
        if (treeData == null) {
            return;
        }
        if (treeData.size() > 0) {
            for (DataInfo data : treeData) {
                data.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", false);
                data.setExtandAttributeValue(keyPrefix + "KEY_ISEXPANDED", false);
                data.setExtandAttributeValue(keyPrefix + "KEY_ISLOAD", false);
            }
        }
        if (adapter.getSelectedItems().size() > 0) {
            for (DataInfo data : adapter.getSelectedItems()) {
                data.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", false);
            }
        }
        treeData.clear();
    }

    /**
     * Resets node flags before the receiver that registerBroadcast added is removed.
     */
    @Override
    public void onDestroy() {
        clearSelection();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * For tree types without a fixed limit, the channel limit is read again on every resume from
     * the per-user preference. A missing value is stored as "16", and an unparsable one falls
     * back to 16. A root load cut short by onPause starts again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (rootPending) {
            rootPending = false;
            loadGroupRoot();
        }
        // These two types fix their limit in initArguments, so the preference is not read.
        if ("MULTIPLEPLAYBACK".equals(treeType) || "FACETREEYTYPE".equals(treeType)) {
            return;
        }
        try {
            // A non-zero limit from the loader also takes precedence, as in initArguments.
            if (TreeDataLoader.getInstance().getMaxCheckCount() != 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strChannelMax = PreferenceStore.getInstance(getActivity()).getString(getUserScopedKey("Key_ChannelMax"));
        if (TextUtils.isEmpty(strChannelMax)) {
            strChannelMax = "16";
            PreferenceStore.getInstance(getActivity()).putString(getUserScopedKey("Key_ChannelMax"), "16");
        }
        try {
            maxChannelCount = Integer.valueOf(strChannelMax);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            maxChannelCount = 16;
        }
        // Before the root group arrives there is no adapter yet; setupAdapter then passes
        // maxChannelCount itself.
        if (adapter != null) {
            adapter.setMaxSelectCount(maxChannelCount);
        }
    }

    /**
     * Records whether a root poll was running and stops the polling loop. Example: paused during
     * polling sets rootPending true, and onResume restarts loadGroupRoot.
     */
    @Override
    public void onPause() {
        rootPending = loading;
        loading = false;
        super.onPause();
    }

    private void dismissPreview() {
        dismissPopup(popupWindow);
        popupWindow = null;
    }

    /**
     * Polls every 500 ms on a worker thread until the root group exists. onPause sets loading to
     * false, which ends the loop until onResume starts it again, and exceptions only delay the
     * next attempt.
     */
    private void loadGroupRoot() {
        loading = true;
        baseUiProxy.showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Poll until the root group is available or loading is cancelled
                while (loading) {
                    try {
                        // Whatever the lookup with a null uuid returns is used as the tree's root
                        // group.
                        GroupInfo rootGroupInfo = GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
                        if (rootGroupInfo == null) {
                            Thread.sleep(500);
                            continue;
                        }
                        // loading is cleared before the message is sent, so isLoading reports
                        // false and a later onPause does not schedule another poll.
                        loading = false;
                        rootHandler.obtainMessage(100, rootGroupInfo).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Thread.sleep(500);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Sends the adapter's selected items through submitItems.
     */
    private void submitSelection() {
        submitItems(adapter.getSelectedItems());
    }

    /**
     * Registers a fresh local receiver, first removing any earlier one so a second call does not
     * leave two receivers behind. Door push events are only listened for in ALARMDOOR trees.
     */
    private void registerBroadcast() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new OrganizTreeBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");
        if (treeType.equals("ALARMDOOR")) {
            filter.addAction("CHANNEL_ACTION_PUSH_OPRATE_DOOR");
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * A non-empty tree key replaces the group-type code sent to the loader and the ExtraStore key
     * used when posting results.
     */
    public void setTreeKey(String treeKey) {
        this.treeKey = treeKey;
    }

    /**
     * Writes to playButton at once, so it must be called after initView has bound the views.
     * initData reapplies the text later.
     */
    public void setTitleText(String text) {
        titleText = text;
        if (!TextUtils.isEmpty(titleText)) {
            playButton.setText(titleText);
        }
    }

    /**
     * The adapter receives the prefix only in setupAdapter, so the prefix must be set before the
     * root group arrives for the tree and the adapter to agree.
     */
    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (!TextUtils.isEmpty(this.subtitle)) {
            titleBar.setTextValue(subtitle);
        }
    }

    /**
     * When true, the items passed to setCheckedData are selected again once setupAdapter has built
     * the tree.
     */
    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    /**
     * Applies at once. initData reapplies bottomVisible only for the three analysis tree types.
     */
    public void setBottomVisible(boolean visible) {
        this.bottomVisible = visible;
        if (bottomVisible) {
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Applies at once. initData reapplies titleVisible only for the three analysis tree types.
     */
    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        if (visible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the VIDEOTALK device filter, the bottom panel and what tapping a device does.
     */
    public void setVideoTalkConfirm(boolean videoTalkConfirm) {
        this.videoTalkConfirm = videoTalkConfirm;
    }

    /**
     * When true, VIDEOTALK trees keep only VTH devices, and tapping one posts it at once.
     */
    public void setVideoTalkVth(boolean videoTalkVth) {
        this.videoTalkVth = videoTalkVth;
    }

    /**
     * Builds the first two rows and the adapter. PREVIEWTYPE, PLAYBACK, SINGLEPREVIEWTYPE and
     * MAPTYPE get a favorite node first. The root group follows, and both rows are marked level 0.
     */
    private void setupAdapter(DataInfo groupInfo) {
        treeData = new ArrayList<>();
        if (treeType.equals("PREVIEWTYPE") ||
                treeType.equals("PLAYBACK") ||
                treeType.equals("SINGLEPREVIEWTYPE") ||
                treeType.equals("MAPTYPE")) {
            DataInfo favoriteNode = new DataInfo();
            favoriteNode.setNodeType(0);
            Activity activity = getActivity();
            if (activity != null) {
                String title = activity.getString(R.string.organize_favorite_name);
                favoriteNode.setExtandAttributeValue("KEY_FAVROTENAME", title);
            }
            favoriteNode.setExtandAttributeValue("KEY_NODELEVEL", 0);
            treeData.add(favoriteNode);
        }
        if (groupInfo == null) {
            baseUiProxy.showToast(R.string.root_failed);
        } else {
            groupInfo.setExtandAttributeValue("KEY_ROOTNODEMAKE", 0);
            groupInfo.setExtandAttributeValue("KEY_NODELEVEL", 0);
            treeData.add(groupInfo);
        }
        // The adapter is built on treeData, the same list that insertNodes edits before calling
        // notifyDataSetChanged.
        adapter = new GroupTreeAdapter(getActivity(), treeData, treeType);
        adapter.setHasStableIds(true);
        adapter.setSelectionListener(this);
        adapter.setOrganizeCompleteListener(completeListener);
        adapter.setTreeCallback(selectCallback);
        adapter.setMaxSelectCount(maxChannelCount);
        adapter.setOnlineTextColor(titleColor);
        adapter.setOnlinePathColor(subTextColor);
        adapter.setOfflineTextColor(hintTextColor);
        adapter.setFolderIconRes(favoriteIcon);
        adapter.setGroupIconRes(organizeIcon);
        adapter.setDeviceOnlineIconRes(deviceOnlineIcon);
        adapter.setDeviceOfflineIconRes(deviceOfflineIcon);
        adapter.setChannelOnlineIconRes(channelOnlineIcon);
        adapter.setChannelHalfSdOnlineIconRes(channelHalfOnlineIcon);
        adapter.setChannelOtherOnlineIconRes(channelPtzOnlineIcon);
        adapter.setChannelOfflineIconRes(channelOfflineIcon);
        adapter.setChannelHalfSdOfflineIconRes(channelHalfOfflineIcon);
        adapter.setChannelOtherOfflineIconRes(channelPtzOfflineIcon);
        adapter.setItemBackgroundColor(selectedTextColor);
        adapter.setRightIconRes(checkSelector);
        adapter.setKeyPrefix(keyPrefix);
        adapter.setVideoTalkVisible(videoTalkConfirm);
        adapter.setDefaultChannelTree(messageType);
        if (!TextUtils.isEmpty(treeKey)) {
            adapter.setCustomTreeKey(treeKey);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);
        // Runs 10 ms later through the view's queue, after the adapter is attached, and opens the
        // root group. Example: PREVIEWTYPE has [favorite, root], so row 1 is tapped; ALARMTYPE has
        // [root], so row 0 is tapped.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (treeData.size() == 1) {
                    handleItemClick(0);
                } else if (treeData.size() == 2) {
                    handleItemClick(1);
                }
                refreshLayout.stopRefresh();
                // Door settings made before the adapter existed were only stored, so they are
                // applied to the adapter here.
                if (treeType.equals("ALARMDOOR")) {
                    setDoorDirect(doorDirect);
                    setDoorMode(doorMode);
                }
                if (autoExpand) {
                    addItems(pendingData);
                }
            }
        }, 10);
    }

    /**
     * Keeps the list for the later auto-expand pass and selects the items now if the adapter
     * already exists.
     */
    public void setCheckedData(List<DataInfo> list) {
        pendingData = list;
        addItems(pendingData);
    }

    /**
     * Passes each item to the adapter's toggleSelection. It does nothing when there is no adapter
     * yet or the list is null.
     */
    public void addItems(List<DataInfo> items) {
        if (adapter != null && items != null) {
            for (DataInfo item : items) {
                adapter.toggleSelection(item);
            }
        }
    }

    /**
     * Stores the mode. When the adapter exists, it also hands over the mode and the global door
     * channel codes, then redraws the rows. Errors from either step are only printed.
     */
    public void setDoorMode(String mode) {
        try {
            doorMode = mode;
            if (adapter != null) {
                adapter.setDoorStatusFilter(doorMode);
                adapter.setSelectedChannelSncodes(OrganizeTreeComponentAbilityIndex.getGlobalDoorChannels());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored even without an adapter; setupAdapter applies it for ALARMDOOR trees.
     */
    public void setDoorDirect(boolean doorDirect) {
        this.doorDirect = doorDirect;
        if (adapter != null) {
            adapter.setShowAlarmDoorDevices(doorDirect);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires the adapter to exist, that is, the root group must have loaded.
     */
    public List<DataInfo> getSelectedData() {
        return adapter.getSelectedItems();
    }

    /**
     * Reports whether the root-group poll is still running.
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * Posts the device ids under the tree key when one is set, otherwise under the tree type, then
     * signals completion.
     */
    private void submitDevices(List<String> deviceIds) {
        ExtraStore extraStore = new ExtraStore();
        extraStore.put(!TextUtils.isEmpty(treeKey) ? treeKey : treeType, deviceIds);
        EventBusProvider.getInstance().post(extraStore);
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    public void addSelectedItem(DataInfo dataInfo) {
        if (adapter != null) {
            adapter.toggleSelection(dataInfo);
        }
    }

    /**
     * Chooses the group-type code for paging requests. A tree key always wins. Example: "PLAYBACK"
     * gives "2", "ALARMDOOR" gives "5", and an unlisted type is passed on unchanged.
     */
    private String getGroupType(String treeType) {
        if (!TextUtils.isEmpty(treeKey)) {
            return treeKey;
        }
        if (TextUtils.equals(treeType, "PREVIEWTYPE") || TextUtils.equals(treeType, "SINGLEPREVIEWTYPE")) {
            return "1";
        } else if (TextUtils.equals(treeType, "PLAYBACK") || TextUtils.equals(treeType, "MULTIPLEPLAYBACK") || TextUtils.equals(treeType, "MAPTYPE")) {
            return "2";
        } else if (TextUtils.equals(treeType, "ALARMTYPE") || this.treeType.equals("ALARMTYPE_DEVICE")) {
            if (TextUtils.isEmpty(treeKey)) {
                return messageType;
            } else {
                return treeKey;
            }
        } else if (TextUtils.equals(treeType, "ALARMDOOR")) {
            return "5";
        } else if (TextUtils.equals(treeType, "KEY_ALARMDOORSEARCH")) {
            return "5";
        } else if (TextUtils.equals(treeType, "FAVORITETYPE")) {
            return "1";
        } else if (TextUtils.equals(treeType, "VIDEOTALK")) {
            return "6";
        } else {
            return treeType;
        }
    }

    /**
     * Looks up the views and fixes the colours and icon resources that setupAdapter and
     * showPreviewPopup pass on later. The button starts disabled until something is selected.
     */
    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (LoadRefreshLayout) view.findViewById(R.id.load_refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        treeLayout = (LinearLayout) view.findViewById(R.id.lly_grouptree);
        selectChannelIcon = (ImageView) view.findViewById(R.id.iv_selectchannel);
        playButton = (TextView) view.findViewById(R.id.txt_play);
        countText = (TextView) view.findViewById(R.id.txt_count);
        playLayout = (RelativeLayout) view.findViewById(R.id.rly_play);
        bottomPanel = (RelativeLayout) view.findViewById(R.id.rly_bottompanel);
        RelativeLayout topLayout = (RelativeLayout) view.findViewById(R.id.layout_channel_select);
        searchLayout = (RelativeLayout) view.findViewById(R.id.rly_search);
        // Tapping the search area sends index 1 to searchCallback, the same as title id 1 in
        // onCommonTitleClick.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == searchLayout) {
                    if (searchCallback != null) {
                        searchCallback.onIndexChanged(1);
                    }
                }
            }
        });
        bgColor = getResources().getColor(R.color.C0);
        titleColor = getResources().getColor(R.color.C_T1);
        subTextColor = getResources().getColor(R.color.C_T2);
        hintTextColor = getResources().getColor(R.color.C_T2);
        favoriteIcon = R.mipmap.icon_grouptree_favourite_online2;
        organizeIcon = R.mipmap.icon_grouptree_organize_online2;
        deviceOnlineIcon = R.mipmap.icon_grouptree_device_online2;
        deviceOfflineIcon = R.mipmap.icon_grouptree_device_offline2;
        channelOnlineIcon = R.mipmap.icon_grouptree_channel_normal_online2;
        channelHalfOnlineIcon = R.mipmap.icon_grouptree_channel_halfbool_online2;
        channelPtzOnlineIcon = R.mipmap.icon_grouptree_channel_ptz_online2;
        channelOfflineIcon = R.mipmap.icon_grouptree_channel_normal_offline2;
        channelHalfOfflineIcon = R.mipmap.icon_grouptree_channel_halfbool_offline2;
        channelPtzOfflineIcon = R.mipmap.icon_grouptree_channel_ptz_offline2;
        checkSelector = R.drawable.selector_grouptree_check2;
        selectedTextColor = getResources().getColor(R.color.C8);
        bottomPanelColor = getResources().getColor(R.color.C0);
        previewIcon = R.mipmap.icon_grouptree_preview2;
        previewBackground = R.drawable.shape_grouptree_preview_bkg2;
        primaryTextColor = getResources().getColor(R.color.C_T1);
        previewTextColor = getResources().getColor(R.color.C8);
        previewCheckSelector = R.drawable.selector_grouptree_check2;
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightTextVisible(View.GONE);
        titleBar.setOnTitleClickListener(this);
        titleLine = view.findViewById(R.id.v_titleline);
        titleLine.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        playButton.setEnabled(false);
        treeLayout.setBackgroundColor(bgColor);
        bottomPanel.setBackgroundColor(bottomPanelColor);
        selectChannelIcon.setImageResource(previewIcon);
    }

    public void setCompleteListener(OrganizTreeCompleteInterface organizTreeCompleteInterface) {
        completeListener = organizTreeCompleteInterface;
    }

    public void setSearchCallback(ChannelIndexListener searchCallback) {
        this.searchCallback = searchCallback;
    }

    public void setSelectCallback(TreeCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Reads the tree type and message type, sets the selection limit, then binds views and
     * registers the receiver. Without arguments it returns early, so no views are bound and no
     * receiver is registered.
     */
    private void initArguments(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        treeType = (String) bundle.get("KEY_TREETYPE");
        messageType = (String) bundle.get("KEY_MESSAGETYPE");
        switch (treeType) {
            case "MULTIPLEPLAYBACK": {
                // Multiple playback is capped at 4 channels.
                maxChannelCount = 4;
            }
            break;
            case "FACETREEYTYPE": {
                // A missing or non-positive KEY_LIMITMAXSIZE gives 16. Example: 0 gives 16, and 9
                // gives 9.
                int maxSize = bundle.getInt("KEY_LIMITMAXSIZE", 16);
                if (maxSize <= 0) {
                    maxSize = 16;
                }
                maxChannelCount = maxSize;
                showBottomView = bundle.getBoolean("KEY_SHOWBOTTOMVIEW", false);
            }
            break;
            default: {
                try {
                    int maxCount = TreeDataLoader.getInstance().getMaxCheckCount();
                    if (maxCount != 0) {
                        maxChannelCount = maxCount;
                    } else {
                        // The limit is set to 16 before parsing, so an unparsable preference,
                        // whose exception the catch below takes, still leaves 16.
                        maxChannelCount = 16;
                        // The preference key carries the server address and user name, and a
                        // missing value is stored as "16" for later reads.
                        String strChannelMax = PreferenceStore.getInstance(getActivity()).getString(getUserScopedKey("Key_ChannelMax"));
                        if (TextUtils.isEmpty(strChannelMax)) {
                            strChannelMax = "16";
                            PreferenceStore.getInstance(getActivity()).putString(getUserScopedKey("Key_ChannelMax"), "16");
                        }
                        maxChannelCount = Integer.valueOf(strChannelMax);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        bindViews(view);
        registerBroadcast();
    }

    /**
     * Sets or clears an item's checked flag and keeps the adapter's selected list matching it
     * without duplicates. Channels are also passed to the adapter with their parent id. The button
     * and count label then follow the new selection size. A null item does nothing.
     */
    private void setItemChecked(DataInfo dataInfo, boolean isChecked) {
        if (dataInfo != null) {
            dataInfo.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", isChecked);
            if (dataInfo instanceof ChannelInfo) {
                adapter.selectChannel((ChannelInfo) dataInfo, isChecked, (String) dataInfo.getExtandAttributeValue("KEY_PARENTID"));
            }
            if (!isChecked) {
                adapter.getSelectedItems().remove(dataInfo);
            } else {
                if (!adapter.getSelectedItems().contains(dataInfo)) {
                    adapter.getSelectedItems().add(dataInfo);
                }
            }
            if (adapter.getSelectedItems().size() == 0) {
                playButton.setEnabled(false);
                countText.setVisibility(View.GONE);
            } else {
                playButton.setEnabled(true);
                countText.setVisibility(View.VISIBLE);
                countText.setText(adapter.getSelectedItems().size() + "");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any open preview popup with a new one listing the given items with check boxes. It
     * does nothing when the fragment has no activity.
     */
    private void showPreviewPopup(List<DataInfo> list, View view) {
        dismissPreview();
        LayoutInflater inflater = null;
        Activity activity = getActivity();
        if (activity != null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (inflater == null) return;
        ViewGroup popupView = (ViewGroup) inflater.inflate(R.layout.dialog_grouptree_preview, null);
        LinearLayout rllPreview = (LinearLayout) popupView.findViewById(R.id.lly_preview);
        previewList = (ListView) popupView.findViewById(R.id.lv_preview);
        clearAllText = (TextView) popupView.findViewById(R.id.txt_clearall);
        confirmText = (TextView) popupView.findViewById(R.id.txt_confirm);
        previewList.setBackground(getResources().getDrawable(previewBackground));
        // Only these two types show the limit text inside the popup.
        if (treeType.equals("PREVIEWTYPE") || treeType.equals("MULTIPLEPLAYBACK")) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setText(String.format(
                    getResources().getString(R.string.organize_channel_dialog_tips2), maxChannelCount));
        } else {
            confirmText.setVisibility(View.GONE);
        }
        clearAllText.setOnClickListener(this);
        previewAdapter = new CheckableChannelAdapter(getActivity(), list);
        previewAdapter.setListener(this);
        previewAdapter.setBackgroundColor(previewTextColor);
        previewAdapter.setCheckIconRes(previewCheckSelector);
        previewAdapter.setCheckedTextColor(primaryTextColor);
        previewAdapter.setExtraKeyPrefix(keyPrefix);
        previewList.setAdapter(previewAdapter);
        // The popup spans the full width. It is measured before showing so its height is known for
        // positioning.
        popupWindow = new PopupWindow(popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Outside touches close the popup because it is outside-touchable and has a background
        // drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.setAnimationStyle(R.style.dialog_anim_translate);
        baseUiProxy.hideSoftInput();
        // Show the popup directly above the anchor view
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0,
                location[1] - popupWindow.getContentView().getMeasuredHeight());
    }

    /**
     * Looks up each selected item again by its serial code and posts the codes it finds. VIDEOTALK
     * items are treated as devices and all others as channels. An item whose lookup throws is
     * named in a toast and starts a refresh, and an item whose lookup returns null is skipped
     * without a message.
     */
    private void submitItems(List<DataInfo> items) {
        if (treeType.equals("VIDEOTALK")) {
            int errorCount = 0;
            StringBuilder sb = new StringBuilder();
            ExtraStore extraStore = new ExtraStore();
            List<String> selectedItems = new ArrayList<>();
            // Example: 3 items with one failure posts 2 codes after the toast. If all 3 fail,
            // errorCount equals the size and nothing is posted. An empty list also posts nothing,
            // because 0 equals 0.
            int selectItemSize = items.size();
            for (DeviceInfo data : (List<DeviceInfo>) (List) items) {
                DeviceInfo dataInfo = null;
                try {
                    dataInfo = (DeviceInfo) data.clone();
                    DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(data.getSnCode());
                    if (deviceInfo != null) {
                        selectedItems.add(deviceInfo.getSnCode());
                    }
                } catch (Exception e) {
                    errorCount++;
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    // If the clone itself threw, no copy exists, so null is formatted in place of
                    // the name.
                    sb.append(String.format(getString(R.string.organize_channel_tip), (dataInfo != null) ? dataInfo.getName() : null));
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(getString(R.string.organize_channel_delete));
                baseUiProxy.showToastText(sb.toString());
                refreshLayout.autoRefresh();
            }
            if (errorCount == selectItemSize) {
                return;
            }
            extraStore.put(!TextUtils.isEmpty(treeKey) ? treeKey : treeType, selectedItems);
            EventBusProvider.getInstance().post(extraStore);
            if (completeListener != null) {
                completeListener.onComplete();
            }
        } else {
            int errorCount = 0;
            StringBuilder sb = new StringBuilder();
            ExtraStore extraStore = new ExtraStore();
            List<String> selectedItems = new ArrayList<>();
            int selectItemSize = items.size();
            for (ChannelInfo data : (List<ChannelInfo>) (List) items) {
                ChannelInfo channelInfo = null;
                try {
                    channelInfo = (ChannelInfo) data.clone();
                    ChannelInfo channelInfo1 = ChannelModuleProxy.getInstance().getChannelBySn(data.getChnSncode());
                    if (channelInfo1 != null) {
                        selectedItems.add(channelInfo1.getChnSncode());
                    }
                } catch (Exception e) {
                    errorCount++;
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append(String.format(getString(R.string.organize_channel_tip), (channelInfo != null) ? channelInfo.getName() : null));
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(getString(R.string.organize_channel_delete));
                baseUiProxy.showToastText(sb.toString());
                refreshLayout.autoRefresh();
            }
            if (errorCount == selectItemSize) {
                return;
            }
            extraStore.put(!TextUtils.isEmpty(treeKey) ? treeKey : treeType, selectedItems);
            EventBusProvider.getInstance().post(extraStore);
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    }

    /**
     * Single-channel version of submitItems: posts one channel code unless its lookup throws.
     * PLAYBACK trees post without signalling completion.
     */
    public void submitChannel(ChannelInfo data) {
        ChannelInfo channelInfo = null;
        int errorCount = 0;
        StringBuilder sb = new StringBuilder();
        ExtraStore extraStore = new ExtraStore();
        List<String> selectedItems = new ArrayList<>();
        try {
            channelInfo = (ChannelInfo) data.clone();
            ChannelInfo channelInfo1 = ChannelModuleProxy.getInstance().getChannelBySn(data.getChnSncode());
            if (channelInfo1 != null) {
                selectedItems.add(channelInfo1.getChnSncode());
            }
        } catch (Exception e) {
            errorCount++;
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(String.format(getString(R.string.organize_channel_tip), (channelInfo != null) ? channelInfo.getName() : null));
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.append(getString(R.string.organize_channel_delete));
            baseUiProxy.showToastText(sb.toString());
            refreshLayout.autoRefresh();
        }
        if (errorCount == 1) {
            return;
        }
        extraStore.put(!TextUtils.isEmpty(treeKey) ? treeKey : treeType, selectedItems);
        EventBusProvider.getInstance().post(extraStore);
        if (completeListener != null && !treeType.equals("PLAYBACK")) {
            completeListener.onComplete();
        }
    }

    /**
     * Skips dismissal when the fragment has no activity or the activity is finishing. Errors from
     * dismiss are printed, not thrown.
     */
    private void dismissPopup(PopupWindow window) {
        Activity activity = getActivity();
        if (activity == null) return;
        if (window != null && !activity.isFinishing()) {
            try {
                window.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the parent uuid on each child; setItemChecked later passes it to the adapter for
     * channels.
     */
    private void setParentId(List<DataInfo> list, String parentId) {
        for (DataInfo data : list) {
            data.setExtandAttributeValue("KEY_PARENTID", parentId);
        }
    }

    /**
     * Expands or collapses one favorite folder. Collapsing with a cached list removes that list.
     * Otherwise channels are rebuilt from the folder's database entries, each cloned and marked
     * unchecked and favorite, then inserted and cached under the folder name.
     */
    private void loadFavoriteChannels(String groupName, DataInfo pparentDataInfo, int pposition, DataInfo nodeDataInfo, boolean pexpanded) {
        FolderDBO folderDBO = FavoriteDBProxy.getInstance().getFolderDBO(groupName);
        List<ChannelDBO> channelDBOS = FavoriteDBProxy.getInstance().getChannels(folderDBO);
        favoriteChannels = favoriteCache.get(groupName);
        baseUiProxy.showProgressDialog();
        if (pexpanded && favoriteChannels != null) {
            setNodeLevel(favoriteChannels, (Integer) pparentDataInfo.getExtandAttributeValue("KEY_NODELEVEL"));
            insertNodes(pposition, nodeDataInfo, favoriteChannels, parentAddress, pexpanded);
            baseUiProxy.dismissProgressDialog();
            return;
        }
        favoriteChannels = new ArrayList<>();
        favoriteCount = 0;
        // favoriteCount goes up for lookups that fail as well as for those that succeed.
        for (ChannelDBO channelDBO : channelDBOS) {
            try {
                DataInfo channelInfo = (ChannelInfo) ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId()).clone();
                channelInfo.setExtandAttributeValue("KEY_PARENTADDRESS", parentAddress);
                channelInfo.setExtandAttributeValue(keyPrefix + "KEY_ISCHECKED", false);
                channelInfo.setExtandAttributeValue("KEY_FAVORITECHANNEL", true);
                favoriteChannels.add(channelInfo);
                favoriteAll.add(channelInfo);
                favoriteCount++;
            } catch (Exception e) {
                favoriteCount++;
                e.printStackTrace();
            }
        }
        // Children sit one level below the folder row. A cloned channel also goes into
        // favoriteAll, so collapsing the level-0 favorite node removes it.
        if (favoriteCount == channelDBOS.size()) {
            setNodeLevel(favoriteChannels, (Integer) pparentDataInfo.getExtandAttributeValue("KEY_NODELEVEL"));
            insertNodes(pposition, nodeDataInfo, favoriteChannels, parentAddress, pexpanded);
            favoriteCache.put(groupName, favoriteChannels);
        }
        baseUiProxy.dismissProgressDialog();
    }

    /**
     * Collapses an expanded group or device. It finds the end of its children's range and removes
     * the whole range through insertNodes. Nothing happens when the node has no loadMoreMap entry.
     */
    private void restoreLoadMore(DataInfo parentData, int position, boolean parentExpanded) {
        if (loadMoreMap.containsKey(parentData.getUuid())) {
            LinkedList<LoadDataInfo> list = new LinkedList<>();
            String key = parentData.getUuid();
            // Each entry's last child may itself have an entry if it was expanded, so the walk
            // follows last children downward. The range then reaches the end of the deepest
            // expanded last subtree, and the walk stops at a block that ends in a visible
            // load-more row.
            while (loadMoreMap.containsKey(key)) {
                LoadDataInfo loadInfo = loadMoreMap.get(key);
                loadMoreMap.remove(key);
                key = loadInfo.getLastDataInfo().getUuid();
                list.add(loadInfo);
                if (loadInfo.isShow()) {
                    break;
                }
            }
            LoadDataInfo lastLoadInfo = list.getLast();
            // Example: parent at 5, children at 6..25 and a visible row at 26 give startIndex 6
            // and lastIndex 27, so indices 6 to 26 are removed. Without a visible row, the range
            // ends at the last child.
            int startIndex = position + 1;
            int lastIndex = treeData.indexOf(lastLoadInfo) + 1;
            if (!lastLoadInfo.isShow()) {
                lastIndex = treeData.indexOf(lastLoadInfo.getLastDataInfo()) + 1;
            }
            List<DataInfo> list2 = new ArrayList<>();
            // The end is clamped to the list size; a node that is not found gives index -1 + 1 =
            // 0, so nothing is removed.
            if (lastIndex >= treeData.size()) {
                lastIndex = treeData.size();
            }
            if (startIndex < lastIndex) {
                list2.addAll(treeData.subList(startIndex, lastIndex));
                // A wrapped parent is unwrapped, so the expanded flag is cleared on the node
                // itself.
                insertNodes(position, parentData instanceof LogicalInfo ? ((LogicalInfo) parentData).getDataInfo() : parentData, list2, parentAddress, parentExpanded);
                for (LoadDataInfo loadInfo : list) {
                    if (loadInfo == null || loadInfo.getDataInfo() == null) {
                        continue;
                    }
                    loadMoreMap.remove(loadInfo.getDataInfo().getUuid());
                }
            }
        }
    }

    /**
     * Builds the path label shown for children. Example: parent path "A>B" and name "C" give
     * "A>B>C"; a parent without a path gives just "C".
     */
    private String buildParentAddress(DataInfo parentData, String currentName) {
        String parentAddress1 = null;
        if (parentData.getExtandAttributeValue("KEY_PARENTADDRESS") != null) {
            parentAddress1 = (String) parentData.getExtandAttributeValue("KEY_PARENTADDRESS");
        }
        if (parentAddress1 != null) {
            return parentAddress1 + ">" + currentName;
        } else {
            return currentName;
        }
    }

    /**
     * Example: parent level 1 puts every child at level 2.
     */
    private void setNodeLevel(List<DataInfo> list, int pparentLevel) {
        for (DataInfo data : list) {
            data.setExtandAttributeValue("KEY_NODELEVEL", pparentLevel + 1);
        }
    }

    /**
     * Expands or collapses under parentData. expanded is the parent's current state: false inserts
     * the list after position, true removes nodes. Every child gets the parent path, and when
     * collapsing, its expanded flag is cleared. The parent's flag is then flipped and the adapter
     * redrawn.
     */
    private void insertNodes(int position, DataInfo parentData, List<DataInfo> list, String parentAddress, boolean expanded) {
        if (treeData == null) {
            treeData = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            for (DataInfo child : list) {
                child.setExtandAttributeValue("KEY_PARENTADDRESS", parentAddress);
                if (expanded) {
                    if (child instanceof LogicalInfo) {
                        ((LogicalInfo) child).getDataInfo().setExtandAttributeValue(keyPrefix + "KEY_ISEXPANDED", !expanded);
                    } else {
                        child.setExtandAttributeValue(keyPrefix + "KEY_ISEXPANDED", !expanded);
                    }
                }
            }
        }
        if (expanded) {
            // Group nodes are checked first, so the level-0 root group removes only the range
            // restoreLoadMore passes in. The level-0 favorite node removes every favorite node
            // built so far, and any other folder removes its current channel list.
            if (parentData.getNodeType() == 1) {
                if (list != null) {
                    treeData.removeAll(list);
                }
            } else if (parentData.getExtandAttributeValue("KEY_NODELEVEL") != null && (int) parentData.getExtandAttributeValue("KEY_NODELEVEL") == 0) {
                treeData.removeAll(favoriteAll);
            } else if (parentData.getNodeType() == 0) {
                treeData.removeAll(favoriteChannels);
            } else if (list != null) {
                treeData.removeAll(list);
            }
        } else {
            // Example: inserting 2 children at position 3 puts them at indices 4 and 5. A position
            // past the end appends them.
            if (treeData.size() < position + 1) {
                if (list != null) {
                    treeData.addAll(treeData.size(), list);
                }
            } else {
                if (list != null) {
                    treeData.addAll(position + 1, list);
                }
            }
        }
        parentData.setExtandAttributeValue(keyPrefix + "KEY_ISEXPANDED", !expanded);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a row tap by node type: 0 favorite node or folder, 1 group, 2 device, 4 load-more
     * row, 3 channel. A wrapped node is unwrapped first. The tap's position, parent and expanded
     * state are stored in fields the handlers read later.
     */
    private void handleItemClick(final int position) {
        currentPosition = position;
        currentParent = treeData.get(position);
        if (currentParent instanceof LogicalInfo) {
            currentNode = ((LogicalInfo) currentParent).getDataInfo();
        } else {
            currentNode = currentParent;
        }
        boolean isLoad = currentNode.getExtandAttributeValue(keyPrefix + "KEY_ISLOAD") != null && (boolean) currentNode.getExtandAttributeValue(keyPrefix + "KEY_ISLOAD");
        expanded = currentNode.getExtandAttributeValue(keyPrefix + "KEY_ISEXPANDED") != null && (boolean) currentNode.getExtandAttributeValue(keyPrefix + "KEY_ISEXPANDED");
        if (currentNode.getNodeType() == 0) {
            parentAddress = buildParentAddress(currentNode, (String) currentNode.getExtandAttributeValue("KEY_FAVROTENAME"));
            // The level-0 favorite node lists the folders from the favorite database as new type-0
            // nodes. Deeper type-0 nodes are folders and list their channels.
            if (currentParent.getExtandAttributeValue("KEY_NODELEVEL") != null && (int) currentParent.getExtandAttributeValue("KEY_NODELEVEL") == 0) {
                List<DataInfo> folderDataList = new ArrayList<>();
                for (FolderDBO folderDBOs : FavoriteDBProxy.getInstance().getFolders()) {
                    DataInfo folderDataInfo = new DataInfo();
                    folderDataInfo.setNodeType(0);
                    folderDataInfo.setExtandAttributeValue("KEY_FAVROTENAME", folderDBOs.getFolderName());
                    folderDataList.add(folderDataInfo);
                    favoriteAll.add(folderDataInfo);
                }
                setNodeLevel(folderDataList, (Integer) currentParent.getExtandAttributeValue("KEY_NODELEVEL"));
                insertNodes(position, currentNode, folderDataList, parentAddress, expanded);
            } else {
                Object favroteName = currentNode.getExtandAttributeValue("KEY_FAVROTENAME");
                loadFavoriteChannels((String) favroteName, currentParent, position, currentNode, expanded);
            }
        } else if (currentNode.getNodeType() == 1) {
            // Expanding a group is ignored while its first page is still loading, so a second tap
            // cannot start another request. The loading mark is cleared in childCallback.
            if (!expanded) {
                if (isLoad) {
                    return;
                }
                currentNode.setExtandAttributeValue(keyPrefix + "KEY_ISLOAD", true);
            }
            parentAddress = buildParentAddress(currentParent, ((GroupInfo) currentNode).getGroupName());
            boolean pexpanded = expanded;
            if (!pexpanded) {
                baseUiProxy.showProgressDialog();
                // A null cursor asks for the first page; the reply goes to childCallback.
                GroupModuleProxy.getInstance().asynGetGroupTreePageData(getGroupType(treeType), currentNode.getUuid(),
                        null, pageSize, childHandler);
            } else {
                restoreLoadMore(currentParent, position, pexpanded);
            }
        } else if (currentNode.getNodeType() == 2) {
            // VIDEOTALK devices are not expanded. In VTH mode the device is posted as "sn- name-
            // callNumber" and the tree completes. Without confirm mode, an offline device gets a
            // toast and any other opens the talk dialog. In confirm mode the tap does nothing
            // here.
            if (treeType.equals("VIDEOTALK")) {
                if (videoTalkVth) {
                    ExtraStore extraStore = new ExtraStore();
                    DeviceInfo deviceInfo = (DeviceInfo) currentNode;
                    extraStore.putString(!TextUtils.isEmpty(treeKey) ? treeKey : treeType,
                            deviceInfo.getSnCode() + "- " + deviceInfo.getName() + "- "
                                    + deviceInfo.getCallNumber());
                    EventBusProvider.getInstance().post(extraStore);
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                } else if (!videoTalkConfirm) {
                    try {
                        DeviceInfo deviceInfo = (DeviceInfo) currentNode;
                        if (deviceInfo.getState() == DeviceInfo.DeviceState.Offline) {
                            baseUiProxy.showToast(R.string.organize_device_not_online2);
                        } else {
                            OrganizeTreeComponentAbilityIndex.startVideoTalkDialog(getChildFragmentManager(),
                                    deviceInfo.getSnCode(), deviceInfo.getName(), deviceInfo.getCallNumber());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (treeType.equals("ALARMTYPE_DEVICE")) {
                boolean pexpanded = expanded;
                if (!pexpanded) {
                    boolean showDeviceNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
                    if (!showDeviceNode) {
                        return;
                    }
                    parentAddress = buildParentAddress(currentParent, ((DeviceInfo) currentNode).getName());
                    List<ChannelInfo.ChannelCategory> categoryList = new ArrayList<>();
                    switch (treeType) {
                        case "ALARMDOOR":
                            categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                            break;
                        case "ALARMTYPE_DEVICE":
                        case "ALARMTYPE":
                            categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.videoOutputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.alarmInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.alarmOutputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                            break;
                        default:
                            categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                            break;
                    }
                    try {
                        List channelInfoList = null;
                        switch (treeType) {
                            case "ALARMTYPE":
                            case "ALARMTYPE_DEVICE":
                                if (TextUtils.isEmpty(treeKey)) {
                                    channelInfoList = GroupModuleProxy.getInstance()
                                            .getCustomTreeChannelListOfDev(messageType, currentNode.getUuid());
                                } else {
                                    channelInfoList = GroupModuleProxy.getInstance()
                                            .getCustomTreeChannelListOfDev(treeKey, currentNode.getUuid());
                                }
                                break;
                            case "FACETREEYTYPE":
                            case "VIDEOANALYSE":
                            case "FACERECONGNITION":
                            case "FACERECONGNITION_SINGLEMODE": {
                                String typeKey = !TextUtils.isEmpty(treeKey) ? treeKey : treeType;
                                channelInfoList = GroupModuleProxy.getInstance()
                                        .getCustomTreeChannelListOfDev(typeKey, currentNode.getUuid());
                            }
                            break;
                            default:
                                channelInfoList = ChannelModuleProxy.getInstance()
                                        .getChannelListByCategory(currentNode.getUuid(), categoryList);
                                break;
                        }
                        if (channelInfoList == null || channelInfoList.size() <= 0) {
                            return;
                        }
                        List<DataInfo> filteredList = new ArrayList<>();
                        for (DataInfo data : (List<DataInfo>) channelInfoList) {
                            ChannelInfo channelInfo = (ChannelInfo) data;
                            switch (treeType) {
                                case "PREVIEWTYPE":
                                case "SINGLEPREVIEWTYPE": {
                                    // Preview types keep channels with bit 1 of the rights, and
                                    // playback types keep those with bit 2. Other types keep every
                                    // channel.
                                    if ((channelInfo.getRights() & 1) > 0) {
                                        filteredList.add(channelInfo);
                                    }
                                }
                                break;
                                case "PLAYBACK":
                                case "MULTIPLEPLAYBACK": {
                                    if ((channelInfo.getRights() & 2) > 0) {
                                        filteredList.add(channelInfo);
                                    }
                                }
                                break;
                                default:
                                    filteredList.add(channelInfo);
                                    break;
                            }
                        }
                        // Both copies hold the same channel objects, so the levels set through
                        // tempList1 apply to the nodes inserted through tempList2.
                        List<DataInfo> tempList1 = new ArrayList<>();
                        tempList1.addAll(filteredList);
                        setNodeLevel(tempList1, (Integer) currentParent.getExtandAttributeValue("KEY_NODELEVEL"));
                        List<DataInfo> tempList2 = new ArrayList<>();
                        tempList2.addAll(filteredList);
                        insertNodes(position, currentNode, tempList2, parentAddress, expanded);
                        LoadDataInfo loadInfo;
                        if (loadMoreMap.containsKey(currentParent.getUuid())) {
                            loadInfo = loadMoreMap.get(currentParent.getUuid());
                        } else {
                            loadInfo = new LoadDataInfo();
                        }
                        loadInfo.setDataInfo(currentParent);
                        loadInfo.setLastDataInfo(tempList2.get(tempList2.size() - 1));
                        loadInfo.setNodeType(4);
                        // Device channels are loaded in one pass, so the entry never has a visible
                        // load-more row. restoreLoadMore's range then ends at the last channel.
                        loadInfo.setIsShow(false);
                        loadMoreMap.put(currentParent.getUuid(), loadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    restoreLoadMore(currentParent, position, pexpanded);
                }
            } else {
                boolean pexpanded = expanded;
                if (!pexpanded) {
                    boolean showDeviceNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
                    if (!showDeviceNode) {
                        return;
                    }
                    parentAddress = buildParentAddress(currentParent, ((DeviceInfo) currentNode).getName());
                    List<ChannelInfo.ChannelCategory> categoryList = new ArrayList<>();
                    switch (treeType) {
                        case "ALARMDOOR":
                            categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                            break;
                        case "ALARMTYPE_DEVICE":
                        case "ALARMTYPE":
                            categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.videoOutputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.alarmInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.alarmOutputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                            break;
                        default:
                            categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                            break;
                    }
                    try {
                        List channelInfoList = null;
                        switch (treeType) {
                            case "ALARMTYPE":
                            case "ALARMTYPE_DEVICE":
                                if (TextUtils.isEmpty(treeKey)) {
                                    channelInfoList = GroupModuleProxy.getInstance()
                                            .getCustomTreeChannelListOfDev(messageType, currentNode.getUuid());
                                } else {
                                    channelInfoList = GroupModuleProxy.getInstance()
                                            .getCustomTreeChannelListOfDev(treeKey, currentNode.getUuid());
                                }
                                break;
                            case "FACETREEYTYPE":
                            case "VIDEOANALYSE":
                            case "FACERECONGNITION":
                            case "FACERECONGNITION_SINGLEMODE": {
                                String typeKey = !TextUtils.isEmpty(treeKey) ? treeKey : treeType;
                                channelInfoList = GroupModuleProxy.getInstance()
                                        .getCustomTreeChannelListOfDev(typeKey, currentNode.getUuid());
                            }
                            break;
                            default:
                                channelInfoList = ChannelModuleProxy.getInstance()
                                        .getChannelListByCategory(currentNode.getUuid(), categoryList);
                                break;
                        }
                        if (channelInfoList == null || channelInfoList.size() <= 0) {
                            return;
                        }
                        List<DataInfo> filteredList = new ArrayList<>();
                        for (DataInfo data : (List<DataInfo>) channelInfoList) {
                            ChannelInfo channelInfo = (ChannelInfo) data;
                            switch (treeType) {
                                case "PREVIEWTYPE":
                                case "SINGLEPREVIEWTYPE": {
                                    // Preview types need bit 1 of the rights, and playback types
                                    // need bit 2.
                                    if ((channelInfo.getRights() & 1) > 0) {
                                        filteredList.add(channelInfo);
                                    }
                                }
                                break;
                                case "PLAYBACK":
                                case "MULTIPLEPLAYBACK": {
                                    if ((channelInfo.getRights() & 2) > 0) {
                                        filteredList.add(channelInfo);
                                    }
                                }
                                break;
                                default:
                                    filteredList.add(channelInfo);
                                    break;
                            }
                        }
                        // Both copies share the channel objects, so the levels set through
                        // tempList1 also apply to the nodes inserted through tempList2.
                        List<DataInfo> tempList1 = new ArrayList<>();
                        tempList1.addAll(filteredList);
                        setNodeLevel(tempList1, (Integer) currentParent.getExtandAttributeValue("KEY_NODELEVEL"));
                        List<DataInfo> tempList2 = new ArrayList<>();
                        tempList2.addAll(filteredList);
                        insertNodes(position, currentNode, tempList2, parentAddress, expanded);
                        LoadDataInfo loadInfo;
                        if (loadMoreMap.containsKey(currentParent.getUuid())) {
                            loadInfo = loadMoreMap.get(currentParent.getUuid());
                        } else {
                            loadInfo = new LoadDataInfo();
                        }
                        loadInfo.setDataInfo(currentParent);
                        loadInfo.setLastDataInfo(tempList2.get(tempList2.size() - 1));
                        loadInfo.setNodeType(4);
                        // A device's channels arrive in one pass, so this block never ends in a
                        // visible load-more row.
                        loadInfo.setIsShow(false);
                        loadMoreMap.put(currentParent.getUuid(), loadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    restoreLoadMore(currentParent, position, pexpanded);
                }
            }
        } else if (currentNode.getNodeType() == 4) {
            loadMoreInfo = (LoadDataInfo) treeData.get(position);
            currentGroup = (GroupInfo) loadMoreInfo.getDataInfo();
            DataInfo lastData = loadMoreInfo.getLastDataInfo();
            if (!expanded) {
                if (isLoad) {
                    return;
                }
                currentNode.setExtandAttributeValue(keyPrefix + "KEY_ISLOAD", true);
            }
            parentAddress = buildParentAddress(currentGroup, currentGroup.getGroupName());
            baseUiProxy.showProgressDialog();
            GroupModuleProxy.getInstance().asynGetGroupTreePageData(getGroupType(treeType), currentGroup.getUuid(), lastData, pageSize, moreHandler);
        } else if (currentNode.getNodeType() == 3) {
            if (!TextUtils.isEmpty(treeType)) {
                // The analysis and face types toggle here, since the switch below has no case for
                // them.
                if (treeType.equals("VIDEOANALYSE") || treeType.equals("FACERECONGNITION") || treeType.equals("FACERECONGNITION_SINGLEMODE")) {
                    adapter.toggleSelection(currentNode);
                }
                switch (treeType) {
                    case "FAVORITETYPE":
                    case "FACETREEYTYPE": {
                        adapter.toggleSelection(currentNode);
                    }
                    break;
                    case "PREVIEWTYPE": {
                        if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Offline) {
                            baseUiProxy.showToast(R.string.organize_channel_not_online2);
                        } else if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Online) {
                            adapter.toggleSelection(currentNode);
                        }
                    }
                    break;
                    case "SINGLEPREVIEWTYPE": {
                        if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Offline) {
                            baseUiProxy.showToast(R.string.organize_channel_not_online2);
                        } else if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Online) {
                            submitChannel((ChannelInfo) currentNode);
                        }
                    }
                    break;
                    case "PLAYBACK": {
                        // Playback submits offline and online channels alike.
                        if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Offline) {
                            submitChannel((ChannelInfo) currentNode);
                        } else if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Online) {
                            submitChannel((ChannelInfo) currentNode);
                        }
                    }
                    break;
                    case "MULTIPLEPLAYBACK": {
                        adapter.toggleSelection(currentNode);
                    }
                    break;
                    case "ALARMTYPE": {
                        adapter.toggleSelection(currentNode);
                    }
                    break;
                    case "ALARMDOOR": {
                        // In door mode "0", an offline door gets a toast. In other modes, a door
                        // among the adapter's selected channel codes opens the status dialog, and
                        // any other gets the toast.
                        if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Offline) {
                            try {
                                if (TextUtils.isEmpty(doorMode)) return;
                                if (doorMode.equals("0")) {
                                    baseUiProxy.showToast(R.string.organize_channel_not_online2);
                                } else {
                                    if (adapter.getSelectedChannelSncodes().contains(((ChannelInfo) currentNode).getChnSncode())) {
                                        OrganizeTreeComponentAbilityIndex.startDoorStatusDialog(getChildFragmentManager());
                                    } else {
                                        baseUiProxy.showToast(R.string.organize_channel_not_online2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (((ChannelInfo) currentNode).getState() == ChannelInfo.ChannelState.Online) {
                            // An online door in mode "0" is toggled when doorDirect is set,
                            // otherwise the door dialog opens, titled with the device name plus
                            // the channel name. In other modes, selected doors open the status
                            // dialog and the rest the door dialog.
                            try {
                                if (TextUtils.isEmpty(doorMode)) return;
                                if (doorMode.equals("0")) {
                                    if (doorDirect) {
                                        adapter.toggleSelection(currentNode);
                                    } else {
                                        DeviceInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(((ChannelInfo) currentNode).getChnSncode());
                                        OrganizeTreeComponentAbilityIndex.startDoorDialog(getChildFragmentManager(), ((ChannelInfo) currentNode).getChnSncode(), deviceInfo.getName() + ((ChannelInfo) currentNode).getName());
                                    }
                                } else {
                                    if (adapter.getSelectedChannelSncodes().contains(((ChannelInfo) currentNode).getChnSncode())) {
                                        OrganizeTreeComponentAbilityIndex.startDoorStatusDialog(getChildFragmentManager());
                                    } else {
                                        DeviceInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(((ChannelInfo) currentNode).getChnSncode());
                                        OrganizeTreeComponentAbilityIndex.startDoorDialog(getChildFragmentManager(),
                                                ((ChannelInfo) currentNode).getChnSncode(), deviceInfo.getName() + ((ChannelInfo) currentNode).getName());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                    case "MAPTYPE": {
                        submitChannel((ChannelInfo) currentNode);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Check changes in the preview popup go through the same path as other check changes, so the
     * selection and the count stay in step.
     */
    @Override
    public void onItemChecked(CheckableChannelAdapter adapter, DataInfo dataInfo, boolean isChecked) {
        setItemChecked(dataInfo, isChecked);
    }

    // Preference keys are scoped to the logged-in server address and user
    private String getUserScopedKey(String key) {
        // Example: an address "h" and user "u" give "huKey_ChannelMax". If the login lookup
        // throws, the plain key is used.
        try {
            LoginInfo loginInfo = OrganizeTreeComponentAbilityIndex.getUserLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
            return key;
        }
    }

    /**
     * Id 0 signals completion and id 1 sends index 1 to searchCallback; other ids do nothing.
     */
    @Override
    public void onCommonTitleClick(int id) {
        if (id == 0) {
            if (completeListener != null) {
                completeListener.onComplete();
            }
        } else if (id == 1) {
            if (searchCallback != null) {
                searchCallback.onIndexChanged(1);
            }
        }
    }

    /**
     * Rebuilds the tree after a group change and reports door open or close results.
     */
    public class OrganizTreeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals("GROUP_ACTION_PUSH_MODIFY_GROUP")) {
                // Only a change that follows a pull-to-refresh rebuilds; the flag is cleared first
                // so a repeated broadcast does nothing.
                if (groupReloadPending) {
                    groupReloadPending = false;
                    clearSelection();
                    initData();
                }
            }
            // Redraws the rows for the new door state. Status 1 shows the open message after the
            // channel name, and any other status shows the close message.
            if (action.equals("CHANNEL_ACTION_PUSH_OPRATE_DOOR")) {
                adapter.notifyDataSetChanged();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String channelName = bundle.getString("channelname", "");
                    int status = bundle.getInt("channelstatus", 0);
                    String message = channelName + (status == 1 ? getString(R.string.organize_door_open_success) :
                            getString(R.string.organize_door_close_success));
                    baseUiProxy.showToastText(message);
                }
            }
        }
    }
}
