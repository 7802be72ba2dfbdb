/*
 * Bottom dialog that sets doors to always open or always closed, or resets them to normal. On
 * creation updateStatusViews hides the option that matches the current status string from
 * DoorGlobalState and fills in the door count message. Choosing an option passes "2", "1" or "0"
 * to the host's password dialog and closes this one. It must be shown from a DoorTreeActivity,
 * because onClick casts the activity to that type.
 */
package com.mm.dss.accesscontrol.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.activities.DoorTreeActivity;
import com.mm.dss.accesscontrol.data.DoorGlobalState;

public class DoorStatusChangeDialog extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Static, so every instance shares it. This class only reads it, and only when
     * DoorGlobalState.isEnabled is true.
     */
    public static int selectedCount = 0;
    private Dialog dialog;
    private TextView messageView;
    private TextView cancelView;
    private LinearLayout alwaysOpenLayout;
    private LinearLayout alwaysCloseLayout;
    private LinearLayout resetLayout;


    /**
     * Runs from onCreateView after the views are found, so every field it touches is already set.
     */
    private void updateStatusViews() {

       String defaultStatus = DoorGlobalState.getChannelId();
       // A null or empty status, or any value other than "0", "1" or "2", leaves all three options
       // as the layout declares them.
       if(!TextUtils.isEmpty(defaultStatus)) {
           // hide the option matching the current status: "0" normal, "1" always closed, "2" always open
           switch (defaultStatus) {
               case "0":
                   resetLayout.setVisibility(View.GONE);
                   alwaysOpenLayout.setVisibility(View.VISIBLE);
                   alwaysCloseLayout.setVisibility(View.VISIBLE);
                   break;
               case "1":
                   resetLayout.setVisibility(View.VISIBLE);
                   alwaysOpenLayout.setVisibility(View.VISIBLE);
                   alwaysCloseLayout.setVisibility(View.GONE);
                   break;
               case "2":
                   resetLayout.setVisibility(View.VISIBLE);
                   alwaysOpenLayout.setVisibility(View.GONE);
                   alwaysCloseLayout.setVisibility(View.VISIBLE);
                   break;
           }
       }

       // Formats a count into access_dialog_message: selectedCount when enabled, otherwise the
       // number of global door channels. For example, 3 selected doors put 3 into the text.
       if(DoorGlobalState.isEnabled()) {
           try {
               messageView.setText(String.format(getString(R.string.access_dialog_message), selectedCount));
           } catch(Exception e) {
               e.printStackTrace();
           }
       } else {
           messageView.setText(String.format(getString(R.string.access_dialog_message), DoorGlobalState.getGlobalDoorChannels().size()));
       }
    }

    /**
     * Returns false before onCreateDialog has run.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // The codes passed on match the status codes read in updateStatusViews, and this dialog
        // closes right after the handoff.
        if(v.getId() == R.id.lly_access_alwaysopen) {
            ((DoorTreeActivity)getActivity()).showPasswordDialog("2");
            dismiss();
        } else if(v.getId() == R.id.lly_access_alwaysclose) {
            ((DoorTreeActivity)getActivity()).showPasswordDialog("1");
            dismiss();
        } else if(v.getId() == R.id.lly_access_reset) {
            ((DoorTreeActivity)getActivity()).showPasswordDialog("0");
            dismiss();
        } else if(v.getId() == R.id.txt_cancel) {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable; together with onViewCreated this means only the cancel view or an option
        // closes the dialog.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_door_statuschange, container, false);
        messageView = mView.findViewById(R.id.txt_message);
        cancelView = mView.findViewById(R.id.txt_cancel);
        alwaysOpenLayout = mView.findViewById(R.id.lly_access_alwaysopen);
        alwaysCloseLayout = mView.findViewById(R.id.lly_access_alwaysclose);
        resetLayout = mView.findViewById(R.id.lly_access_reset);
        updateStatusViews();
        alwaysOpenLayout.setOnClickListener(this);
        alwaysCloseLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
