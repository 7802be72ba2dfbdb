/*
 * Collects vehicle search criteria from a form and hands them to VehicleActivity as a
 * VehicleSearchInfo. initView binds the widgets. initData sets the row labels and a default range
 * covering today, and, when VideoFilterOptions has seventh-dictionary labels, preselects every
 * entry of the four filter dictionaries. initListener sends every click to onClick, where each
 * filter row opens a multi-select dialog that is built once; its callback replaces the matching
 * selected list and rewrites the row text. query checks the channel and the time order, then turns
 * the selected labels into dictionary codes; channel data comes in through setChannel, and channel
 * clicks go to the listener set by setChannelListener.
 */
package com.talberel.videoanalysecomponent.fragment;

import lib.widget.picker.time.builder.TimePickerBuilder;
import lib.widget.picker.time.listener.OnTimeSelectListener;
import lib.widget.picker.time.view.TimePicker;
import lib.widget.picker.time.view.TimePickerDialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.ui.itemview.CommonItemView;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;
import com.talberel.videoanalysecomponent.activity.VehicleActivity;
import com.talberel.videoanalysecomponent.activity.VideoAnalyseActivity;
import com.talberel.videoanalysecomponent.view.MenuBottomMutilSelectDialog;
import com.talberel.videoanalysecomponent.view.MenuItem2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VehicleFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The right text of this row is what query tests to decide whether a channel was chosen, and
     * it is passed to VehicleActivity as the display name.
     */
    private CommonItemView channelItem;
    /**
     * The start and end rows hold the chosen times only as text; query and showTimePicker parse
     * that text back, so it must stay in the format both of them read.
     */
    private CommonItemView startTimeItem;
    private CommonItemView endTimeItem;
    private EditText plateEdit;
    private CommonItemView carTypeItem;
    private CommonItemView carLogoItem;
    private CommonItemView carColorItem;
    private CommonItemView plateColorItem;
    private Button queryButton;

    /**
     * Set through setChannelListener and may be null, in which case clicks on the channel row do
     * nothing.
     */
    private VideoAnalyseActivity.TabSelectListener channelListener;
    /**
     * Replaced by reference in setChannel and assigned unchanged to each new search.
     */
    private List<String> channelIds = new ArrayList<>();

    /**
     * Rebuilt from scratch on each query that passes validation.
     */
    private  VehicleSearchInfo searchInfo;

    /**
     * Each dialog is created the first time its row is clicked and reused on later clicks.
     */
    private MenuBottomMutilSelectDialog typeDialog;
    private MenuBottomMutilSelectDialog logoDialog;
    private MenuBottomMutilSelectDialog colorDialog;
    private MenuBottomMutilSelectDialog plateDialog;

    /**
     * Selected menu items for each filter. They start empty, loadFilterData fills them with every
     * label, and a dialog callback replaces them with the list it reports; query maps their names
     * to codes.
     */
    private List<MenuItem2> selectedCarTypes = new ArrayList<>();
    private List<MenuItem2> selectedCarBrands = new ArrayList<>();
    private List<MenuItem2> selectedCarColors = new ArrayList<>();
    private List<MenuItem2> selectedPlateColors = new ArrayList<>();

    /**
     * Both ends use the current date, from the start of the day to the end of the day, formatted
     * by DateUtil so that parseDateTime in query can read them back.
     */
    private void setDefaultTimes() {
        String startTime = DateUtil.formatDateTime(DateUtil.startOfDay(Calendar.getInstance()));
        String endTime = DateUtil.formatDateTime(DateUtil.endOfDay(Calendar.getInstance()));
        startTimeItem.setRightText(startTime);
        endTimeItem.setRightText(endTime);
    }
    /**
     * Builds the color dialog from the third dictionary's labels, with all items preselected, then
     * shows it. The callback ignores a null or empty result, so the previous selection and row
     * text stay in place.
     */
    private void showColorMenu() {
        if (colorDialog == null) {
            List<MenuItem2> menuItem2List = new ArrayList<>();
            for (String name : VideoFilterOptions.getInstance().getThirdDictionaryLabels()) {
                MenuItem2 item2 = new MenuItem2();
                item2.setName(name);
                item2.setSelected(true);
                menuItem2List.add(item2);
            }
            colorDialog = new MenuBottomMutilSelectDialog(getActivity(), "", menuItem2List, new MenuBottomMutilSelectDialog.OnSelectListener() {
                @Override
                public void onSelected(List<MenuItem2> selectedList) {
                    if (selectedList != null && selectedList.size() > 0) {
                        selectedCarColors = selectedList;
                        // When the count equals the label count minus one, the row shows the
                        // videoanalyse_sex_all string instead of names. For example, with five
                        // labels, picking four shows that string, while picking A and B shows
                        // "A,B".
                        if (selectedList.size() != VideoFilterOptions.getInstance().getThirdDictionaryLabels().size() - 1) {
                            StringBuilder builder = new StringBuilder();
                            // Joins the names with commas; only the last name is appended without
                            // a trailing comma.
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (i != selectedList.size() - 1) {
                                    builder.append(selectedList.get(i).getName());
                                    builder.append(",");
                                } else {
                                    builder.append(selectedList.get(i).getName());
                                }
                            }
                            carColorItem.setRightText(builder.toString());
                        } else {
                            Activity activity = getActivity();
                            // getActivity returns null once the fragment is detached; the row text
                            // is then left as it was.
                            if (activity != null)
                                carColorItem.setRightText(activity.getString(R.string.videoanalyse_sex_all));
                        }
                    }
                }
            });
        }
        // Showing a DialogFragment that is already added throws, so a second click while the
        // dialog is open does nothing.
        if (!colorDialog.isAdded() && !colorDialog.isShowing())
            colorDialog.show(getFragmentManager(), "showVehicleColorMenu");
    }
    /**
     * Same pattern as showColorMenu, using the second dictionary's labels, selectedCarBrands and
     * the car-logo row.
     */
    private void showLogoMenu() {
        if (logoDialog == null) {
            List<MenuItem2> menuItem2List = new ArrayList<>();
            for (String name : VideoFilterOptions.getInstance().getSecondDictionaryLabels()) {
                MenuItem2 item2 = new MenuItem2();
                item2.setName(name);
                item2.setSelected(true);
                menuItem2List.add(item2);
            }
            logoDialog = new MenuBottomMutilSelectDialog(getActivity(), "", menuItem2List, new MenuBottomMutilSelectDialog.OnSelectListener() {
                @Override
                public void onSelected(List<MenuItem2> selectedList) {
                    if (selectedList != null && selectedList.size() > 0) {
                        selectedCarBrands = selectedList;
                        // With N labels, exactly N-1 picks show the videoanalyse_sex_all string;
                        // any other count shows the comma-joined names.
                        if (selectedList.size() != VideoFilterOptions.getInstance().getSecondDictionaryLabels().size() - 1) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (i != selectedList.size() - 1) {
                                    builder.append(selectedList.get(i).getName());
                                    builder.append(",");
                                } else {
                                    builder.append(selectedList.get(i).getName());
                                }
                            }
                            carLogoItem.setRightText(builder.toString());
                        } else {
                            Activity activity = getActivity();
                            if (activity != null)
                                carLogoItem.setRightText(activity.getString(R.string.videoanalyse_sex_all));
                        }
                    }
                }
            });
        }
        // Skips showing while the dialog is already added or visible.
        if (!logoDialog.isAdded() && !logoDialog.isShowing())
            logoDialog.show(getFragmentManager(), "showVehicleLogoMenu");
    }
    /**
     * Same pattern as showColorMenu, using the fourth dictionary's labels, selectedPlateColors and
     * the plate-color row.
     */
    private void showPlateMenu() {
        if (plateDialog == null) {
            List<MenuItem2> menuItem2List = new ArrayList<>();
            for (String name : VideoFilterOptions.getInstance().getFourthDictionaryLabels()) {
                MenuItem2 item2 = new MenuItem2();
                item2.setName(name);
                item2.setSelected(true);
                menuItem2List.add(item2);
            }
            plateDialog = new MenuBottomMutilSelectDialog(getActivity(), "", menuItem2List, new MenuBottomMutilSelectDialog.OnSelectListener() {
                @Override
                public void onSelected(List<MenuItem2> selectedList) {
                    if (selectedList != null && selectedList.size() > 0) {
                        selectedPlateColors = selectedList;
                        // Exactly N-1 picks out of N labels show the videoanalyse_sex_all string;
                        // otherwise the names are joined with commas.
                        if (selectedList.size() != VideoFilterOptions.getInstance().getFourthDictionaryLabels().size() - 1) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (i != selectedList.size() - 1) {
                                    builder.append(selectedList.get(i).getName());
                                    builder.append(",");
                                } else {
                                    builder.append(selectedList.get(i).getName());
                                }
                            }
                            plateColorItem.setRightText(builder.toString());
                        } else {
                            Activity activity = getActivity();
                            if (activity != null)
                                plateColorItem.setRightText(activity.getString(R.string.videoanalyse_sex_all));
                        }
                    }
                }
            });
        }
        // Skips showing while the dialog is already added or visible.
        if (!plateDialog.isAdded() && !plateDialog.isShowing())
            plateDialog.show(getFragmentManager(), "showVehiclePlateMenu");
    }
    /**
     * Same pattern as showColorMenu, using the first dictionary's labels, selectedCarTypes and the
     * car-type row.
     */
    private void showTypeMenu() {
        if (typeDialog == null) {
            List<MenuItem2> menuItem2List = new ArrayList<>();
            for (String name : VideoFilterOptions.getInstance().getFirstDictionaryLabels()) {
                MenuItem2 item2 = new MenuItem2();
                item2.setName(name);
                item2.setSelected(true);
                menuItem2List.add(item2);
            }
            typeDialog = new MenuBottomMutilSelectDialog(getActivity(), "", menuItem2List, new MenuBottomMutilSelectDialog.OnSelectListener() {
                @Override
                public void onSelected(List<MenuItem2> selectedList) {
                    if (selectedList != null && selectedList.size() > 0) {
                        selectedCarTypes = selectedList;
                        // Exactly N-1 picks out of N labels show the videoanalyse_sex_all string;
                        // otherwise the names are joined with commas.
                        if (selectedList.size() != VideoFilterOptions.getInstance().getFirstDictionaryLabels().size() - 1) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (i != selectedList.size() - 1) {
                                    builder.append(selectedList.get(i).getName());
                                    builder.append(",");
                                } else {
                                    builder.append(selectedList.get(i).getName());
                                }
                            }
                            carTypeItem.setRightText(builder.toString());
                        } else {
                            Activity activity = getActivity();
                            if (activity != null)
                                carTypeItem.setRightText(activity.getString(R.string.videoanalyse_sex_all));
                        }
                    }
                }
            });
        }
        // Skips showing while the dialog is already added or visible.
        if (!typeDialog.isAdded() && !typeDialog.isShowing())
            typeDialog.show(getFragmentManager(), "showVehicleTypeMenu");
    }

    /**
     * Checks the form, fills a new VehicleSearchInfo and opens VehicleActivity; on a failed check
     * it shows a toast and leaves searchInfo as it was.
     */
    private void query() {
        // An empty channel row text means setChannel has not supplied a name, so the search stops
        // here.
        if (TextUtils.isEmpty(channelItem.getRightText())) {
            baseUiProxy.showToast(R.string.videoanalyse_query_message);
            return;
        }
        String startTimeStr = startTimeItem.getRightText();
        String endTimeStr = endTimeItem.getRightText();
        long startTime = DateUtil.parseDateTime(startTimeStr);
        long endTime = DateUtil.parseDateTime(endTimeStr);
        // Only a start strictly after the end is rejected; equal times pass.
        if (startTime > endTime) {
            baseUiProxy.showToast(R.string.videoanalyse_time_message);
            return;
        }
        searchInfo = new VehicleSearchInfo();
        // The time texts are parsed again, and each value is divided by 1000 before it is stored;
        // the comparison above uses the undivided values.
        Long starTime = DateUtil.parseDateTime(startTimeItem.getRightText()) / 1000;
        searchInfo.startTime = starTime;
        Long endTimeL = DateUtil.parseDateTime(endTimeItem.getRightText()) / 1000;
        searchInfo.endTime = endTimeL;
        searchInfo.channelIds = channelIds;
        // Only the whole text is trimmed, not each piece. For example, "AB1，CD2" becomes ["AB1",
        // "CD2"], while "AB1, CD2" keeps the leading space in " CD2". Empty text sends an empty
        // plate list.
        String carPlate = plateEdit.getText().toString().trim();
        List<String> carPlates = new ArrayList<>();
        if (!TextUtils.isEmpty(carPlate)) {
            // accept full-width commas as separators too
            String[] plates = carPlate.replace("，", ",").split(",");
            Collections.addAll(carPlates, plates);
        }
        searchInfo.plate = carPlates;
        // Each selected name is looked up in the first dictionary's code map. Names with no code
        // or an empty code are dropped, and with no selection an empty list is sent.
        if (selectedCarTypes != null && selectedCarTypes.size() > 0) {
            List<String> list = new ArrayList<>();
            for (MenuItem2 item : selectedCarTypes) {
                String itemCode = VideoFilterOptions.getInstance().getFirstDictionaryCodes().get(item.getName());
                if (!TextUtils.isEmpty(itemCode)) {
                    list.add(itemCode);
                }
            }
            searchInfo.carType = list;
        } else {
            searchInfo.carType = new ArrayList<>();
        }
        // Same name-to-code mapping through the second dictionary for brands.
        if (selectedCarBrands != null && selectedCarBrands.size() > 0) {
            List<String> list = new ArrayList<>();
            for (MenuItem2 item : selectedCarBrands) {
                String itemCode = VideoFilterOptions.getInstance().getSecondDictionaryCodes().get(item.getName());
                if (!TextUtils.isEmpty(itemCode)) {
                    list.add(itemCode);
                }
            }
            searchInfo.carBrand = list;
        } else {
            searchInfo.carBrand = new ArrayList<>();
        }
        // Same name-to-code mapping through the third dictionary for car colors.
        if (selectedCarColors != null && selectedCarColors.size() > 0) {
            List<String> list = new ArrayList<>();
            for (MenuItem2 item : selectedCarColors) {
                String itemCode = VideoFilterOptions.getInstance().getThirdDictionaryCodes().get(item.getName());
                if (!TextUtils.isEmpty(itemCode)) {
                    list.add(itemCode);
                }
            }
            searchInfo.carColor = list;
        } else {
            searchInfo.carColor = new ArrayList<>();
        }
        // Same name-to-code mapping through the fourth dictionary for plate colors.
        if (selectedPlateColors != null && selectedPlateColors.size() > 0) {
            List<String> list = new ArrayList<>();
            for (MenuItem2 item : selectedPlateColors) {
                String itemCode = VideoFilterOptions.getInstance().getFourthDictionaryCodes().get(item.getName());
                if (!TextUtils.isEmpty(itemCode)) {
                    list.add(itemCode);
                }
            }
            searchInfo.plateColor = list;
        } else {
            searchInfo.plateColor = new ArrayList<>();
        }
        // Passes the channel row text along with the search as the name to display.
        VehicleActivity.start(getActivity(), searchInfo, channelItem.getRightText());
    }

    /**
     * Relies on initView having bound every widget field. It applies the time style and left
     * labels before writing the default times.
     */
    @Override
    protected void initData() {
        startTimeItem.applyTimeStyle();
        endTimeItem.applyTimeStyle();
        channelItem.setLeftText(getString(R.string.videoanalyse_channel));
        startTimeItem.setLeftText(getString(R.string.videoanalyse_starttime));
        endTimeItem.setLeftText(getString(R.string.videoanalyse_endtime));
        carTypeItem.setLeftText(getString(R.string.videoanalyse_cartype));
        carLogoItem.setLeftText(getString(R.string.videoanalyse_carlogo));
        carColorItem.setLeftText(getString(R.string.videoanalyse_carcolor));
        plateColorItem.setLeftText(getString(R.string.videoanalyse_platecolor));
        setDefaultTimes();
        // When the seventh dictionary has no labels, the filter rows get no right text and the
        // selected lists stay empty. query then sends empty filter lists unless the user picks
        // something in a dialog.
        if (VideoFilterOptions.getInstance().getSeventhDictionaryLabels().size() > 0) {
            loadFilterData();
        }
    }

    /**
     * Every row and the query button share this fragment as listener, so onClick decides by view
     * identity.
     */
    @Override
    protected void initListener() {
        carTypeItem.setOnClickListener(this);
        carLogoItem.setOnClickListener(this);
        carColorItem.setOnClickListener(this);
        plateColorItem.setOnClickListener(this);
        channelItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    /**
     * Inflates without a parent and keeps references to the form widgets that the other methods
     * use.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_vehicle, null);
        channelItem = view.findViewById(R.id.item_channel);
        startTimeItem = view.findViewById(R.id.item_start_time);
        endTimeItem = view.findViewById(R.id.item_end_time);
        plateEdit = view.findViewById(R.id.item_carplate);
        carTypeItem = view.findViewById(R.id.item_cartype);
        carLogoItem = view.findViewById(R.id.item_carlogo);
        carColorItem = view.findViewById(R.id.item_carcolor);
        plateColorItem = view.findViewById(R.id.item_platecolor);
        queryButton = view.findViewById(R.id.btn_videoanalyse_query);
        return view;
    }
    /**
     * Sets each filter row to the first of getSexLabels() and appends one selected item per label
     * to the matching list. query then sends every code by default.
     */
    public void loadFilterData() {

        carTypeItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(0));
        carLogoItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(0));
        carColorItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(0));
        plateColorItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(0));


        for (String name : VideoFilterOptions.getInstance().getFirstDictionaryLabels()) {
            MenuItem2 item2 = new MenuItem2();
            item2.setName(name);
            item2.setSelected(true);
            selectedCarTypes.add(item2);
        }
        for (String name : VideoFilterOptions.getInstance().getSecondDictionaryLabels()) {
            MenuItem2 item2 = new MenuItem2();
            item2.setName(name);
            item2.setSelected(true);
            selectedCarBrands.add(item2);
        }
        for (String name : VideoFilterOptions.getInstance().getThirdDictionaryLabels()) {
            MenuItem2 item2 = new MenuItem2();
            item2.setName(name);
            item2.setSelected(true);
            selectedCarColors.add(item2);
        }
        for (String name : VideoFilterOptions.getInstance().getFourthDictionaryLabels()) {
            MenuItem2 item2 = new MenuItem2();
            item2.setName(name);
            item2.setSelected(true);
            selectedPlateColors.add(item2);
        }
    }

    /**
     * Compares view references, so each bound widget maps to exactly one action.
     */
    @Override
    public void onClick(View v) {
        if (v == startTimeItem) {
            showTimePicker(true);
        } else if (v == endTimeItem) {
            showTimePicker(false);
        } else if (v == queryButton) {
            query();
        } else if (v == channelItem) {
            if (channelListener != null) {
                channelListener.onSelected();
            }
        } else if (v == carTypeItem) {
            showTypeMenu();
        } else if (v == carColorItem) {
            showColorMenu();
        } else if (v == plateColorItem) {
            showPlateMenu();
        } else if (v == carLogoItem) {
            showLogoMenu();
        }
    }

    /**
     * Opens a date-time picker for the start row when isStar is true, otherwise for the end row.
     * The current row text sets the initial selection, and the chosen time is written back to that
     * row.
     */
    private void showTimePicker(final boolean isStar) {
        boolean[] type = {true,true,true,true,true,true};
        TimePickerBuilder builder = new TimePickerBuilder(2);
        builder.context = getContext();
        builder.type = type;
        builder.startYear = 1970;
        builder.isDialog = true;
        ContextCompat.getColor(getContext(), R.color.C0);
        // The title and its color come from string and color resources and depend on which row
        // opened the picker.
        builder.title = isStar ? getString(R.string.videoanalyse_starttime_title) : getString(R.string.videoanalyse_endtime_title);
        builder.titleColor = ContextCompat.getColor(getContext(), R.color.C1);
        String timeText = isStar ? startTimeItem.getRightText() : endTimeItem.getRightText();
        // This pattern must match the row text; a mismatch makes parse fail.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            Date date = format.parse(timeText);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            builder.selectedDate = calendar;
            // The picker's last year is the current year plus one.
            builder.endYear = Integer.valueOf(DateUtil.currentYear()) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePicker pickerDialog = new TimePickerDialog(builder);
        // The result is written in the same pattern that the parser above reads, so the next
        // picker and query can read it back.
        builder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStar) {
                    startTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                } else {
                    endTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                }
            }
        };
        pickerDialog.show();
    }

    /**
     * The name becomes the channel row text that query tests before searching, and the ids list is
     * kept by reference for the next search.
     */
    public void setChannel(String channelName, List<String> channelIds) {
        channelItem.setRightText(channelName);
        this.channelIds = channelIds;
    }

    /**
     * The listener is notified from onClick whenever the channel row is tapped.
     */
    public void setChannelListener(VideoAnalyseActivity.TabSelectListener channelListener) {
        this.channelListener = channelListener;
    }
}
