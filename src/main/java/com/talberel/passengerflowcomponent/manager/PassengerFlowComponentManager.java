package com.talberel.passengerflowcomponent.manager;

import android.os.Bundle;

import com.talberel.passengerflowcomponent.fragment.PassengerFlowFrameFragment;
import com.talberel.uicommonlib.base.BaseFragment;

/**
 * Makes the chart frames of the passenger-flow screen.
 */
public class PassengerFlowComponentManager {
    private static final PassengerFlowComponentManager instance = new PassengerFlowComponentManager();

    public static PassengerFlowComponentManager getInstance() {
        return instance;
    }

    /** bundle: KEY_FRAME_FRAGMENT_MODE 0 for channels picked on the org tree, 1 for a rule. */
    public BaseFragment createFrameFragment(Bundle bundle) {
        PassengerFlowFrameFragment fragment = new PassengerFlowFrameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
