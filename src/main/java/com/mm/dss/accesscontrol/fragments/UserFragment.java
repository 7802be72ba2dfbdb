/*
 * Shows a vertical list of door access persons loaded from the business module, and lets the user
 * open a person's detail screen or, in select mode, tick persons and delete them. initView binds
 * the views that every other method uses, and initListener wires the select-all text, the delete
 * icon and the refresh layout to this fragment. initData builds the adapter over the shared
 * personList and starts the first load. loadData replaces personList with what the module returns,
 * while deleteSelected and onActivityResult remove entries from that same list. setSelectMode
 * switches item clicks between opening details and toggling a check; it needs initView to have
 * run, since it uses bottomBar and refreshLayout directly.
 */
package com.mm.dss.accesscontrol.fragments;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;
import com.android.business.pec.PecModuleProxy;
import com.velvara.basic.anim.loading.LoadingLayout;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.CommonDialog;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.activities.UserDetailActivity;
import com.mm.dss.accesscontrol.adapter.UserListAdapter;
import com.mm.dss.accesscontrol.data.DoorPersonHolder;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment implements View.OnClickListener, LoadRefreshLayout.RefreshLayoutListener
        , BaseRecyclerAdapter.OnRecyclerItemClickListener {
    private static final String TAG = UserFragment.class.getSimpleName();
    private LoadRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter in initData and only ever changed in place (clear, addAll, remove,
     * removeAll), never reassigned.
     */
    private List<DoorPersonInfo> personList = new ArrayList<>();
    /**
     * Snapshot of the adapter's selection, taken when the delete icon is clicked; deleteSelected
     * sends its ids and, on success, removes these same entries from personList.
     */
    private List<DoorPersonInfo> selectedPersons = new ArrayList<>();
    private RelativeLayout bottomBar;
    private TextView selectAllText;
    private ImageView deleteImage;
    private UserListAdapter adapter;
    /**
     * Decides what an item click does: toggle the item's check when true, open UserDetailActivity
     * when false.
     */
    private boolean selectMode;
    /**
     * Page requested by the next load: reset to 1 on refresh and advanced only after a successful
     * load.
     */
    private int pageIndex = 1;
    /**
     * Size of personList after the last successful load, used to detect a load that brought
     * nothing new.
     */
    private int lastCount = 0;

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new UserListAdapter(getActivity(), personList);
        // The fragment receives item clicks under the recycler's id, which arrives as the id
        // argument of onRecyclerItemClick.
        adapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);
        loadingLayout.setEmptyText(getString(R.string.access_user_empty));
        recyclerView.setAdapter(adapter);
        // The loading state stays until the first loadData callback switches it to content, empty
        // or failed.
        loadingLayout.showLoading();
        loadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used in onRecyclerItemClick; when the detail screen reports
        // "Key_Person_Modify" as true, the person held in DoorPersonHolder is removed from
        // personList by equals.
        if (requestCode == 101 && data != null) {
            boolean isModified = data.getBooleanExtra("Key_Person_Modify", false);
            if (isModified) {
                personList.remove(DoorPersonHolder.getInstance().getDoorPersonInfo());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {
        selectAllText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        refreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_user_door, null);
        refreshLayout = (LoadRefreshLayout) view.findViewById(R.id.load_refresh_layout);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_user);
        bottomBar = view.findViewById(R.id.layout_bottom_bar);
        selectAllText = view.findViewById(R.id.tx_select_all);
        deleteImage = view.findViewById(R.id.img_delete);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tx_select_all) {
            // Flips the select-all state, then pushes the new state to every item through the
            // adapter.
            selectAllText.setSelected(!selectAllText.isSelected());
            adapter.selectAll(selectAllText.isSelected());
        } else if (v.getId() == R.id.img_delete) {
            // Taken at click time; the dialog's positive button later deletes exactly this
            // snapshot, and cancel leaves everything unchanged.
            selectedPersons = adapter.getSelectedUsers();
            new CommonDialog().setMessage(getString(R.string.access_delete_users)).setNegativeButton(R.string.common_cancel, null).
                    setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteSelected();
                        }
                    }).show(getFragmentManager(), UserFragment.class.getName());
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRecyclerItemClick(int pos, int id) {
        // pos indexes personList directly, so the adapter's positions must stay in personList
        // order.
        DoorPersonInfo info = personList.get(pos);
        if (selectMode) {
            info.setSelect(!info.isSelect());
            adapter.notifyItemChanged(pos);
            // Keeps the select-all text in step after a single toggle, e.g. unticking one of five
            // selected items clears it.
            selectAllText.setSelected(adapter.isAllSelected());
        } else {
            // The detail screen gets the person through the DoorPersonHolder singleton rather than
            // the intent; onActivityResult reads the same holder to find the entry to drop.
            DoorPersonHolder.getInstance().setDoorPersonInfo(info);
            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * 加载门禁人员列表数据
     *
     * @param refresh true-刷新 false-加载更多
     */
    private void loadData(boolean refresh) {
        // A refresh restarts at page 1; a load-more keeps the current pageIndex.
        if (refresh) {
            pageIndex = 1;
        }
        FileLogger.info(TAG, "load data start");
        // Requests page pageIndex with a page size of 1000 and an empty string argument; the
        // result arrives asynchronously in the handler below.
        PecModuleProxy.instance().asyncRefreshDoorPersonList(pageIndex, 1000, "", new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The callback can arrive after the fragment is detached, when its views and
                // resources must not be touched.
                if (!isAdded()) {
                    return;
                }
                // Ends whichever animation matches this request, on success and on failure alike.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // what == 1 means success; any other value is a failure whose error code is in
                // arg1.
                if (msg.what == 1) {
                    FileLogger.info(TAG, "load data end");
                    // Advanced only on success, so a failed load-more retries the same page.
                    pageIndex++;
                    try {
                        List<DoorPersonInfo> deviceList = PecModuleProxy.instance().getDoorPersonInfos();
                        // Equal sizes mean nothing new arrived: lastCount 25 and 25 fetched shows
                        // the no-more toast, yet the list is still replaced. On the first load an
                        // empty result also equals the initial 0 and shows the toast.
                        if (lastCount == deviceList.size()) {
                            baseUiProxy.showToast(R.string.common_no_more);
                        }
                        // Replaces rather than appends: personList becomes exactly what
                        // getDoorPersonInfos returned.
                        personList.clear();
                        personList.addAll(deviceList);
                        lastCount = personList.size();
                        adapter.notifyDataSetChanged();
                        if (personList.size() == 0) {
                            loadingLayout.showEmpty();
                        } else {
                            loadingLayout.showContent();
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        // Reading the fetched list failed even though the request succeeded;
                        // personList is left as it was.
                        loadingLayout.showFailed();
                    }

                } else {
                    FileLogger.info(TAG, "load data error");
                    baseUiProxy.showMessage(ErrorCodeParser.getErrorDesc(msg.arg1));
                    loadingLayout.showFailed();
                }
            }
        });
    }

    /**
     * 删除已选的人员
     */
    private void deleteSelected() {
        // Collects person ids from the snapshot taken in onClick, in snapshot order.
        List<String> idList = new ArrayList<>();
        for (DoorPersonInfo info : selectedPersons) {
            idList.add(info.getPersonId());
        }
        FileLogger.info(TAG, "delete data start");
        PecModuleProxy.instance().deleteDoorPerson(idList, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                if (msg.what == 1) {
                    FileLogger.info(TAG, "delete data end");
                    baseUiProxy.showToast(R.string.access_deleuser_success);
                    // Only a successful delete removes the snapshot entries; on failure personList
                    // is untouched and only the error text is shown.
                    personList.removeAll(selectedPersons);
                    adapter.notifyDataSetChanged();
                } else {
                    FileLogger.info(TAG, "delete data error");
                    baseUiProxy.showMessage(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    /**
     * Animates the bottom bar in or out and disables pull refresh while selecting. adapter is
     * null-checked because it is created in initData, while bottomBar and refreshLayout are not.
     */
    public void setSelectMode(boolean enable) {
        selectMode = enable;
        bottomBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), enable ? R.anim.anim_bottom_up_translate : R.anim.anim_bottom_down_translate));
        bottomBar.setVisibility(enable ? View.VISIBLE : View.GONE);
        refreshLayout.setEnabled(!enable);
        if (adapter != null) {
            adapter.setCheckMode(enable);
            if (!enable) {
                // Leaving select mode clears every item's check, so no selection carries into the
                // next session.
                adapter.selectAll(false);
            }
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }
}
