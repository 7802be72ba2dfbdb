/*
 * Builds one titled filter section: a header name, a "more" toggle and a non-scrolling grid of
 * MenuItem2 entries with spanCount columns, backed by MenuItemAdapter. setMenuData loads the items
 * and decides whether the grid starts clipped to a 35dp strip with the toggle shown. onClick
 * switches between that height and MATCH_PARENT. Callers read selections back through
 * getSelectMenuData and push changes with selectItem or refresh.
 */
package com.talberel.videoanalysecomponent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhcommon.util.DisplayUtils;
import com.talberel.videoanalysecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class MenuLinearLayout extends LinearLayout implements View.OnClickListener {
	private Context context;
	private TextView moreButton;
	private TextView menuName;
	private boolean isCollapsed;
	private RecyclerView recyclerView;
	private MenuItemAdapter adapter;

	private int spanCount;

	public MenuLinearLayout(Context context, String menuName, int spanCount) {
		super(context);
		this.context = context;
		this.spanCount = spanCount;

		// Order matters: the layout is inflated before views are looked up, and recyclerView must
		// be found before it gets its adapter and layout manager.
		init();
		initViews(menuName);
		setupRecyclerView();
		setupListeners();
	}

	private void init() {
		LayoutInflater.from(context).inflate(R.layout.view_submenu, this);
	}

	private void initViews(String menuName) {
		moreButton = findViewById(R.id.tv_menumore);
		this.menuName = findViewById(R.id.tv_menuname);
		recyclerView = findViewById(R.id.rv_menu);
		this.menuName.setText(menuName);
	}

	private void setupRecyclerView() {
		List<MenuItem2> emptyList = new ArrayList<>();
		adapter = new MenuItemAdapter(context, emptyList);
		setScrollable(false);//禁止recyclerview滚动
		recyclerView.setAdapter(adapter);
	}

	private void setupListeners() {
		moreButton.setOnClickListener(this);
	}

	public List<MenuItem2> getMenuData() {
		return adapter.getData();
	}

	/**
	 * Returns a new list holding the same item objects whose flag is set, in adapter order.
	 */
	public List<MenuItem2> getSelectMenuData() {
		List<MenuItem2> selectedItems = new ArrayList<>();
		List<MenuItem2> data = adapter.getData();
		for (MenuItem2 item : data) {
			if (item.isSelected()) {
				selectedItems.add(item);
			}
		}
		return selectedItems;
	}

	@Override
	public void onClick(View v) {
		if (v == moreButton) {
			// 获取RecyclerView的布局参数
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
			// 切换折叠和展开状态
			isCollapsed = !isCollapsed;
			// A true isCollapsed goes with full height and false with the 35dp strip, which is the
			// state setMenuData starts from.
			if (isCollapsed) {// 展开
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				params.height = DisplayUtils.dp2px(context, 35);//设置高度为35dp
			}
			// 应用新的布局参数
			recyclerView.setLayoutParams(params);
		}
	}

	public void setMenuData(List<MenuItem2> menuData) {
		//超过4个元素设置折叠
		if (menuData != null && menuData.size() > 4) {
			// More than four items, e.g. six with spanCount 4, start at 35dp with the toggle
			// visible; four or fewer get full height and no toggle.
			moreButton.setVisibility(View.VISIBLE);
			// The cast requires rv_menu's parent in view_submenu to be a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
			params.height = DisplayUtils.dp2px(context, 35);//设置高度为35dp
			recyclerView.setLayoutParams(params);
			isCollapsed = false;
		} else {
			moreButton.setVisibility(View.GONE);
			// 获取RecyclerView的布局参数
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			recyclerView.setLayoutParams(params);
		}
		adapter.setItems(menuData);
	}

	public void setMultiSelect(boolean multiSelect) {
		adapter.setMultiSelect(multiSelect);
	}

	private void setScrollable(boolean scrollable) {
		// The anonymous manager captures scrollable and returns it from canScrollVertically; with
		// false the grid's visible rows depend only on the height set in onClick and setMenuData.
		GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount) {
			@Override
			public boolean canScrollVertically() {
				return scrollable; // 根据传入的值返回是否可以滚动
			}
		};
		recyclerView.setLayoutManager(layoutManager);
	}

	public void refresh() {
		// Callers that change flags on the items from getMenuData call this so the grid redraws
		// them.
		adapter.notifyDataSetChanged();
	}

	public void selectItem(int index) {
		adapter.setSelectedIndex(index);
	}

}
