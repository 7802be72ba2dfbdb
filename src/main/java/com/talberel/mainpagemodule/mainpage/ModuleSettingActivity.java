/*
 * Lets the user choose and order the modules pinned at the top of the main page. initData builds
 * the PreferenceStore key and loads the saved semicolon-separated module keys. It then builds the
 * draggable selected grid from them, or from all ICON-style components when none are saved, and
 * appends one header and one four-column grid per industry. Every grid is given the shared
 * selectedKeys list, which edit-mode taps, removals and drags change, while allModuleKeys keeps
 * the starting set so that cancel can restore it. The title's right button toggles edit mode and,
 * in edit mode, commits by saving selectedKeys; closing through the title or the back button posts
 * a refresh event.
 */
package com.talberel.mainpagemodule.mainpage;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.CommonModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.StickyTopLayout;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.talberel.mainpagemodule.widget.ComponentAdapter;
import com.talberel.mainpagemodule.widget.DragTouchCallback;
import com.talberel.mainpagemodule.widget.FullyGridLayoutManager;
import com.talberel.mainpagemodule.widget.ModuleAdapter;
import com.talberel.mainpagemodule.widget.SpaceItemDecoration;
import com.talberel.uicommonlib.base.BaseActivity;

import app.event.ExtraStore;

import java.util.ArrayList;
import java.util.List;

public class ModuleSettingActivity extends BaseActivity {
    private LinearLayout contentLayout;
    private RecyclerView selectedList;
    private CommonTitle titleBar;
    private TextView stickyTitle;
    private StickyTopLayout stickyLayout;
    private NestedScrollView scrollView;
    /**
     * 是否处于编辑模式
     */
    private boolean editMode = false;

    private ModuleAdapter selectedAdapter;
    private List<ComponentAdapter> gridAdapters = new ArrayList<>();
    /**
     * Filled by addIndustrySection with the same adapters as gridAdapters, so both lists hold
     * identical instances.
     */
    private List<ComponentAdapter> industryAdapters;
    private DragTouchCallback dragCallback;
    private ItemTouchHelper touchHelper;

    /**
     * Snapshot of the keys shown when the screen opened; cancel copies it back into selectedKeys.
     */
    private List<String> allModuleKeys = new ArrayList<>();
    /**
     * Cleared and refilled for each industry section, so after initData it holds only the last
     * section's components.
     */
    private List<ComponentEntity> currentEntities = new ArrayList<>();
    /**
     * Ordered working selection; the same list object is passed to every ComponentAdapter through
     * setSelectedKeys.
     */
    private List<String> selectedKeys = new ArrayList<>();
    /**
     * Entities resolved from the saved key string, in saved order.
     */
    private List<ComponentEntity> savedEntities = new ArrayList<>();
    private String userKey;

    /**
     * With saved entities, keeps those that are shown and have menu rights; if the rights check
     * throws, the entity is still kept because only the continue is skipped. Without saved
     * entities, falls back to all ICON-style components that are shown and permitted, where any
     * exception stops the scan and returns what was collected so far.
     */
    private List<String> computeVisibleKeys() {
        List<String> keys = new ArrayList<>();
        if (savedEntities.size() > 0) {
            for (ComponentEntity entity : savedEntities) {
                if (entity.isShow()) {
                    try {
                        if (!MainPageComponentAbilityIndex.hasMenuRight(entity.getComponentKey(), entity.getModuleKey())) {
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    keys.add(entity.getModuleKey());
                }
            }
        } else {
            try {
                List<ComponentEntity> components = MainPageComponentAbilityIndex.getComponentsByStyle(ComponentMode.ICON);
                for (ComponentEntity entity : components) {
                    if (entity.isShow()) {
                        if (MainPageComponentAbilityIndex.hasMenuRight(entity.getComponentKey(), entity.getModuleKey())) {
                            keys.add(entity.getModuleKey());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return keys;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main_module_setting);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.module_edit_title);
        selectedList = findViewById(R.id.module_recycle_selected);
        contentLayout = findViewById(R.id.main_setting_content);
        stickyTitle = findViewById(R.id.id_sticky_top);
        stickyLayout = findViewById(R.id.stick_layout);
        scrollView = findViewById(R.id.id_scrollview);
        scrollView.setNestedScrollingEnabled(false);

        setupTitle();
    }

    private void setupTitle() {
        // Starting state for view mode: back icon on the left, the edit label on the right, and a
        // transparent title that the sticky listener fades in.
        titleBar.setLeftText(R.string.main_left_cancel);
        titleBar.setLeftTextColor(getResources().getColor(R.color.text_color_3996fe));
        titleBar.setLeftTextVisible(View.GONE);
        titleBar.setLeftVisible(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.common_back_gray_selector);
        titleBar.setPadding(0, 0, (int) getResources().getDimension(R.dimen.setting_item_padding), 0);
        titleBar.setRightText(R.string.main_setting_edit);
        titleBar.setRightTextVisible(View.VISIBLE);
        titleBar.setRightVisible(View.GONE);
        titleBar.setRightTextColor(getResources().getColor(R.color.text_color_3996fe));
        titleBar.setText(R.string.main_setting_title);
        titleBar.setTitleAlpha(0);
        titleBar.setCommonTitleTextColor(getResources().getColor(R.color.bg_color_000000));
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int index) {
                // Index 0 is the left item: in edit mode it cancels, restoring the title and the
                // opening selection without saving; otherwise it posts the refresh event and
                // closes.
                if (index == 0) {
                    if (editMode) {
                        setEditMode(false);
                        titleBar.setLeftVisible(View.VISIBLE);
                        titleBar.setLeftTextVisible(View.GONE);
                        titleBar.setPadding(0, 0, (int) getResources().getDimension(R.dimen.setting_item_padding), 0);
                        titleBar.setRightText(R.string.main_setting_edit);
                        titleBar.setTitleAlpha(0);
                        resetSelection();
                    } else {
                        ExtraStore extraStore = new ExtraStore();
                        extraStore.putBoolean("Key_Event_Bus_Main_Module_Refresh", true);
                        sendMessage(extraStore);
                        finish();
                    }
                } else if (index == 1) {
                    // Index 1 is the right item: in edit mode it commits, saving selectedKeys
                    // before posting refresh and closing; otherwise it enters edit mode, swapping
                    // the back icon for the cancel text and the edit label for the commit label.
                    if (editMode) {
                        saveSelection();
                        setEditMode(false);
                        titleBar.setLeftVisible(View.VISIBLE);
                        titleBar.setLeftTextVisible(View.GONE);
                        titleBar.setPadding(0, 0, (int) getResources().getDimension(R.dimen.setting_item_padding), 0);
                        titleBar.setRightText(R.string.main_setting_edit);
                        titleBar.setTitleAlpha(0);

                        ExtraStore extraStore = new ExtraStore();
                        extraStore.putBoolean("Key_Event_Bus_Main_Module_Refresh", true);
                        sendMessage(extraStore);
                        finish();
                    } else {
                        titleBar.setLeftVisible(View.GONE);
                        titleBar.setLeftTextVisible(View.VISIBLE);
                        titleBar.setPadding((int) getResources().getDimension(R.dimen.setting_item_padding), 0, (int) getResources().getDimension(R.dimen.setting_item_padding), 0);
                        titleBar.setRightText(R.string.common_commit);
                        titleBar.setTitleAlpha(1);
                        setEditMode(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // If this throws, userKey stays null and string concatenation turns the preference key
            // into "null" followed by the suffix.
            userKey = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp() + MainPageComponentAbilityIndex.getUserInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadSavedSelection();

        industryAdapters = new ArrayList<>();
        try {
            List<String> industryList = MainPageComponentAbilityIndex.getIndustryList();
            for (String industry : industryList) {
                addIndustrySection(industry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setEditMode(false);
    }

    private void loadSavedSelection() {
        PreferenceStore store = PreferenceStore.getInstance(this);
        String selectKey = store.getString2(userKey + "Key_Main_Select_Module");
        // Saved text has the form "a;b;c", as written by saveSelection.
        String[] keys = selectKey.split(";");
        for (String key : keys) {
            // A key whose lookup throws is skipped; the others keep their saved order.
            try {
                savedEntities.add(MainPageComponentAbilityIndex.getComponentEntityInfo(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Must run here, before the industry sections and setEditMode, because it creates
        // selectedAdapter and dragCallback, which both of those use.
        initSelectedGrid();
    }

    @Override
    protected void initListener() {
        stickyLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTop(int maxTop, int currentTop, boolean stickied) {
                if (stickied) {
                    titleBar.setTitleAlpha(1);
                    stickyTitle.setAlpha(0);
                } else {
                    // Fades between the two titles as the header scrolls; e.g. maxTop 200 and
                    // currentTop 50 give the bar title alpha 0.25 and the sticky title 0.75.
                    float alpha = currentTop * 1f / maxTop;
                    stickyTitle.setAlpha(1f - alpha);
                    titleBar.setTitleAlpha(alpha);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always posts the refresh event, even in edit mode, and does not save pending
        // changes.
        ExtraStore extraStore = new ExtraStore();
        extraStore.putBoolean("Key_Event_Bus_Main_Module_Refresh", true);
        sendMessage(extraStore);
        super.onBackPressed();
    }

    private void addIndustrySection(String title) {
        // 标题
        TextView headerTxt = new TextView(this);
        headerTxt.setText(title);
        headerTxt.setTextColor(getResources().getColor(R.color.text_color_000000));
        headerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_text_15sp));
        headerTxt.getPaint().setFakeBoldText(true);
        // Vertical padding is 5 raw pixels, not a dimension resource.
        headerTxt.setPadding((int) getResources().getDimension(R.dimen.setting_item_padding), 5, (int) getResources().getDimension(R.dimen.setting_item_padding), 5);
        headerTxt.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.addView(headerTxt);
        // Layout params are read only after addView, because a new view has none until the
        // LinearLayout supplies them on adding.
        LinearLayout.LayoutParams headerLayout = (LinearLayout.LayoutParams) headerTxt.getLayoutParams();
        headerLayout.height = (int) getResources().getDimension(R.dimen.setting_item_title_height);
        headerLayout.topMargin = getResources().getDimensionPixelOffset(R.dimen.setting_text_margin_top);
        headerTxt.setLayoutParams(headerLayout);

        // 获取该标题下的组件数据
        List<ComponentEntity> datas = new ArrayList<>();
        try {
            // Keeps components that list the ICON style, are shown and have menu rights; an
            // exception ends collection for this industry, but the header and grid are still added
            // with whatever was gathered.
            if (MainPageComponentAbilityIndex.getComponentsOfIndustry(title) != null) {
                for (ComponentEntity componentEntity : MainPageComponentAbilityIndex.getComponentsOfIndustry(title)) {
                    if (componentEntity.getStyleList().contains(ComponentMode.ICON.toString()) && componentEntity.isShow()) {
                        if (MainPageComponentAbilityIndex.hasMenuRight(componentEntity.getComponentKey(), componentEntity.getModuleKey())) {
                            datas.add(componentEntity);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentEntities.clear();
        currentEntities.addAll(datas);

        // 网格
        RecyclerView mRecyclerView = new RecyclerView(this);
        // 设置布局管理器
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4);
        // Four columns, the same as the selected grid.
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置适配器
        ComponentAdapter mAdapter = new ComponentAdapter(this, datas, new ComponentAdapter.OnComponentClickListener() {
            @Override
            public void onIconClick(String key) {
                // In edit mode a tap adds the module to the selection; otherwise it opens the
                // module through the entity's own callback.
                if (editMode) {
                    addModule(key);
                } else {
                    try {
                        ComponentEntity entity = MainPageComponentAbilityIndex.getComponentEntityInfo(key);
                        if (entity != null) {
                            entity.getOnModuleLinstener().onCallback(ModuleSettingActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onExIconClick(String key) {
                // The extra icon adds the module in either mode.
                addModule(key);
            }
        });
        gridAdapters.add(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
        // 设置分割线
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mRecyclerView.setNestedScrollingEnabled(false);
        contentLayout.addView(mRecyclerView);
        industryAdapters.add(mAdapter);
        // Passes the shared selection so this grid can mark the modules that are already chosen.
        mAdapter.setSelectedKeys(selectedKeys);
    }

    /**
     * Needs dragCallback and selectedAdapter, so it can only run after initSelectedGrid; dragging
     * is enabled only in edit mode, and the same flag goes to the sticky layout's
     * setHideTopManual.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        dragCallback.setDragEnabled(editMode);

        selectedAdapter.setEditMode(editMode);
        for (ComponentAdapter adapter : industryAdapters) {
            adapter.setEditMode(editMode);
            adapter.setSelectedKeys(selectedKeys);
        }

        stickyLayout.setHideTopManual(editMode);
    }

    private void resetSelection() {
        // Restores the opening selection: keys are copied from allModuleKeys, and the adapter's
        // entities are rebuilt through toEntities, which filters again by shown state and menu
        // rights.
        selectedKeys.clear();
        selectedKeys.addAll(allModuleKeys);
        selectedAdapter.setEntities(toEntities(allModuleKeys));
        selectedAdapter.notifyDataSetChanged();
        for (ComponentAdapter adapter : gridAdapters) {
            adapter.setSelectedKeys(selectedKeys);
        }
    }

    private ModuleAdapter.ModuleActionListener editListener = new ModuleAdapter.ModuleActionListener() {

        @Override
        public boolean onModuleMove(int from, int to) {
            // Mirrors each drag step into selectedKeys so that the saved order matches the grid.
            moveModule(from, to);
            return true;
        }

        @Override
        public boolean onModuleRemove(String key) {
            // After removing, every industry grid is given the selection again so its marks
            // update.
            removeModule(key);
            for (ComponentAdapter adapter : gridAdapters) {
                adapter.setSelectedKeys(selectedKeys);
            }
            return true;
        }

        @Override
        public void onModuleClick(String key) {
            // Taps do nothing in edit mode; outside it they open the module.
            if (editMode) {
            } else {
                try {
                    ComponentEntity entity = MainPageComponentAbilityIndex.getComponentEntityInfo(key);
                    if (entity != null) {
                        entity.getOnModuleLinstener().onCallback(ModuleSettingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void initSelectedGrid() {
        //常用默认显示组件，如果没有，显示组件管理中全部的组件；
        List<String> savedKeys = computeVisibleKeys();
        // An empty result leaves selectedKeys and allModuleKeys unchanged, empty on first load,
        // and the adapter starts with no items.
        if (savedKeys.size() > 0) {
            selectedKeys.clear();
            allModuleKeys.clear();
            selectedKeys.addAll(savedKeys);
            allModuleKeys.addAll(savedKeys);
        }

        // 网格
        selectedList.setLayoutManager(new FullyGridLayoutManager(this, 4));
        selectedAdapter = new ModuleAdapter(this, toEntities(savedKeys), editListener);
        selectedList.setAdapter(selectedAdapter);
        // 设置分割线
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
        selectedList.addItemDecoration(spaceItemDecoration);

        // Drag support is attached here; whether dragging is allowed is set later by setEditMode.
        dragCallback = new DragTouchCallback(selectedAdapter);
        touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(selectedList);
    }

    private void removeModule(String key) {
        // Removes the first matching key; the adapter's entity is looked up again by key.
        selectedKeys.remove(key);
        try {
            selectedAdapter.removeEntity(MainPageComponentAbilityIndex.getComponentEntityInfo(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves keys in order, dropping any that are not shown, lack menu rights, or whose lookup
     * or check throws.
     */
    private List<ComponentEntity> toEntities(List<String> keys) {
        List<ComponentEntity> entities = new ArrayList<>();
        for (String key : keys) {
            try {
                ComponentEntity entity = MainPageComponentAbilityIndex.getComponentEntityInfo(key);
                if (entity.isShow()) {
                    if (MainPageComponentAbilityIndex.hasMenuRight(entity.getComponentKey(), entity.getModuleKey())) {
                        entities.add(entity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entities;
    }

    /**
     * Removes the key, then inserts it at the target index; e.g. [A, B, C] with from 0 and to 2
     * becomes [B, C, A].
     */
    private void moveModule(int from, int to) {
        String key = selectedKeys.remove(from);
        selectedKeys.add(to, key);
    }

    private void addModule(String key) {
        // Caps the selection at seven; an eighth add is ignored silently.
        if (selectedKeys.size() == 7) {
            return;
        }

        selectedKeys.add(key);
        try {
            selectedAdapter.addEntity(MainPageComponentAbilityIndex.getComponentEntityInfo(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSelection() {
        StringBuffer buffer = new StringBuffer();
        for (String key : selectedKeys) {
            buffer.append(key);
            buffer.append(";");
        }
        // 没有选中任何模块时保存空字符串
        String text = buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
        // The trailing separator is stripped, so [a, b] is stored as "a;b" and no keys as an empty
        // string, under the same key that loadSavedSelection reads.
        PreferenceStore.getInstance(ModuleSettingActivity.this).putString(userKey + "Key_Main_Select_Module", text);
    }
}
