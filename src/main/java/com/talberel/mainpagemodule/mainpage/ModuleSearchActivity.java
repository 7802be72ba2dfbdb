/*
 * Lets the user search the app's modules by name and keeps a search history stored under a key
 * built from the host and the user id. Text that is typed or tapped in the history goes to search.
 * That method walks every industry's components, keeps those that are shown, whose name contains
 * the text and for which the user has menu rights, and hands them to the result adapter. Each
 * search adds the text to the history view and writes the whole history back to PreferenceStore as
 * one joined string, which initData splits again on the next start. The screen shows the history
 * view whenever the search text is empty and the result list after a search.
 */
package com.talberel.mainpagemodule.mainpage;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.CommonModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.ui.search.HistorySearchView;
import com.velvara.ui.widget.CommonSearchView;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.talberel.mainpagemodule.widget.SearchResultAdapter;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ModuleSearchActivity extends BaseActivity implements HistorySearchView.OnHistoryListener {
    /**
     * 取消按钮
     */
    private TextView cancelText;
    /**
     * 搜索框
     */
    private CommonSearchView searchView;
    /**
     * 没有搜索的时候显示历史记录
     */
    private HistorySearchView historyView;
    /**
     * 返回搜索结果的模块列表
     */
    private RecyclerView resultList;
    private SearchResultAdapter resultAdapter;

    /**
     * 历史搜索 Key
     */
    public String historyKey;
    /**
     * Stays an empty array when no history is stored, so historyView.setup never receives null.
     */
    private String[] historyStrings = new String[0];

    private void showResultList() {
        historyView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    private void showHistoryList() {
        historyView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    /**
     * Takes the list from the view, not this field's old value, and joins it with the separator
     * used when loading; e.g. {"door", "map"} becomes "door#ModuleHistorySearchSplit#map", with no
     * trailing separator.
     */
    private void saveHistory() {
        StringBuilder historyBuilder = new StringBuilder();
        historyStrings = historyView.getHistoryStrings();
        for (int i = 0; i < historyStrings.length; i++) {
            historyBuilder.append(historyStrings[i]);
            if (i != historyStrings.length - 1) {
                historyBuilder.append("#ModuleHistorySearchSplit#");
            }
        }
        String history = historyBuilder.toString();
        PreferenceStore.getInstance(this).putString(historyKey, history);
    }

    @Override
    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {
        searchView.setMaxLength(32);

        try {
            // If either lookup throws, the exception is only printed and historyKey keeps its
            // previous value, null on a first load.
            historyKey = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost() + MainPageComponentAbilityIndex.getUserInfo().getUserId() + "Key_Preference_Module_Search_History";
        } catch (Exception e) {
            e.printStackTrace();
        }

        String history = PreferenceStore.getInstance(this).getString2(historyKey);
        // A null or empty stored value leaves historyStrings as the empty array.
        if (!TextUtils.isEmpty(history)) {
            historyStrings = history.split("#ModuleHistorySearchSplit#");
        }
        historyView.setup(this, historyStrings, searchView.getInnerEditText(), (short) 20);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter(this);
        resultList.setAdapter(resultAdapter);

        showHistoryList();
    }

    @Override
    protected void initListener() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finish();
            }
        });
        searchView.setSearchListener(new CommonSearchView.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // An empty query only shows a toast; nothing is searched or added to history.
                if (TextUtils.isEmpty(key)) {
                    baseUiProxy.showToast(R.string.module_search_null);
                } else {
                    search(key);
                }
            }

            @Override
            public void onTextChanged() {
                // Fires on every edit, but only an emptied box switches back to history and clears
                // the old results.
                if (TextUtils.isEmpty(searchView.getSearchText())) {
                    showHistoryList();
                    //当用户清空搜索后，清空搜索结果列表
                    resultAdapter.clearData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        cancelText = findViewById(R.id.tx_search_cancel);
        searchView = findViewById(R.id.edit_search_input);
        historyView = findViewById(R.id.module_history_view);
        resultList = findViewById(R.id.module_search_list);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_module_search);
    }

    @Override
    public void onHistoryCleared() {
        PreferenceStore.getInstance(this).putString(historyKey, "");
    }

    @Override
    public void onHistoryClick(String text, String[] tags) {
        // Running the search again also re-adds the tapped text to history and saves it.
        search(text);
    }

    /**
     * The inner try skips one failing industry while the rest are still searched; the outer one
     * covers a failing industry list, which leaves the result empty.
     */
    private void search(String key) {
        char[] keys = key.toCharArray();
        List<ComponentEntity> res = new ArrayList<>();
        try {
            List<String> industryList = MainPageComponentAbilityIndex.getIndustryList();
            for (String industry : industryList) {
                try {
                    List<ComponentEntity> componentEntities = MainPageComponentAbilityIndex.getComponentsOfIndustry(industry);
                    for (ComponentEntity entity : componentEntities) {
                        // An entity must be shown and match by name before the menu-right check
                        // runs.
                        if (entity.isShow() && matchesEntity(key, entity)) {
                            if (MainPageComponentAbilityIndex.hasMenuRight(entity.getComponentKey(), entity.getModuleKey())) {
                                res.add(entity);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result still updates the list and the history and switches the view, so the
        // empty result list appears alongside the toast.
        if (res.size() == 0) {
            baseUiProxy.showToast(R.string.module_search_is_null);
        }
        resultAdapter.updateData(keys, res);
        // History is updated before saveHistory so that the stored string includes this query.
        historyView.addHistory(key);
        saveHistory();
        showResultList();
    }

    private boolean matchesEntity(String content, ComponentEntity entity) {
        // Plain case-sensitive substring match on the display name.
        return entity.getName().contains(content);
    }
}
