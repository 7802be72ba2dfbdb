/*
 * Shows the face-library details of the cached current alarm: name, library, person type, ID,
 * birthday, nationality and memo. Fields are filled once in initData from the alarm's face info,
 * and nothing is filled when that info is null. The nationality field first shows the raw value,
 * which is replaced by a country name looked up on a background task. initView must bind the views
 * before initData reads them.
 */
package com.talberel.videoalarmcomponent.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.exception.BusinessException;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class FaceAlarmBasicFragment extends BaseFragment {
    
    private TextView nameText;
    private TextView repositoryText;
    private TextView personTypeText;
    private TextView personIdText;
    private TextView birthdayText;
    private TextView countryText;
    private TextView remarkText;
    
    /**
     * Taken from the shared AlarmCacheManager, the same source the face detail screen reads, so
     * both show the same alarm.
     */
    private AlarmMessageInfo alarmInfo;
    
    
    @Override
    protected void initData() {
        // The cached alarm itself is not null-checked, so one must be set before this fragment
        // loads its data; only its face info is checked.
        alarmInfo = AlarmCacheManager.getInstance().getCurrentAlarm();
        if (alarmInfo.getFaceInfo() != null) {
            nameText.setText(alarmInfo.getFaceInfo().getName());
            repositoryText.setText(alarmInfo.getFaceInfo().getRepositoryName());
            // An empty person type name is shown as the stranger label.
            if (!TextUtils.isEmpty(alarmInfo.getFaceInfo().getPersonTypeName())) {
                personTypeText.setText(alarmInfo.getFaceInfo().getPersonTypeName());
            } else {
                personTypeText.setText(R.string.face_alarm_stranger);
            }
            personIdText.setText(alarmInfo.getFaceInfo().getPersonId());
            birthdayText.setText(alarmInfo.getFaceInfo().getBirthday());
            countryText.setText(alarmInfo.getFaceInfo().getNationality());
            
            // The country list is fetched off the main thread; the name replacement happens only
            // on success, so on error, an empty list or no match the raw nationality value stays
            // on screen.
            AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<PltmDictionaryInfo>>() {
                @Override
                public List<PltmDictionaryInfo> doInBackground() throws Exception {
                    return VideoAlarmComponentAbilityIndex.getCounties();
                }
            }).subscribe(this, new AsyncBuilder.ResultCallback<List<PltmDictionaryInfo>>() {
                
                @Override
                public void onSuccess(List<PltmDictionaryInfo> countries) {
                    // The result can arrive after the fragment is detached, and its views are then
                    // left untouched.
                    if (!isAdded()) {
                        return;
                    }
                    if (null == countries || countries.size() <= 0) {
                        return;
                    }
                    for (PltmDictionaryInfo country : countries) {
                        // Both sides go through String.valueOf, so a nationality "12" matches a
                        // code 12 whatever the code's type, and a null nationality becomes "null";
                        // the first match wins and ends the loop.
                        if (TextUtils.equals(String.valueOf(alarmInfo.getFaceInfo().getNationality()), String.valueOf(country.getCode()))) {
                            countryText.setText(country.getName());
                            break;
                        }
                    }
                }
                
                @Override
                public void onError(BusinessException e) {
                    e.printStackTrace();
                }
            });
            
            remarkText.setText(alarmInfo.getFaceInfo().getMemo());
        }
    }
    
    @Override
    protected void initListener() {
    
    }
    
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent and not attached here.
        View root = inflater.inflate(R.layout.fragment_face_alarm_basic_mesage, null, false);
        nameText = root.findViewById(R.id.tx_name);
        repositoryText = root.findViewById(R.id.tx_face_house);
        personTypeText = root.findViewById(R.id.tx_person_type);
        personIdText = root.findViewById(R.id.tx_person_id);
        birthdayText = root.findViewById(R.id.tx_birthday);
        countryText = root.findViewById(R.id.tx_country);
        remarkText = root.findViewById(R.id.tx_remark);
        return root;
    }
}
