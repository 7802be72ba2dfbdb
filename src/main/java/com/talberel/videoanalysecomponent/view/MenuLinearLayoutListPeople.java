/*
 * Builds a filter panel for people with seven MenuLinearLayout sections, fills each one from label
 * lists held by the VideoFilterOptions singleton, and reports the choices through
 * PeopleConfirmListener. The constructor first inflates R.layout.view_menu into this view. It then
 * finds the reset and confirm buttons and the content container, creates and adds the sections,
 * and binds clicks. The sections and their MenuItem2 lists are the state that every later call
 * works on. Reset rebuilds each section's items from the same label lists, confirm hands each
 * section's getSelectMenuData result to the listener, and setInitData presets only the first
 * section.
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

/**
 * The panel is its own click listener, so onClick tells the two buttons apart by reference.
 */
public class MenuLinearLayoutListPeople extends LinearLayout implements View.OnClickListener {

	private Context context;
	private LinearLayout contentLayout;

	private MenuLinearLayout sexMenu;
	private MenuLinearLayout topMenu;
	private MenuLinearLayout topColorMenu;
	
	private MenuLinearLayout bottomMenu;
	private MenuLinearLayout bottomColorMenu;
	
	private MenuLinearLayout hatMenu;
	private MenuLinearLayout bagMenu;
	
	private Button resetButton;
	private Button confirmButton;
	/**
	 * Receives the confirm callback; when it is null, both reset and confirm clicks do nothing.
	 */
	private PeopleConfirmListener listener;
	/**
	 * Used here only as the first argument passed to onConfirm.
	 */
	private View anchorView;

	public MenuLinearLayoutListPeople(Context context, View anchorView, PeopleConfirmListener listener) {
		super(context);
		this.context = context;
		this.anchorView = anchorView;
		this.listener = listener;

		// Inflating into this view must come first, because findViews looks up the buttons and
		// container among the inflated children and initMenus then adds sections to that
		// container; reordering these calls leaves the fields null.
		LayoutInflater.from(context).inflate(R.layout.view_menu, this);

		findViews();
		initMenus();
		bindListeners();
	}

	/**
	 * Builds the seven sections in display order. In a single-select section, only items whose
	 * label equals the R.string.videoanalyse_sex_all text start selected, so a label list without
	 * that text starts with nothing selected. The two multi-select color sections start with every
	 * item selected.
	 */
	private void initMenus() {
		sexMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_query_result_sex), 4);
		sexMenu.setMultiSelect(false);
		List<MenuItem2> sleMenuItems = new ArrayList<MenuItem2>();
		List<String> dicSle = VideoFilterOptions.getInstance().getSexLabels();
		for (String sle : dicSle) {
			MenuItem2 item = new MenuItem2();
			item.setName(sle);
			// Every single-select section here matches against the same videoanalyse_sex_all
			// string, not just the sex section. TextUtils.isEmpty skips null or empty labels so
			// that equals is never called on null.
			if (!TextUtils.isEmpty(sle) && sle.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			sleMenuItems.add(item);
		}
		sexMenu.setMenuData(sleMenuItems);
		

		topMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_query_result_top), 4);
		topMenu.setMultiSelect(false);
		List<MenuItem2> topMenuItems = new ArrayList<MenuItem2>();
		List<String> dicTlt = VideoFilterOptions.getInstance().getTopLabels();
		for (String tlt : dicTlt) {
			MenuItem2 item = new MenuItem2();
			item.setName(tlt);
			if (!TextUtils.isEmpty(tlt) && tlt.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			topMenuItems.add(item);
		}
		topMenu.setMenuData(topMenuItems);
		
		topColorMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_query_result_topcolor), 4);
		// Color sections allow several picks and start with every item selected.
		topColorMenu.setMultiSelect(true);
		List<MenuItem2> topColorMenuItems = new ArrayList<MenuItem2>();
		// The top and bottom color sections both take their labels from
		// getSeventhDictionaryLabels, so they offer the same labels. Each builds its own MenuItem2
		// objects, so a selection in one does not change the other.
		List<String> dicTlc = VideoFilterOptions.getInstance().getSeventhDictionaryLabels();
		for (String tlc : dicTlc) {
			MenuItem2 item = new MenuItem2();
			item.setName(tlc);
			item.setSelected(true);
			topColorMenuItems.add(item);
		}
		topColorMenu.setMenuData(topColorMenuItems);
		
		bottomMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_query_result_bottom),
				4);
		bottomMenu.setMultiSelect(false);
		List<MenuItem2> distMenuItems = new ArrayList<MenuItem2>();
		List<String> dicBot = VideoFilterOptions.getInstance().getBottomLabels();
		for (String bot : dicBot) {
			MenuItem2 item = new MenuItem2();
			item.setName(bot);
			if (!TextUtils.isEmpty(bot) && bot.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			distMenuItems.add(item);
		}
		bottomMenu.setMenuData(distMenuItems);
		
		bottomColorMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_query_result_bottomcolor),
				4);
		bottomColorMenu.setMultiSelect(true);
		List<MenuItem2> btcMenuItems = new ArrayList<MenuItem2>();
		List<String> dicBtc = VideoFilterOptions.getInstance().getSeventhDictionaryLabels();
		for (String btc : dicBtc) {
			MenuItem2 item = new MenuItem2();
			item.setName(btc);
			item.setSelected(true);
			btcMenuItems.add(item);
		}
		bottomColorMenu.setMenuData(btcMenuItems);
		
		hatMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_query_result_hat), 4);
		hatMenu.setMultiSelect(false);
		List<MenuItem2> hatMenuItems = new ArrayList<MenuItem2>();
		List<String> dicHat = VideoFilterOptions.getInstance().getHatLabels();
		for (String hat : dicHat) {
			MenuItem2 item = new MenuItem2();
			item.setName(hat);
			if (!TextUtils.isEmpty(hat) && hat.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			hatMenuItems.add(item);
		}
		hatMenu.setMenuData(hatMenuItems);
		
		bagMenu = new MenuLinearLayout(context, context.getResources().getString(R.string.videoanalyse_query_result_bag), 4);
		bagMenu.setMultiSelect(false);
		List<MenuItem2> bagMenuItems = new ArrayList<MenuItem2>();
		List<String> dicBag = VideoFilterOptions.getInstance().getBagLabels();
		for (String bag : dicBag) {
			MenuItem2 item = new MenuItem2();
			item.setName(bag);
			if (!TextUtils.isEmpty(bag) && bag.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			bagMenuItems.add(item);
		}
		bagMenu.setMenuData(bagMenuItems);

		// The order of these addView calls sets the on-screen order, which matches the argument
		// order of onConfirm.
		contentLayout.addView(sexMenu);
		contentLayout.addView(topMenu);
		contentLayout.addView(topColorMenu);
		contentLayout.addView(bottomMenu);
		contentLayout.addView(bottomColorMenu);
		contentLayout.addView(hatMenu);
		contentLayout.addView(bagMenu);
	}

	private void bindListeners() {
		resetButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Valid only after the layout is inflated; each lookup returns null if view_menu lacks that
	 * id.
	 */
	private void findViews() {
		resetButton = findViewById(R.id.btn_menu_reset);
		confirmButton = findViewById(R.id.btn_menu_confirm);
		contentLayout = findViewById(R.id.lly_content);
	}

	/**
	 * Restores the start state by replacing each section's data with new MenuItem2 objects, built
	 * the same way as in initMenus. Item objects obtained earlier from getMenuData are therefore
	 * no longer the ones shown. Single-select sections also get selectItem(0); the two color
	 * sections get no selectItem call.
	 */
	private void resetMenus() {
		List<MenuItem2> dicSleItems = new ArrayList<MenuItem2>();
		List<String> dicSle = VideoFilterOptions.getInstance().getSexLabels();
		for (String sle : dicSle) {
			MenuItem2 item = new MenuItem2();
			item.setName(sle);
			if (!TextUtils.isEmpty(sle) && sle.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			dicSleItems.add(item);
		}
		sexMenu.setMenuData(dicSleItems);
		// "All" heads each single-select list; the next click must clear it, not the old pick.
		sexMenu.selectItem(0);
		
		List<MenuItem2> dicTltItems = new ArrayList<MenuItem2>();
		List<String> dicTlt = VideoFilterOptions.getInstance().getTopLabels();
		for (String tlt : dicTlt) {
			MenuItem2 item = new MenuItem2();
			item.setName(tlt);
			if (!TextUtils.isEmpty(tlt) && tlt.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			dicTltItems.add(item);
		}
		topMenu.setMenuData(dicTltItems);
		topMenu.selectItem(0);
		
		List<MenuItem2> dicTlcItems = new ArrayList<MenuItem2>();
		List<String> dicTlc = VideoFilterOptions.getInstance().getSeventhDictionaryLabels();
		for (String tlc : dicTlc) {
			MenuItem2 item = new MenuItem2();
			item.setName(tlc);
			item.setSelected(true);
			dicTlcItems.add(item);
		}
		topColorMenu.setMenuData(dicTlcItems);
		
		List<MenuItem2> dicBotItems = new ArrayList<MenuItem2>();
		List<String> dicBot = VideoFilterOptions.getInstance().getBottomLabels();
		for (String bot : dicBot) {
			MenuItem2 item = new MenuItem2();
			item.setName(bot);
			if (!TextUtils.isEmpty(bot) && bot.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			dicBotItems.add(item);
		}
		bottomMenu.setMenuData(dicBotItems);
		bottomMenu.selectItem(0);
		
		List<MenuItem2> dicBtcItems = new ArrayList<MenuItem2>();
		List<String> dicBtc = VideoFilterOptions.getInstance().getSeventhDictionaryLabels();
		for (String btc : dicBtc) {
			MenuItem2 item = new MenuItem2();
			item.setName(btc);
			item.setSelected(true);
			dicBtcItems.add(item);
		}
		bottomColorMenu.setMenuData(dicBtcItems);
		
		List<MenuItem2> dicHatItems = new ArrayList<MenuItem2>();
		List<String> dicHat = VideoFilterOptions.getInstance().getHatLabels();
		for (String hat : dicHat) {
			MenuItem2 item = new MenuItem2();
			item.setName(hat);
			if (!TextUtils.isEmpty(hat) && hat.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			dicHatItems.add(item);
		}
		hatMenu.setMenuData(dicHatItems);
		hatMenu.selectItem(0);
		
		List<MenuItem2> dicBagItems = new ArrayList<MenuItem2>();
		List<String> dicBag = VideoFilterOptions.getInstance().getBagLabels();
		for (String bag : dicBag) {
			MenuItem2 item = new MenuItem2();
			item.setName(bag);
			if (!TextUtils.isEmpty(bag) && bag.equals(this.context.getString(R.string.videoanalyse_sex_all))) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
			dicBagItems.add(item);
		}
		bagMenu.setMenuData(dicBagItems);
		bagMenu.selectItem(0);
	}

	@Override
	public void onClick(View view) {
		// Buttons are compared by identity; a click from any other view falls through both
		// branches.
		if (view == resetButton) {
			if (null != listener) {
				resetMenus();
			}
		} else if (view == confirmButton) {
			if (null != listener) {
				// Arguments follow the layout order: sex, top, top color, bottom, bottom color,
				// hat, bag.
				listener.onConfirm(anchorView, sexMenu.getSelectMenuData(), topMenu.getSelectMenuData(),topColorMenu.getSelectMenuData(),
						bottomMenu.getSelectMenuData(),bottomColorMenu.getSelectMenuData(),
						hatMenu.getSelectMenuData(),bagMenu.getSelectMenuData());
			}
		}
	}

	/**
	 * Implemented by the caller to receive the seven selections; the parameter order must stay in
	 * step with the onConfirm call in onClick.
	 */
	public interface PeopleConfirmListener {
		public void onConfirm(View view, List<MenuItem2> sleMenuItems, List<MenuItem2> tltMenuItems,
				List<MenuItem2> tlcMenuItems, List<MenuItem2> distMenuItems,
				List<MenuItem2> btcMenuItems,List<MenuItem2> hatMenuItems,
				List<MenuItem2> bagMenuItems);
	}

	/**
	 * Presets only the sex section from initList.get(0) and ignores any other entries. An empty
	 * list throws IndexOutOfBoundsException, and a null first entry throws NullPointerException at
	 * equals.
	 */
	public void setInitData(List<String> initList) {
		String sex = initList.get(0);
		boolean hasSelected = false;
		int samePos = 0;
		// Selects every item whose label equals the value and clears the rest; with duplicate
		// labels, samePos ends at the last match. Example: labels [All, Male, Female] with value
		// Female leave only index 2 selected and lead to selectItem(2).
		for (int i = 0; i < sexMenu.getMenuData().size(); i++) {
			MenuItem2 menuItem = sexMenu.getMenuData().get(i);
			if (sex.equals(menuItem.getName())) {
				hasSelected = true;
				samePos = i;
				menuItem.setSelected(true);
			} else {
				menuItem.setSelected(false);
			}
			
		}

		// When nothing matches, every item is left cleared and selectItem is skipped, but refresh
		// still runs.
		if (hasSelected) {
			sexMenu.selectItem(samePos);
		}
		sexMenu.refresh();
	}

}
