package com.android.dahua.visitorcomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.mm.dss.app.StartSupport.latestToast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.visitorcomponent.activities.VisitorActivity;
import com.android.dahua.visitorcomponent.activities.VisitorPassInfoActivity;
import com.android.dahua.dhcommon.util.FileCopy;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.velvara.ui.dialog.SelectModeDialog;
import com.velvara.ui.title.CommonTitle;
import com.velvara.visitorcomponent.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The visitor screens from the home tab's module search against the stand-in platform server: the records,
 * a pass for a room, a door and an entrance with its QR code and share, the settings and clearing overdue visitors.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    private final PlatformServer server = new PlatformServer();

    @After
    public void tearDown() throws Exception {
        StartSupport.logOut(server);
    }

    /** Logs in through the app's start and opens the visitor screen from the home tab's module search. */
    private VisitorActivity open() throws Exception {
        // a user whose menu rights on the platform include the visitors (002034)
        server.grant("002034");
        return StartSupport.openModule(StartSupport.mainFrame(server), "Visitors", VisitorActivity.class);
    }

    @Test
    public void recordsListTheVisitors() throws Exception {
        VisitorActivity visitor = open();
        visitor.findViewById(R.id.tab_visitor_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = visitor.findViewById(R.id.rly_visitor_records);
        await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
    }

    /** The shown tree list inside a container (the tree pages are built on the fly). */
    private static RecyclerView treeIn(View container) throws InterruptedException {
        RecyclerView[] found = new RecyclerView[1];
        await(() -> (found[0] = find(container, RecyclerView.class)) != null && found[0].getAdapter() != null
                && found[0].getAdapter().getItemCount() > 0);
        return found[0];
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void passForARoomADoorAndAnEntranceShowsItsQrCodeAndIsShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VisitorActivity visitor = open();
        View create = visitor.findViewById(R.id.btn_create_pass);
        ((EditText) visitor.findViewById(R.id.et_visitored_name)).setText("Alice");

        // the visited address: a room of the talk tree
        visitor.findViewById(R.id.tv_visitor_addr).performClick();
        RecyclerView rooms = treeIn(visitor.findViewById(R.id.fly_container_addr));
        row(rooms, "Lobby").performClick();
        row(rooms, "Room 101").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) visitor.findViewById(R.id.tv_visitor_addr)).getText().toString());
        // the visitor's name is required
        assertFalse(create.isEnabled());
        ((EditText) visitor.findViewById(R.id.et_visitor_name)).setText("Bob");
        assertTrue(create.isEnabled());

        // the doors the pass opens: the door tree of the rights page; with a plate, the entrance tree
        ((EditText) visitor.findViewById(R.id.et_plate_num)).setText("AB123");
        visitor.findViewById(R.id.et_visitor_auth).performClick();
        RecyclerView doors = treeIn(visitor.findViewById(R.id.fly_container_auth));
        row(doors, "Lobby").performClick();
        row(doors, "Lobby door").findViewById(R.id.iv_right).performClick();
        visitor.findViewById(R.id.rb_entrance).performClick();
        RecyclerView entrances = treeIn(visitor.findViewById(R.id.fly_container_auth));
        assertTrue(entrances != doors);
        row(entrances, "Lobby").performClick();
        row(entrances, "Lobby door").findViewById(R.id.iv_right).performClick();
        visitor.findViewById(R.id.title_visit_auth).findViewById(R.id.left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(visitor.getString(R.string.visitor_door_device) + "," + visitor.getString(R.string.visitor_entrance_exit),
                ((TextView) visitor.findViewById(R.id.et_visitor_auth)).getText().toString());

        create.performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(visitor).getNextStartedActivity()) != null);
        assertEquals(VisitorPassInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(server.requests.toString().contains("createVisitor"));
        VisitorPassInfoActivity pass = Robolectric.buildActivity(VisitorPassInfoActivity.class, next[0]).setup().get();
        await(() -> "Bob".equals(((TextView) pass.findViewById(R.id.tv_visitor_name_show)).getText().toString()));
        assertNotNull(((ImageView) pass.findViewById(R.id.img_qrcode)).getDrawable());

        pass.findViewById(R.id.btn_share_visitor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(pass).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // the pass card is drawn, saved and copied into the shared pictures for the media store;
        // a device indexes the copy as it is written, the host's media store does not, so its Uri stays empty here
        File[] copies = new File(FileCopy.targetDir).listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].length() > 0);
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // saving to the gallery where a file stands in the way of its folder fails, and says so
        File blocked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "visitor");
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        ((CommonTitle) pass.findViewById(R.id.title_pass_info)).getmText_Right().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pass.getString(R.string.visitor_qrcode_saved_fail), latestToast());
    }

    @Test
    public void settingsLoadAreSavedOnLeavingAndOverdueVisitorsAreCleared() throws Exception {
        VisitorActivity visitor = open();
        visitor.findViewById(R.id.tab_visitor_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat autoVisit = visitor.findViewById(R.id.sc_visit_control);
        await(autoVisit::isChecked);
        // the platform's clear time (24) is past the last hour of the picker
        assertEquals("23:00:00", ((TextView) visitor.findViewById(R.id.tv_leave_time)).getText().toString());

        ((SwitchCompat) visitor.findViewById(R.id.sc_auto_leave_control)).setChecked(true);
        int sent = server.requests.size();
        visitor.findViewById(R.id.tab_visitor_pass).performClick();
        await(() -> server.requests.subList(sent, server.requests.size()).toString()
                .contains("updateVisitorConfigInfo"));

        visitor.findViewById(R.id.tab_visitor_setting).performClick();
        visitor.findViewById(R.id.tv_leave_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectModeDialog clear = (SelectModeDialog) visitor.getSupportFragmentManager().getFragments().stream()
                .filter(SelectModeDialog.class::isInstance).findFirst().get();
        ((ViewGroup) clear.requireView()).getChildAt(0).performClick();
        await(() -> visitor.getString(R.string.visitor_leave_success).equals(latestToast()));
        assertTrue(server.requests.toString().contains("clearOverdueVisitor"));
    }

    @Test
    public void settingsWithoutDoorChannelsShowTheRegisterStyle() throws Exception {
        // a platform with no door channels configured leaves the channel lists out of its settings
        server.answer("/admin/API/mobile/queryVisitorConfigInfo", "{\"enableAutoVisit\": \"1\", \"autoVisitMode\": \"1\", "
                + "\"enableAutoLeave\": \"0\", \"autoLeaveMode\": \"0\", \"enableRegularClear\": \"0\", \"regularClearTime\": \"8\", "
                + "\"enableDefaultRight\": \"0\"}");
        VisitorActivity visitor = open();
        visitor.findViewById(R.id.tab_visitor_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView style = visitor.findViewById(R.id.tv_visit_register_style);
        await(() -> visitor.getString(R.string.visit_plate_number).equals(style.getText().toString()));
    }
}
