/*
 * Shows one access-control person's detail card and the access logs recorded for that person.
 * initData takes the person from the DoorPersonHolder singleton and sets the avatar. It then
 * queries the person's details asynchronously. On success it fills the text fields, requests the
 * department name, applies one of three card styles and queries the last seven days of access
 * logs, which are filtered into the list adapter. The progress indicator started in initData is
 * hidden by the log callback or by a detail failure. Deleting asks for confirmation, removes the
 * person by id, returns a modified flag to the caller and finishes.
 */
package com.mm.dss.accesscontrol.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;
import com.android.business.pec.PecModuleProxy;
import com.velvara.ui.dialog.CommonDialog;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.data.DoorPersonHolder;
import com.mm.dss.accesscontrol.data.DoorGlobalState;
import com.mm.dss.accesscontrol.adapter.AccessLogAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView deleteButton;
    private RelativeLayout cardDetailLayout;
    private ImageView avatarView;
    private TextView levelView;
    private TextView nameView;
    private TextView idView;
    private TextView idDetailView;
    private ImageView sexView;
    private ImageView fingerprintView;
    private ImageView cardView;
    private TextView departmentView;
    private TextView departmentDetailView;
    private TextView phoneView;
    private TextView phoneDetailView;
    private TextView emailView;
    private TextView emailDetailView;
    private TextView validPeriodView;
    private TextView validPeriodDetailView;
    private ListView userDetailList;
    /**
     * Level labels from R.array.userlevel; each style method indexes this array with the detail's
     * card type, so that value must lie within the array's range.
     */
    private String[] userLevels;
    /**
     * Person taken from DoorPersonHolder; its own card type, not the detail's, picks the avatar
     * fallback and the card style.
     */
    private DoorPersonInfo person;
    /**
     * Key used for the detail query, the log query and deletion.
     */
    private String personId;
    private AccessLogAdapter logAdapter;
    /**
     * Formats both ends of the valid period shown on the card.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Needs the views bound in initView, and DoorPersonHolder must already hold a person, since
     * getPersonId is called on it without a null check.
     */
    @Override
    protected void initData() {
        userLevels = mContext.getResources().getStringArray(R.array.userlevel);
        person = DoorPersonHolder.getInstance().getDoorPersonInfo();
        personId = person.getPersonId();

        //personDetail image
        Bitmap bitmap = DoorGlobalState.decodeDoorBitmap(person.getIconUrl());
        // When no icon bitmap decodes, the fallback avatar depends on card type: 4 gives bg2, 1
        // gives bg3 and any other value gives bg1.
        if (null != bitmap) {
            avatarView.setImageBitmap(bitmap);
        } else {
            if (4 == person.getCardType()) {
                avatarView.setImageResource(R.mipmap.user_details_bg2);
            } else if (1 == person.getCardType()) {
                avatarView.setImageResource(R.mipmap.user_details_bg3);
            } else {
                avatarView.setImageResource(R.mipmap.user_details_bg1);
            }
        }
        // The progress indicator stays up through the detail query and the log query, and is
        // hidden in loadAccessLogs' callback or on a detail failure.
        baseUiProxy.showProgress();
        PecModuleProxy.instance().asyncQueryPersonDetail(personId, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Returns without touching views once the activity is finishing, so a late reply
                // never updates a closing screen; the same guard appears in every callback below.
                if (isFinishing()) {
                    return;
                }
                // A what of 1 marks success; the detail is then read back from PecModuleProxy by
                // personId rather than from the message.
                if (msg.what == 1) {
                    try {
                        DoorPersonDetailInfo doorPersonDetailInfo = PecModuleProxy.instance().getDoorPersonDetail(personId);
                        // Last and first name are joined with no separator, so "Smith" and "Anna"
                        // show as "SmithAnna".
                        String name = doorPersonDetailInfo.getLastName() + doorPersonDetailInfo.getFirstName();
                        String code = doorPersonDetailInfo.getPersonId();
                        nameView.setText(name);
                        idDetailView.setText(code);
                        loadDepartment(doorPersonDetailInfo.getDepartmentId());
                        phoneDetailView.setText(doorPersonDetailInfo.getTelNumber());
                        emailDetailView.setText(doorPersonDetailInfo.getEmail());
                        // Initial and expired times are in seconds and are multiplied by 1000L to
                        // get milliseconds; for example 0 and 86400 format as two timestamps one
                        // day apart, joined by "--".
                        validPeriodDetailView.setText(dateFormat.format(new Date(doorPersonDetailInfo.getInitialTime() * 1000L)) + "--" + dateFormat.format(new Date(doorPersonDetailInfo.getExpiredTime() * 1000L)));
                        // Same card-type split as the avatar: 4 is the VIP style, 1 the black
                        // style and anything else the common style.
                        if (4 == person.getCardType()) {
                            applyVipCardStyle(doorPersonDetailInfo);
                        } else if (1 == person.getCardType()) {
                            applyBlackCardStyle(doorPersonDetailInfo);
                        } else {
                            applyCommonCardStyle(doorPersonDetailInfo);
                        }
                        // Logs are queried only after the detail loads, because the query needs
                        // the detail's door channel ids and device codes.
                        loadAccessLogs(doorPersonDetailInfo);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        baseUiProxy.hideProgress();
                    }
                } else {
                    // On failure arg1 carries the error code, which ErrorCodeParser turns into the
                    // toast text.
                    baseUiProxy.hideProgress();
                    baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
        // The adapter starts empty; loadAccessLogs fills it later through setLogs.
        logAdapter = new AccessLogAdapter(this);
        userDetailList.setAdapter(logAdapter);
    }

    /**
     * Both buttons share onClick, which tells them apart by view identity.
     */
    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Binds every view field; this must happen before initData, which writes to these fields.
     */
    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        cardDetailLayout = (RelativeLayout) findViewById(R.id.rly_card_detail);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        levelView = (TextView) findViewById(R.id.txt_level);
        nameView = (TextView) findViewById(R.id.txt_name);
        idView = (TextView) findViewById(R.id.txt_id);
        idDetailView = (TextView) findViewById(R.id.txt_id_detail);
        sexView = (ImageView) findViewById(R.id.iv_sex);
        fingerprintView = (ImageView) findViewById(R.id.iv_fingerprint);
        cardView = (ImageView) findViewById(R.id.iv_card);
        departmentView = (TextView) findViewById(R.id.txt_department);
        departmentDetailView = (TextView) findViewById(R.id.txt_department_detail);
        phoneView = (TextView) findViewById(R.id.txt_phone);
        phoneDetailView = (TextView) findViewById(R.id.txt_phone_detail);
        emailView = (TextView) findViewById(R.id.txt_email);
        emailDetailView = (TextView) findViewById(R.id.txt_email_detail);
        validPeriodView = (TextView) findViewById(R.id.txt_validperiod);
        validPeriodDetailView = (TextView) findViewById(R.id.txt_validperiod_detail);
        userDetailList = (ListView) findViewById(R.id.lv_userdetail);
    }

    /**
     * Back finishes without setting a result. Delete only opens a confirmation dialog: cancel has
     * no listener and just closes it, and deleteUser runs only on confirm.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == deleteButton) {
            new CommonDialog().setMessage(getString(R.string.access_delete_user))
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteUser();
                        }
                    }).show(getSupportFragmentManager(), UserDetailActivity.class.getName());
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_detail);
    }

    /**
     * Wraps the single id in a list for deleteDoorPerson. On success it shows a toast and returns
     * the modified result; on failure it shows the error and stays on the screen.
     */
    private void deleteUser() {
        List<String> personIds = new ArrayList<String>();
        personIds.add(personId);
        PecModuleProxy.instance().deleteDoorPerson(personIds, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }
                if (msg.what == 1) {
                    baseUiProxy.showToastRes(R.string.access_deleuser_success);
                    returnModifiedResult();
                } else {
                    baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    /**
     * Sets RESULT_OK with "Key_Person_Modify" true so the launching screen can tell that its data
     * changed, then closes.
     */
    private void returnModifiedResult() {
        Intent intent = new Intent();
        intent.putExtra("Key_Person_Modify", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Black card style: white icon variants, background bg33, C_T0 for the level, name and detail
     * values, and C_b3ffffff for the labels, the id value and the valid-period value.
     */
    private void applyBlackCardStyle(DoorPersonDetailInfo doorPersonDetailInfo) {
        if (doorPersonDetailInfo.getGender() == 0) {
            sexView.setImageResource(R.mipmap.list_female_white);
        } else {
            sexView.setImageResource(R.mipmap.list_male_white);
        }
        // Fingerprint and card icons appear only when the counts are above zero; GONE removes them
        // from the layout so they take no space.
        if (doorPersonDetailInfo.getFingerPrints() > 0) {
            fingerprintView.setImageResource(R.mipmap.list_fingerprint_white);
            fingerprintView.setVisibility(View.VISIBLE);
        } else {
            fingerprintView.setVisibility(View.GONE);
        }
        if (doorPersonDetailInfo.getCardNum() > 0) {
            cardView.setImageResource(R.mipmap.list_card_white);
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        // The level label comes from userLevels indexed by the detail's card type; the black
        // card's badge keeps the black shape.
        cardDetailLayout.setBackgroundResource(R.mipmap.user_card_bg33);
        levelView.setText(userLevels[doorPersonDetailInfo.getCardType()]);
        levelView.setTextColor(getResources().getColor(R.color.C_T0));
        levelView.setBackgroundResource(R.drawable.shape_userlevel_black);
        nameView.setTextColor(getResources().getColor(R.color.C_T0));
        departmentDetailView.setTextColor(getResources().getColor(R.color.C_T0));
        phoneDetailView.setTextColor(getResources().getColor(R.color.C_T0));
        emailDetailView.setTextColor(getResources().getColor(R.color.C_T0));
        idView.setTextColor(getResources().getColor(R.color.C_b3ffffff));
        idDetailView.setTextColor(getResources().getColor(R.color.C_b3ffffff));
        departmentView.setTextColor(getResources().getColor(R.color.C_b3ffffff));
        phoneView.setTextColor(getResources().getColor(R.color.C_b3ffffff));
        emailView.setTextColor(getResources().getColor(R.color.C_b3ffffff));
        validPeriodView.setTextColor(getResources().getColor(R.color.C_b3ffffff));
        validPeriodDetailView.setTextColor(getResources().getColor(R.color.C_b3ffffff));
    }

    /**
     * Common card style: unlike the other two, it sets no image on the fingerprint and card icons
     * and only toggles their visibility.
     */
    private void applyCommonCardStyle(DoorPersonDetailInfo doorPersonDetailInfo) {
        if (doorPersonDetailInfo.getGender() == 0) {
            sexView.setImageResource(R.mipmap.list_female);
        } else {
            sexView.setImageResource(R.mipmap.list_male);
        }
        if (doorPersonDetailInfo.getFingerPrints() > 0) {
            fingerprintView.setVisibility(View.VISIBLE);
        } else {
            fingerprintView.setVisibility(View.GONE);
        }
        if (doorPersonDetailInfo.getCardNum() > 0) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        // Uses background bg11 with C_T1 for the name, values and id, and C_T2 for the labels and
        // the valid period.
        cardDetailLayout.setBackgroundResource(R.mipmap.user_card_bg11);
        levelView.setText(userLevels[doorPersonDetailInfo.getCardType()]);
        levelView.setTextColor(getResources().getColor(R.color.C_T1));
        // The badge shape follows the person's card type: 1 gives black, 0 gives common and any
        // other value gives VIP.
        if (1 == person.getCardType()) {
            levelView.setBackgroundResource(R.drawable.shape_userlevel_black);
        } else if (0 == person.getCardType()) {
            levelView.setBackgroundResource(R.drawable.shape_userlevel_common);
        } else {
            levelView.setBackgroundResource(R.drawable.shape_userlevel_vip);
        }
        nameView.setTextColor(getResources().getColor(R.color.C_T1));
        departmentDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        phoneDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        emailDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        idView.setTextColor(getResources().getColor(R.color.C_T1));
        idDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        departmentView.setTextColor(getResources().getColor(R.color.C_T2));
        phoneView.setTextColor(getResources().getColor(R.color.C_T2));
        emailView.setTextColor(getResources().getColor(R.color.C_T2));
        validPeriodView.setTextColor(getResources().getColor(R.color.C_T2));
        validPeriodDetailView.setTextColor(getResources().getColor(R.color.C_T2));
    }

    /**
     * VIP card style: dark icon variants and background bg22, with the VIP badge in C_T0 text and
     * the same C_T1 and C_T2 text colors as the common style.
     */
    private void applyVipCardStyle(DoorPersonDetailInfo doorPersonDetailInfo) {
        if (doorPersonDetailInfo.getGender() == 0) {
            sexView.setImageResource(R.mipmap.list_female);
        } else {
            sexView.setImageResource(R.mipmap.list_male);
        }
        if (doorPersonDetailInfo.getFingerPrints() > 0) {
            fingerprintView.setImageResource(R.mipmap.list_fingerprint);
            fingerprintView.setVisibility(View.VISIBLE);
        } else {
            fingerprintView.setVisibility(View.GONE);
        }
        if (doorPersonDetailInfo.getCardNum() > 0) {
            cardView.setImageResource(R.mipmap.list_card);
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        cardDetailLayout.setBackgroundResource(R.mipmap.user_card_bg22);
        levelView.setText(userLevels[doorPersonDetailInfo.getCardType()]);
        levelView.setTextColor(getResources().getColor(R.color.C_T0));
        levelView.setBackgroundResource(R.drawable.shape_userlevel_vip);
        nameView.setTextColor(getResources().getColor(R.color.C_T1));
        departmentDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        phoneDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        emailDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        idView.setTextColor(getResources().getColor(R.color.C_T1));
        idDetailView.setTextColor(getResources().getColor(R.color.C_T1));
        departmentView.setTextColor(getResources().getColor(R.color.C_T2));
        phoneView.setTextColor(getResources().getColor(R.color.C_T2));
        emailView.setTextColor(getResources().getColor(R.color.C_T2));
        validPeriodView.setTextColor(getResources().getColor(R.color.C_T2));
        validPeriodDetailView.setTextColor(getResources().getColor(R.color.C_T2));
    }

    /**
     * Fetches logs for this person from the detail's door channels and devices, and shows only
     * those whose sub event type is 0x2d or 0x33.
     */
    private void loadAccessLogs(DoorPersonDetailInfo doorPersonDetailInfo) {
        // logs of the last seven days, times in seconds
        String beginTime = (System.currentTimeMillis() - 7l * 24 * 3600 * 1000) / 1000 + "";
        String endTime = System.currentTimeMillis() / 1000 + "";
        PecModuleProxy.instance().asyncQueryDoorControlLogByPersonNum(1, 100, beginTime, endTime,
                personId, doorPersonDetailInfo.getDoorChannelIds(), doorPersonDetailInfo.getDoorDeviceCodes(),
                new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // Hides progress on every outcome, which ends the indicator started in
                        // initData.
                        baseUiProxy.hideProgress();
                        if (msg.what == 1) {
                            try {
                                //keep only sub events 0x2d and 0x33
                                List<AccessControlLogInfo> tmpLogs = (List<AccessControlLogInfo>) msg.obj;
                                List<AccessControlLogInfo> logs = new ArrayList<AccessControlLogInfo>();
                                for (AccessControlLogInfo each : tmpLogs) {
                                    // An entry with a null or non-numeric sub event type is
                                    // skipped, and the rest of the batch is still shown.
                                    int subeventType;
                                    try {
                                        // Integer.valueOf parses decimal, so only the strings "45"
                                        // (0x2d) and "51" (0x33) pass the filter below.
                                        subeventType = Integer.valueOf(each.getSubeventType());
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    if (subeventType == 0x2d || subeventType == 0x33) {
                                        logs.add(each);
                                    }
                                }
                                // Gets an empty list when nothing matches, so the list then shows
                                // no rows.
                                logAdapter.setLogs(logs);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed log query shows its error, but the detail fields already
                            // filled stay on screen.
                            baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
                        }
                    }
                });
    }

    /**
     * Fetches the department name asynchronously; the text is set only when both the message and
     * its obj are non-null, and the obj must be a String.
     */
    private void loadDepartment(String deptId) {
        try {
            PecModuleProxy.instance().getPersonDepartment(deptId, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (isFinishing()) {
                        return;
                    }
                    if (null != msg) {
                        if (null != msg.obj) {
                            departmentDetailView.setText((String) msg.obj);
                        }
                    }
                }
            });
        } catch (BusinessException e) {
            // A BusinessException thrown by the request is only printed, and the department field
            // keeps its layout text.
            e.printStackTrace();
        }
    }
}
