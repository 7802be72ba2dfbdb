/*
 * Binds call-log records into RecyclerView rows and keeps a per-record check flag for
 * multi-select. setData replaces the list and addData appends pages to it. Each bind sets colour,
 * text and icons from the record and reattaches the click handlers. In multi-select mode, tapping
 * a row or its check icon flips that record's flag, rescans the list to tell the CheckListener
 * whether every row is checked, and redraws all rows. Leaving multi-select clears every flag, and
 * getCheckedIds collects the ids of flagged records in list order.
 */
package com.talberel.videotalkcomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.VideoTalkInfo;
import com.talberel.videotalkcomponent.R;

import java.util.ArrayList;
import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.CallLogViewHolder> {

    /**
     * Starts as an empty list so addData works before any setData call.
     */
    private List<VideoTalkInfo> data = new ArrayList<>();
    /**
     * Controls whether check icons are shown and whether row taps toggle the check flag.
     */
    private boolean multiSelect;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private Context context;
    private CheckListener checkListener;

    public CallLogAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<VideoTalkInfo> logs) {
        // Appends to whatever list setData last installed; an empty page still triggers a full
        // redraw.
        data.addAll(logs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // data becomes null only through setData(null), and then zero rows are reported.
        return data != null ? data.size() : 0;
    }

    public void setData(List<VideoTalkInfo> logs) {
        // Keeps the caller's list object itself, so later addData calls append into that same
        // list.
        data = logs;
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        // Turning multi-select off clears every flag, so getCheckedIds then returns an empty list.
        // Turning it on keeps existing flags.
        if (!multiSelect) {
            for (VideoTalkInfo datum : data) {
                datum.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CallLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videotalk, parent, false);
        return new CallLogViewHolder(itemView);
    }

    /**
     * 获取所有用户选择的历史记录的id
     */
    public List<String> getCheckedIds() {
        List<String> ids = new ArrayList<>();
        for (VideoTalkInfo datum : data) {
            // Reads the flag directly; ids come out in list order, and the list is empty when
            // nothing is checked.
            if (datum.isCheck) {
                ids.add(datum.getId());
            }
        }
        return ids;
    }

    /**
     * 设置是否全选
     */
    public void setAllChecked(boolean isAllChecked) {
        // Every record gets the same flag and all rows redraw; the check listener is not called
        // here.
        if (isAllChecked) {
            for (VideoTalkInfo datum : data) {
                datum.setCheck(true);
            }
        } else {
            for (VideoTalkInfo datum : data) {
                datum.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull CallLogViewHolder holder, int position) {
        final VideoTalkInfo info = data.get(position);
        // An endState of "0" draws the number in colour C_T4; any other or empty value uses C_T1.
        if (!TextUtils.isEmpty(info.endState) && info.endState.equals("0")) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.C_T4));
        } else {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.C_T1));
        }
        // The count is appended only when it differs from 1. For example, number 8001 with count 3
        // shows "8001 (3)", and a count of 0 shows "(0)".
        if (info.getCount() != 1) {
            holder.numberText.setText(info.getCallNumber() + " (" + info.getCount() + ")");
        } else {
            holder.numberText.setText(info.getCallNumber());
        }
        holder.callTimeText.setText(info.getFormatCallTime());
        holder.talkTimeText.setText(info.getFormatTalkTime());
        String callTye = info.getCallType();
        // Only callType "0" shows the call icon. Otherwise the icon is INVISIBLE, so it keeps its
        // space and the row layout does not shift.
        if (!TextUtils.isEmpty(callTye) && callTye.equals("0")) {//主叫
            holder.callTypeIcon.setImageResource(R.mipmap.icon_videotalk_list_call);
            holder.callTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.callTypeIcon.setVisibility(View.INVISIBLE);
        }

        // Handlers are reattached on every bind because holders are recycled; each one captures
        // this bind's position and record.
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(position);
                    // The long press counts as handled only when a listener exists; without one,
                    // returning false leaves it unconsumed.
                    return true;
                }
                return false;
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiSelect) {
                    info.setCheck(!info.isCheck);
                    //更新UI
                    boolean isAllChecked = true;
                    // Stops at the first unchecked record. For example, 3 of 4 checked reports
                    // false.
                    for (VideoTalkInfo datum : data) {
                        if (!datum.isCheck) {
                            isAllChecked = false;
                            break;
                        }
                    }
                    if (checkListener != null) {
                        checkListener.onAllCheckChanged(isAllChecked);
                    }
                    notifyDataSetChanged();
                }
                // The item listener hears about every tap, in both modes, after any toggle above.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        //多选模式
        if (multiSelect) {
            if (info.isCheck) {
                holder.checkIcon.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
            }
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // This handler toggles unconditionally, but the icon is GONE outside multi-select, so it
        // can only be tapped in that mode.
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info.setCheck(!info.isCheck);
                //更新UI
                boolean isAllChecked = true;
                for (VideoTalkInfo datum : data) {
                    if (!datum.isCheck) {
                        isAllChecked = false;
                        break;
                    }
                }

                if (checkListener != null) {
                    checkListener.onAllCheckChanged(isAllChecked);
                }

                // Redraws every row, since the flags and the visible check icons may have changed.
                notifyDataSetChanged();
            }
        });
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener clickListener) {
        this.itemLongClickListener = clickListener;
    }


    public static class CallLogViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView checkIcon;
        ImageView callTypeIcon;
        TextView callTimeText;
        TextView numberText;
        TextView talkTimeText;

        /**
         * Looks up each child view once per inflated row, so binding never searches the view tree
         * again.
         */
        public CallLogViewHolder(View itemView) {
            super(itemView);
            container = findView(itemView, R.id.lly_videotalk);
            checkIcon = findView(itemView, R.id.iv_check);
            callTypeIcon = findView(itemView, R.id.iv_calltype);
            callTimeText = findView(itemView, R.id.txt_calltime);
            numberText = findView(itemView, R.id.txt_callnumber);
            talkTimeText = findView(itemView, R.id.txt_talktime);
        }

        /**
         * Unchecked generic cast: a view of another type fails with ClassCastException at the
         * caller's assignment, not here.
         */
        protected <T> T findView(View view, @IdRes int resId) {
            return (T) view.findViewById(resId);
        }
    }
}
