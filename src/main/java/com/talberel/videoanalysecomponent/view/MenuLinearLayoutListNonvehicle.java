/*
 * Assembles a non-motor-vehicle filter panel of three MenuLinearLayout sections: vehicle type and
 * color are multi-select and rider count is single-select. Each section is filled from label lists
 * in the VideoFilterOptions singleton. buildMenus creates the sections once at construction and
 * stacks them in contentLayout. resetMenus refills them with default choices, applySelection
 * rewrites the type and rider flags from stored labels, and the confirm button reports each
 * section's selected items with the anchorView to OnConfirmListener.
 */
package com.talberel.videoanalysecomponent.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;

import java.util.ArrayList;
import java.util.List;

public class MenuLinearLayoutListNonvehicle extends LinearLayout implements View.OnClickListener {
    private Context context;
    private MenuLinearLayout carTypeMenu;
    private MenuLinearLayout carColorMenu;
    private MenuLinearLayout riderNumberMenu;
    private Button resetButton;
    private Button confirmButton;
    private LinearLayout contentLayout;
    private OnConfirmListener listener;
    private View anchorView;

    public MenuLinearLayoutListNonvehicle(Context context, View anchorView, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.listener = listener;
        init();
    }
    // 初始化视图
    private void init() {
        // The layout must be inflated before bindViews finds the buttons and contentLayout, and
        // buildMenus needs contentLayout to add its sections.
        LayoutInflater.from(context).inflate(R.layout.view_menu, this);
        bindViews();
        buildMenus();
        bindClicks();
    }

    private void bindClicks() {
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    // 绑定视图
    private void bindViews() {
        resetButton = findViewById(R.id.btn_menu_reset);
        confirmButton = findViewById(R.id.btn_menu_confirm);
        contentLayout = findViewById(R.id.lly_content);
    }

    //重置车辆属性
    private void resetMenus() {
        // Defaults: only the rider-count entry whose text equals the "all" label is checked, while
        // every color and type entry is checked.
        List<MenuItem2> nonVehicleNumberItems = new ArrayList<>();
        int allIndex = -1;
        for (String value : VideoFilterOptions.getInstance().getNonVehicleNumberLabels()) {
            MenuItem2 item = new MenuItem2();
            item.setName(value);
            if (!TextUtils.isEmpty(value) && value.equals(context.getString(R.string.videoanalyse_sex_all))) {
                item.setSelected(true);
                // allIndex is this item's position, e.g. 0 when "all" comes first, and stays -1 if
                // no label matches.
                allIndex = nonVehicleNumberItems.size();
            } else {
                item.setSelected(false);
            }
            nonVehicleNumberItems.add(item);
        }
        riderNumberMenu.setMenuData(nonVehicleNumberItems);
        if (allIndex >= 0) {
            // Passes the position to the adapter's setSelectedIndex as well, alongside the flag
            // set above.
            riderNumberMenu.selectItem(allIndex);
        }
        List<MenuItem2> carColorItems = new ArrayList<>();

        for (String value : VideoFilterOptions.getInstance().getSixthDictionaryLabels()) {
            MenuItem2 item = new MenuItem2();
            item.setName(value);
            item.setSelected(true);
            carColorItems.add(item);
        }

        carColorMenu.setMenuData(carColorItems);
        List<MenuItem2> carTypeItems = new ArrayList<>();
        for (String value : VideoFilterOptions.getInstance().getFifthDictionaryLabels()) {
            MenuItem2 item = new MenuItem2();
            item.setName(value);
            item.setSelected(true);
            carTypeItems.add(item);
        }
        carTypeMenu.setMenuData(carTypeItems);
    }

    //设置车辆属性
    public void applySelection(List<String> selectedCarTypeLabels, List<String> selectedRiderNumberLabel) {

        // Precondition: selectedRiderNumberLabel is non-null and has at least one entry, and the
        // type list is non-empty, since get(0) is called on both. A null selectedCarTypeLabels
        // leaves the type flags as they were before the position-0 step.
        boolean isAllSelect = true;
        List<MenuItem2> carTypeMenuData = carTypeMenu.getMenuData();
        for (MenuItem2 item : carTypeMenuData) {
            if (selectedCarTypeLabels != null) {
                // Matching is by name, so labels must equal the displayed text.
                if (selectedCarTypeLabels.contains(item.getName())) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }

        // Position 0 then mirrors positions 1..n. For [All, X, Y] with labels [X, Y], All starts
        // unchecked, but X and Y are checked, so All is set. With labels [All, X], Y is unchecked,
        // so All is cleared.
        for (int i = 1; i < carTypeMenuData.size(); i++) {
            MenuItem2 item = carTypeMenuData.get(i);
            if (!item.isSelected()) {
                isAllSelect = false;
                break;
            }
        }

        if (isAllSelect)
            carTypeMenuData.get(0).setSelected(true);
        else {
            carTypeMenuData.get(0).setSelected(false);
        }
        carTypeMenu.refresh();

        // Only the first label is used, since this section is single-select.
        String riderNumber = selectedRiderNumberLabel.get(0);
        int selectedIndex=0;
        boolean selectPosition=false;
        for (int i = 0; i < riderNumberMenu.getMenuData().size(); i++) {
            MenuItem2 item = riderNumberMenu.getMenuData().get(i);
            if (riderNumber.equals(item.getName())) {
                item.setSelected(true);
                selectPosition=true;
                selectedIndex=i;
            } else {
                item.setSelected(false);
            }
        }
        // selectItem runs only when a name matched; otherwise every rider item is unchecked and
        // the adapter's index is left alone.
        if(selectPosition)
        riderNumberMenu.selectItem(selectedIndex);
        // Redraws the flags set directly on the items above.
        riderNumberMenu.refresh();
    }


    public interface OnConfirmListener {
        void onConfirm(View anchorView, List<MenuItem2> selectedRiderNumberItems, List<MenuItem2> selectedCarColorItems, List<MenuItem2> selectedCarTypeItems);
    }

    // 处理点击事件
    @Override
    public void onClick(View v) {
        if (v == resetButton) {
            // Reset and confirm both do nothing while listener is null.
            if (listener != null) {
                resetMenus();
            }
        } else if (v == confirmButton) {
            if (listener != null) {
                // Each list is built fresh by getSelectMenuData and holds the section's checked
                // MenuItem2 objects, including an "all" entry when it is checked.
                listener.onConfirm(anchorView, riderNumberMenu.getSelectMenuData(), carColorMenu.getSelectMenuData(), carTypeMenu.getSelectMenuData());
            }
        }
    }

    // 构建视图
    private void buildMenus() {
        // 构建骑车人数菜单
        String carTypeName = context.getResources().getString(R.string.videoanalyse_ridernumber);
        // Four columns per section.
        riderNumberMenu = new MenuLinearLayout(context, carTypeName, 4);
        riderNumberMenu.setMultiSelect(false);
        List<MenuItem2> nonVehicleNumberItems = new ArrayList<>();
        for (String value : VideoFilterOptions.getInstance().getNonVehicleNumberLabels()) {
            MenuItem2 item = new MenuItem2();
            item.setName(value);
            // TextUtils.isEmpty screens out null labels before equals is called.
            if (!TextUtils.isEmpty(value) && value.equals(context.getString(R.string.videoanalyse_sex_all))) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            nonVehicleNumberItems.add(item);
        }
        riderNumberMenu.setMenuData(nonVehicleNumberItems);

        // 构建车辆颜色菜单
        String carColorName = context.getResources().getString(R.string.videoanalyse_carcolor);
        carColorMenu = new MenuLinearLayout(context, carColorName, 4);
        carColorMenu.setMultiSelect(true);
        List<MenuItem2> carColorItems = new ArrayList<>();
        for (String value : VideoFilterOptions.getInstance().getSixthDictionaryLabels()) {
            MenuItem2 item = new MenuItem2();
            item.setName(value);
            item.setSelected(true);
            carColorItems.add(item);
        }
        carColorMenu.setMenuData(carColorItems);

        // 构建车辆型号2菜单
        String carType2Name = context.getResources().getString(R.string.videoanalyse_cartype2);
        carTypeMenu = new MenuLinearLayout(context, carType2Name, 4);
        carTypeMenu.setMultiSelect(true);
        List<MenuItem2> carTypeItems = new ArrayList<>();
        for (String value : VideoFilterOptions.getInstance().getFifthDictionaryLabels()) {
            MenuItem2 item = new MenuItem2();
            item.setName(value);
            item.setSelected(true);
            carTypeItems.add(item);
        }
        carTypeMenu.setMenuData(carTypeItems);

        // Add menus to the content layout
        contentLayout.addView(carTypeMenu);
        // Together with the line above, the sections stack as type, color, then rider count, which
        // differs from the order they are built in.
        contentLayout.addView(carColorMenu);
        contentLayout.addView(riderNumberMenu);
    }

}
