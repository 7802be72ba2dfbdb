/*
 * Shows search results as rows of icon plus name, with each keyword character tinted within the
 * name. Results and keywords arrive together through updateData and are dropped by clearData.
 * Tapping a row runs the entity's own callback. It then records the module key at the front of a
 * semicolon-separated recently-used list in PreferenceStore. That list is stored under a key
 * prefixed with the server IP and user name, which the constructor reads once.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.CommonModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全局搜索适配器
 *
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {
    /**
     * Starts as an empty list so getItemCount and clearData work before any updateData call; after
     * updateData it is the caller's list reference.
     */
    private List<ComponentEntity> items = new ArrayList<>();
    /**
     * Characters to highlight, taken one at a time; null means no highlighting.
     */
    private char[] keywords;
    private Context context;
    /**
     * Server IP followed by user name, built once. If either lookup throws, it stays null, and
     * string concatenation then writes the text null into the preference key.
     */
    private String cacheKeyPrefix;

    public SearchResultAdapter(Context context) {
        this.context = context;
        try {
            cacheKeyPrefix = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp() + MainPageComponentAbilityIndex.getUserInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.activity_search_list_item, viewGroup, false);
        SearchViewHolder viewHolder = new SearchViewHolder(item);
        item.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewHolder;
    }

    /**
     * 更新数据，关键字和搜索到的结果
     */
    public void updateData(char[] keywords, List<ComponentEntity> entities) {
        this.keywords = keywords;
        items = entities;
        notifyDataSetChanged();
    }

    /**
     * 清理数据
     */
    public void clearData() {
        keywords = null;
        // items is the same reference that was passed to updateData, so that caller's list is
        // emptied in place.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        ComponentEntity entity = items.get(position);
        if (entity != null) {
            // The icon is set only when the image map has an ICON entry, whose value is used as a
            // drawable resource id; otherwise the icon is cleared.
            if (entity.getImageMap().get(ComponentMode.ICON.toString()) != null) {
                holder.moduleIcon.setImageResource((Integer) entity.getImageMap().get(ComponentMode.ICON.toString()));
            } else {
                holder.moduleIcon.setImageDrawable(null);
            }
            //高亮搜索字段
            holder.moduleName.setText(highlight(keywords, entity.getName()));

            holder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recently-used list is updated only when the entity has a callback to
                    // run.
                    if (entity.getOnModuleLinstener() != null) {
                        entity.getOnModuleLinstener().onCallback(context);
                        //进入功能，保存到最近使用列表
                        saveLastUsedModule(entity.getModuleKey());
                    }
                }
            });
        }
    }

    /**
     * 高亮搜索关键字
     */
    private SpannableString highlight(char[] keywords, String text) {
        // Each keyword character is searched for starting at the previous match's index, so the
        // characters are found in order along the text. For keywords "ab" on "cab", 'a' is found
        // at 1. Then 'b' is searched from 1 and found at 2. Each match gets a one-character colour
        // span.
        SpannableString finalText = new SpannableString(text);
        int lastMatched = 0;
        if (keywords != null && keywords.length > 0) {
            for (char keyword : keywords) {
                lastMatched = text.indexOf(String.valueOf(keyword), lastMatched);
                finalText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_color_1d76d9)), lastMatched, lastMatched + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return finalText;
    }

    /**
     * 保存最近使用的功能到偏好设置中
     */
    private void saveLastUsedModule(String moduleKey) {
        // Reads the stored semicolon-joined key list for this server and user.
        String lastUsedModuleKeys = PreferenceStore.getInstance(context)
                .getString(cacheKeyPrefix + "Key_Main_Last_Used_Module");
        List<String> lastUsedKeys = new ArrayList<>();
        if (!TextUtils.isEmpty(lastUsedModuleKeys)) {
            List<String> allKeys = Arrays.asList(lastUsedModuleKeys.split(";"));
            if (allKeys != null && allKeys.size() > 0) {
                for (String key : allKeys) {
                    // Dropping every existing copy of the key keeps each module listed once.
                    if (!TextUtils.equals(moduleKey, key)) {
                        lastUsedKeys.add(key);
                    }
                }
            }
        }
        // Puts the most recent module first. For example, stored "b;a;c" with key a becomes [b,
        // c], then [a, b, c], and is saved as "a;b;c".
        lastUsedKeys.add(0, moduleKey);

        StringBuffer stringBuffer = new StringBuffer();
        for (String key : lastUsedKeys) {
            stringBuffer.append(key);
            stringBuffer.append(";");
        }
        // The list always holds at least the new key, so the buffer ends in exactly one trailing
        // separator, which is trimmed here.
        String result = stringBuffer.substring(0, stringBuffer.length() - 1);
        PreferenceStore.getInstance(context).putString(cacheKeyPrefix + "Key_Main_Last_Used_Module", result);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemRoot;
        private ImageView moduleIcon;
        private TextView moduleName;

        public SearchViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.rlSearchItemRoot);
            moduleIcon = itemView.findViewById(R.id.ivSearchModuleIcon);
            moduleName = itemView.findViewById(R.id.ivSearchModuleName);
        }
    }
}
