/*
 * Shows one alarm scheme passed in the launching intent: its name, status switch, optional remark
 * and the alarm sources the proxy returns for it. setContentView reads the scheme from the intent.
 * updateViews redraws every field from that scheme, and initData calls it, as does
 * handleSchemeUpdated when a SCHEME_UPDATE broadcast names this scheme. The switch requests the
 * opposite state and flips only after the proxy reports success. Title button 1 opens a confirm
 * dialog that deletes the scheme and finishes with RESULT_OK. A SCHEME_DEL broadcast for this
 * scheme shows a dialog whose button closes the screen.
 */
package com.talberel.videoalarmcomponent.scheme;

import app.alarm.adapter.AlarmSourceAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.business.scheme.entity.SchemeBroadCaseKey;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.dialog.SelectModeDialog;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.ToggleSwitch;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmSchemeDetailActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    private CommonTitle titleBar;
    private ToggleSwitch statusSwitch;
    private TextView nameText;
    private TextView remarkTitleText;
    private TextView remarkText;
    private RecyclerView deviceList;

    /**
     * Starts as the intent's copy. It is replaced by a fresh proxy copy on matching updates, and
     * its status is changed in place after a successful toggle.
     */
    private SchemeBaseInfo scheme;
    /**
     * The adapter is built over this list once; updateViews refills it in place.
     */
    private List<AlarmSchemeSource> sourceList = new ArrayList<>();
    private AlarmSourceAdapter sourceAdapter;
    /**
     * Built on first use and then reused, together with its confirm listener.
     */
    private SelectModeDialog deleteModeDialog;

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("SCHEME_UPDATE");
        filter.addAction("SCHEME_ADD");
        filter.addAction("SCHEME_DEL");
        return filter;
    }

    @Override
    protected void initData() {
        updateViews();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(this);
        statusSwitch.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_scheme_detail);
        statusSwitch = (ToggleSwitch) findViewById(R.id.img_scheme_switch);
        nameText = (TextView) findViewById(R.id.tx_scheme_name);
        remarkTitleText = (TextView) findViewById(R.id.tx_remark_title);       remarkText = (TextView) findViewById(R.id.tx_remark);
        deviceList = (RecyclerView) findViewById(R.id.recycler_scheme_devices);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_scheme_switch) {
            toggleSchemeState();
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Switching on a null String would throw a NullPointerException, so a missing action
        // returns early.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // Only update and delete are mapped here; any other action, including SCHEME_ADD, leaves
        // -1 and does nothing.
        int actionType = -1;
        switch (action) {
            case "SCHEME_UPDATE":
                actionType = 0;
                break;
            case "SCHEME_DEL":
                actionType = 1;
                break;
            default:
                break;
        }
        switch (actionType) {
            case 0:
                handleSchemeUpdated(intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_UPDATE, 0));
                break;
            case 1:
                handleSchemeDeleted(intent.getIntExtra(SchemeBroadCaseKey.KEY_SCHEME_DEL, 0));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            case 0:
                finish();
                break;
            case 1:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setContentView() {
        // The scheme is read from the Key_Alarm_Scheme extra as a serialized SchemeBaseInfo.
        // updateViews, the broadcast handlers and the toggle all dereference it.
        scheme = (SchemeBaseInfo) getIntent().getSerializableExtra("Key_Alarm_Scheme");
        setContentView(R.layout.activity_alarm_scheme_detail_layout);
    }

    private void handleSchemeDeleted(int id) {
        // Only a delete of this screen's scheme reacts. The dialog's button closes the screen
        // without setting a result.
        if (scheme.getDbId() == id) {
            CommonDialog dialog = new CommonDialog();
            dialog.setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            })
                    .setMessage(String.format(getString(R.string.alarm_scheme_status_deleted_by_other), scheme.getSchemeName()))
                    .show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    private void handleSchemeUpdated(int id) {
        // Ids for other schemes are ignored. A null lookup or an exception keeps the current
        // scheme and views.
        if (scheme.getDbId() == id) {
            try {
                SchemeBaseInfo schemeBaseInfo = SchemeModuleProxy.getInstance().getSchemeBaseInfo(id);
                if (schemeBaseInfo != null) {
                    scheme = schemeBaseInfo;
                    updateViews();
                    baseUiProxy.showToast(String.format(getString(R.string.alarm_scheme_status_changed_by_other), schemeBaseInfo.getSchemeName()));
                }
            }catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    private void toggleSchemeState() {
        baseUiProxy.showProgressDialog();
        // The requested state is the opposite of the switch: checked asks for CLOSE, unchecked
        // asks for OPEN.
        SchemeModuleProxy.getInstance().asynSwitchSchemeState(scheme.getDbId(), statusSwitch.isChecked() ? AlarmSchemeDetail.SchemeStateEnum.CLOSE :
                AlarmSchemeDetail.SchemeStateEnum.OPEN, new BaseHandler() {
            @Override
            public void handleBusiness(Message message) {
                // If the activity is closing, the reply is dropped before the progress dialog is
                // dismissed.
                if (isFinishing()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                if (message.what == 1) {
                    // The switch flips only on success, and the status follows it: 1 when it is
                    // now checked, 0 otherwise.
                    statusSwitch.setChecked(!statusSwitch.isChecked());
                    scheme.setStatus(statusSwitch.isChecked() ? 1 : 0);
                } else {
                    String desc;
                    // As on the list screen, code 9001 has its own string and other codes go
                    // through ErrorCodeParser.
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

    private void showDeleteDialog() {
        if (deleteModeDialog == null) {
            deleteModeDialog = SelectModeDialog.newInstance();
            deleteModeDialog.setOnConfirmListener(new SelectModeDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The listener reads the scheme field at confirm time, so it acts on the
                    // latest scheme even after updates replaced it. Status 1 is refused without a
                    // request.
                    if (scheme == null) {
                        baseUiProxy.showToastRes(R.string.alarm_scheme_delete_error);
                        return;
                    }
                    if (scheme.getStatus() == 1) {
                        baseUiProxy.showToastRes(R.string.alarm_scheme_delete_failed_because_of_not_close);
                        return;
                    }
                    baseUiProxy.showProgressDialog();
                    SchemeModuleProxy.getInstance().asynDelScheme(scheme.getDbId(), new BaseHandler() {
                        @Override
                        public void handleBusiness(Message message) {
                            if (isFinishing()) {
                                return;
                            }
                            baseUiProxy.dismissProgressDialog();
                            if (message.what == 1) {
                                baseUiProxy.showToastRes(R.string.alarm_scheme_delete_success);
                                // RESULT_OK is set before finishing, so the starting activity
                                // receives it in onActivityResult.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                String desc = ErrorCodeParser.getErrorDesc(message.arg1);
                                baseUiProxy.showToast(desc);
                            }
                        }
                    });
                }
            });
        }
        // Showing only when the dialog is neither added nor showing keeps repeated title clicks
        // from opening it twice.
        if (!deleteModeDialog.isAdded() && !deleteModeDialog.isShowing()) {
            deleteModeDialog.show(getSupportFragmentManager(), deleteModeDialog.getTag());
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the remark label and text are hidden for
     * either. The source list is refetched on every call. On a BusinessException it stays empty
     * and the error is shown as a toast. The adapter and layout manager are created on the first
     * call and only notified afterwards.
     */
    private void updateViews() {
        titleBar.setTextValue(scheme.getSchemeName());
        nameText.setText(scheme.getSchemeName());
        statusSwitch.setChecked(scheme.getStatus() == 1);
        remarkTitleText.setVisibility(TextUtils.isEmpty(scheme.getDesc()) ? View.GONE : View.VISIBLE);
        remarkText.setVisibility(TextUtils.isEmpty(scheme.getDesc()) ? View.GONE : View.VISIBLE);
        remarkText.setText(TextUtils.isEmpty(scheme.getDesc()) ? "" : scheme.getDesc());
        sourceList.clear();
        try {
            sourceList.addAll(SchemeModuleProxy.getInstance().getSchemeAlarmSource(scheme.getDbId()));
        } catch (BusinessException e) {
            e.printStackTrace();
            baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(e.errorCode));
        }
        if (sourceAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(OrientationHelper.VERTICAL);
            sourceAdapter = new AlarmSourceAdapter(this, sourceList);
            deviceList.setLayoutManager(manager);
            deviceList.setAdapter(sourceAdapter);
        } else {
            sourceAdapter.notifyDataSetChanged();
        }
    }
}
