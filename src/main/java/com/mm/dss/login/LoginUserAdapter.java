/*
 * Adapts a list of strings to list rows. Each row is inflated from item_login_user_down once and
 * reused, with its TextView cached in a ViewHolder stored as the view's tag. getCount reports zero
 * for a null list, so the list asks for no rows in that case.
 */
package com.mm.dss.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class LoginUserAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public LoginUserAdapter(Context context, List<String> items) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it appear after the adapter is
        // notified.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no view is offered for reuse; a reused row already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_user_down, parent, false);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(R.id.tv_login_user_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView label;
    }
}
