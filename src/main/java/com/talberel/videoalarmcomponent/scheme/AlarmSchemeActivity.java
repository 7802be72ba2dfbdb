/*
 * Shows a searchable list of alarm schemes read from SchemeModuleProxy and keeps it in step with
 * scheme broadcasts. baseSchemeList holds the full list last read from the proxy, and
 * displayedSchemes is the list the adapter draws. reloadSchemes refills both lists. filterSchemes
 * rebuilds displayedSchemes from baseSchemeList by name substring. updateEmptyState then switches
 * the loading layout between its empty and content views. Tapping a row asks the proxy to switch
 * that scheme's state, a long press offers deletion, and pull-to-refresh asks the proxy to load
 * the list in the background before reading it back. Broadcast handlers either patch
 * displayedSchemes in place or fall back to a full reload.
 */
package com.talberel.videoalarmcomponent.scheme;

import app.alarm.adapter.AlarmSchemeAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.business.scheme.entity.SchemeBroadCaseKey;
import com.velvara.basic.anim.loading.LoadingLayout;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.velvara.ui.title.CommonTitle;
import com.mm.android.commonlib.widget.ClearEditTextEX;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmSchemeActivity extends BaseActivity implements LoadRefreshLayout.RefreshLayoutListener,
        TextView.OnEditorActionListener, BaseRecyclerAdapter.OnRecyclerItemClickListener,
        BaseRecyclerAdapter.OnRecyclerItemLongClickListener {
    /**
     * This flag is static, so every instance shares it. When it is false, pull-to-refresh stops at
     * once with a load-failed toast and no proxy call is made.
     */
    public static boolean refreshEnabled = true;
    private CommonTitle titleBar;
    private LoadRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private ClearEditTextEX searchInput;
    private TextView searchCancel;
    private AlarmSchemeAdapter schemeAdapter;
    private PopupMenu popupMenu;
    /**
     * Holds the full list from the last read, and it is the source filterSchemes searches.
     * reloadSchemes replaces this reference with the list the proxy returns, while
     * onActivityResult refills it in place.
     */
    private List<SchemeBaseInfo> baseSchemeList = new ArrayList<>();
    /**
     * The adapter is built over this exact list instance, so every change must be made in place
     * (clear, add, remove) and followed by a notify call. Assigning a new list here would leave
     * the adapter drawing the old one.
     */
    private List<SchemeBaseInfo> displayedSchemes = new ArrayList<>();


    @Override
    protected IntentFilter createBroadCast() {
        // Only these actions reach onReceive, which maps each one to a handler.
        IntentFilter filter = new IntentFilter();
        filter.addAction("SCHEME_UPDATE");
        filter.addAction("SCHEME_ADD");
        filter.addAction("SCHEME_ADD_BY_QUERY");
        filter.addAction("SCHEME_DEL");
        filter.addAction("SCHEME_LOAD_FINISH");
        return filter;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before reloadSchemes runs, because reloadSchemes calls
        // schemeAdapter.notifyDataSetChanged.
        schemeAdapter = new AlarmSchemeAdapter(this, displayedSchemes);
        recyclerView.setAdapter(schemeAdapter);
        schemeAdapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);
        schemeAdapter.setOnRecyclerItemLongClickListener(recyclerView.getId(), this);
        reloadSchemes();
        // Applies whatever text the search box holds. With empty text, contains("") is true for
        // every name, so every scheme stays shown.
        filterSchemes();
    }

    @Override
    protected void initListener() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters after every edit, so the list narrows as the user types rather than
                // only on submit.
                filterSchemes();
            }
        });
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Title id 0 hides the keyboard and closes the screen; other ids are ignored.
                if (id == 0) {
                    hideKeyBoard();
                    finish();
                }
            }
        });
        refreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.alarm_scheme_title);
        refreshLayout = (LoadRefreshLayout) findViewById(R.id.load_refresh_layout);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_alarm_scheme);
        searchInput = (ClearEditTextEX) findViewById(R.id.edit_search_input);
        searchCancel = (TextView) findViewById(R.id.tx_search_cancel);

        ViewGroup viewGroup = (ViewGroup) searchInput.getParent();
        viewGroup.setBackgroundResource(R.drawable.shape_scheme_search_bg);
        searchCancel.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 6, both lists are refilled in place with the full proxy list,
        // regardless of the current search text. If the proxy throws, both lists stay cleared and
        // the empty view is shown.
        if (requestCode == 6) {
            baseSchemeList.clear();
            displayedSchemes.clear();
            try {
                baseSchemeList.addAll(SchemeModuleProxy.getInstance().getBaseSchemeList());
                displayedSchemes.addAll(baseSchemeList);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            schemeAdapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; returning false for other actions lets default
        // editor handling continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterSchemes();
            return true;
        }
        return false;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Dispatch happens in two steps: the action string maps to a small code, and the code
        // picks a handler. An unlisted action keeps -1 and does nothing.
        int actionType = -1;
        switch (action) {
            case "SCHEME_UPDATE":
                actionType = 0;
                break;
            case "SCHEME_ADD":
                actionType = 1;
                break;
            case "SCHEME_ADD_BY_QUERY":
                actionType = 2;
                break;
            case "SCHEME_DEL":
                actionType = 3;
                break;
            case "SCHEME_LOAD_FINISH":
                actionType = 4;
                break;
            default:
                break;
        }
        switch (actionType) {
            case 0:
                // getIntExtra falls back to 0 when the extra is absent, so a missing id is handled
                // as id 0.
                updateSchemeStatus(intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_UPDATE, 0));
                break;
            case 1:
                // SCHEME_ADD appends just the named scheme, while SCHEME_ADD_BY_QUERY passes
                // isLoad true, which triggers a full reload instead.
                addSchemeById(intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_ADD, 0), false);
                break;
            case 2:
                addSchemeById(intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_ADD_BY_QUERY, 0), true);
                break;
            case 3:
                removeScheme(intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_DEL, 0));
                break;
            case 4:
                // A finished background load is picked up by rereading the whole list from the
                // proxy.
                reloadSchemes();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int viewType) {
        // Asks for the opposite state: status 0 requests OPEN and any other status requests CLOSE.
        // The reply updates the scheme captured at click time.
        final SchemeBaseInfo scheme = displayedSchemes.get(position);
        baseUiProxy.showProgressDialog();
        // The progress dialog stays up until the handler runs, and it is dismissed on both success
        // and failure.
        SchemeModuleProxy.getInstance().asynSwitchSchemeState(displayedSchemes.get(position).getDbId(), displayedSchemes.get(position).getStatus() == 0 ? AlarmSchemeDetail.SchemeStateEnum.OPEN : AlarmSchemeDetail.SchemeStateEnum.CLOSE, new BaseHandler() {
            @Override
            public void handleBusiness(Message message) {
                baseUiProxy.dismissProgressDialog();
                if (message.what == 1) {
                    scheme.setStatus(scheme.getStatus() == 0 ? 1 : 0);
                    // displayedSchemes may have been refiltered or reloaded while the request was
                    // pending, so the row is looked up again. An index of -1 means the scheme is
                    // no longer shown, and nothing is redrawn.
                    int index = displayedSchemes.indexOf(scheme);
                    if (index >= 0) {
                        schemeAdapter.notifyItemChanged(index);
                    }
                } else {
                    String desc;
                    // Error code 9001 gets the timeplate_null string; every other code is
                    // described by ErrorCodeParser.
                    if (message.arg1 == 9001) {
                        desc = getString(R.string.timeplate_null);
                    } else {
                        desc = ErrorCodeParser.getErrorDesc(message.arg1);
                    }
                    baseUiProxy.showToast(desc);
                }
            }
        });
    }

    @Override
    public void onRecyclerItemLongClick(int position, int viewType) {
        // findViewByPosition returns null for a row that is not currently laid out; in that case
        // no menu is shown.
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view == null) {
            return;
        }
        // The popup is anchored to the scheme name text inside the pressed row.
        popupMenu = new PopupMenu(this, view.findViewById(R.id.tx_scheme_name));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A scheme with status 1 is refused with a toast, and no delete request is sent.
                // The listener does not check which menu item was picked, so every item in
                // menu_scheme_control leads here.
                if (displayedSchemes.get(position).getStatus() == 1) {
                    baseUiProxy.showToastRes(R.string.alarm_scheme_delete_failed_because_of_not_close);
                    return false;
                }
                final SchemeBaseInfo scheme = displayedSchemes.get(position);
                baseUiProxy.showProgressDialog();
                // The scheme is captured before the request so that the reply removes that object
                // rather than whatever sits at the position later.
                SchemeModuleProxy.getInstance().asynDelScheme(scheme.getDbId(), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message message) {
                        baseUiProxy.dismissProgressDialog();
                        if (message.what == 1) {
                            // Removes the scheme captured at long-click time once deletion
                            // succeeds.
                            displayedSchemes.remove(scheme);
                            schemeAdapter.notifyDataSetChanged();
                            baseUiProxy.showToastRes(R.string.alarm_scheme_delete_success);
                        } else {
                            String desc = ErrorCodeParser.getErrorDesc(message.arg1);
                            baseUiProxy.showToast(desc);
                        }
                    }
                });
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {

            }
        });
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_scheme_control, popupMenu.getMenu());
        popupMenu.show();
    }

    @Override
    public void onRefresh() {
        // Refresh goes through loadSchemeList. onLoadMore below does nothing, so the list has no
        // paging.
        loadSchemeList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_scheme_list);
    }

    private void addSchemeById(int id, boolean isLoad) {
        // Broadcasts can arrive while the activity is closing; returning early avoids touching the
        // adapter and showing toasts then.
        if (isFinishing()) {
            return;
        }
        try {
            SchemeBaseInfo schemeBaseInfo = SchemeModuleProxy.getInstance().getSchemeBaseInfo(id);
            // The proxy may not know the id yet; a null result is ignored.
            if (schemeBaseInfo == null) {
                return;
            }
            if (!isLoad) {
                // The new scheme is appended to the end of displayedSchemes without checking it
                // against the current search text.
                displayedSchemes.add(schemeBaseInfo);
                schemeAdapter.notifyDataSetChanged();
                baseUiProxy.showToast(String.format(getString(R.string.alarm_scheme_status_added_by_other), schemeBaseInfo.getSchemeName()));
                updateEmptyState();
            } else {
                reloadSchemes();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    private void removeScheme(int id) {
        if (isFinishing()) {
            return;
        }
        // The scan runs from the end and stops at the first match, so at most one entry with that
        // id is removed. The empty state is refreshed whether or not a match was found.
        for (int i = displayedSchemes.size() - 1; i >= 0; i--) {
            if (displayedSchemes.get(i).getDbId() == id) {
                baseUiProxy.showToast(String.format(getString(R.string.alarm_scheme_status_deleted_by_other), displayedSchemes.get(i).getSchemeName()));
                displayedSchemes.remove(i);
                schemeAdapter.notifyDataSetChanged();
                break;
            }
        }
        updateEmptyState();
    }

    /**
     * If the scheme is shown, only its status is copied from the proxy's current info into the
     * existing row object. If it is not shown, or the lookup returned null or threw, isUpdated
     * stays false and the whole list is reloaded. For example, if id 7 is hidden by the search
     * text, the reload shows the full list and drops the filter. The toast then needs a second
     * lookup.
     */
    private void updateSchemeStatus(int id) {
        if (isFinishing()) {
            return;
        }
        boolean isUpdated = false;
        for (SchemeBaseInfo baseInfo : displayedSchemes) {
            if (baseInfo.getDbId() == id) {
                try {
                    SchemeBaseInfo schemeBaseInfo = SchemeModuleProxy.getInstance().getSchemeBaseInfo(id);
                    if (schemeBaseInfo != null) {
                        isUpdated = true;
                        baseInfo.setStatus(schemeBaseInfo.getStatus());
                        schemeAdapter.notifyDataSetChanged();
                        baseUiProxy.showToast(String.format(getString(R.string.alarm_scheme_status_changed_by_other), schemeBaseInfo.getSchemeName()));
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        if (!isUpdated) {
            reloadSchemes();
            try {
                SchemeBaseInfo schemeBaseInfo = SchemeModuleProxy.getInstance().getSchemeBaseInfo(id);
                if (schemeBaseInfo != null) {
                    baseUiProxy.showToast(String.format(getString(R.string.alarm_scheme_status_changed_by_other), schemeBaseInfo.getSchemeName()));
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateEmptyState() {
        // A size of 0 shows the empty view; any other size shows the content.
        if (displayedSchemes.size() == 0) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * Reads the proxy's list synchronously. A null result or an exception leaves both lists
     * unchanged, but updateEmptyState still runs. The search text is not reapplied, so every
     * scheme is shown even if the box holds text.
     */
    private void reloadSchemes() {
        try {
            List<SchemeBaseInfo> list = SchemeModuleProxy.getInstance().getBaseSchemeList();
            if (list != null) {
                baseSchemeList = list;
                displayedSchemes.clear();
                displayedSchemes.addAll(baseSchemeList);
                schemeAdapter.notifyDataSetChanged();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        updateEmptyState();
    }

    /**
     * The flag is checked first so that a disabled refresh still ends the spinner.
     */
    private void loadSchemeList() {
        if (!refreshEnabled) {
            refreshLayout.finishRefresh();
            baseUiProxy.showToastRes(R.string.alarm_scheme_load_failed);
            return;
        }
        SchemeModuleProxy.getInstance().asynLoadSchemeList(new BaseHandler() {
            @Override
            public void handleBusiness(Message message) {
                // If the activity is closing, the reply is dropped without calling finishRefresh.
                if (isFinishing()) {
                    return;
                }
                // what == 1 means the background load succeeded, so the list is reread. Both
                // branches end the refresh animation.
                if (message.what == 1) {
                    reloadSchemes();
                    refreshLayout.finishRefresh();
                } else {
                    baseUiProxy.showToastRes(R.string.alarm_scheme_load_failed);
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * String.contains is a case-sensitive substring test, so "Door" matches "Front Door" but not
     * "door". When baseSchemeList is null or empty, displayedSchemes is left as it is and only the
     * empty state is updated.
     */
    private void filterSchemes() {
        String filterStr = searchInput.getText().toString();
        if (baseSchemeList != null && baseSchemeList.size() > 0) {
            displayedSchemes.clear();
            for (SchemeBaseInfo schemeBaseInfo : baseSchemeList) {
                if (schemeBaseInfo.getSchemeName().contains(filterStr)) {
                    displayedSchemes.add(schemeBaseInfo);
                }
            }
            schemeAdapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }
}
