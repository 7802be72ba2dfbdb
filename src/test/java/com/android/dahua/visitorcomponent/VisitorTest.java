package com.android.dahua.visitorcomponent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.BusinessSession;
import com.android.dahua.visitorcomponent.activities.VisitorActivity;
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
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
}
