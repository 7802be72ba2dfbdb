/*
 * Base dialog fragment that creates a progress-dialog helper and applies a common style in
 * onCreate. Both show overloads go through one path that skips an already added fragment and
 * commits with state loss allowed.
 */
package com.talberel.uicommonlib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talberel.uicommonlib.base.dialog.ProgressDialogHelper;
import com.talberel.uicommonlib2.R;

public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Created in onCreate from getActivity(), so showProgressDialog and dismissProgressDialog must
     * not be called before that.
     */
    protected ProgressDialogHelper baseUiProxy;

    protected <T> T $(View view, @IdRes int id) {
        return (T) view.findViewById(id);
    }

    protected void dismissProgressDialog() {
        baseUiProxy.dismissDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUiProxy = new ProgressDialogHelper(getActivity());
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 without touching the transaction when the fragment is already added, avoiding
        // a second add.
        if (isAdded()) {
            return 0;
        }
        return show(transaction, tag, true);
    }

    protected void showProgressDialog() {
        baseUiProxy.showRequestDialog();
    }

    int mBackStackId;
    public int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        transaction.add(this, tag);
        // mBackStackId keeps the commit result: a back stack entry id, or a negative number when
        // the transaction was not put on the back stack.
        mBackStackId = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        return mBackStackId;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        show(transaction, tag, true);
    }
}
