package com.android.dahua.visitorcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.dahua.visitorcomponent.activities.VisitorActivity;
import com.android.dahua.visitorcomponent.activities.VisitorPassInfoActivity;
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility2;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.visitorcomponent.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The visitor screens from their entry activity against the stand-in platform server.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    @After
    public void tearDown() throws Exception {
        BusinessSession.logout();
    }

    /** Logs in and registers the org-tree unit whose tree the visitor pages embed, as the router would. */
    private static void login() throws Exception {
        BusinessSession.login();
        com.android.dahua.dhcommon.util.AppContextUtil.init(RuntimeEnvironment.getApplication()); // as the splash screen does
        OrganizeTreeComponentAbility2 tree = new OrganizeTreeComponentAbility2();
        tree.initialize(RuntimeEnvironment.getApplication(), new IAbilityUnit() {
            @Override
            public String getAbilityKey() {
                return "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility";
            }

            @Override
            public AbilityResponse onInvokeMethod(String method, List<AbilityResult> params) throws Exception {
                return tree.dispatch(method, params);
            }

            @Override
            public void registerUnit(android.content.Context context) {
            }

            @Override
            public void initUnit(android.content.Context context, String config) {
            }

            @Override
            public void unInitUnit() {
            }
        });
        // the unit's tree filters, as the router's start registers them
        new com.velvara.visitorcomponent.ability.VisitorComponentAbility().initUnit(RuntimeEnvironment.getApplication(), "[]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, () -> "timed out");
    }

    private static void await(BooleanSupplier condition, java.util.function.Supplier<String> why) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail(why.get());
    }

    @Test
    public void recordsListTheVisitors() throws Exception {
        login();
        VisitorActivity visitor = Robolectric.buildActivity(VisitorActivity.class).setup().get();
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

    /** The tree row showing the name, once the tree lists it. */
    private static View row(RecyclerView tree, String name) throws InterruptedException {
        View[] row = new View[1];
        List<String> seen = new ArrayList<>();
        await(() -> {
            tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            tree.layout(0, 0, 480, 1600);
            seen.clear();
            for (int i = 0; i < tree.getChildCount(); i++) {
                String text = ((TextView) tree.getChildAt(i).findViewById(R.id.txt_name)).getText().toString();
                seen.add(text);
                if (text.equals(name)) {
                    row[0] = tree.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, () -> name + " not in " + seen);
        return row[0];
    }

    @Test
    public void passForARoomAndADoorShowsItsQrCodeAndIsShared() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VisitorActivity visitor = Robolectric.buildActivity(VisitorActivity.class).setup().get();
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

        // the doors the pass opens: the door tree of the rights page
        visitor.findViewById(R.id.et_visitor_auth).performClick();
        RecyclerView doors = treeIn(visitor.findViewById(R.id.fly_container_auth));
        row(doors, "Lobby").performClick();
        row(doors, "Lobby door").findViewById(R.id.iv_right).performClick();
        visitor.findViewById(R.id.title_visit_auth).findViewById(R.id.left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(visitor.getString(R.string.visitor_door_device), ((TextView) visitor.findViewById(R.id.et_visitor_auth)).getText().toString());

        create.performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(visitor).getNextStartedActivity()) != null);
        assertEquals(VisitorPassInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(BusinessSession.server.requests.toString().contains("createVisitor"));
        VisitorPassInfoActivity pass = Robolectric.buildActivity(VisitorPassInfoActivity.class, next[0]).setup().get();
        await(() -> "Bob".equals(((TextView) pass.findViewById(R.id.tv_visitor_name_show)).getText().toString()));
        assertNotNull(((ImageView) pass.findViewById(R.id.img_qrcode)).getDrawable());

        pass.findViewById(R.id.btn_share_visitor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(pass).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    }
}
