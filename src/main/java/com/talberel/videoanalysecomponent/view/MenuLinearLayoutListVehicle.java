/*
 * Builds a vehicle filter panel of four multi-select MenuLinearLayout sections, whose items come
 * from the first to fourth label lists of the VideoFilterOptions singleton, and hands the choices
 * to VehicleConfirmListener. The constructor inflates R.layout.view_menu, looks up the two buttons
 * and the content container, creates and adds the sections, and then binds clicks. Every item
 * starts selected, and reset restores that state. applyInitData instead selects the items named in
 * caller lists and recomputes the first item of each section from the others.
 */
package com.talberel.videoanalysecomponent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;

import java.util.ArrayList;
import java.util.List;

public class MenuLinearLayoutListVehicle extends LinearLayout implements View.OnClickListener {

	private Context context;
	private LinearLayout contentLayout;

	private MenuLinearLayout carTypeMenu;
	private MenuLinearLayout carLogoMenu;
	private MenuLinearLayout carColorMenu;
	private MenuLinearLayout plateColorMenu;

	private Button resetButton;
	private Button confirmButton;
	/**
	 * When it is null, both button clicks do nothing.
	 */
	private VehicleConfirmListener listener;
	private View anchorView;

	public MenuLinearLayoutListVehicle(Context context, View anchorView, VehicleConfirmListener listener) {
		super(context);
		this.context = context;
		this.anchorView = anchorView;
		this.listener = listener;

		// Must come before findViews, which searches the inflated children; initMenus in turn
		// relies on the contentLayout that findViews sets.
		LayoutInflater.from(context).inflate(R.layout.view_menu, this);

		findViews();
		initMenus();
		bindListeners();
	}

	private void bindListeners() {
		resetButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	private void findViews() {
		resetButton = findViewById(R.id.btn_menu_reset);
		confirmButton = findViewById(R.id.btn_menu_confirm);
		contentLayout = findViewById(R.id.lly_content);
	}

	/**
	 * Returns every section to all items selected by replacing its data with new MenuItem2 objects
	 * from the same label lists. Unlike the people panel, no selectItem call follows.
	 */
	private void resetMenus() {
		List<MenuItem2> carTypeMenuItems = new ArrayList<MenuItem2>();
		List<String> dicCarType = VideoFilterOptions.getInstance().getFirstDictionaryLabels();
		for (String cartype : dicCarType) {
			MenuItem2 item = new MenuItem2();
			item.setName(cartype);
			item.setSelected(true);
			carTypeMenuItems.add(item);
		}
		carTypeMenu.setMenuData(carTypeMenuItems);

		List<MenuItem2> carLogoMenuItems = new ArrayList<MenuItem2>();
		List<String> dicCarLogo = VideoFilterOptions.getInstance().getSecondDictionaryLabels();
		for (String carlogo : dicCarLogo) {
			MenuItem2 item = new MenuItem2();
			item.setName(carlogo);
			item.setSelected(true);
			carLogoMenuItems.add(item);
		}
		carLogoMenu.setMenuData(carLogoMenuItems);

		List<MenuItem2> carColorMenuItems = new ArrayList<MenuItem2>();
		List<String> dicCarColor = VideoFilterOptions.getInstance().getThirdDictionaryLabels();
		for (String carColor : dicCarColor) {
			MenuItem2 item = new MenuItem2();
			item.setName(carColor);
			item.setSelected(true);
			carColorMenuItems.add(item);
		}
		carColorMenu.setMenuData(carColorMenuItems);

		List<MenuItem2> plateColorMenuItems = new ArrayList<MenuItem2>();
		List<String> dicplateColor = VideoFilterOptions.getInstance().getFourthDictionaryLabels();
		for (String plateColor : dicplateColor) {
			MenuItem2 item = new MenuItem2();
			item.setName(plateColor);
			item.setSelected(true);
			plateColorMenuItems.add(item);
		}
		plateColorMenu.setMenuData(plateColorMenuItems);

	}

	/**
	 * Presets the four sections from label lists by changing the MenuItem2 objects returned by
	 * getMenuData and then calling refresh. A null list leaves that section's item flags as they
	 * were, but its first item is still recomputed.
	 */
	public void applyInitData(List<String> carTypeData, List<String> carLogoData, List<String> carColorData, List<String> plateColorData) {

		// 车辆类型
		List<MenuItem2> carTypeMenuData = carTypeMenu.getMenuData();
		for (MenuItem2 carType : carTypeMenuData) {
			if (carTypeData != null) {
				// Matching is by exact label through List.contains; items whose labels are not in
				// the list are cleared.
				if (carTypeData.contains(carType.getName())) {
					carType.setSelected(true);
				} else {
					carType.setSelected(false);
				}
			}
		}

		// Item 0 acts as the summary of the section: it ends selected only if items 1 onward are
		// all selected, whatever the caller's list said about it. Example: items [X, Y, Z] with
		// data [Y, Z] select X, while data [Y] or [X, Y] clear it. A one-item section always ends
		// with that item selected, and an empty section throws at get(0).
		boolean allSelected = true;
		for (int i = 1; i < carTypeMenuData.size(); i++) {
			if (carTypeMenuData.get(i).isSelected() == false) {
				allSelected = false;
				break;
			}
		}

		if (allSelected) {
			carTypeMenuData.get(0).setSelected(true);
		} else {
			carTypeMenuData.get(0).setSelected(false);
		}

		carTypeMenu.refresh();

		// 车辆品牌
		List<MenuItem2> carLogoMenuData = carLogoMenu.getMenuData();
		for (MenuItem2 carLogo : carLogoMenuData) {
			if (carLogoData != null) {
				if (carLogoData.contains(carLogo.getName())) {
					carLogo.setSelected(true);
				} else {
					carLogo.setSelected(false);
				}
			}
		}

		// The logo section applies the same summary rule and reuses the allSelected flag, which is
		// reset to true first.
		allSelected = true;
		for (int i = 1; i < carLogoMenuData.size(); i++) {
			if (carLogoMenuData.get(i).isSelected() == false) {
				allSelected = false;
				break;
			}
		}

		if (allSelected) {
			carLogoMenuData.get(0).setSelected(true);
		} else {
			carLogoMenuData.get(0).setSelected(false);
		}

		carLogoMenu.refresh();

		// 车辆颜色
		List<MenuItem2> carColorMenuData = carColorMenu.getMenuData();
		for (MenuItem2 car_Color : carColorMenuData) {
			if (carColorData != null) {
				if (carColorData.contains(car_Color.getName())) {
					car_Color.setSelected(true);
				} else {
					car_Color.setSelected(false);
				}
			}

		}

		// The color section applies the same rule; without the reset to true, a false left by the
		// logo section would clear this section's item 0.
		allSelected = true;
		for (int i = 1; i < carColorMenuData.size(); i++) {
			if (carColorMenuData.get(i).isSelected() == false) {
				allSelected = false;
				break;
			}
		}

		if (allSelected) {
			carColorMenuData.get(0).setSelected(true);
		} else {
			carColorMenuData.get(0).setSelected(false);
		}
		carColorMenu.refresh();

		// 方牌颜色
		List<MenuItem2> plateColorMenuData = plateColorMenu.getMenuData();
		for (MenuItem2 plate_Color : plateColorMenuData) {
			if (plateColorData != null) {
				if (plateColorData.contains(plate_Color.getName())) {
					plate_Color.setSelected(true);
				} else {
					plate_Color.setSelected(false);
				}
			}
		}

		allSelected = true;
		for (int i = 1; i < plateColorMenuData.size(); i++) {
			if (plateColorMenuData.get(i).isSelected() == false) {
				allSelected = false;
				break;
			}
		}

		if (allSelected) {
			plateColorMenuData.get(0).setSelected(true);
		} else {
			plateColorMenuData.get(0).setSelected(false);
		}
		plateColorMenu.refresh();
	}

	@Override
	public void onClick(View view) {
		// Compared by identity; clicks from other views fall through both branches.
		if (view == resetButton) {
			if (null != listener) {
				resetMenus();
			}
		} else if (view == confirmButton) {
			if (null != listener) {
				// Sections are passed in layout order (type, logo, color, plate color), each as
				// returned by getSelectMenuData.
				listener.onConfirm(anchorView, carTypeMenu.getSelectMenuData(), carLogoMenu.getSelectMenuData(),
						carColorMenu.getSelectMenuData(), plateColorMenu.getSelectMenuData());
			}
		}
	}

	/**
	 * Builds the four sections in display order, all multi-select with every item selected, then
	 * adds them to contentLayout, which findViews must already have set.
	 */
	private void initMenus() {
		// 车辆类型
		carTypeMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_cartype), 4);
		carTypeMenu.setMultiSelect(true);
		List<MenuItem2> carTypeMenuItems = new ArrayList<MenuItem2>();
		List<String> dicCarType = VideoFilterOptions.getInstance().getFirstDictionaryLabels();
		for (String cartype : dicCarType) {
			MenuItem2 item = new MenuItem2();
			item.setName(cartype);
			item.setSelected(true);
			carTypeMenuItems.add(item);
		}
		carTypeMenu.setMenuData(carTypeMenuItems);

		// 车辆品牌
		carLogoMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_carlogo), 4);
		carLogoMenu.setMultiSelect(true);
		List<MenuItem2> carLogoMenuItems = new ArrayList<MenuItem2>();
		List<String> dicCarLogo = VideoFilterOptions.getInstance().getSecondDictionaryLabels();
		for (String carlogo : dicCarLogo) {
			MenuItem2 item = new MenuItem2();
			item.setName(carlogo);
			item.setSelected(true);
			carLogoMenuItems.add(item);
		}
		carLogoMenu.setMenuData(carLogoMenuItems);

		// 车辆颜色
		carColorMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_carcolor), 4);
		carColorMenu.setMultiSelect(true);
		List<MenuItem2> carColorMenuItems = new ArrayList<MenuItem2>();
		List<String> dicCarColor = VideoFilterOptions.getInstance().getThirdDictionaryLabels();
		for (String dic_car_Color : dicCarColor) {
			MenuItem2 item = new MenuItem2();
			item.setName(dic_car_Color);
			item.setSelected(true);
			carColorMenuItems.add(item);
		}
		carColorMenu.setMenuData(carColorMenuItems);

		// 方牌颜色
		plateColorMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_platecolor), 4);
		plateColorMenu.setMultiSelect(true);
		List<MenuItem2> plateColorMenuItems = new ArrayList<MenuItem2>();
		List<String> dicplateColor = VideoFilterOptions.getInstance().getFourthDictionaryLabels();
		for (String dic_plate_Color : dicplateColor) {
			MenuItem2 item = new MenuItem2();
			item.setName(dic_plate_Color);
			item.setSelected(true);
			plateColorMenuItems.add(item);
		}
		plateColorMenu.setMenuData(plateColorMenuItems);

		// The addView order sets the on-screen order and matches the onConfirm argument order.
		contentLayout.addView(carTypeMenu);
		contentLayout.addView(carLogoMenu);
		contentLayout.addView(carColorMenu);
		contentLayout.addView(plateColorMenu);
	}

	/**
	 * Implemented by the caller; the parameter order must match the onConfirm call in onClick.
	 */
	public interface VehicleConfirmListener {
		public void onConfirm(View view, List<MenuItem2> carTypeMenuItems, List<MenuItem2> carLogoMenuItems,
				List<MenuItem2> carColorMenuItems, List<MenuItem2> plateColorMenuItems);
	}
}
