/*
 * Shows a screen of alarm subscription rows: one per client entity registered with
 * AlarmSubscribeManager, then one per message group fetched from MessageModuleProxy, under a
 * select-all row. Each click flips a row and mirrors it into groupStates (by group id) or
 * entityStates (by entity), and sets changed. On back with changes, a dialog sends the selected
 * group ids to the server. Only when that succeeds are the entity states saved through
 * AlarmSubscribeManager and a result built from the rows. The data callback and the listeners use
 * the views that initView looks up.
 */
package com.talberel.messagecomponent;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.business.common.BaseHandler;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import com.talberel.messagecomponent.manager.AlarmSubscribeManager;
import com.talberel.messagecomponent.widget.MessageSubscribeItem;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSubscribeActivity extends BaseActivity {

    private CommonTitle titleView;

    private LinearLayout container;
    private MessageSubscribeItem subscribeAllItem;
    /**
     * Set by any row or select-all click and never cleared here; it gates the save dialog in
     * onBackPressed and the result in returnResult.
     */
    private boolean changed;
    private List<MessageItemEntity> itemEntities = new ArrayList<>();
    /**
     * Every row in container order (entities first, then groups), without the select-all row; read
     * by updateSelectAll and returnResult.
     */
    private List<MessageSubscribeItem> itemViews = new ArrayList<>();
    private List<MsgGroupInfo> groupInfos = new ArrayList<>();
    /**
     * Group id to selection; a group gets an entry only when its initial query succeeds or when it
     * is clicked.
     */
    private Map<String, Boolean> groupStates = new HashMap<>();
    private Map<MessageItemEntity, Boolean> entityStates = new HashMap<>();

    @Override
    protected void initData() {
        // The group list arrives asynchronously, so the rows are built in this callback, not in
        // initData itself.
        MessageModuleProxy.instance().getAllBaseMsgGroups(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Results that arrive after the screen is closing are dropped, so no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                if (msg.obj != null) {
                    switch (msg.what) {
                        // Only code 1 with a non-null list builds rows; any other reply leaves the
                        // container empty.
                        case 1:
                            groupInfos.clear();
                            groupInfos.addAll((List<MsgGroupInfo>) msg.obj);
                            itemEntities.clear();
                            itemEntities.addAll(AlarmSubscribeManager.getInstance().getEntities(MessageSubscribeActivity.this));
                            itemViews.clear();
                            for (int i = 0; i < itemEntities.size(); i++) {
                                int iconId = itemEntities.get(i).getImage();
                                // An image id of zero or less counts as absent, and the icon comes
                                // from the group icon table by subscribe key; unknown keys get the
                                // manager's fallback icon.
                                if(iconId <= 0) {
                                    iconId = AlarmSubscribeManager.getInstance().getGroupIcon(itemEntities.get(i).getSubscribeKey());
                                }
                                // A null group sends addSubscribeItem into its entity branch;
                                // entity rows never get a divider.
                                addSubscribeItem(itemEntities.get(i).getSubscribeKey(), null, itemEntities.get(i).getName(),
                                        iconId, false, itemEntities.get(i));
                            }
                            // Only the last group row gets a divider; with 3 groups, i == 2 is the
                            // only one that passes true.
                            for (int i = 0; i < groupInfos.size(); i++) {
                                addSubscribeItem(groupInfos.get(i).getId(),
                                        groupInfos.get(i),
                                        groupInfos.get(i).getName(),
                                        AlarmSubscribeManager.getInstance().getGroupIcon(groupInfos.get(i).getId()),
                                        i == groupInfos.size() - 1, null);
                            }
                            // Select-all starts selected only if every initial row state is
                            // selected.
                            updateSelectAll();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        titleView.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Index 0 is handled as the back action; other indexes are ignored.
                if (i == 0) {
                    onBackPressed();
                }
            }
        });
        subscribeAllItem.setItemClickListener(new MessageSubscribeItem.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                changed = true;
                // Rows and both state maps take the opposite of the current selection, and
                // select-all flips last because the loops read its old value. If select-all was
                // selected, every row and state becomes false and select-all ends unselected.
                for (MessageSubscribeItem item :
                        itemViews) {
                    item.setSelected(!subscribeAllItem.isSelected());
                }
                for (Map.Entry<String, Boolean> groupEntry :
                        groupStates.entrySet()) {
                    // Replacing the value of an existing key while iterating is not a structural
                    // change, so the HashMap iterator does not throw.
                    groupStates.put(groupEntry.getKey(), !view.isSelected());
                }
                for (Map.Entry<MessageItemEntity, Boolean> entityEntry :
                        entityStates.entrySet()) {
                    entityStates.put(entityEntry.getKey(), !view.isSelected());
                }
                subscribeAllItem.setSelected(!subscribeAllItem.isSelected());
            }
        });
    }

    @Override
    protected void initView() {
        titleView = (CommonTitle) findViewById(R.id.common_title);
        container = (LinearLayout) findViewById(R.id.container_message_subscribe);
        subscribeAllItem = (MessageSubscribeItem) findViewById(R.id.alarm_sub_all);
        // The select-all row shows no icon.
        subscribeAllItem.setIconVisible(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // With no change since opening, back closes the screen without a dialog or result.
        if (changed) {
            new CommonDialog().setMessage(getString(R.string.message_save_change))
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringBuilder subscribeGroup = new StringBuilder();
                            int cacheState = 0;
                            // Builds a comma-separated list of the selected group ids and counts
                            // them; the order follows HashMap iteration.
                            for (Map.Entry<String, Boolean> entry :
                                    groupStates.entrySet()) {
                                if (entry.getValue()) {
                                    subscribeGroup.append(entry.getKey());
                                    subscribeGroup.append(",");
                                    cacheState++;
                                }
                            }
                            // "0": no group selected, "1": all groups selected, "2": only the listed groups
                            String state = "0";
                            // With groups a=true, b=false, c=true, the list is "a,c," and the
                            // count is 2 of 3. That gives state "2", and the trailing comma is
                            // trimmed to "a,c". The comma is only trimmed in that case; with all
                            // selected, the list keeps it.
                            if (cacheState == 0) {
                                state = "0";
                            } else if (cacheState == groupStates.size()) {
                                state = "1";
                            } else {
                                subscribeGroup.deleteCharAt(subscribeGroup.length() - 1);
                                state = "2";
                            }
                            // Shown before the request and dismissed first thing in its callback,
                            // whatever the outcome.
                            baseUiProxy.showProgressDialog(true);
                            MessageModuleProxy.instance().setAlarmSubscribeStatus("1", state, subscribeGroup.toString(), new BaseHandler() {
                                @Override
                                public void handleBusiness(Message msg) {
                                    baseUiProxy.dismissProgressDialog();
                                    if (msg.what == 1) {
                                        FileLogger.debug("46085", "subscribe success");
                                        // Entity states are stored locally and pushed to each
                                        // entity's callback only after the server accepts the
                                        // group list.
                                        for (Map.Entry<MessageItemEntity, Boolean> entry : entityStates.entrySet()) {
                                            MessageItemEntity entity = entry.getKey();
                                            AlarmSubscribeManager.getInstance().saveSubscribeState(MessageSubscribeActivity.this, entity.getSubscribeKey(), entry.getValue());
                                            if (entity.getSubscribeCallback() != null) {
                                                entity.getSubscribeCallback().setSubscribeEnable(entry.getValue(), entity.getSubscribeKey());
                                            }
                                        }
                                        // Sets the result and finishes the screen.
                                        returnResult();
                                    } else {
                                        // On failure no local entity state is saved and no result
                                        // is set; the screen closes through the plain back path.
                                        FileLogger.debug("46085", "subscribe false");
                                        TipToastHelper.showErrorRes(MessageSubscribeActivity.this, R.string.message_save_failed, Toast.LENGTH_SHORT).show();
                                        MessageSubscribeActivity.super.onBackPressed();
                                    }
                                }
                            });
                        }
                    }).setNegativeButton(R.string.common_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel discards all changes and closes the screen.
                    MessageSubscribeActivity.super.onBackPressed();
                }
            }).show(getSupportFragmentManager(), MessageSubscribeActivity.class.getName());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_subscribe);
    }

    private void updateSelectAll() {
        // True only when every row is selected; with no rows, select-all becomes selected.
        boolean select = true;
        for (MessageSubscribeItem item :
                itemViews) {
            if (!item.isSelected()) {
                select = false;
                break;
            }
        }
        subscribeAllItem.setSelected(select);
    }

    private void returnResult() {
        if (changed) {
            // Two parallel arrays in row order: each row's tag (entity subscribe key or group id)
            // and whether it is selected, returned with result code 1.
            String[] item_types = new String[itemViews.size()];
            boolean[] results = new boolean[itemViews.size()];
            for (int i = 0; i < itemViews.size(); i++) {
                item_types[i] = (String) itemViews.get(i).getTag();
                results[i] = itemViews.get(i).isSelected();
            }
            setResult(1, new Intent().putExtra("Key_Subscribe_Result", results)
                    .putExtra("Key_Subscribe_Result_Type", item_types));
        }
        // Finishes whether or not a result was set.
        finish();
    }


    /**
     * Builds one row, seeds its selection and state entry, adds it (plus an optional divider) to
     * the container, and registers it in itemViews.
     */
    private void addSubscribeItem(String key, MsgGroupInfo group, String text, int resId, boolean divider, MessageItemEntity entity) {
        MessageSubscribeItem item = new MessageSubscribeItem(this);
        item.setTitle(text);
        item.setIcon(resId);
        if (group != null) {
            // If the server query throws, the row keeps its default selection and gets no
            // groupStates entry until clicked.
            try {
                item.setSelected(MessageModuleProxy.instance().isSubscribeGroupMsg(group.getId()));
                groupStates.put(group.getId(), item.isSelected());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } else if (entity != null) {
            // Reads the manager's cached flag, which counts as subscribed when nothing is stored.
            item.setSelected(AlarmSubscribeManager.getInstance().isSubscribed(key));
            entityStates.put(entity, item.isSelected());
        }
        // The tag carries the key that hasGroup and returnResult read back.
        item.setTag(key);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(item);
        if (divider) {
            View view = new View(this);
            view.setBackgroundColor(getResources().getColor(R.color.C8));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (0.5 + (baseUiProxy.getDensity() * 0.5))));
            container.addView(view);
        }
        item.setItemClickListener(new MessageSubscribeItem.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                changed = true;
                view.setSelected(!view.isSelected());
                // A row counts as a group row when its tag matches a fetched group id; otherwise
                // the entity captured at creation is updated.
                if (hasGroup((String) view.getTag())) {
                    groupStates.put((String) view.getTag(), view.isSelected());
                } else if (entity != null) {
                    entityStates.put(entity, view.isSelected());
                }
                updateSelectAll();
            }
        });
        itemViews.add(item);

    }

    private boolean hasGroup(String id) {
        // A linear scan of the fetched groups; TextUtils.equals compares null ids without
        // throwing.
        for (MsgGroupInfo group :
                groupInfos) {
            if (TextUtils.equals(group.getId(), id)) {
                return true;
            }
        }
        return false;
    }

}
