/*
 * Fills a read-only panel with the matched person's details from the current alarm's face record:
 * name, repository, person type, ID, birthday and nationality. initData writes into views that
 * initView binds, so initView must have run first. After filling the views, it asks the user
 * module for the country dictionary so the raw nationality value can be replaced by a readable
 * name when the reply arrives.
 */
package com.talberel.alarm.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.user.UserModuleProxy;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

public class FaceAlarmBasicFragment extends BaseFragment
{
    private TextView nameView;
    private TextView repositoryView;
    private TextView personTypeView;
    private TextView personIdView;
    private TextView birthdayView;
    private TextView nationalityView;

    /**
     * The alarm selected in AlarmDataManager. It is taken once in initData and read again inside
     * the country callback.
     */
    private AlarmMessageInfo alarmInfo;

    @Override
    protected void initData()
    {
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        // Without a face record every view keeps its layout default and no country lookup is made.
        if (alarmInfo.getFaceInfo() != null)
        {
            nameView.setText(alarmInfo.getFaceInfo().getName());
            // selected whenever the gender is not "1"
            nameView.setSelected(!"1".equals(alarmInfo.getFaceInfo().getGender()));
            repositoryView.setText(alarmInfo.getFaceInfo().getRepositoryName());
            if (!TextUtils.isEmpty(alarmInfo.getFaceInfo().getPersonTypeName()))
            {
                personTypeView.setText(alarmInfo.getFaceInfo().getPersonTypeName());
            }
            else
            {
                // A blank person type is shown as the stranger label.
                personTypeView.setText(R.string.face_alarm_stranger);
            }
            personIdView.setText(alarmInfo.getFaceInfo().getPersonId());
            birthdayView.setText(alarmInfo.getFaceInfo().getBirthday());
            // The raw nationality is written first, so the field is filled even when the lookup
            // fails or finds no match.
            nationalityView.setText(alarmInfo.getFaceInfo().getNationality());
            UserModuleProxy.instance().queryCountries(new BaseHandler()
            {
                @Override
                public void handleBusiness(Message msg)
                {
                    // The reply can arrive after the fragment is detached, and its views must not
                    // be touched then, so the reply is dropped.
                    if (!isAdded())
                    {
                        return;
                    }
                    if (msg.what == 1)
                    {
                        List<PltmDictionaryInfo> countries = (List<PltmDictionaryInfo>) msg.obj;
                        if (countries != null && countries.size() > 0)
                        {
                            for (PltmDictionaryInfo r : countries)
                            {
                                // Both sides go through String.valueOf, so codes are matched by
                                // their text and a null nationality compares as "null". The first
                                // match wins, and a miss leaves the raw value in place.
                                if (TextUtils.equals(String.valueOf(alarmInfo.getFaceInfo().getNationality()), String.valueOf(r.getCode())))
                                {
                                    nationalityView.setText(r.getName());
                                    break;
                                }
                            }
                        }
                    }

                }
            });

        }

    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container)
    {
        // Inflated with no parent and no attach, and the returned view is handed back to the
        // caller to attach.
        View view = inflater.inflate(R.layout.fragment_face_alarm_basic_mesage, null, false);

        nameView = (TextView) view.findViewById(R.id.tx_name);
        repositoryView = (TextView) view.findViewById(R.id.tx_face_house);
        personTypeView = (TextView) view.findViewById(R.id.tx_person_type);
        personIdView = (TextView) view.findViewById(R.id.tx_person_id);
        birthdayView = (TextView) view.findViewById(R.id.tx_birthday);
        nationalityView = (TextView) view.findViewById(R.id.tx_country);

        return view;
    }
}
