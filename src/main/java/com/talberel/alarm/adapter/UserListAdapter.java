/*
 * Lists user names so one can be picked. The row whose name equals selectedName is marked
 * selected, and a tap forwards that row's position to the inherited click listener. selectedName
 * is fixed at construction, and no method here changes it afterwards.
 */
package com.talberel.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberel.alarm.R;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter {
    private List<String> names;
    private String selectedName;
    /**
     * The names list is stored as given; a null list yields zero rows.
     */
    public UserListAdapter(Context context, boolean showEmpty, List<String> names, String selectedName) {
        super(context);
        this.names = names;
        this.selectedName = selectedName;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_alarm_user, parent, false);
        return new UserHolder(itemView);
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder1, final int position) {
        UserHolder holder = (UserHolder) holder1;
        holder.userName.setText(names.get(position));
        // TextUtils.equals is null-safe, so a null selectedName matches only a null name.
        holder.userName.setSelected(TextUtils.equals(names.get(position),selectedName));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be set before a row is
                // tapped.
                mClickListener.onRecyclerItemClick(position,mBindRecyclerId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    class UserHolder extends BaseViewHolder {
        TextView userName ;
        public UserHolder(View itemView) {
            super(itemView);
            userName = (TextView) findViewById(R.id.tx_user);
        }
    }
}
