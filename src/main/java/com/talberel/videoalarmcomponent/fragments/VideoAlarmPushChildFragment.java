/*
 * Shows a list of alarm messages in a RecyclerView and routes taps, long presses, paging and
 * claims according to a list type read from the fragment arguments. initData uses the views found
 * by initView, picks the adapter mode and wires the refresh, scroll and data observers; the
 * history type takes its rows from AlarmCacheManager and is the only one with load-more. A tap
 * either toggles selection in select mode or stores the alarm as the cache's current alarm, then
 * opens the detail screen or hands the alarm to the AlarmPushListener. A long press offers deal or
 * claim, and a successful claim removes the row and flies its icon to a target view supplied by
 * the host. The scrolling flag is set by scroll events and while the popup is open, and its
 * changes are reported to the listener.
 */
package com.talberel.videoalarmcomponent.fragments;

import app.alarm.adapter.AlarmMessageAdapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.basic.anim.loading.LoadingLayout;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDetailActivity;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the constructor that takes the list; the passed list object itself
 * becomes the backing list, so caller, fragment and adapter share it unless history mode replaces
 * it.
 */
@SuppressLint("ValidFragment")
public class VideoAlarmPushChildFragment extends BaseFragment implements View.OnLayoutChangeListener, BaseRecyclerAdapter.OnRecyclerItemClickListener, BaseRecyclerAdapter.OnRecyclerItemLongClickListener, LoadRefreshLayout.RefreshLayoutListener {
    private RecyclerView recyclerView;
    /**
     * Parent into which the claim animation adds its temporary image; the host is expected to set
     * it through setAnimContainer before a claim succeeds on a visible row.
     */
    private ViewGroup animContainer;
    /**
     * View the claimed alarm's icon flies towards, which then shakes when the flight ends.
     */
    private View claimTargetView;
    private AlarmMessageAdapter adapter;
    /**
     * Backing list handed to the adapter; setAlarmList refills this same object, so the adapter
     * keeps pointing at current data.
     */
    private List<AlarmMessageInfo> alarmList = new ArrayList<>();
    /**
     * List type string from the arguments; it decides the adapter mode, the empty text, the pad
     * detail layout hook and where a tap leads.
     */
    private String listType;
    private LoadingLayout loadingLayout;
    private LoadRefreshLayout refreshLayout;
    // 是否在历史页面
    private boolean historyMode = false;
    /**
     * Group type from the arguments, passed to the message module when paging and when claiming.
     */
    private String groupType;
    // 人脸报警模式
    private boolean faceAlarmMode = false;

    public VideoAlarmPushChildFragment(List<AlarmMessageInfo> list) {
        // A null list keeps the empty list created by the field initializer.
        if (list != null)
            this.alarmList = list;
    }

    /**
     * History mode takes precedence over the list type, e.g. "Type_Claim_Pad_Tasks" gives 4, while
     * an unknown or null type gives 1; historyMode is set in initData before this is called.
     */
    private int getAdapterMode() {
        if (historyMode)
            return 3;
        if (TextUtils.equals(listType, "Type_Pad_Detail"))
            return 2;
        if (TextUtils.equals(listType, "Type_Claim_Tasks") || TextUtils.equals(listType, "Type_Claim_Pad_Tasks"))
            return 4;
        return 1;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getString("Key_Video_Alarm_List_Type");
            groupType = arguments.getString("Key_Alarm_Group_Type");
            // Face-style rows are used for both the person and the face recognition groups.
            faceAlarmMode = TextUtils.equals(groupType, AlarmGroupType.PERSON_TYPE) || TextUtils.equals(groupType, AlarmGroupType.FACE_RECOGNIZE);
        }
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The history list is already in the cache, so content shows at once; other types show
        // loading until the first full data change reaches the observer.
        if (TextUtils.equals(listType, "Type_History_Result")) {
            this.alarmList = AlarmCacheManager.getInstance().getAlarmList();
            historyMode = true;
            loadingLayout.showContent();
        } else {
            loadingLayout.showLoading();
        }
        // Only history mode can page further; onLoadMore then calls loadNextPage.
        refreshLayout.setLoadMoreEnable(historyMode);
        refreshLayout.setRefreshLayoutListener(this);
        adapter = new AlarmMessageAdapter(getActivity(), alarmList, getAdapterMode(), false, faceAlarmMode);
        adapter.setOnRecyclerItemClickListener(R.id.list_alarm_push, this);
        adapter.setOnRecyclerItemLongClickListener(R.id.list_alarm_push, this);
        // Only onChanged is overridden, so the empty/content switch follows notifyDataSetChanged
        // calls such as those in setAlarmList, refreshList, paging and the bulk selection methods.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // 如果没有发现任务，显示空视图
                if (alarmList.size() == 0)
                    loadingLayout.showEmpty();
                else
                    loadingLayout.showContent();
            }
        });
        if (TextUtils.equals(listType, "Type_Claim_Tasks"))
            loadingLayout.setEmptyText(getString(R.string.alarm_claim_tasks_empty));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging or settling marks the list as scrolling; any other state clears it and
                // tells the listener with false.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrolling = true;
                } else {
                    scrolling = false;
                    if (listener != null)
                        listener.onListStateChanged(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the pad detail list needs the layout hook that scrolls to and highlights the
        // current alarm once.
        if (TextUtils.equals(listType, "Type_Pad_Detail")) {
            recyclerView.addOnLayoutChangeListener(this);
        }
    }

    /**
     * 重置滑动状态
     */
    private void resetScrollingState() {
        // Called when the long-press popup closes, undoing the scrolling flag set while it was
        // shown.
        scrolling = false;
        if (listener != null)
            listener.onListStateChanged(false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video_alarm_child_push, container, false);
        recyclerView = view.findViewById(R.id.list_alarm_push);
        refreshLayout = view.findViewById(R.id.load_refresh);
        loadingLayout = view.findViewById(R.id.loading_layout);
        return view;
    }

    public boolean isSelectMode() {
        return null != adapter && adapter.isSelectMode();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by the pad push branch of onRecyclerItemClick, the only branch
        // that starts the detail screen through the fragment; the listener is then told with true.
        if (requestCode == 1) {
            if (null != listener)
                listener.onListStateChanged(true);
        }
    }

    /**
     * One-shot guard so only the first layout pass moves the list; later layout changes leave the
     * user's position alone.
     */
    private boolean initialScrollDone;
    private int currentPosition = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 首次布局完成后滚动到当前报警并高亮显示
        if (!initialScrollDone) {
            initialScrollDone = true;
            // If the cached current alarm is not in the list, indexOf gives -1 and the first row
            // is used instead, e.g. -1 becomes 0 for a five-item list.
            int pos = alarmList.indexOf(AlarmCacheManager.getInstance().getCurrentAlarm());
            if (pos < 0 || pos > alarmList.size() - 1)
                pos = 0;
            currentPosition = pos;
            recyclerView.smoothScrollToPosition(pos);
            adapter.setSelectedPosition(pos);
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int actionRadio) {
        // In select mode a tap only flips the row's selected flag, redraws that row and reports
        // it; nothing is marked read.
        if (isSelectMode()) {
            alarmList.get(position).setSelected(!alarmList.get(position).isSelected());
            adapter.notifyItemChanged(position);
            if (null != listener) {
                listener.onItemAction(position, alarmList.get(position));
            }
        } else {
            currentPosition = position;
            // The row is marked read and stored as the cache's current alarm before any branch
            // runs, so every target sees the same alarm.
            alarmList.get(position).setReadType(AlarmMessageInfo.ReadType.Readed);
            AlarmCacheManager.getInstance().setCurrentAlarm(alarmList.get(position));
            if (TextUtils.equals(listType, "Type_Pad_Push")) {
                // The pad push branch also hands the whole list to the cache as handled alarms
                // before opening the pad detail screen.
                AlarmCacheManager.getInstance().addHandledAlarms(alarmList);
                startActivityForResult(new Intent(getActivity(), VideoAlarmDetailActivity.class)
                        .putExtra("Key_Platform_For_Pad", true)
                        .putExtra("Key_From_Face_Alarm", faceAlarmMode), 1);
            } else if (TextUtils.equals(listType, "Type_Pad_Detail") || TextUtils.equals(listType, "Type_Claim_Pad_Tasks")) {
                // Pad详情及Pad认领列表的点击交由监听器处理
                listener.onItemAction(position, alarmList.get(position));
            } else if (TextUtils.equals(listType, "Type_Claim_Tasks")) {
                // Claim tasks open the detail screen through the host activity, passing the claim
                // list type so it is not treated as a history or pad entry.
                getActivity().startActivityForResult(new Intent(getActivity(), VideoAlarmDetailActivity.class)
                        .putExtra("Key_Video_Alarm_List_Type", "Type_Claim_Tasks")
                        .putExtra("Key_From_Face_Alarm", faceAlarmMode), 1);
            } else {
                getActivity().startActivityForResult(new Intent(getActivity(), VideoAlarmDetailActivity.class)
                        // 是否为Pad
                        .putExtra("Key_Platform_For_Pad", false)
                        // 是否从历史报警列表跳转
                        .putExtra("Key_Detail_From_History", historyMode)
                        // 是否人脸报警
                        .putExtra("Key_From_Face_Alarm", faceAlarmMode), 1);
            }
        }
    }

    @Override
    public void onRecyclerItemLongClick(int position, int actionRadio) {
        // Long press is ignored in select mode so the menu never competes with selection taps.
        if (isSelectMode())
            return;
        RecyclerView.LayoutManager ly = recyclerView.getLayoutManager();
        // findViewByPosition returns null for a row not currently laid out, and the menu needs
        // that row's date view as its anchor.
        View child = ly.findViewByPosition(position);
        if (child == null)
            return;
        popupMenu = new PopupMenu(getActivity(), child.findViewById(R.id.tx_alarm_date));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.item_menu_deal) {
                    AlarmCacheManager.getInstance().setCurrentAlarm(alarmList.get(position));
                    // Dealing opens the deal screen through the host activity with request code 2
                    // after storing the pressed alarm as current.
                    getActivity().startActivityForResult(new Intent(getActivity(), VideoAlarmDealActivity.class), 2);
                } else if (item.getItemId() == R.id.item_menu_claim) {
                    claimAlarm(alarmList.get(position), ly, position);
                }
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                resetScrollingState();
            }
        });
        popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_item_pop, popupMenu.getMenu());
        // 除了未处理外，其它不显示认领菜单
        if (alarmList.get(position).getDealWith() != AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            popupMenu.getMenu().removeItem(R.id.item_menu_claim);
        }
        // The scrolling flag stays true while the menu is open and is cleared by the dismiss
        // listener.
        popupMenu.show();
        // 菜单显示期间视为滑动状态
        scrolling = true;
    }

    public void refreshList() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    // 将当前位置的报警保存到缓存
    public void saveCurrentAlarm() {
        // currentPosition is not adjusted when a claim removes rows, so it is range-checked before
        // reading the list.
        if (currentPosition < alarmList.size() && currentPosition >= 0) {
            AlarmMessageInfo alarmMessageInfo = alarmList.get(currentPosition);
            AlarmCacheManager.getInstance().setCurrentAlarm(alarmMessageInfo);
        }
    }

    @Override
    public void onLoadMore() {
        // 历史报警加载下一页
        loadNextPage();
    }

    public void markSelectedRead() {
        // An empty list returns early without notifying the adapter.
        if (alarmList.size() == 0)
            return;
        for (AlarmMessageInfo alarmMessageInfo : alarmList) {
            if (alarmMessageInfo.isSelected())
                alarmMessageInfo.setReadType(AlarmMessageInfo.ReadType.Readed);
        }
        adapter.notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        for (AlarmMessageInfo alarmMessageInfo : alarmList) {
            alarmMessageInfo.setSelected(selected);
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    // 设置到选中模式
    public void setSelectMode(boolean mode) {
        if (adapter != null)
            adapter.setSelectMode(mode);
    }

    /**
     * 选中指定位置的报警并通知监听器
     */
    public void onItemSelected(int index) {
        // Out-of-range indexes are ignored; a valid one is marked read, highlighted, then reported
        // to the listener.
        if (index >= alarmList.size() || index < 0)
            return;
        AlarmMessageInfo info = alarmList.get(index);
        markAsRead(info);
        adapter.setSelectedPosition(index);
        if (null != listener) {
            listener.onItemAction(index, info);
        }
    }

    /**
     * 清除列表的选中状态
     */
    public void clearSelection() {
        // Passes -1, a position that matches no row.
        adapter.setSelectedPosition(-1);
    }

    public List<AlarmMessageInfo> getAlarmList() {
        return alarmList;
    }

    /**
     * 判断是否有选中的未读报警
     */
    public boolean hasSelectedUnread() {
        // Returns true as soon as one row is both selected and unread; an empty list returns
        // false.
        boolean has = false;
        for (AlarmMessageInfo msg : alarmList) {
            if (!msg.isSelected() || msg.getReadType() != AlarmMessageInfo.ReadType.Unread)
                continue;
            has = true;
            break;
        }
        return has;
    }

    /**
     * 判断是否全部选中
     */
    public boolean isAllSelected() {
        // Every row must be selected; an empty list counts as all selected and returns true.
        boolean selected = true;
        for (AlarmMessageInfo msg : alarmList) {
            if (!msg.isSelected()) {
                selected = false;
                break;
            }
        }
        return selected;
    }

    // 设置报警数据
    public void setAlarmList(List<AlarmMessageInfo> list) {
        // Names are filled on the caller's objects in place; the copy is taken before clearing so
        // that passing the list returned by getAlarmList does not wipe its own items.
        if (list == null)
            throw new IllegalArgumentException("The alarmMessageInfos you set cannot be null!");
        // 设置完列表后，为每个报警补充其名称
        for (AlarmMessageInfo info : list) {
            AlarmUtils.fillAlarmName(info);
        }
        List<AlarmMessageInfo> items = new ArrayList<>(list);
        alarmList.clear();
        alarmList.addAll(items);
        if (null != adapter)
            adapter.notifyDataSetChanged();
    }

    // 设置认领动画容器
    public void setAnimContainer(ViewGroup container) {
        this.animContainer = container;
    }

    public void setClaimTargetView(View view) {
        this.claimTargetView = view;
    }

    @Override
    public void onRefresh() {
    }

    public void markAsRead(AlarmMessageInfo info) {
        info.setReadType(AlarmMessageInfo.ReadType.Readed);
        // The row to redraw is found with indexOf on the backing list.
        adapter.notifyItemChanged(alarmList.indexOf(info));
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Asks the message module for the next page of the current group; the reply arrives on a
        // handler.
        MessageModuleProxy.instance().asynQueryMsgGroupNextPageAlarm(groupType, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply can come after the fragment is detached, when its views and UI proxy
                // must not be touched.
                if (!isAdded())
                    return;
                // The load-more spinner is stopped before the result is checked, so success, empty
                // and error replies all end it.
                refreshLayout.finishLoadMore();
                // A what of 1 is success with the page in obj; an empty page shows "no more" and
                // leaves the list unchanged, otherwise names are filled and rows appended.
                if (msg.what == 1) {
                    List<AlarmMessageInfo> results = (List<AlarmMessageInfo>) msg.obj;
                    if (results == null || results.size() <= 0) {
                        baseUiProxy.showToast(R.string.common_no_more);
                        return;
                    }
                    for (AlarmMessageInfo info : results) {
                        AlarmUtils.fillAlarmName(info);
                    }
                    alarmList.addAll(results);
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure arg1 carries the error code turned into a message.
                    baseUiProxy.showErrorMessage(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    private PopupMenu popupMenu;
    private AlarmPushListener listener;

    /**
     * Sends a deal request built from the alarm for this group, with a progress dialog shown until
     * the handler replies.
     */
    private void claimAlarm(AlarmMessageInfo info, RecyclerView.LayoutManager manager, final int position) {
        baseUiProxy.showProgressDialog(R.string.alarm_processing);
        MessageModuleProxy.instance().dealMsg(groupType, info, AlarmUtils.buildAlarmConfirmInfo(info), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded())
                    return;
                baseUiProxy.dismissProgressDialog();
                if (msg.what == 1) {
                    // The row view is looked up before removal, since afterwards the same position
                    // would belong to the next alarm.
                    final View child = manager.findViewByPosition(position);
                    if (child != null) {
                        // 播放认领动画
                        playClaimAnimation(animContainer, child.findViewById(faceAlarmMode ? R.id.img_face_alarm_photo : R.id.img_alarm_icon), claimTargetView);
                    }
                    alarmList.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (listener != null)
                        listener.onAlarmClaimed();
                } else {
                    baseUiProxy.showToast(R.string.alarm_claim_failed);
                }
            }
        });
    }

    public void setListener(AlarmPushListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host for reported rows, scroll-state changes and completed claims.
     */
    public interface AlarmPushListener {
        void onItemAction(int position, AlarmMessageInfo info);

        void onListStateChanged(boolean scrolling);

        void onAlarmClaimed();
    }

    /**
     * Flies a copy of the icon's drawable along a curve from the icon's screen position to the
     * target's, shrinking it, then removes the copy and shakes the target.
     */
    private void playClaimAnimation(ViewGroup animContainer, final ImageView imgIcon, View target) {
        // 创建一个移动的View添加到动画容器
        final ImageView img = new ImageView(getActivity());
        img.setImageDrawable(imgIcon.getDrawable());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        img.setLayoutParams(lp);
        animContainer.addView(img);
        final float[] mCurrentPosition = new float[2];
        // 获取坐标
        int[] start = new int[2];
        imgIcon.getLocationOnScreen(start);
        int[] end = new int[2];
        target.getLocationOnScreen(end);
        int startX = start[0];
        int startY = start[1];
        int endX = end[0];
        int endY = end[1];
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start height, e.g. start (100, 800) and end
        // (500, 100) give control (300, 800), so the path leaves horizontally then bends up; the
        // midpoint uses integer division.
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // The animated value is a distance along the path from 0 to its full length, covered in
        // 500 ms at constant speed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // A missing animated value falls back to the path start.
                float value = valueAnimator.getAnimatedValue() != null ? (Float) valueAnimator.getAnimatedValue() : 0.0F;
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                // Scale falls linearly with play time over the 500 ms duration and is floored at
                // 0.3, e.g. 250 ms gives 0.5 and 400 ms gives 0.2, raised to 0.3.
                float scaleValue = 1 - (float) valueAnimator.getCurrentPlayTime() / 500;
                if (scaleValue < 0.3)
                    scaleValue = 0.3f;
                img.setX(mCurrentPosition[0]);
                img.setY(mCurrentPosition[1]);
                img.setScaleX(scaleValue);
                img.setScaleY(scaleValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The temporary image is removed from the container so repeated claims do not
                // leave copies behind.
                animContainer.removeView(img);
                // 目标视图抖动提示
                target.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Shared scroll state, written by the scroll listener, the long-press popup and
     * resetScrollingState, and read through isScrolling.
     */
    private boolean scrolling;
}
