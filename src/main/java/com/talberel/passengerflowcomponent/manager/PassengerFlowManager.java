package com.talberel.passengerflowcomponent.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talberel.passengerflowcomponent.activity.PassengerFlowActivity;
import com.talberel.passengerflowcomponent.fragment.PassengerFlowDataFragment;
import com.talberel.uicommonlib.base.BaseFragment;

/**
 * What the module hands to others: its screen, a chart page and a chart frame.
 */
public class PassengerFlowManager {
    private static final PassengerFlowManager instance = new PassengerFlowManager();

    public static PassengerFlowManager getInstance() {
        return instance;
    }

    public void startActivity(Context context) {
        context.startActivity(new Intent(context, PassengerFlowActivity.class));
    }

    /** A chart page of daily data. */
    public BaseFragment getDataFragment() {
        return PassengerFlowDataFragment.Companion.newInstance(0);
    }

    /** The chart pages of the query mode in the bundle's KEY_FRAME_FRAGMENT_MODE. */
    public BaseFragment getFrameFragment(Bundle bundle) {
        return PassengerFlowComponentManager.getInstance().createFrameFragment(bundle);
    }
}
