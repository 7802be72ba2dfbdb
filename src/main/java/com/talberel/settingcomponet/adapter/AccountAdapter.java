/*
 * Binds a list of saved user accounts to list rows, recycling row views through a holder kept in
 * each view's tag. A row with a non-empty address shows that address with the account icon; a row
 * without one hides the address line and shows the add-account icon. The selection mark is shown
 * on the row whose address followed by username equals the key given to setSelectedKey.
 */
package com.talberel.settingcomponet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.UserDBInfo;
import com.talberel.settingcomponet.R;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the constructor and setAccounts; getCount treats null as an empty list.
     */
    private List<UserDBInfo> accounts = new ArrayList<>();
    /**
     * Compared against address concatenated with username; a null key matches no row.
     */
    private String selectedKey;

    public AccountAdapter(Context context, List<UserDBInfo> data) {
        this.context = context;
        this.accounts = data;
    }

    /**
     * Refreshes the list itself; setSelectedKey does not, so the caller must refresh after
     * changing the selection.
     */
    public void setAccounts(List<UserDBInfo> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;

        // A recycled view already carries its holder in the tag, so lookups by id happen once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_switchaccount, null);
            holder = new AccountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }

        UserDBInfo info = accounts.get(position);
        holder.nameView.setText(info.getUsername());
        if (!TextUtils.isEmpty(info.getAddress())) {
            holder.ipView.setVisibility(View.VISIBLE);
            holder.ipView.setText(info.getAddress());
            holder.iconView.setImageResource(R.mipmap.icon_item_account);
        } else {
            // The text is cleared as well as hidden so a recycled row never keeps the previous
            // account's address.
            holder.ipView.setText("");
            holder.ipView.setVisibility(View.GONE);
            holder.iconView.setImageResource(R.mipmap.icon_item_addaccount);
        }

        // String concatenation turns a null address into the text "null"; e.g. address "h1" and
        // username "u" give the key "h1u".
        String accountKey = info.getAddress() + info.getUsername();
        if (accountKey.equals(selectedKey)) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setSelectedKey(String key) {
        this.selectedKey = key;
    }

    private class AccountViewHolder {
        private TextView ipView;
        private TextView nameView;
        private ImageView iconView;
        private ImageView selectedView;

        public AccountViewHolder(View v) {
            iconView = v.findViewById(R.id.iv_icon);
            nameView = v.findViewById(R.id.txt_name);
            ipView = v.findViewById(R.id.txt_ip);
            selectedView = v.findViewById(R.id.iv_selected);
        }
    }

}
