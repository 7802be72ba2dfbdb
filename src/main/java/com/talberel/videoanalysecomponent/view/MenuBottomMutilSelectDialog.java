/*
 * Shows a bottom-right dialog that lists MenuItem2 entries with a check state each, where position
 * 0 acts as an "all" toggle for the rest. Taps in onItemClick flip the items' selected flags in
 * place and refresh OptionAdapter. The sure button passes the checked items, minus the "all"
 * entry, to OnSelectListener and records their positions in selectedIndexes. Every dismissal runs
 * updateItemSelection, which rewrites each flag from selectedIndexes, so toggles made before
 * cancelling are rolled back to the last confirmed state. The items list belongs to the caller and
 * is changed in place.
 */
package com.talberel.videoanalysecomponent.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.talberel.videoanalysecomponent.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MenuBottomMutilSelectDialog extends BaseDialogFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Context context;
    private OnSelectListener listener;
    private List<MenuItem2> menuItems;
    private OptionAdapter adapter;
    private Dialog dialog;
    private String title;
    /**
     * Positions of the last confirmed selection, including 0 when the "all" entry was checked. The
     * constructor seeds it with every position, so until the first confirm a dismissal marks every
     * item selected.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();
    public MenuBottomMutilSelectDialog() {
    }
    public MenuBottomMutilSelectDialog(Context context, String title, List<MenuItem2> menuItems, OnSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.menuItems = menuItems;
        this.title = title;

        // Every position starts out recorded, e.g. three items give [0, 1, 2].
        for (int i = 0; i < this.menuItems.size(); i++) {
            selectedIndexes.add(i);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the fragment manager after a restore, it has no items or listener: the page
        // that owned them is gone, so it closes and the page opens a new one.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        adapter = new OptionAdapter();
    }

    @SuppressLint("RtlHardcoded")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (null != window) {
            // Anchors the window to the bottom-right corner; onStart then widens it to the screen
            // width.
            window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            // Back press doesn't close it, and onViewCreated also blocks outside taps, so within
            // the dialog the sure and cancel buttons are the ways out.
            dialog.setCancelable(false);
            window.getAttributes().windowAnimations = R.style.dialog_anim_bounce;
        }
        return dialog;
    }

    public boolean isShowing() {
        // False until onCreateDialog has built the dialog, since dialog is null before then.
        return null != dialog && dialog.isShowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottommenu, container, false);
        ListView lvOptions = rootView.findViewById(R.id.list_handle_selector);
        TextView txSure = rootView.findViewById(R.id.tx_sure);
        TextView txCancel = rootView.findViewById(R.id.tx_cancel);
        TextView title = rootView.findViewById(R.id.tx_title);
        title.setText(this.title);
        txSure.setOnClickListener(this);
        txCancel.setOnClickListener(this);

        lvOptions.setAdapter(adapter);
        lvOptions.setOnItemClickListener(this);
        return rootView;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after confirm and after cancel alike. Confirm has already rewritten
        // selectedIndexes, so its choice is kept; cancel restores the flags from the previous
        // confirm.
        updateItemSelection();
        super.onDismiss(dialog);
    }

    /**
     * An item ends up selected exactly when its position is in selectedIndexes, e.g. [0, 2] over
     * [All, A, B] selects All and B and clears A.
     */
    private void updateItemSelection() {
        int index = 0;
        for (MenuItem2 item : menuItems) {

            boolean selected = selectedIndexes.contains(index);
            item.setSelected(selected);
            index++;
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Width comes from baseUiProxy.getScreenWidth() and height wraps the list.
        Window window = getDialog().getWindow();
        if(window!=null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = baseUiProxy.getScreenWidth();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Flips the tapped item, then keeps position 0 (the "all" entry, found by comparing names with
     * the localized label) consistent. Tapping a normal item sets position 0 to whether positions
     * 1..n are all selected. Tapping "all" copies its new flag onto every item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem2 clickedItem = menuItems.get(position);
        clickedItem.setSelected(!clickedItem.isSelected());
        boolean isAllSelected=true;
        if(!clickedItem.getName().equals(context.getString(R.string.videoanalyse_sex_all))){
            for(int i=1;i<menuItems.size();i++){
                MenuItem2 item = menuItems.get(i);
                if(!item.isSelected()){
                    isAllSelected=false;
                    break;
                }
            }

            // For [All, A, B] all checked, tapping A clears A, the scan stops at A and All is
            // cleared. Tapping A again leaves A and B checked, so All is set again.
            if(isAllSelected)
                menuItems.get(0).setSelected(true);
            else {
                MenuItem2 item = menuItems.get(0);
                if(item.isSelected()) {
                    menuItems.get(0).setSelected(false);
                }
            }
        }
        else {
            for (MenuItem2 item : menuItems) {
                if(clickedItem.isSelected()) {
                    item.setSelected(true);
                }
                else {
                    item.setSelected(false);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
    }
    public interface OnSelectListener {
        void onSelected(List<MenuItem2> MenuItems);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() ==R.id.tx_sure) {
            List<MenuItem2> selectedItems=new ArrayList<>();

            for (MenuItem2 item : menuItems) {
                // The "all" entry is skipped by name, so it never reaches the listener.
                if(item.isSelected()&&!item.getName().equals(context.getString(R.string.videoanalyse_sex_all))) {
                    selectedItems.add(item);
                }
            }
            // When nothing but possibly "all" is checked, a toast is shown and the dialog stays
            // open with its unconfirmed toggles.
            if(selectedItems.size()==0){
                baseUiProxy.showToast(R.string.videoanalyse_select);
                return;
            }

            // Unlike selectedItems, these positions include 0 when "all" is checked, so the next
            // updateItemSelection restores it too. For example, [All, A, B] fully checked gives
            // items [A, B] and indexes [0, 1, 2].
            List<Integer> indexes = new ArrayList<>();
            for(int i=0;i<menuItems.size();i++){
                if(menuItems.get(i).isSelected()){
                    indexes.add(i);
                }
            }
            // Updated before dismiss so that onDismiss reapplies the confirmed state, not the
            // previous one.
            selectedIndexes.clear();
            selectedIndexes.addAll(indexes);
            listener.onSelected(selectedItems);
            dismiss();
        }
        else if (v.getId() ==R.id.tx_cancel) {
            dismiss();
        }
    }
    class OptionAdapter extends BaseAdapter {
        /**
         * Reads the outer context, so the adapter has to be created after the constructor set it,
         * as onCreate does.
         */
        private LayoutInflater inflater = LayoutInflater.from(context);

        @Override
        public int getCount() {
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems == null ? null : menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and fills it from the item, so after
            // notifyDataSetChanged every row shows the current flag.
            View itemView = inflater.inflate(R.layout.item_bottommenu, parent, false);
            TextView tvName = itemView.findViewById(R.id.tx_status_name);
            ImageView imgCheckable = itemView.findViewById(R.id.img_status_checkable);
            tvName.setText(menuItems.get(position).getName());
            imgCheckable.setSelected(menuItems.get(position).isSelected());
            return itemView;
        }
    }
}
