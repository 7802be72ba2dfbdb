/*
 * Lets the user pick a handler name from a list and returns it to the caller. initData binds the
 * adapter to filteredUsers, then runs a background task whose result becomes allUsers. From that
 * result the logged-in user's name is removed and the rest is copied into filteredUsers. Each edit
 * of the search field rebuilds filteredUsers from allUsers. A tap returns the name at that
 * position under "Key_Alarm_User" with result code 1. The title back item and the close image
 * finish without a result.
 */
package com.talberel.videoalarmcomponent.activities;

import app.alarm.adapter.AlarmUserAdapter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.ErrorCodeParser;
import com.android.business.exception.BusinessException;
import com.velvara.ui.title.CommonTitle;
import com.mm.android.commonlib.widget.ClearEditTextEX;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.common.BaseLoadMoreAdapter;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 处警人员选择页面
 */

public class VideoAlarmUserActivity extends BaseActivity implements CommonTitle.OnTitleClickListener,TextWatcher,BaseLoadMoreAdapter.OnRecyclerItemClickListener{

    private RecyclerView userList = null;
    private CommonTitle titleBar = null;
    private TextView cancelButton = null;
    private ClearEditTextEX searchInput = null;
    private ImageView closeButton = null;

    /**
     * allUsers holds every candidate; filteredUsers is the object given to the adapter. That is
     * why filterUsers and onSuccess only clear and refill filteredUsers and never replace it.
     */
    private List<String> allUsers = new ArrayList<>();
    private List<String> filteredUsers = new ArrayList<>();

    private AlarmUserAdapter userAdapter = null;

    private String currentUserName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_alarm_user_select);
    }

    /**
     * Matching is a case-sensitive substring test, and an empty filter keeps every name. For
     * example, from "Li Wei", "Wang Li" and "Zhao", "Li" keeps the first two and "li" keeps none.
     */
    private void filterUsers(String filter){
        filteredUsers.clear();
        for(String user : allUsers){
            if(user.contains(filter)){
                filteredUsers.add(user);
            }
        }
        userAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        AlarmCacheManager.getInstance().getCurrentAlarm();
        String user = getIntent().getStringExtra("Key_Alarm_User");
        // The name the caller passed under Key_Alarm_User goes to the adapter together with the
        // list it displays.
        userAdapter = new AlarmUserAdapter(this,false,filteredUsers,user);
        userAdapter.setOnItemClickListener(userList.getId(),this);
        userList.setAdapter(userAdapter);
        // The dialog is closed in both callbacks, except when the activity is already finishing.
        baseUiProxy.showProgressDialog();
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<String>>() {
            @Override
            public List<String> doInBackground() throws Exception {
                return null;
            }
        }).subscribe(this, new AsyncBuilder.ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                if(isFinishing()){
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // Only allUsers is replaced; the adapter stays bound to filteredUsers.
                allUsers = result;
                // If reading the user info throws, currentUserName stays null. TextUtils.equals
                // then matches no non-null name, so no name is removed.
                try {
                    currentUserName = VideoAlarmComponentAbilityIndex.getUserInfo().getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // the logged-in user cannot be chosen as handler
                for(int i=allUsers.size()-1;i>=0;i--){
                    // Walking from the end lets remove(i) run without shifting entries that are
                    // not yet visited, so every copy of the name goes. For example, copies at
                    // indices 1 and 3 are both removed.
                    if(TextUtils.equals(currentUserName,allUsers.get(i))){
                        allUsers.remove(i);
                    }
                }
                filteredUsers.addAll(allUsers);
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException error) {
                if(isFinishing()){
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // The error code is turned into readable text for the toast.
                baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(error.errorCode));
            }
        });
    }

    @Override
    protected void initListener(){
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if(id==0){
                    finish();
                }
            }
        });

        searchInput.addTextChangedListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        userList = (RecyclerView) findViewById(R.id.recycler_users);
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_user_select);
        View divider = findViewById(R.id.view_divider);
        cancelButton = (TextView) findViewById(R.id.tx_search_cancel);
        searchInput = (ClearEditTextEX) findViewById(R.id.edit_search_input);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.layout_pad_title);
        closeButton = (ImageView) findViewById(R.id.img_close);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        userList.setLayoutManager(layoutManager);

        // The search cancel button is hidden on this page.
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id){
            case 0:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        filterUsers(editable.toString());
    }

    @Override
    public void onRecyclerItemClick(int position, int groupId) {
        // The position indexes filteredUsers, which is what the list shows, not allUsers.
        String user = filteredUsers.get(position);
        Intent intent = new Intent();
        intent.putExtra("Key_Alarm_User",user);
        // Result code 1 carries the chosen name back under the same key the caller supplied.
        setResult(1,intent);
        finish();
    }
}
