/*
 * A search-form fragment that collects filter criteria in one of two modes and sends them to
 * CheckByFeaturePresenter. initData reads the face_check_db_type argument. The value 1 shows the
 * name, ID number, person type and repository rows and fills mSearchFaceReq. Any other value shows
 * the channel, time range and age rows and fills mRecordSearchInfo. Each dialog writes its choice
 * straight into one of those request objects and echoes it as the row's right-hand text. Presenter
 * callbacks either open the pickers or start a result activity, and channel choices arrive through
 * an EventBus subscription.
 */
package com.android.dahuatech.facehousecomponent.check.db

import app.event.ExtraStore
import lib.widget.picker.time.builder.TimePickerBuilder
import lib.widget.picker.time.listener.OnTimeSelectListener
import lib.widget.picker.time.view.TimePickerDialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.DeviceInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FacePersonType
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.android.business.exception.BusinessException
import com.android.dahua.dhcommon.util.DateUtil
import com.android.dahua.dhcommon.util.DateFormatUtil
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.bean.SearchFaceReq
import com.android.dahuatech.facehousecomponent.channel.ChannelSelectActivity
import com.android.dahuatech.facehousecomponent.check.result.FaceNoneResultActivity
import com.android.dahuatech.facehousecomponent.check.result.FaceSearchResultActivity
import com.android.dahuatech.facehousecomponent.common.FaceUtils
import com.android.dahuatech.facehousecomponent.common.PersonAgeType
import com.android.dahuatech.facehousecomponent.common.PersonTypeCheck
import com.android.dahuatech.facehousecomponent.mvp.contract.ICheckByFeatureContract
import com.android.dahuatech.facehousecomponent.mvp.presenter.CheckByFeaturePresenter
import com.velvara.ui.dialog.BottomMutilSelectDialog
import com.velvara.ui.dialog.BottomWheelDialog
import com.velvara.ui.itemview.MultiItemView
import com.talberel.uicommonlib.base.BaseFragment

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckByFeatureFrg : BaseFragment(), ICheckByFeatureContract.ICheckByFeatureView {

    /**
     * Mode flag set in initData. A missing arguments bundle yields null, which falls into the
     * record mode. A bundle without the key defaults to 1, the repository mode.
     */
    private var mFaceDBType: Int?=1;
    /**
     * Formats picked dates as day/month/year with 24-hour time in the device locale. The same
     * string is shown on the row and then parsed back to derive the stored seconds value.
     */
    private val mDateFormatNormal = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

    /**
     * One picker per direction, built in initSelectTime. The row click listeners show them with
     * !!, so initSelectTime must run before those rows can be clicked.
     */
    private var mStartTimePicker: TimePickerDialog? = null
    private var mEndTimePicker: TimePickerDialog? = null;
    private var mBottomWheelDialogAge: BottomWheelDialog? = null;
    private var mBottomWheelDialogFaceDB: BottomWheelDialog? = null
    private var mBottomWheelDialogUserGender: BottomWheelDialog? = null;

    /**
     * Built from the first non-empty person type list. Later lists are merged into its items
     * rather than replacing the dialog.
     */
    private var mBmsUserType: BottomMutilSelectDialog<PersonTypeCheck>? = null;

    private val mPresenter: CheckByFeaturePresenter by lazy {
        CheckByFeaturePresenter()
    }

    /**
     * Request for the repository mode. The wheels fill repositoryId, gender and personTypeIdList,
     * and the search click fills the name and ID. The whole object is later passed as a
     * Serializable extra.
     */
    private val mSearchFaceReq: SearchFaceReq = SearchFaceReq();
    /**
     * Request for the snapshot record mode: time range, age range, gender, channels and paging.
     * Like mSearchFaceReq, it is mutated in place and never rebuilt.
     */
    private val mRecordSearchInfo: RecordSearchInfo = RecordSearchInfo();

    /**
     * The init block forces the lazy presenter at construction time, before any view exists.
     * onDestroy detaches it.
     */
    init {
        mPresenter.attachView(this);
    }

    /**
     * Maps each wheel index to an age range held as strings. Picking Child, for example, sets
     * beginAge "7" and endAge "14". Neighbouring ranges share their boundary values (7, 14, 20,
     * 40, 60), and Elderly uses "1000" as its upper bound. The wheel labels come from
     * R.array.str_array_all_age. Their order has to match the PersonAgeType.parseToInt values;
     * otherwise a pick sets the wrong bounds or leaves the old ones.
     */
    private fun initSelectAge() {
        mBottomWheelDialogAge = BottomWheelDialog(getString(R.string.str_age),
            listOf(*resources.getStringArray(R.array.str_array_all_age)));
        mBottomWheelDialogAge?.setListener(object : BottomWheelDialog.WheelSelectionListener {
            override fun onItemClickPositive(index: Int) {
                if (index == PersonAgeType.parseToInt(PersonAgeType.GENDER_ALL)) {
                    // The all option empties both bounds rather than choosing a wide range.
                    mRecordSearchInfo.beginAge = "";
                    mRecordSearchInfo.endAge = "";
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_age)
                        .setRightText(getString(R.string.str_all));
                }
                if (index == PersonAgeType.parseToInt(PersonAgeType.Toddler)) {
                    mRecordSearchInfo.beginAge = "1";
                    mRecordSearchInfo.endAge = "7";
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_age)
                        .setRightText(getString(R.string.str_age_of_toddler));
                }

                if (index == PersonAgeType.parseToInt(PersonAgeType.Child)) {
                    mRecordSearchInfo.beginAge = "7";
                    mRecordSearchInfo.endAge = "14";
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_age)
                        .setRightText(getString(R.string.str_age_of_child));
                }
                if (index == PersonAgeType.parseToInt(PersonAgeType.Teenager)) {
                    mRecordSearchInfo.beginAge = "14";
                    mRecordSearchInfo.endAge = "20";
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_age)
                        .setRightText(getString(R.string.str_age_of_teenager));
                }
                if (index == PersonAgeType.parseToInt(PersonAgeType.Young)) {
                    mRecordSearchInfo.beginAge = "20";
                    mRecordSearchInfo.endAge = "40";
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_age)
                        .setRightText(getString(R.string.str_age_of_young));
                }
                if (index == PersonAgeType.parseToInt(PersonAgeType.Middle_aged)) {
                    mRecordSearchInfo.beginAge = "40";
                    mRecordSearchInfo.endAge = "60";
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_age)
                        .setRightText(getString(R.string.str_age_of_middle));
                }
                if (index == PersonAgeType.parseToInt(PersonAgeType.Elderly)) {
                    mRecordSearchInfo.beginAge = "60";
                    mRecordSearchInfo.endAge = "1000";
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_age)
                        .setRightText(getString(R.string.str_age_of_old));
                }
                mBottomWheelDialogAge?.setSelectedIndex(index);
            }

            override fun onItemClickNegative(index: Int) {
            }
        })

        // Only the wheel position is reset here. beginAge and endAge keep RecordSearchInfo's
        // initial values until the user confirms a choice.
        mBottomWheelDialogAge?.setSelectedIndex(0);
        requireView().findViewById<MultiItemView>(R.id.miv_feature_age).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mBottomWheelDialogAge?.show(parentFragmentManager, "mBottomWheelDialogAge");
            }
        })
    }

    /**
     * Expects a non-empty list, which onGetFaceRepositories guarantees. Wheel labels are added in
     * repository order, so a wheel index maps directly to repository[index]. Each call builds a
     * new dialog and replaces the previous one.
     */
    private fun initSelectFaceDB(repository: List<FaceRepositoryInfo>) {
        mBottomWheelDialogFaceDB = BottomWheelDialog(getString(R.string.str_repository_select),
            ArrayList<String>(repository.size).apply { repository.forEach { add(it.name) } });
        mBottomWheelDialogFaceDB?.setListener(object : BottomWheelDialog.WheelSelectionListener {
            override fun onItemClickPositive(index: Int) {
                mSearchFaceReq.repositoryId = repository[index].id;
                requireView().findViewById<MultiItemView>(R.id.miv_feature_face_db)
                    .setRightText(repository[index].name);
                mBottomWheelDialogFaceDB?.setSelectedIndex(index);
            }

            override fun onItemClickNegative(index: Int) {
            }
        })

        // Preselects the first repository so a search sent without opening the dialog still
        // carries a repositoryId.
        mSearchFaceReq.repositoryId = repository[0].id;
        requireView().findViewById<MultiItemView>(R.id.miv_feature_face_db)
            .setRightText(repository[0].name);
    }

    private fun initSelectTime(isStartTime: Boolean) {
        val mTimeSelectListener = object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // The picked Date is formatted and then reparsed. The parse result is divided by
                // 1000 and stored as a decimal string, so 86400000 becomes "86400".
                val timeStr = DateFormatUtil.format(date, mDateFormatNormal);
                if (isStartTime) {
                    mRecordSearchInfo.beginTime = (DateUtil.parseDateTime(timeStr) / 1000).toString();
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_start_time)
                        .setRightText(timeStr);
                } else {
                    mRecordSearchInfo.endTime = (DateUtil.parseDateTime(timeStr) / 1000).toString();
                    requireView().findViewById<MultiItemView>(R.id.miv_feature_end_time)
                        .setRightText(timeStr);
                }
            }
        }

        // 2 selects the time picker mode
        val timePickerBuilder = TimePickerBuilder(2)
        timePickerBuilder.context = context
        timePickerBuilder.type = booleanArrayOf(true, true, true, true, true, true)
        // The picker spans from 1970 to one year past the current year, and it opens on the
        // current moment.
        timePickerBuilder.startYear = 1970
        timePickerBuilder.isDialog = true
        ContextCompat.getColor(context!!, R.color.C0)
        timePickerBuilder.title =
            if (isStartTime) getString(R.string.str_start_time) else getString(R.string.str_end_time)
        timePickerBuilder.confirmColor = ContextCompat.getColor(context!!, R.color.C1)
        try {
            val mCurrentTime = Calendar.getInstance()
            mCurrentTime.time = Date(System.currentTimeMillis())
            timePickerBuilder.selectedDate = mCurrentTime
            timePickerBuilder.endYear = Integer.valueOf(DateUtil.currentYear()) + 1
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        timePickerBuilder.timeSelectListener = mTimeSelectListener

        // Uses today's date with only the day part of mDateFormatNormal. Adding a time suffix
        // gives text of the same shape as a picked value, so the start defaults to 00:00:00 today
        // and the end to 23:59:59. An untouched form therefore searches the current day.
        val nowDataString = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        val timePickerDialogSelect = TimePickerDialog(timePickerBuilder);

        if (isStartTime) {
            requireView().findViewById<MultiItemView>(R.id.miv_feature_start_time)
                .setRightText(nowDataString + " 00:00:00");
            // The default start is parsed back from the row's rightTex rather than from a Date.
            // This way default and picked values go through the same parse and divide-by-1000
            // step.
            mRecordSearchInfo.beginTime = (DateUtil.parseDateTime(
                requireView().findViewById<MultiItemView>(R.id.miv_feature_start_time).rightTex
            ) / 1000).toString();
            mStartTimePicker = timePickerDialogSelect;

            requireView().findViewById<MultiItemView>(R.id.miv_feature_start_time)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mStartTimePicker!!.show()
                    }

                })
        } else {
            requireView().findViewById<MultiItemView>(R.id.miv_feature_end_time)
                .setRightText(nowDataString + " 23:59:59");
            // The end time gets the same treatment as the start: row text, then seconds as a
            // string.
            mRecordSearchInfo.endTime = (DateUtil.parseDateTime(
                requireView().findViewById<MultiItemView>(R.id.miv_feature_end_time).rightTex
            ) / 1000).toString();
            mEndTimePicker = timePickerDialogSelect;

            requireView().findViewById<MultiItemView>(R.id.miv_feature_end_time)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mEndTimePicker!!.show()
                    }

                })
        }
    }

    /**
     * One wheel shared by both modes, so each pick updates both request objects.
     */
    private fun initSelectUserGender() {
        val genderList: List<String> =
            listOf(getString(R.string.str_all), getString(R.string.str_man), getString(R.string.str_woman))
        mBottomWheelDialogUserGender = BottomWheelDialog(getString(R.string.stt_gender), genderList);
        mBottomWheelDialogUserGender?.setListener(object : BottomWheelDialog.WheelSelectionListener {
            override fun onItemClickPositive(index: Int) {
                // Index 0 ("all") clears the filter with empty strings. Indexes 1 and 2 are sent
                // as "1" and "2", matching the order of genderList.
                if (index == 0) {
                    mSearchFaceReq.gender = "";
                    mRecordSearchInfo.gender = "";
                } else {
                    mRecordSearchInfo.gender = index.toString();
                    mSearchFaceReq.gender = index.toString();
                }
                requireView().findViewById<MultiItemView>(R.id.miv_feature_gender)
                    .setRightText(genderList[index]);
                mBottomWheelDialogUserGender?.setSelectedIndex(index);
            }

            override fun onItemClickNegative(index: Int) {
            }
        })

    }

    /**
     * On the first call, creates a check item per person type and builds the dialog around that
     * list. On later calls, merges the new types into the dialog's existing items. Either way the
     * dialog is then shown, which is why a person type row click shows the picker only after the
     * presenter returns types.
     */
    private fun initSelectUserType(personTypeList: List<FacePersonType>) {
        var list = ArrayList<PersonTypeCheck>();
        if (mBmsUserType == null) {
            for (temp in personTypeList) {
                val mPersonTypeCheck = PersonTypeCheck();
                mPersonTypeCheck.personTypeId=temp.getPersonTypeId();
                mPersonTypeCheck.setName(temp.getPersonTypeName());
                list.add(mPersonTypeCheck)
            }
            mBmsUserType = BottomMutilSelectDialog(
                this.activity,
                getString(R.string.str_person_type),
                list,
                object : BottomMutilSelectDialog.DismissListener {
                    // Runs on each dismissal and rebuilds personTypeIdList from the list captured
                    // here. With types A, B and C where A and C are checked, the ids become [A, C]
                    // and the label becomes "A、C". If every item is checked, or the list is empty,
                    // the label switches to the all string. If none are checked, the ids and the
                    // label are both empty.
                    override fun onDismiss() {
                        // Cleared first so that unchecking an item actually removes it from the
                        // request.
                        mSearchFaceReq.personTypeIdList.clear()
                        var isChecked = true;
                        var isCheckName = "";
                        for (temp in list) {
                            if (temp.isChecked == true) {
                                mSearchFaceReq.personTypeIdList.add(temp.personTypeId)
                                if (isCheckName.isEmpty()) {
                                    isCheckName = temp.getName();
                                } else {
                                    isCheckName += "、" + temp.getName();
                                }
                            } else {
                                isChecked = false
                            }
                        }
                        if (isChecked) {
                            isCheckName = getString(R.string.str_all);
                        }
                        requireView().findViewById<MultiItemView>(R.id.miv_feature_person_type).setRightText(isCheckName);
                    }
                },
                0);
        } else {
            // Merge step, worked through with old item ids {1, 2} and new type ids {2, 3}. Item 1
            // is removed and item 2 is kept with its checked state. Type 3 is appended unchecked,
            // so the items become [2, 3].
            mBmsUserType?.items?.let {
                list.addAll(it)
            };
            val newTypeIds = personTypeList.map {
                it.personTypeId
            }

            // The iterator's own remove is used because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            val iteratorOld = list.iterator();
            while (iteratorOld.hasNext()) {
                if (newTypeIds.contains(iteratorOld.next().personTypeId)) {
                    continue;
                }
                iteratorOld.remove();
            }
            // Ids are collected after the pruning, so only types not already present are added as
            // new items.
            val keptTypeIds = list.map {
                it.personTypeId
            }

            for (temp in personTypeList) {
                if (keptTypeIds.contains(temp.getPersonTypeId())) {
                    continue;
                } else {
                    val mPersonTypeCheck = PersonTypeCheck();
                    mPersonTypeCheck.personTypeId=temp.getPersonTypeId();
                    mPersonTypeCheck.setName(temp.getPersonTypeName());
                    mPersonTypeCheck.setChecked(false);
                    list.add(mPersonTypeCheck);
                }
            }

            for (temp2 in list) {
                temp2.isChecked;
            }
            mBmsUserType?.items?.run { clear(); addAll(list) }
        }

        if (mBmsUserType != null) {
            mBmsUserType?.show(parentFragmentManager, "mBmsUserType");
        } else {
            mPresenter.getPersonTypes();
        }
    }

    override fun dismissLoading() {
        baseUiProxy?.dismissDialog();
    }

    /**
     * Uses requireView throughout, so it needs the layout from initView to be attached already.
     * The mode check decides which rows are visible, which request object the search button sends,
     * and which presenter query runs.
     */
    override fun initData() {
        mFaceDBType=arguments?.getInt("face_check_db_type",1);
        if (mFaceDBType == null || mFaceDBType != 1) {
            requireView().findViewById<LinearLayout>(R.id.miv_feature_name).setVisibility(View.GONE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_id_num).setVisibility(View.GONE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_person_type).setVisibility(View.GONE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_face_db).setVisibility(View.GONE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_channel).setVisibility(View.VISIBLE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_start_time).setVisibility(View.VISIBLE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_end_time).setVisibility(View.VISIBLE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_age).setVisibility(View.VISIBLE);

            // Channel selection happens in a separate activity. The result comes back as an event
            // handled in onMessageEvent, not as an activity result.
            requireView().findViewById<MultiItemView>(R.id.miv_feature_channel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    var mIntent = Intent(activity, ChannelSelectActivity::class.java);
                    mIntent.putExtra("face_check_type", 2)
                    startActivity(mIntent);
                }
            });
            initSelectTime(true);
            initSelectTime(false);
            initSelectAge();
            // Searches always ask for the first page with 20 entries.
            mRecordSearchInfo.page = "1";
            mRecordSearchInfo.pageSize = "20";
            requireView().findViewById<Button>(R.id.tv_feature_start_search)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Sends mRecordSearchInfo as it stands. Fields the user never touched keep
                        // the defaults set above or RecordSearchInfo's initial values.
                        mPresenter.querySnapFacePersonsByFeature(mRecordSearchInfo)
                    }
                })

        } else {
            requireView().findViewById<LinearLayout>(R.id.miv_feature_name).setVisibility(View.VISIBLE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_id_num).setVisibility(View.VISIBLE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_person_type).setVisibility(View.VISIBLE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_face_db).setVisibility(View.VISIBLE);

            requireView().findViewById<LinearLayout>(R.id.miv_feature_channel).setVisibility(View.GONE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_start_time).setVisibility(View.GONE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_end_time).setVisibility(View.GONE);
            requireView().findViewById<LinearLayout>(R.id.miv_feature_age).setVisibility(View.GONE);
            // Repositories are requested as soon as the form opens. If that left no dialog (an
            // empty result, or no reply yet), a click on the row asks again instead of showing
            // anything.
            mPresenter.queryFaceRepositories("");
            requireView().findViewById<MultiItemView>(R.id.miv_feature_face_db)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (mBottomWheelDialogFaceDB != null) {
                            mBottomWheelDialogFaceDB?.show(parentFragmentManager, "mBottomWheelDialogFaceDB");
                        } else {
                            mPresenter.queryFaceRepositories("");
                        }
                    }
                })

            requireView().findViewById<MultiItemView>(R.id.miv_feature_person_type)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Each click re-queries person types. onGetPersonTypes then merges and
                        // shows them, so the picker reflects the latest list.
                        mPresenter.getPersonTypes();
                    }
                })
            requireView().findViewById<Button>(R.id.tv_feature_start_search)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The name and ID number are read from the rows at click time, so they are
                        // never stale in the request.
                        mSearchFaceReq.personName =
                            requireView().findViewById<MultiItemView>(R.id.miv_feature_name).rightTex;
                        mSearchFaceReq.personId =
                            requireView().findViewById<MultiItemView>(R.id.miv_feature_id_num).rightTex;
                        mPresenter.queryFacePersonsByFeature(mSearchFaceReq)
                    }
                })
        }

        initSelectUserGender();
        requireView().findViewById<MultiItemView>(R.id.miv_feature_gender)
            .setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    mBottomWheelDialogUserGender?.show(parentFragmentManager, "mBottomWheelDialogUserGender");
                }
            })

    }


    override fun initListener() {
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against the container.
        return inflater?.inflate(R.layout.fragment_face_db_search_by_feature, null);
    }


    /**
     * Paired with the attachView call in the init block.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView();
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isUseBrocast(): Boolean {
        return true;
    }

    /**
     * An empty list gets a tip and returns before initSelectFaceDB, which would otherwise index
     * repository[0]. Any previously built dialog stays in place.
     */
    override fun onGetFaceRepositories(repository: List<FaceRepositoryInfo>) {
        if (repository.isEmpty()) {
            toast(R.string.str_none_repository_select_tip);
            return;
        }
        initSelectFaceDB(repository);
    }

    /**
     * An empty type list returns silently, so the person type click has no visible effect.
     */
    override fun onGetPersonTypes(personTypeList: List<FacePersonType>) {
        if (personTypeList.isEmpty()) return;
        initSelectUserType(personTypeList);
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ExtraStore) {
        if (event.get("FACERECONGNITION") == null) {
            return
        }
        val data = event.get("FACERECONGNITION");
        // A DeviceInfo under the same key is ignored. Any other payload is treated as a list of
        // channel ids.
        if (data is DeviceInfo) return;
        val listChecked = data as List<String>;
        // Several channels show their count, so ["a", "b", "c"] shows "3". A single channel shows
        // its looked-up name. An empty list leaves the label unchanged.
        if (listChecked.size > 1) {
            requireView().findViewById<MultiItemView>(R.id.miv_feature_channel)
                .setRightText(listChecked.size.toString());
        } else if (listChecked.size == 1) {
            val id = listChecked[0];
            // If the lookup fails, the old label text stays, but the id below is still stored.
            try {
                val channelInfo = ChannelModuleProxy.getInstance().getChannel(id);
                requireView().findViewById<MultiItemView>(R.id.miv_feature_channel)
                    .setRightText(channelInfo.name);
            } catch (e: BusinessException) {
                e.printStackTrace()
            }

        }
        // Replaced rather than appended, so each event defines the whole channel selection.
        mRecordSearchInfo.channelIds.clear();
        mRecordSearchInfo.channelIds.addAll(listChecked);

    }

    /**
     * Results travel through the FaceUtils singleton, not the Intent. Only the request and the
     * mode number 2 go into the extras.
     */
    override fun onQueryFacePersonsByFeature(facePersonInfoList: List<FacePersonInfo>) {
        if (facePersonInfoList.isEmpty()) {
            startActivity(Intent(activity, FaceNoneResultActivity::class.java));
        } else {
            FaceUtils.getInstance().setTempSearchPersons(facePersonInfoList);
            var intent = Intent(activity, FaceSearchResultActivity::class.java)
            intent.putExtra("face_check_db_type", 2);
            intent.putExtra("record_search_info",
                mSearchFaceReq as Serializable);
            startActivity(intent);
        }
    }

    /**
     * Same flow as the repository mode, with mRecordSearchInfo as the extra and mode number 8.
     */
    override fun onQuerySnapFacePersonsByFeature(snapFaceInfoList: List<SnapFaceInfo>) {
        if (snapFaceInfoList.isEmpty()) {
            startActivity(Intent(activity, FaceNoneResultActivity::class.java));
        } else {
            FaceUtils.getInstance().setTempSnapFaces(snapFaceInfoList);
            var intent = Intent(activity, FaceSearchResultActivity::class.java)
            intent.putExtra("face_check_db_type", 8);
            intent.putExtra("record_search_info",
                mRecordSearchInfo as Serializable);
            startActivity(intent);
        }
    }

    override fun showLoading() {
        baseUiProxy?.showRequestDialog()
    }

    /**
     * Both toast overloads go through baseUiProxy, so nothing is shown while it is null.
     */
    override fun toast(tipResId: Int) {
        baseUiProxy?.showToastResId(tipResId)
    }

    override fun toast(tip: String) {
        baseUiProxy?.showToast(tip);
    }


}
