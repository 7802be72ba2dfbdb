/*
 * Lets the user pick which base message groups to subscribe to. initData fetches all groups, and
 * addGroupItem builds one row per group, reading each group's current state into subscribeStates
 * keyed by group id. The all row is selected only while every row is. Clicks on a row or on the
 * all row flip view selection and map entries together and set hasChanges. Back with changes opens
 * a dialog that either sends the chosen states and finishes, or leaves without saving.
 */
package com.talberel.alarm.activity;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.business.common.BaseHandler;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.common.AlarmSubscribeItem;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警消息订阅界面
 */
public class AlarmSubscribeActivity extends BaseActivity {

    private CommonTitle titleBar;
    private LinearLayout container;
    /**
     * The all row comes from the layout and is not part of items.
     */
    private AlarmSubscribeItem allItem;
    /**
     * One view per group in fetch order; updateAllItemSelection reads only these.
     */
    private List<AlarmSubscribeItem> items = new ArrayList<>();

    private List<MsgGroupInfo> groups = new ArrayList<>();
    /**
     * Maps group id to chosen state. A group gets an entry only if its state was read without an
     * exception, and only entries are saved.
     */
    private Map<String, Boolean> subscribeStates = new HashMap<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_subscribe);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.common_title);
        container = findViewById(R.id.container_message_subscribe);
        allItem = findViewById(R.id.alarm_sub_all);
        allItem.setIconVisible(View.GONE);
    }

    @Override
    protected void initData() {
        MessageModuleProxy.instance().getAllBaseMsgGroups(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }
                // Rows are built only for a reply with what == 1 and a non-null list.
                if (msg.obj != null && msg.what == 1) {
                    groups.clear();
                    groups.addAll((List<MsgGroupInfo>)msg.obj);
                    items.clear();
                    for (int i = 0; i < groups.size(); i++) {
                        // The group id is passed as itemId, so each row's tag is the key its click
                        // handler writes into subscribeStates; only the last group gets a divider.
                        addGroupItem(groups.get(i).getId(), groups.get(i), groups.get(i).getName(),
                                AlarmDataManager.getInstance().getIconRes(groups.get(i).getId()), i == groups.size() - 1, null);
                    }
                    // 初始化全部按钮状态
                    updateAllItemSelection();
                }
            }
        });
    }

    @Override
    protected void initListener() {

        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only title id 0 leads to the back handling; other ids are ignored.
                if (id == 0) {
                    onBackPressed();
                }
            }
        });

        allItem.setItemClickListener(new AlarmSubscribeItem.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                hasChanges = true;
                // Rows take !allItem.isSelected() and map entries take !view.isSelected(). Both
                // are read before allItem flips on the last line, so the flip must stay after the
                // loops. Putting existing keys during the entry loop changes no HashMap structure,
                // so the iteration is not broken.
                for (AlarmSubscribeItem item : items) {
                    item.setSelected(!allItem.isSelected());
                }
                for (Map.Entry<String, Boolean> subscribeState : subscribeStates.entrySet()) {
                    subscribeStates.put(subscribeState.getKey(), !view.isSelected());
                }

                allItem.setSelected(!allItem.isSelected());
            }
        });
    }

    private void updateAllItemSelection() {
        // With no rows the loop does not run and the all row ends up selected.
        boolean finalSelected = true;
        for (AlarmSubscribeItem item : items) {
            if (!item.isSelected()) {
                finalSelected = false;
                break;
            }
        }
        allItem.setSelected(finalSelected);
    }

    private void addGroupItem(String itemId, MsgGroupInfo group, String name, int iconResId, boolean lastItem, MessageItemEntity msg) {
        AlarmSubscribeItem item = new AlarmSubscribeItem(this);
        item.setTitle(name);
        item.setIcon(iconResId);
        if (group != null) {
            try {
                // On BusinessException the row keeps its default selection and gets no map entry.
                item.setSelected(MessageModuleProxy.instance().isSubscribeGroupMsg(group.getId()));
                subscribeStates.put(group.getId(), item.isSelected());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        item.setTag(itemId);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(item);

        // 添加分割线
        if (lastItem) {
            View line = new View(AlarmSubscribeActivity.this);
            line.setBackgroundColor(getResources().getColor(R.color.C8));
            line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)(baseUiProxy.getDensity() * 0.5d + 0.5)));
            container.addView(line);
        }

        item.setItemClickListener(new AlarmSubscribeItem.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                hasChanges = true;
                // The all row is recomputed after each toggle, so turning on the last unselected
                // row also selects it.
                view.setSelected(!view.isSelected());
                subscribeStates.put((String) view.getTag(), view.isSelected());
                updateAllItemSelection();
            }
        });

        items.add(item);
    }

    /**
     * Set by any row or all-row click, even if the choices end where they began; when false, back
     * leaves without a dialog.
     */
    private boolean hasChanges;
    @Override
    public void onBackPressed() {
        if (hasChanges) {
            CommonDialog dialog = new CommonDialog();
            dialog.setMessage(getString(R.string.alarm_save_change))
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every selected id is followed by a comma. With {a: true, b: false,
                            // c: true}, "a,c," is built; 2 of 3 gives mode 2 and the last comma is
                            // removed, sending "a,c". With all three selected, mode 1 is sent with
                            // each id still followed by a comma. With none, mode 0 is sent with an
                            // empty string. Id order follows HashMap iteration, not row order.
                            StringBuilder groupId = new StringBuilder();
                            int selectCount = 0;
                            for (Map.Entry<String, Boolean> subscribeState : subscribeStates.entrySet()) {
                                if (subscribeState.getValue()) {
                                    groupId.append(subscribeState.getKey());
                                    groupId.append(",");
                                    selectCount++;
                                }
                            }
                            int subscribeAll = 2; // 部分订阅
                            if (selectCount == 0) {
                                subscribeAll = 0; // 全不订阅
                            } else if (selectCount == subscribeStates.size()) {
                                subscribeAll = 1; // 全部订阅
                            } else {
                                groupId.deleteCharAt(groupId.length() - 1);
                            }

                            baseUiProxy.showProgressDialog(true);
                            MessageModuleProxy.instance().setAlarmSubscribeStatus("1",
                                    String.valueOf(subscribeAll), groupId.toString(), new BaseHandler() {
                                        @Override
                                        public void handleBusiness(Message msg) {
                                            baseUiProxy.dismissProgressDialog();
                                            // The screen finishes on both outcomes; a failed save
                                            // shows an error toast first.
                                            if (msg.what == 1) {
                                                finish();
                                            } else {
                                                TipToastHelper.showErrorRes(AlarmSubscribeActivity.this, R.string.alarm_save_failed, 0).show();
                                                finish();
                                            }
                                        }
                                    });
                        }
                    });
            // Cancel calls the base onBackPressed directly; calling this override again would
            // reopen the dialog, since hasChanges is still true.
            dialog.setNegativeButton(R.string.common_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不保存
                    AlarmSubscribeActivity.super.onBackPressed();
                }
            });
            dialog.show(getSupportFragmentManager(), AlarmSubscribeActivity.class.getName());
        } else {
            super.onBackPressed();
        }
    }
}
