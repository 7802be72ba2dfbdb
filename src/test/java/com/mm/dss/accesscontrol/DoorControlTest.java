/*
 * Drives the door control screen end to end under Robolectric. Before each test, setUp logs in
 * against a PlatformServer and opens the module through the home tab's search. Each test then taps
 * views by id and uses await to run the main looper until the app's asynchronous work has landed.
 * The server's request log is shared state: a test records its size before acting, and sent then
 * checks only the requests made after that mark. Tree rows are reached by position after a forced
 * layout, so the helpers depend on the row order that the server's data produces.
 */
package com.mm.dss.accesscontrol;

import static com.mm.dss.app.StartSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.defense.server.PlatformServer;
import com.mm.dss.accesscontrol.activities.AccessSearchActivity;
import com.mm.dss.accesscontrol.activities.DoorTreeActivity;
import com.mm.dss.accesscontrol.activities.UserDetailActivity;
import com.mm.dss.accesscontrol.data.DoorGlobalState;
import com.mm.dss.accesscontrol.dialog.DoorDialog;
import com.mm.dss.accesscontrol.dialog.DoorStatusChangeDialog;
import com.mm.dss.accesscontrol.fragments.UserFragment;
import com.mm.dss.app.StartSupport;
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex;
import com.talberel.organiztreecomponent.fragment.OrganizTreeFragment;
import com.velvara.ui.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Door control as the home tab's module search opens it, logged in to the platform stand-in: all doors opened or
 * closed after the user's password, one door from its dialog, and the access persons.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorControlTest {
    /**
     * JUnit creates one instance per test method, so each test gets its own server, request log
     * and answers.
     */
    private final PlatformServer server = new PlatformServer();
    private DoorTreeActivity doors;

    @Before
    public void setUp() throws Exception {
        // mainFrame starts the server and the MQ broker and logs in as system/admin123. openModule
        // then fails unless the activity it starts is a DoorTreeActivity.
        doors = StartSupport.openModule(StartSupport.mainFrame(server), "Door Control", DoorTreeActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so the server and the static broker are stopped before the
        // next setUp starts new ones.
        StartSupport.logOut(server);
    }

    /**
     * Only entries at index from or later count. If from was taken as server.requests.size(), say
     * 12, then entries 0 to 11, made by the login and the page load, cannot satisfy the check.
     */
    private boolean sent(int from, String request) {
        List<String> requests = server.requests;
        return requests.subList(from, requests.size()).contains(request);
    }

    /**
     * Returns the first fragment of the type in the manager's list order and fails the test when
     * none is added. Child fragment managers are not searched, so callers pass the manager that
     * actually holds the fragment.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The door tree page, whose taps open the door and door-status dialogs. */
    private FragmentManager doorPage() throws InterruptedException {
        ((ViewPager) doors.findViewById(R.id.access_fragment_viewpager)).setCurrentItem(1);
        // The door channels load asynchronously. Waiting until this channel is in the global door
        // state means the tree has its data before any row is tapped.
        await(() -> DoorGlobalState.getGlobalDoorChannels().contains("1000002$7$0$0"));
        // The first page that is not the persons page is taken as the door tree. Its child manager
        // holds the tree fragment and the door dialogs it shows.
        for (Fragment page : doors.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof UserFragment)) {
                return page.getChildFragmentManager();
            }
        }
        throw new AssertionError("no door tree");
    }

    private static String toast() {
        // Reads the app's own toast layout. It throws if no toast has been shown yet, so it is
        // called only where a toast is expected.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        // Rows exist as child views only after a layout, which this forces.
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tx_user_name)).getText().toString());
        }
        // Sorted, so the assertions do not depend on the order the adapter lists people in.
        Collections.sort(names);
        return names;
    }

    /** Opens the Lobby group and its door device in the door tree and returns the door channel's row. */
    private static View doorRow(FragmentManager tree) throws InterruptedException {
        // Each group is expanded only when the row count shows it is still closed. A second call,
        // as the first test makes, then taps nothing: with 5 rows already shown, it returns row 3,
        // the channel row, directly.
        RecyclerView list = find(tree, OrganizTreeFragment.class).requireView().findViewById(R.id.recyclerView);
        // Headquarters, Lobby, Lobby door, its channel, then the door station
        if (layOut(list) < 4) {
            list.getChildAt(1).performClick();
            await(() -> layOut(list) >= 4);
        }
        if (layOut(list) < 5) {
            list.getChildAt(2).performClick();
            await(() -> layOut(list) >= 5);
        }
        return list.getChildAt(3);
    }

    /** The status that the opened door tree shows beside the door channel. */
    private static String doorStatus(FragmentManager tree) {
        RecyclerView list = find(tree, OrganizTreeFragment.class).requireView().findViewById(R.id.recyclerView);
        // Returns an empty string when 3 or fewer rows are shown, or when the status view is
        // missing or hidden. An await comparing against a status therefore keeps polling instead
        // of throwing.
        TextView status = layOut(list) > 3 ? list.getChildAt(3).findViewById(R.id.txt_door_status) : null;
        return status != null && status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    private static int layOut(RecyclerView list) {
        // A fixed 480 by 800 pixel layout makes the RecyclerView create views for the rows that
        // fit. The returned child count is the number of rows shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildCount();
    }

    /** Picks a status in the shown door-status dialog and confirms the password asked for. */
    private static void changeAllDoors(FragmentManager dialogs, int status, String password) throws Exception {
        // The first idle lets the tapped status dialog appear. Each later idle runs a click
        // handler, so the password AlertDialog and then the password check have happened before
        // the next step reads them.
        shadowOf(Looper.getMainLooper()).idle();
        find(dialogs, DoorStatusChangeDialog.class).requireView().findViewById(status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The password prompt is taken to be the latest AlertDialog Robolectric recorded.
        AlertDialog passwordDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) passwordDialog.findViewById(R.id.et_inputpassword)).setText(password);
        passwordDialog.findViewById(R.id.txt_access_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allDoorsOpenAndCloseOnlyAfterTheUserPassword() throws Exception {
        FragmentManager tree = doorPage();
        // This mark makes the sent checks below ignore the login and page-load requests.
        int from = server.requests.size();

        // edit mode: the door picked in the tree, then the status setting
        doors.findViewById(R.id.tx_title_right).performClick();
        doorRow(tree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        doors.findViewById(R.id.txt_access_setting).performClick();
        changeAllDoors(doors.getSupportFragmentManager(), R.id.lly_access_alwaysopen, "admin");
        // The wrong password "admin" produces this toast and leaves the prompt showing, and no
        // global open request reaches the server.
        assertEquals("Password is not correct", toast());
        assertTrue(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).isShowing());
        assertFalse(sent(from, "POST /admin/API/mobile/setGlobalOpen"));

        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_inputpassword)).setText("admin123");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_access_confirm).performClick();
        // With "admin123", setGlobalOpen is sent and the status beside the channel becomes "Always
        // open". After that, the title's edit button is GONE.
        await(() -> sent(from, "POST /admin/API/mobile/setGlobalOpen") && "Always open".equals(doorStatus(tree)));
        assertEquals(View.GONE, doors.findViewById(R.id.tx_title_right).getVisibility());

        // while all doors are held, tapping one of them in the tree asks for the status again
        doorRow(tree).performClick();
        // This time the status dialog is shown in the tree fragment's own child manager, not the
        // activity's, so that manager is passed.
        changeAllDoors(find(tree, OrganizTreeFragment.class).getChildFragmentManager(), R.id.lly_access_alwaysclose, "admin123");
        await(() -> "Always closed".equals(doorStatus(tree)));
    }

    @Test
    public void oneDoorOpensAndClosesFromItsDialog() throws Exception {
        FragmentManager tree = doorPage();
        int from = server.requests.size();
        doorRow(tree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager dialogs = find(tree, OrganizTreeFragment.class).getChildFragmentManager();
        DoorDialog dialog = find(dialogs, DoorDialog.class);
        // The name view holds the device name directly followed by the channel name, and both are
        // "Lobby door" here.
        assertEquals("Lobby doorLobby door", ((TextView) dialog.requireView().findViewById(R.id.txt_name)).getText().toString());
        dialog.requireView().findViewById(R.id.txt_access_opendoor).performClick();
        // A successful open sends setDoorCmd and removes the dialog without showing any toast.
        await(() -> sent(from, "POST /admin/API/mobile/setDoorCmd") && !dialog.isAdded());
        assertEquals(0, ShadowToast.shownToastCount());

        // a door the platform does not know: closing it fails
        OrganizeTreeComponentAbilityIndex.startDoorDialog(dialogs, "1000009$7$0$0", "Back door");
        shadowOf(Looper.getMainLooper()).idle();
        find(dialogs, DoorDialog.class).requireView().findViewById(R.id.txt_access_closedoor).performClick();
        // The toast count was zero after the successful open, so any toast now comes from the
        // failed close.
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Failed to close the door", toast());
    }

    @Test
    public void personsAreListedSearchedShownWithTheirAccessLogsAndDeleted() throws Exception {
        UserFragment persons = find(doors.getSupportFragmentManager(), UserFragment.class);
        RecyclerView list = persons.requireView().findViewById(R.id.recycler_user);
        // The adapter fills asynchronously, so the test waits for both persons before laying out
        // rows.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("ChanBob", "LeeAnn"), names(list));

        doors.findViewById(R.id.access_search_rlt).performClick();
        // Robolectric only records started activities, so the search screen is built from the
        // recorded intent.
        Intent searchIntent = shadowOf(doors).getNextStartedActivity();
        AccessSearchActivity search = Robolectric.buildActivity(AccessSearchActivity.class, searchIntent).setup().get();
        EditText key = search.findViewById(R.id.edit_input);
        key.setText("Ann");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.search_lv_tips);
        assertEquals(Collections.singletonList("LeeAnn"), names(found));

        found.getChildAt(0).performClick();
        // The detail screen's access logs and department arrive asynchronously, hence the awaits
        // before reading them.
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView logs = detail.findViewById(R.id.lv_userdetail);
        await(() -> logs.getAdapter().getCount() == 2);
        assertEquals("LeeAnn", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
        await(() -> "Security".equals(((TextView) detail.findViewById(R.id.txt_department_detail)).getText().toString()));
        assertEquals("VIP", ((TextView) detail.findViewById(R.id.txt_level)).getText().toString());

        // A fresh mark, so that only the delete request counts.
        int from = server.requests.size();
        detail.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(detail.getSupportFragmentManager(), CommonDialog.class).requireView().findViewById(R.id.btn_pos).performClick();
        // Confirming the CommonDialog sends deleteDoorPeople and finishes the detail screen. Its
        // result intent carries Key_Person_Modify as true.
        await(() -> sent(from, "POST /admin/API/mobile/deleteDoorPeople") && detail.isFinishing());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("Key_Person_Modify", false));

        // several at once from the list in edit mode
        doors.findViewById(R.id.tx_title_right).performClick();
        // In edit mode, select all marks every listed person, and the delete icon asks for
        // confirmation through a CommonDialog shown by the activity.
        persons.requireView().findViewById(R.id.tx_select_all).performClick();
        persons.requireView().findViewById(R.id.img_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(doors.getSupportFragmentManager(), CommonDialog.class).requireView().findViewById(R.id.btn_pos).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anAccessLogWithoutItsTypeLeavesThePersonsOtherLogsListed() throws Exception {
        // Replaces the server's answer for the access log request before any person is opened. The
        // first record has a subeventType, and the second has none.
        server.answer("/admin/API/mobile/expressloggetAccessControlLog", "[{\"deviceName\": \"Lobby door\", \"channelName\": \"Door 1\", \"subeventType\": \"51\", \"time\": \"1700000100\"},"
                + " {\"deviceName\": \"Lobby door\", \"channelName\": \"Door 1\", \"time\": \"1700000000\"}]");
        RecyclerView list = find(doors.getSupportFragmentManager(), UserFragment.class).requireView().findViewById(R.id.recycler_user);
        await(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        list.getChildAt(0).performClick();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, shadowOf(doors).getNextStartedActivity()).setup().get();
        ListView logs = detail.findViewById(R.id.lv_userdetail);
        // Exactly one of the two records must be listed. The await times out if both are shown or
        // if the whole list is dropped.
        await(() -> logs.getAdapter().getCount() == 1);
    }
}
