/*
 * Tests the favourites screens reached from the Me tab: setUp shows MineFragment and taps its
 * favourites row to reach FavoriteFolderActivity, kept in the folders field. Helpers lay out the
 * ListViews by hand, read their name labels, drive the EditDialog and CommonDialog the screens
 * show, and map the latest toast back to a string resource. Folders are made through the UI or
 * directly with FavoriteDBProxy. tearDown deletes every folder the proxy lists and then logs out,
 * so no test sees another test's folders. The tree picker, the hand-off to live view and live
 * view's add-to-folder dialog are each checked.
 */
package com.talberel.favoritecomponent;

import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static com.talberel.messagecomponent.MessageTabTest.showTab;
import static com.talberel.organiztreecomponent.OrganizTreeTest.names;
import static com.talberel.organiztreecomponent.OrganizTreeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.business.entity.FolderDBO;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.settingcomponet.fragment.MineFragment;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.dialog.EditDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Favourite folders and channels, opened from the "Me" tab's favourites row. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteScreensTest {
    /**
     * A new server for each test instance; the same server is logged out of in tearDown.
     */
    private final PlatformServer server = new PlatformServer();
    private MineFragment me;
    private FavoriteFolderActivity folders;

    @Before
    public void setUp() throws Exception {
        // The Me tab must be showing before openFolders, since its view holds the favourites row.
        me = showTab(StartSupport.mainFrame(server), MineFragment.class);
        folders = openFolders();
    }

    @After
    public void tearDown() throws Exception {
        // Folders are kept in FavoriteDBProxy's store, not only on the screen, so each one the
        // proxy lists is removed through it.
        for (FolderDBO folder : FavoriteDBProxy.getInstance().getFolders()) {
            FavoriteDBProxy.getInstance().deleteFolder(folder);
        }
        StartSupport.logOut(server);
    }

    /** Taps the Me tab's favourites row. */
    private FavoriteFolderActivity openFolders() throws InterruptedException {
        // The row id comes from the settings component's R, not this package's.
        me.requireView().findViewById(com.talberel.settingcomponet.R.id.tx_collection).performClick();
        // follow() yields the activity that the click started; openFolder() calls this again to
        // get a fresh folder screen that also lists folders added after setUp.
        return follow(FavoriteFolderActivity.class);
    }

    private List<String> folderNames() {
        ListView list = folders.findViewById(R.id.id_scrollview);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout then creates the row children.
        // Names are read only while the list is VISIBLE, so a hidden list yields an empty list.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.favorite_folder_name)).getText().toString());
        }
        return names;
    }

    /** Types the name into the folder dialog the activity shows and confirms it. */
    private EditDialog name(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found under the activity's class name as its tag; the idle before it lets
        // the dialog be committed.
        EditDialog edit = (EditDialog) folders.getSupportFragmentManager().findFragmentByTag(FavoriteFolderActivity.class.getName());
        edit.getEditText().setText(name);
        // A blank name leaves the dialog open, as the first test asserts; a real name puts the
        // folder in the list.
        edit.requireView().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    /** Long-presses the folder and picks an entry of its menu. */
    private void menu(int entry) {
        ListView list = folders.findViewById(R.id.id_scrollview);
        // The long-click listener is called directly for position 0, so the menu always acts on
        // the first folder; the tests use it only while one folder exists.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The menu is a plain Dialog, found as the latest one Robolectric recorded.
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the one folder there is. */
    private FavoriteChannelActivity openFolder() throws Exception {
        folders = openFolders();
        ListView list = folders.findViewById(R.id.id_scrollview);
        // Called only to lay out the list, so that getChildAt(0) has a row to click.
        folderNames();
        list.performItemClick(list.getChildAt(0), 0, 0);
        return follow(FavoriteChannelActivity.class);
    }

    /** The text of the latest tip toast, as the string resource that holds it. */
    private int toast() {
        // Reads the message view of the toast's own layout and maps its text back to one of three
        // resources; any other text gives 0, which no assertion expects.
        String shown = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
        for (int id : new int[]{R.string.favorite_name_is_null, R.string.favorite_add_success, R.string.favorite_add_already}) {
            if (folders.getString(id).equals(shown)) {
                return id;
            }
        }
        return 0;
    }

    /** Answers the screen's confirmation dialog with yes. */
    private static void confirm(FragmentActivity screen) {
        // Clicks yes on every CommonDialog attached; the idle afterwards lets the deletion and the
        // list refresh run.
        for (Fragment dialog : screen.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof CommonDialog) {
                dialog.requireView().findViewById(R.id.btn_pos).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> channelNames(FavoriteChannelActivity screen) {
        // Same hand layout and VISIBLE check as folderNames, on the channel list.
        ListView list = screen.findViewById(R.id.favorite_channel_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.favorite_channel_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void folderIsCreatedRenamedAndDeletedAndAnEmptyNameIsRefused() throws Exception {
        // With no folders the blank layout shows.
        assertEquals(View.VISIBLE, folders.findViewById(R.id.common_blank_layout).getVisibility());
        folders.findViewById(R.id.right).performClick();
        // Two spaces count as an empty name: the empty-name toast appears and the dialog stays
        // added, waiting for another name.
        EditDialog edit = name("  ");
        assertEquals(R.string.favorite_name_is_null, toast());
        assertTrue(edit.isAdded());
        name("Entrance");
        assertEquals(Arrays.asList("Entrance"), folderNames());

        // Rename and delete both act on the first row, the only folder at this point.
        menu(R.id.favorite_more_dialog_rename);
        name("Gate");
        assertEquals(Arrays.asList("Gate"), folderNames());

        menu(R.id.favorite_more_dialog_delete);
        confirm(folders);
        assertEquals(View.VISIBLE, folders.findViewById(R.id.common_blank_layout).getVisibility());
        // Both the screen and the store are checked after the deletion.
        assertTrue(FavoriteDBProxy.getInstance().getFolders().isEmpty());
    }

    @Test
    public void channelsPickedOnTheTreeAreAddedAndRemoved() throws Exception {
        // The folder is written straight to the store; openFolder then opens a new folder screen
        // that lists it.
        FavoriteDBProxy.getInstance().addFolder("Entrance");
        FavoriteChannelActivity channels = openFolder();
        channels.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the right button, the channel tree is shown inside favorite_fly_container.
        Fragment tree = channels.getSupportFragmentManager().findFragmentById(R.id.favorite_fly_container);
        RecyclerView list = tree.requireView().findViewById(R.id.recyclerView);
        await(() -> names(list).contains("Gate camera"));
        // Gate camera is tapped before Gate camera 1 and Yard camera. The count of 2, and the list
        // left after Yard camera is removed, show that the two saved channels are Gate camera 1
        // and Yard camera.
        tap(list, "Gate camera");
        tap(list, "Gate camera 1");
        tap(list, "Yard camera");
        tree.requireView().findViewById(R.id.txt_play).performClick();
        await(() -> channelNames(channels).size() == 2);
        // The title shows the folder name and, in brackets, its channel count.
        assertEquals("Entrance(2)", ((TextView) channels.findViewById(R.id.title_center)).getText().toString());

        ListView favorites = channels.findViewById(R.id.favorite_channel_list);
        // The row is found by name rather than by position, since the saved order is not asserted.
        int yard = channelNames(channels).indexOf("Yard camera");
        // Clicking a row selects it for btn_delete, and the deletion then waits for confirmation.
        favorites.performItemClick(favorites.getChildAt(yard), yard, 0);
        channels.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(channels);
        assertEquals(Arrays.asList("Gate camera 1"), channelNames(channels));
    }

    @Test
    public void favouriteChannelOpensInLiveView() throws Exception {
        FavoriteDBProxy.getInstance().addFolder("Night");
        FolderDBO folder = FavoriteDBProxy.getInstance().getFolderDBO("Night");
        // The channel is written to the store under the folder Night; its id is what the live-view
        // intent must carry.
        FavoriteDBProxy.getInstance().addChannel(folder, "1000001$1$0$0", "Gate camera 1", "Normal", "Favorites/Night", 0);
        FavoriteChannelActivity channels = openFolder();
        ListView favorites = channels.findViewById(R.id.favorite_channel_list);
        assertEquals(Arrays.asList("Gate camera 1"), channelNames(channels));
        favorites.performItemClick(favorites.getChildAt(0), 0, 0);
        channels.findViewById(R.id.txt_play).performClick();
        // The play button starts PlayOnlineActivity, whose intent carries the selected channels as
        // a serialized list; its first entry's serial code is the favourite's id.
        Intent live = shadowOf(channels).getNextStartedActivity();
        assertEquals(PlayOnlineActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1000001$1$0$0", ((List<ChannelInfo>) live.getSerializableExtra("Key_device_info_list")).get(0).getChnSncode());
    }

    @Test
    public void liveViewAddsItsChannelToAFolderOnce() throws Exception {
        FavoriteDBProxy.getInstance().addFolder("Night");
        // The channel is taken from the channel module by the same serial code that
        // favouriteChannelOpensInLiveView saves.
        ChannelInfo gate = ChannelModuleProxy.getInstance().getChannelBySn("1000001$1$0$0");
        for (int time = 0; time < 2; time++) {
            // Live view's add-to-folder dialog, hosted on the folder activity and shown twice for
            // the same channel.
            DialogFragment add = DHPlayModuleAbilityIndex.getFavoriteVerDialog(folders, gate);
            add.show(folders.getSupportFragmentManager(), "live");
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = add.requireView().findViewById(R.id.favorite_list);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            // Clicks the first folder, Night, the only one here.
            list.performItemClick(list.getChildAt(0), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // the second time the channel is there already: refused, and the dialog stays
            assertEquals(time == 0 ? R.string.favorite_add_success : R.string.favorite_add_already, toast());
            // The dialog must be dismissed after the first add and still be added after the
            // refused second one.
            assertEquals(time == 0, !add.isAdded());
        }
        // The store holds the channel once despite the two adds.
        List<ChannelDBO> night = FavoriteDBProxy.getInstance().getChannels(FavoriteDBProxy.getInstance().getFolderDBO("Night"));
        assertEquals(1, night.size());
        assertEquals("1000001$1$0$0", night.get(0).getChannelId());
    }
}
