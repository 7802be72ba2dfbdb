/*
 * Lets the user filter the map's channel points by name and pick one to return. Each call to
 * search rebuilds two parallel lists in one loop: results holds the matching points and the
 * adapter holds their names in the same order. Because of this, a tapped row's position indexes
 * results directly. initData runs the search once with no text, which matches every point, and
 * each text change filters again from the full list.
 */
package com.android.dahua.map.grating;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.dahua.map.R;
import com.talberel.uicommonlib.base.BaseActivity;
import com.velvara.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the channels of the raster map on screen (handed over through MapImageCache) by name.
 * The channel tapped goes back to GratingMapFragment as "Key_Map_Channel_ID".
 */
public class GratingMapSearchActivity extends BaseActivity {

    private CommonTitle titleBar;
    private EditText searchEdit;
    private ListView resultList;
    private ArrayAdapter<String> adapter;
    /**
     * Index-aligned with the adapter's names; search clears and fills both together.
     */
    private final List<EMapChannelPoint> results = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_grating_map_search);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_grating_search);
        searchEdit = findViewById(R.id.edit_grating_search);
        resultList = findViewById(R.id.list_grating_search);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        resultList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        search("");
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Any title click closes without setting a result, so the caller receives
                // RESULT_CANCELED.
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading or trailing spaces do not narrow the match.
                search(s.toString().trim());
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches results because the adapter's rows were added in the same
                // loop as the points.
                setResult(RESULT_OK, new Intent().putExtra("Key_Map_Channel_ID", results.get(position).getChannelId()));
                finish();
            }
        });
    }

    private void search(String text) {
        results.clear();
        adapter.clear();
        // Points come from the shared MapImageCache, not from the intent; null leaves the list
        // empty.
        List<EMapChannelPoint> points = MapImageCache.getInstance().getChannelPoints();
        if (points != null) {
            for (EMapChannelPoint point : points) {
                // A point with no name matches only an empty query and then shows as a blank row.
                String name = point.getName() == null ? "" : point.getName();
                // Case is ignored by lowering both sides with the default locale, so "Gate"
                // matches the query "gAT".
                if (name.toLowerCase().contains(text.toLowerCase())) {
                    results.add(point);
                    adapter.add(name);
                }
            }
        }
    }
}
