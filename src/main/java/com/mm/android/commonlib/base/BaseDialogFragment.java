/*
 * Dialog fragment base that records the screen width in pixels for subclasses and applies the
 * common_selected_dialog theme. Both public show overloads commit with state loss allowed, and the
 * three-argument overload lets callers choose a strict commit instead.
 */
package com.mm.android.commonlib.base;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.commonlib.R;

public class BaseDialogFragment extends DialogFragment {
    protected int screenWidth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity is set by this point because onCreate runs after the fragment is attached.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        this.screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Style 0 is the normal dialog style; only the theme resource changes the look.
        this.setStyle(0, R.style.common_selected_dialog);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return this.show(transaction, tag, true);
    }

    public int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        transaction.add(this, tag);
        // commitAllowingStateLoss lets show run after the host has saved its state without an
        // IllegalStateException, but the add can be lost if that state is later restored. The id
        // is negative unless addToBackStack was called on the transaction.
        this.transactionId = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        return this.transactionId;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The commit id is dropped because this overload returns void.
        this.show(manager.beginTransaction(), tag, true);
    }

    int transactionId;
}
