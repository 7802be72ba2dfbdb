/*
 * Implements the methods this module offers to the ability router, each marked RegMethod. They
 * read the shared door channel list, open the door tree screen, and show the door dialog or the
 * door status dialog on a given FragmentManager.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velvara.ability.annotation.RegMethod;
import com.mm.dss.accesscontrol.data.DoorGlobalState;
import com.mm.dss.accesscontrol.activities.DoorTreeActivity;
import com.mm.dss.accesscontrol.dialog.DoorDialog;
import com.mm.dss.accesscontrol.dialog.DoorStatusChangeDialog;

import java.util.List;

public class AccessComponentAbilityProvider
{
    @RegMethod
    public List<String> getGlobalDoorChannels() {
        // Returns the list held in DoorGlobalState itself, not a copy, so changes made by callers
        // alter the shared state.
        return DoorGlobalState.getGlobalDoorChannels();
    }

    @RegMethod
    public void startDoorActivity(final Context context) {
        context.startActivity(new Intent(context, DoorTreeActivity.class));
    }

    @RegMethod
    public void startDoorDialog(final FragmentManager fragmentManager, final String doorId, final String doorName) {
        final DoorDialog doorDialog = new DoorDialog();
        final Bundle arguments = new Bundle();
        // The door id and name travel as fragment arguments under KEY_DOORID and KEY_DOORNAME; the
        // dialog must read these same keys.
        arguments.putString("KEY_DOORID", doorId);
        arguments.putString("KEY_DOORNAME", doorName);
        doorDialog.setArguments(arguments);
        // Shown with an empty fragment tag, as is the status dialog below.
        doorDialog.show(fragmentManager, "");
    }

    @RegMethod
    public void startDoorStatusDialog(final FragmentManager fragmentManager) {
        new DoorStatusChangeDialog().show(fragmentManager, "");
    }
}
