/*
 * Displays a fixed help text under a titled header using a shared common layout. The title and
 * content come from string resources and are set in initView, and title id 0 closes the screen.
 */
package com.talberel.settingcomponet;

import android.widget.TextView;

import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    private CommonTitle title;
    private TextView contentText;

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onCommonTitleClick(int Id) {
                if(Id == 0){
                    HelpActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.ct_title);
        contentText = findViewById(R.id.txt_content);
        // The title is set in code because the layout is shared. invalidate asks the title view to
        // redraw with the new text.
        title.setTitle(getString(R.string.setting_help));
        title.invalidate();
        contentText.setText(getString(R.string.setting_help_content));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_common);
    }

    @Override
    protected void initData() {
    }
}
