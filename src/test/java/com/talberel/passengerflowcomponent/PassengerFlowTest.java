/*
 * Drives passenger-flow counting end to end under Robolectric. Each test gets a new
 * PlatformServer, logs in through the login screen, and opens the screen from the main page's
 * tile. The rule test walks the rule picker and its detail page by building each activity from the
 * intent the previous screen started, then hands the picker's result back by hand. The channel
 * test changes the server's version answer before login and posts the tree's picked channels on
 * the event bus. Both wait for the right count path among requests made after a marked index, and
 * for the day page's chart to fill.
 */
package com.talberel.passengerflowcomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.logOut;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.passenger.PassengerRuleInfo;
import com.defense.server.PlatformServer;
import com.talberel.framecomponent.MainActivity;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.talberel.passengerflowcomponent.activity.PassengerFlowActivity;
import com.talberel.passengerflowcomponent.activity.PassengerFlowRuleActivity;
import com.talberel.passengerflowcomponent.activity.PassengerFlowRuleDetailActivity;
import com.talberel.passengerflowcomponent.view.CustomBarChart;
import com.velvara.ui.title.CommonTitle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.event.EventBusProvider;
import app.event.ExtraStore;

/**
 * Passenger flow from the main page's tile against the stand-in: on a V8 platform counted by rule
 * (the rule picker lists the platform's rules, a rule opens its detail, the picked rule's daily
 * counts fill the charts); on an earlier platform, in the same process, by the channels picked on
 * the organisation tree.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerFlowTest {
    /**
     * Created in setUp for each test. Its requests list is read from a marked index so that only
     * calls made after a given step count.
     */
    private PlatformServer server;
    /**
     * Set by openTile, so the tile's callback has the main screen to start from.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // A new server per test keeps recorded requests and answer overrides from leaking into the
        // next test. It is started only inside openTile, so a test can still change answers before
        // login.
        server = new PlatformServer();
    }

    /** From the app's start, logged in to the platform, the main page's tile opens passenger flow. */
    private PassengerFlowActivity openTile() throws Exception {
        logIn(toLoginScreen(), server.start(0), "system", "admin123");
        main = follow(MainActivity.class);
        // The tile's registered callback is called directly with the main screen instead of
        // clicking a view. follow then picks up the activity that the callback starts.
        MainPageComponentAbilityIndex.getComponentEntityInfo("PassengerFlow").getOnModuleLinstener().onCallback(main);
        return follow(PassengerFlowActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // Runs even after a failed test, ending the session against the server that test used.
        logOut(server);
    }

    /** The day page of the frame shown in the container. */
    private static Fragment dayPage(Fragment frame) {
        // Takes the first child fragment, so it relies on the frame having added its day page
        // before any other child.
        return frame.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * True only when the chart has data with exactly two data sets and the entry legend reads the
     * given text. It is polled inside await, so the null check covers a chart that has not been
     * filled yet.
     */
    private static boolean charted(Fragment page, String entered) {
        CustomBarChart chart = page.requireView().findViewById(R.id.barChart_passenger_flow_flow);
        TextView legend = page.requireView().findViewById(R.id.tv_passenger_flow_flow_enter_legend);
        return chart.getData() != null && chart.getData().getDataSetCount() == 2 && entered.equals(legend.getText().toString());
    }

    @Test
    public void ruleIsPickedAndItsCountsAreCharted() throws Exception {
        PassengerFlowActivity screen = openTile();
        // Drains the main looper so start-up work, including setting the title for the platform's
        // mode, has run before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        CommonTitle title = screen.findViewById(R.id.ct_passenger_flow_title);
        assertEquals(screen.getString(R.string.passenger_flow_query_by_rule), title.getmTitle().getText().toString());

        // The title's right text opens the rule picker for a result. The intent is kept because
        // receiveResult later needs the same request intent.
        title.getmText_Right().performClick();
        Intent pickRule = shadowOf(screen).getNextStartedActivityForResult().intent;
        PassengerFlowRuleActivity rules = Robolectric.buildActivity(PassengerFlowRuleActivity.class, pickRule).setup().get();
        RecyclerView list = rules.findViewById(R.id.rv_passenger_flow_rule);
        // Waits until the rule list has loaded from the server with its one rule.
        await(() -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView gets no layout pass here on its own. Without measure and layout it has
        // no child views, and getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        // Tapping the row body starts the detail page, built from that intent. It must show the
        // rule named Gate with one channel.
        PassengerFlowRuleDetailActivity detail = Robolectric.buildActivity(PassengerFlowRuleDetailActivity.class, shadowOf(rules).getNextStartedActivity()).setup().get();
        assertEquals("Gate", ((TextView) detail.findViewById(R.id.tv_passenger_flow_rule_detail_name)).getText().toString());
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_passenger_flow_rule_channels)).getAdapter().getCount());

        // Tapping the row's right area selects the rule instead of opening its detail. The sure
        // button then finishes the picker with code 32 and the chosen rule, whose id is 1.
        list.getChildAt(0).findViewById(R.id.rly_passenger_flow_rule_item_right).performClick();
        rules.findViewById(R.id.tv_rly_passenger_flow_rule_sure).performClick();
        assertEquals(32, shadowOf(rules).getResultCode());
        Intent picked = shadowOf(rules).getResultIntent();
        assertEquals(1, ((PassengerRuleInfo) picked.getSerializableExtra("KEY_RULE_ACTIVITY_DATA")).getRuleId());
        // Marks the request count before the result arrives, so only requests caused by the picked
        // rule are checked.
        int sent = server.requests.size();
        // Hands the picker's intent, code and data back to the passenger flow screen, as the
        // system does when the picker returns.
        shadowOf(screen).receiveResult(pickRule, 32, picked);
        Fragment ruleFrame = screen.getSupportFragmentManager().findFragmentById(R.id.fly_container);
        await(() -> countsAsked("count-by-rule", sent) && charted(dayPage(ruleFrame), "8"));
    }

    /** Whether the platform was asked for counts this way since request number from. */
    private boolean countsAsked(String how, int from) {
        // Searches only from the marker to the current end, so an earlier call with the same path
        // does not count. For example, with from 5 and 8 requests, only entries 5 to 7 are
        // searched.
        return server.requests.subList(from, server.requests.size())
                .contains("POST /brms/API/bi/people-count/report/" + how);
    }

    @Test
    public void aPlatformBeforeV8CountsByTheChannelsPickedOnTheTree() throws Exception {
        // Answering the version query with an earlier software version before login puts the
        // screen in by-channel mode, which the title assertion below checks.
        server.answer("/videoService/version/", "{\"platform\": \"DSS Pro\", \"softwareVersion\": \"V7.002.0000005.0.R\", \"protocolVersion\": \"1.0\"}");
        PassengerFlowActivity screen = openTile();
        shadowOf(Looper.getMainLooper()).idle();
        CommonTitle title = screen.findViewById(R.id.ct_passenger_flow_title);
        assertEquals(screen.getString(R.string.passenger_flow_query_by_channel), title.getmTitle().getText().toString());
        title.getmText_Right().performClick();

        // the tree sends the channels picked on it
        ExtraStore picked = new ExtraStore();
        // The event carries the picked channel ids under the PASSENGER_FLOW key as an ArrayList.
        picked.put("PASSENGER_FLOW", new ArrayList<>(Arrays.asList("1000001$1$0$0")));
        int sent = server.requests.size();
        EventBusProvider.getInstance().post(picked);
        Fragment channelFrame = screen.getSupportFragmentManager().findFragmentById(R.id.fly_container);
        // By-channel mode asks a different path from by-rule mode, so this also checks which
        // counting mode was chosen.
        await(() -> server.requests.subList(sent, server.requests.size()).contains("POST /admin/API/bi/people-count/report/count-by-channel")
                && charted(dayPage(channelFrame), "8"));
    }
}
