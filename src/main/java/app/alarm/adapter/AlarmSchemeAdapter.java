/*
 * Lists alarm schemes, each with a name and an on/off switch that is checked when the scheme's
 * status equals 1. Tapping a row opens AlarmSchemeDetailActivity for a result with that scheme,
 * and long-pressing goes to the long-click listener. Tapping the switch goes to the click
 * listener, so the listener's owner decides what a switch tap does to the scheme.
 */
package app.alarm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.business.entity.SchemeBaseInfo;
import com.velvara.ui.widget.ToggleSwitch;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.talberel.videoalarmcomponent.scheme.AlarmSchemeDetailActivity;
import com.mm.dss.alarmmsg.R;

import java.io.Serializable;
import java.util.List;

public class AlarmSchemeAdapter extends BaseRecyclerAdapter {

    private List<SchemeBaseInfo> schemes;

    public AlarmSchemeAdapter(Context context, List<SchemeBaseInfo> schemes) {
        super(context);
        this.schemes = schemes;
    }

    @Override
    public int getItemCount() {
        return schemes == null ? 0 : schemes.size();
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        SchemeViewHolder schemeHolder = (SchemeViewHolder) holder;
        schemeHolder.nameView.setText(schemes.get(position).getSchemeName());
        // Status 1 checks the switch; any other value leaves it off.
        schemeHolder.switchView.setChecked(schemes.get(position).getStatus() == 1);

        // The row tap opens the detail screen directly instead of going through mClickListener, so
        // in this adapter the click listener only hears about switch taps.
        schemeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The scheme is passed under Key_Alarm_Scheme through a Serializable cast, which
                // throws ClassCastException if the entity class does not implement Serializable.
                intent.putExtra("Key_Alarm_Scheme", (Serializable) schemes.get(position));
                // The result comes back with request code 6 to the hosting activity, which must be
                // an AppCompatActivity for the cast on the next line to succeed.
                intent.setClass(mContext, AlarmSchemeDetailActivity.class);
                ((AppCompatActivity)mContext).startActivityForResult(intent, 6);
            }
        });
        schemeHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mLongClickListener != null) {
                    mLongClickListener.onRecyclerItemLongClick(position, mBindRecyclerId);
                }
                // Returning true consumes the long press, so the item click does not fire on
                // release.
                return true;
            }
        });

        schemeHolder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the tap; the switch's checked state is set again from the scheme
                // status at the next bind.
                if(mClickListener != null){
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_alarm_scheme_layout, parent, false);
        return new SchemeViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private class SchemeViewHolder extends BaseViewHolder{

        TextView nameView;
        ToggleSwitch switchView;

        public SchemeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tx_scheme_name);
            switchView = (ToggleSwitch) itemView.findViewById(R.id.img_scheme_switch);
        }
    }
}
