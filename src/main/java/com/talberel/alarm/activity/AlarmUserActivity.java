/*
 * Lets the user pick one name from the users tied to the current alarm's source: it loads that
 * list in the background, drops the signed-in user, and shows the rest in a list that the search
 * box filters. initView binds the views. initData starts the load and fills the filteredUsers list
 * that the adapter shares. Each text change rebuilds that list from allUsers. The tapped name goes
 * back to the caller under the same extra key that the caller used to preselect a name.
 */
package com.talberel.alarm.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.mm.android.commonlib.widget.ClearEditTextEX;
import com.talberel.alarm.R;
import com.talberel.alarm.adapter.UserListAdapter;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlarmUserActivity extends BaseActivity implements CommonTitle.OnTitleClickListener
        , TextWatcher,BaseRecyclerAdapter.OnRecyclerItemClickListener {

    private RecyclerView usersRecycler = null;
    private CommonTitle titleBar = null;
    private TextView cancelView = null;
    private ClearEditTextEX searchInput = null;

    /**
     * Holds the full list from the server, minus the signed-in user; filterUsers reads it as the
     * source on every change.
     */
    private List<String> allUsers = new ArrayList<>();
    /**
     * Handed to the adapter by reference in initData, so it is only cleared and refilled, never
     * reassigned; click positions index into it.
     */
    private List<String> filteredUsers = new ArrayList<>();
    private UserListAdapter adapter = null;
    private String currentUserName;
    private AlarmMessageInfo alarmMessage;

    @Override
    public void afterTextChanged(Editable editable) {
        filterUsers(editable.toString());
    }

    @Override
    protected void initData() {
        alarmMessage = AlarmDataManager.getInstance().getCurrentAlarm();
        // The name preselected by the caller is passed on to the adapter; getStringExtra returns
        // null when the caller sent none.
        String alarmUserName = getIntent().getStringExtra("Key_Alarm_User");
        adapter = new UserListAdapter(this, false, filteredUsers, alarmUserName);
        // usersRecycler must already be set by initView, or this line fails on null.
        adapter.setOnRecyclerItemClickListener(usersRecycler.getId(), this);
        usersRecycler.setAdapter(adapter);
        baseUiProxy.showLoading();
        // The loading indicator stays up until the handler runs. msg.what 1 means success, with a
        // List<String> in msg.obj; any other value carries an error code in msg.arg1, which is
        // shown as a toast.
        UserModuleProxy.instance().getUsersByResourceId(alarmMessage.getAlarmSourceId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The activity may have closed while the request was pending, so its views are
                // left alone.
                if (isFinishing())
                    return;
                baseUiProxy.hideLoading();
                if (msg.what == 1) {
                    allUsers = (List<String>) msg.obj;

                    try {
                        // If this lookup throws, currentUserName stays null and no named user is
                        // removed below.
                        currentUserName = UserModuleProxy.instance().getUserInfo().getName();
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                    // the signed-in user is not offered as a choice
                    for (int i = allUsers.size() - 1; i >= 0; i--) {
                        // Walking from the end keeps each index valid after a remove, and every
                        // matching entry is dropped, duplicates included.
                        if (TextUtils.equals(currentUserName, allUsers.get(i))) {
                            allUsers.remove(i);
                        }
                    }

                    // The list starts unfiltered, so text typed before the load finishes is not
                    // applied until the next change.
                    filteredUsers.addAll(allUsers);
                    adapter.notifyDataSetChanged();
                } else {
                    baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Title id 0 closes the screen; other ids are ignored.
                if (id == 0) {
                    finish();
                }
            }
        });
        searchInput.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }


    @Override
    protected void initView() {
        usersRecycler = findViewById(R.id.recycler_users);
        titleBar = findViewById(R.id.title_alarm_user_select);
        cancelView = findViewById(R.id.tx_search_cancel);
        searchInput = findViewById(R.id.txt_search_input);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        usersRecycler.setLayoutManager(linearLayoutManager);

        cancelView.setVisibility(View.GONE);
    }



    @Override
    public void onCommonTitleClick(int id) {
        if (id == 0) {
            finish();
        }
    }



    @Override
    public void onRecyclerItemClick(int position, int id) {
        // position refers to filteredUsers, the list the adapter shows, so the pick matches the
        // visible row even while filtered.
        String selectedUser = filteredUsers.get(position);
        Intent intent = new Intent();
        intent.putExtra("Key_Alarm_User", selectedUser);
        // The caller sees RESULT_FIRST_USER on a pick, while closing from the title returns no
        // name extra.
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_user_select);
    }

    /**
     * A case-sensitive substring match rebuilt from allUsers each time. An empty filter matches
     * every name and restores the full list. Example: the filter "an" keeps "Dan" but not "ANNA".
     */
    private void filterUsers(String filter) {
        filteredUsers.clear();
        for (String userName : allUsers) {
            if (userName.contains(filter)) {
                filteredUsers.add(userName);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
