/*
 * Door-person search screen with two modes, chosen by the Key_Search_Type intent extra. With 0, or
 * no extra, the keyboard search action queries PecModuleProxy by keyword and lists the matches in
 * a RecyclerView. Any other value hides the list and search bar and instead hosts an
 * organisation-tree search fragment built for ALARMDOOR. Tapping a person stores it in the
 * DoorPersonHolder singleton and opens UserDetailActivity for a result; if that result reports a
 * change, that same person is removed from the list. initData uses views looked up in initView, so
 * it must run after it.
 */
package com.mm.dss.accesscontrol.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;
import com.android.business.pec.PecModuleProxy;
import com.mm.android.commonlib.widget.ClearEditTextEX;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.data.DoorPersonHolder;
import com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex;
import com.mm.dss.accesscontrol.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccessSearchActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerAdapter.OnRecyclerItemClickListener {
    /**
     * Intent extra read by initData; callers set it to pick the mode.
     */
    private static final String KEY_SEARCH_TYPE = "Key_Search_Type";
    /**
     * Request code for UserDetailActivity, checked again in onActivityResult.
     */
    private static final int REQUEST_MODIFY = 101;
    /**
     * Boolean extra in the returned intent; true means the shown person changed and should leave
     * the results.
     */
    private static final String KEY_PERSON_MODIFY = "Key_Person_Modify";

    private int searchType;
    private RecyclerView recyclerView;
    private ClearEditTextEX searchEdit;
    private TextView cancelText;
    private UserListAdapter adapter;

    /**
     * Cleared and refilled in place rather than replaced, with the adapter notified after each
     * change; item positions index straight into it.
     */
    private List<DoorPersonInfo> personList = new ArrayList<>();
    private FrameLayout treeContainer;
    private LinearLayout searchBarLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_access_search);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which selects list mode.
        searchType = getIntent().getIntExtra(KEY_SEARCH_TYPE, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (searchType == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            treeContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            treeContainer.setVisibility(View.VISIBLE);
            searchBarLayout.setVisibility(View.GONE);
            // If building or committing the fragment fails, the error is printed and the tree
            // container stays empty.
            try {
                BaseFragment baseFragment = AccessComponentAbilityIndex.getOrganizTreeSearchFragment("ALARMDOOR");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.door_tree_flt, baseFragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void initListener() {
        cancelText.setOnClickListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Surrounding spaces are trimmed; an empty key is still sent to the search.
                    String keyString = searchEdit.getText().toString().trim();
                    searchPersons(keyString);
                    return true;
                }

                return false;
            }
        });

    }

    @Override
    protected void initView() {
        searchBarLayout = findViewById(R.id.layout_search_bar);
        cancelText = findViewById(R.id.tx_cancel);
        treeContainer = findViewById(R.id.door_tree_flt);
        recyclerView = findViewById(R.id.search_lv_tips);
        searchEdit = findViewById(R.id.edit_input);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the detail screen finishes without a result intent; resultCode itself
        // is not checked.
        if (requestCode == REQUEST_MODIFY && data != null) {
            if (data.getBooleanExtra(KEY_PERSON_MODIFY, false)) {
                // Removes by equality the person held in DoorPersonHolder, which
                // onRecyclerItemClick set before opening the detail screen. adapter is non-null
                // here because a click needs an adapter.
                personList.remove(DoorPersonHolder.getInstance().getDoorPersonInfo());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tx_cancel) {
            finish();
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int viewType) {

        // The person is handed over through the singleton rather than the intent, so the detail
        // screen reads it from DoorPersonHolder.
        DoorPersonHolder.getInstance().setDoorPersonInfo(personList.get(position));
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        startActivityForResult(intent, REQUEST_MODIFY);
    }

    private void searchPersons(String key) {
        try {
            // On BusinessException the previous results are cleared and an error is shown.
            List<DoorPersonInfo> personInfos = PecModuleProxy.instance().getDoorPersonByKey(key);

            personList.clear();
            personList.addAll(personInfos);
            // The adapter is created on the first successful search and reused afterwards, so
            // before that the RecyclerView has no adapter.
            if (adapter == null) {
                adapter = new UserListAdapter(this, personList);
                adapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            // Old results are cleared so they are not shown next to the error; notify only if an
            // adapter exists, as a failed first search never creates one.
            personList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The toast text comes from the exception's error code via ErrorCodeParser.
            baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(e.errorCode));
        }
    }
}
