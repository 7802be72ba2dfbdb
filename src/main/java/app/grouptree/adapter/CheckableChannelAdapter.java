/*
 * Shows channels and devices as rows with a name and a check icon, and keeps each item's checked
 * state as a Boolean in its extended attributes under extraKeyPrefix + "KEY_ISCHECKED". The
 * setters for colors, icon, prefix and listener are read in getView, so they take effect on rows
 * drawn after they are called. A tap on a check icon flips that flag, reports it through
 * OnItemCheckedListener and redraws the list. getUncheckedItems then reads the same flags back.
 */
package app.grouptree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.padgrouptreecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class CheckableChannelAdapter extends BaseAdapter {

    /**
     * Prepended to KEY_ISCHECKED, so adapters using different prefixes keep separate flags on the
     * same DataInfo objects. getView, the click handler and getUncheckedItems must all see the
     * same prefix.
     */
    private String extraKeyPrefix = "";
    private List<DataInfo> items = new ArrayList<DataInfo>();
    /**
     * Reused buffer for getUncheckedItems: each call clears and refills it, so a list returned
     * earlier changes on the next call.
     */
    private List<DataInfo> uncheckedItems = new ArrayList<DataInfo>();
    private OnItemCheckedListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Applied to every row's name, checked or not.
     */
    private int checkedTextColor;
    private int checkIconRes;
    private int backgroundColor;

    public CheckableChannelAdapter(Context context, List<DataInfo> items) {
        this.context = context;
        if (items != null) {
            // The given list is copied, so later changes to the caller's list do not reach the
            // adapter; getItems returns this internal copy.
            this.items.addAll(items);
        }
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCheckIconRes(int checkIconRes) {
        this.checkIconRes = checkIconRes;
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Out-of-range positions give null instead of a view.
        if (items != null && position >= 0 && position < items.size()) {
            PreviewViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent. The holder is stored as the tag, so a recycled row
                // skips the findViewById lookups.
                convertView = this.inflater.inflate(R.layout.item_grouptree_preview, null);
                holder = new PreviewViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PreviewViewHolder) convertView.getTag();
            }

         final DataInfo dataInfo = items.get(position);
            if (dataInfo instanceof ChannelInfo) {
                ChannelInfo channelInfo = (ChannelInfo) dataInfo;
                holder.nameText.setText(channelInfo.getName());
            } else if (dataInfo instanceof DeviceInfo) {
                DeviceInfo deviceInfo = (DeviceInfo) dataInfo;
                holder.nameText.setText(deviceInfo.getName());
            }

            holder.divider.setBackgroundColor(backgroundColor);// 设置分割线颜色
            holder.checkIcon.setImageResource(checkIconRes);
            holder.nameText.setTextColor(checkedTextColor);
            // Every item must already hold a Boolean under the prefixed key; the cast unboxes it
            // to set the icon's selected state.
            holder.checkIcon.setSelected((Boolean) items.get(position).getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED"));
            holder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView checkIcon = (ImageView) v;
                    // With no listener set the tap does nothing, so the icon, the stored flag and
                    // the callback only change together.
                    if (listener != null) {
                        checkIcon.setSelected(!checkIcon.isSelected());
                        items.get(position).setExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED", checkIcon.isSelected());
                        listener.onItemChecked(CheckableChannelAdapter.this, dataInfo, checkIcon.isSelected());
                        // Redraws all rows so any recycled view showing this item picks up the new
                        // flag.
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
        return null;
    }

    public void setExtraKeyPrefix(String extraKeyPrefix) {
        this.extraKeyPrefix = extraKeyPrefix;
    }

    public List<DataInfo> getItems() {
        return items;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public List<DataInfo> getUncheckedItems() {
        uncheckedItems.clear();
        for (DataInfo item : items) {
            // Same precondition as getView: every item needs a Boolean flag. For items flagged
            // true, false, false, the result holds the last two in list order.
            boolean checked = (boolean) item.getExtandAttributeValue(extraKeyPrefix + "KEY_ISCHECKED");
            if (!checked) {
                uncheckedItems.add(item);
            }
        }
        return uncheckedItems;
    }

    private class PreviewViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
        public ImageView divider;

        public PreviewViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.txt_name);
            checkIcon = (ImageView) view.findViewById(R.id.iv_right);
            divider = (ImageView) view.findViewById(R.id.iv_line);
        }
    }

    public interface OnItemCheckedListener {
        public abstract void onItemChecked(CheckableChannelAdapter adapter, DataInfo item, boolean isChecked);
    }
}
