/*
 * Implementation behind the three registered ability methods. Each one delegates directly to the
 * PassengerFlowManager singleton.
 */
package com.talberel.passengerflowcomponent.ability;

import android.content.Context;
import android.os.Bundle;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.passengerflowcomponent.manager.PassengerFlowManager;
import com.talberel.uicommonlib.base.BaseFragment;

public class PassengerFlowComponentAbilityProvider {
    /**
     * These method names must match the funcId strings that PassengerFlowTransfer registers and
     * dispatches on.
     */
    @RegMethod
    public BaseFragment getPassengerFlowDataFragment() {
        return PassengerFlowManager.getInstance().getDataFragment();
    }

    @RegMethod
    public BaseFragment getPassengerFlowFrameFragment(Bundle bundle) {
        return PassengerFlowManager.getInstance().getFrameFragment(bundle);
    }

    @RegMethod
    public void startPassengerFlowActivity(Context context) {
        PassengerFlowManager.getInstance().startActivity(context);
    }
}
