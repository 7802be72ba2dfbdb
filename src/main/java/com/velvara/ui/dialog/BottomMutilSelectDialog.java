/*
 * Shows a bottom sheet listing items with a checkbox each, plus an "all" toggle, so several can be
 * chosen at once. It keeps two selection states. Each item's isChecked flag holds the pending
 * choices the user toggles, and checkedPositions holds the last committed indexes. The sure button
 * copies the flags into checkedPositions and notifies the listener. Any dismiss resets the flags
 * from checkedPositions, so toggles that were not confirmed are dropped, and owners read the
 * result through getItems() once DismissListener.onDismiss fires.
 */
package com.velvara.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.uicommonlib.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import ui.dahua.com.uiframe.R;

/**
 * T lets callers keep their own item subclasses and get them back typed from getItems().
 */
@SuppressLint("ValidFragment")
public class BottomMutilSelectDialog<T extends BottomMutilSelectDialog.SelectableItem> extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private int width=0;
    /**
     * Only the full constructor sets this; ItemAdapter needs it to build its inflater.
     */
    private Context context;
    private DismissListener listener;
    private List<T> items;
    /**
     * Committed selection as item indexes. The constructor fills it with every index, so all items
     * start checked; after that it is rebuilt only by confirm, collectChecked and setItems.
     */
    private List<Integer> checkedPositions=new ArrayList<>();

    private LinearLayout layoutAll;
    private ImageView allStatusImage;

    private Dialog dialog;
    private ItemAdapter adapter;

    private String title;

    public BottomMutilSelectDialog() {
    }

    /**
     * items must be non-null because the loop below reads its size. The list is kept by reference,
     * so the caller sees flag changes through its own list.
     */
    public BottomMutilSelectDialog(Context context, String title, List<T> items, DismissListener listener,int width) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.title=title;
        this.width=width;
        //默认全选
        for(int i=0;i<this.items.size();i++){
            checkedPositions.add(i);
        }
    }

    /**
     * Marks the all toggle selected only when every item is checked, stopping at the first
     * unchecked one; an empty list counts as all checked.
     */
    private void updateAllCheckState() {
        boolean allChecked = true;
        for (int i = 0; i < items.size(); i++) {
            SelectableItem item = items.get(i);
            if (!item.isChecked()) {
                allChecked = false;
                break;
            }
        }
        allStatusImage.setSelected(allChecked);
    }

    /**
     * Overwrites every item's flag from checkedPositions, discarding pending toggles; it runs when
     * the view is built and on every dismiss. Example: with three items and checkedPositions [0,
     * 2], item 1 is cleared and the all toggle is deselected because 2 != 3.
     */
    private void restoreCheckedState() {
        int position = 0;
        for (T item : items) {
            item.setChecked(checkedPositions.contains(position));
            position++;
        }
        allStatusImage.setSelected(checkedPositions.size()==items.size());
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 收集选中的项
     */
    public void collectChecked() {
        checkedPositions.clear();
        for (int i=0;i<items.size();i++) {
            SelectableItem item = items.get(i);
            if (item.isChecked) {
                checkedPositions.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // Flags are scanned into a temporary list first so that an empty choice can be rejected
        // without touching the committed selection; the dialog then stays open and shows a toast.
        if (view.getId() == R.id.tx_sure) {
            List<Integer> temp = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                SelectableItem item = items.get(i);
                if (item.isChecked()) {
                    temp.add(i);
                }
            }
            if (temp.size() == 0) {
                baseUiProxy.showToastResId(R.string.common_please_select);
                return;
            }
            checkedPositions.clear();
            checkedPositions.addAll(temp);
            // The listener runs before dismiss, while the items hold the confirmed flags; the
            // restore in onDismiss then writes the same values back.
            listener.onDismiss();
            dismiss();
        } else if (view.getId() == R.id.tx_cancel) {
            dismiss();
        } else if (view.getId() == R.id.layout_all) {
            // Flips the toggle, then pushes its new state to every item, so one tap checks all or
            // clears all.
            allStatusImage.setSelected(!allStatusImage.isSelected());
            for (int i = 0; i < items.size(); i++) {
                SelectableItem item = items.get(i);
                item.setChecked(allStatusImage.isSelected());
            }
            adapter.notifyDataSetChanged();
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
        adapter = new ItemAdapter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // setCancelable(false) here and setCanceledOnTouchOutside(false) in onViewCreated mean
        // back presses and outside taps do not close the sheet.
        window.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        dialog.setCancelable(false);
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_common_multi_check, container, false);
        layoutAll = rootView.findViewById(R.id.layout_all);
        allStatusImage = rootView.findViewById(R.id.img_status_all_checkable);
        ListView listView = rootView.findViewById(R.id.list_selector);
        TextView TxSure = rootView.findViewById(R.id.tx_sure);
        TextView TxCancel = rootView.findViewById(R.id.tx_cancel);
        TextView TxTitle = rootView.findViewById(R.id.tx_title);
        TxTitle.setText(title);
        TxSure.setOnClickListener(this);
        TxCancel.setOnClickListener(this);
        layoutAll.setOnClickListener(this);
        //恢复上次选中状态
        restoreCheckedState();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //若不是sure取消，则恢复选中状态
        restoreCheckedState();
        super.onDismiss(dialog);
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter maps each row position straight to items.get(i), so i indexes items
        // directly; after toggling, the all toggle is recomputed and the rows redrawn.
        SelectableItem item = items.get(i);
        item.setChecked(!item.isChecked());
        updateAllCheckState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置dialog大小
        WindowManager.LayoutParams params = window.getAttributes();
        // A width of 0 falls back to baseUiProxy.getScreenWidth().
        params.width = width==0?baseUiProxy.getScreenWidth():width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Row adapter over the outer items list. Each getView inflates a new row and sets its name and
     * selected image from the item's flag, so calling notifyDataSetChanged after a flag change is
     * what redraws the checks.
     */
    class ItemAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public ItemAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Guards the case where items was never set, as with the no-argument constructor.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items == null ? null : items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Log.e("leer", "getView  position:" + i+",name:"+items.get(i).name+",check:"+items.get(i).isChecked);
            View rootView = inflater.inflate(R.layout.item_common_check_layout, viewGroup, false);
            TextView txTitle = rootView.findViewById(R.id.tx_status_name);
            ImageView checkableImage = rootView.findViewById(R.id.img_status_checkable);
            txTitle.setText(items.get(i).getName());
            checkableImage.setSelected(items.get(i).isChecked());
            return rootView;
        }
    }


    public void setItems(List<T> items) {
        // Calls are ignored until onCreate has built the adapter.
        if (this.items == null || adapter == null) {
            return;
        }
        // The copy comes first because, if the caller passes the list this dialog already holds,
        // clearing it would also empty the source.
        List<T> copy = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(copy);
        adapter.notifyDataSetChanged();
        // Unlike the constructor, which selects every index, the new committed selection follows
        // the incoming flags.
        checkedPositions.clear();
        for(int i=0;i<items.size();i++){
            if(items.get(i).isChecked){
                checkedPositions.add(i);
            }
        }
    }

    /**
     * Base type for entries: a display name and a checked flag. The fields are protected so
     * subclasses can set them directly.
     */
    public static class SelectableItem {
        protected String name;
        protected boolean isChecked;

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Fired only from the sure button, after at least one item is checked and the selection is
     * committed.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
