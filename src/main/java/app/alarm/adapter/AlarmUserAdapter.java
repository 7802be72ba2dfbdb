/*
 * Lists user names as selectable rows and marks the row whose name matches the selected user. A
 * click sends the row position and listener tag to the inherited item click listener. The
 * constructor flag tells the base class whether to add a load-more row.
 */
package app.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberel.videoalarmcomponent.common.BaseLoadMoreAdapter;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class AlarmUserAdapter extends BaseLoadMoreAdapter{
    private List<String> users;
    private LayoutInflater inflater3;
    /**
     * Set once at construction; nothing in this adapter changes it afterwards.
     */
    private String selectedUser;

    public AlarmUserAdapter(Context context, boolean hasLoadMore, List<String> users, String selectedUser) {
        super(context, hasLoadMore);
        inflater3 = LayoutInflater.from(context);
        this.users = users;
        this.selectedUser = selectedUser;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View view = inflater3.inflate(R.layout.item_video_alarm_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return users==null?0:users.size();
    }

    @Override
    protected int getDataItemViewType(int position) {
        // There is only one row layout, so one view type covers all rows.
        return 0;
    }

    @Override
    protected void bindDataHolder(BaseViewHolder holder, final int position) {
        UserViewHolder h = (UserViewHolder) holder;
        h.nameView.setText(users.get(position));
        // TextUtils.equals compares the contents and accepts nulls, so a null selection marks only
        // a null name.
        h.nameView.setSelected(TextUtils.equals(users.get(position), selectedUser));
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound.
                itemClickListener.onRecyclerItemClick(position, listenerTag);
            }
        });
    }

    @Override
    protected BaseViewHolder createLoadMoreHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void bindLoadMoreHolder(BaseViewHolder holder, int position) {

    }

    class UserViewHolder extends BaseLoadMoreAdapter.BaseViewHolder{
        TextView nameView;
        public UserViewHolder(View itemView) {
            super(itemView);
            // Looks up the name view once, so each bind reuses it.
            nameView = findViewById(R.id.tx_user);
        }
    }
}
