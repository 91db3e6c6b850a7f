/*
 * Tests the main screen reached through TestSupport.launchHome. It checks the selected guest,
 * shown both as the toolbar title and as AppLockManager's lock mark, and the drawer's guest list,
 * whose rows are added, selected, renamed and deleted. Row helpers lay out the drawer's ListView
 * before reading children, because a list that was never laid out has no row views. Guest changes
 * partly run off the main thread, so the tests wait with idleUntil on the adapter count or with
 * fixed looper time before asserting.
 */
package com.evrarel.sharephone.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.TestSupport;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.evrarel.sharephone.service.HomeScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the guests in the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainGuestsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    private static ListView guestList(HomeMainActivity home) {
        return (ListView) home.findViewById(R.id.drawer_listview_new);
    }

    private static View row(HomeMainActivity home, int position) {
        ListView list = guestList(home);
        TestSupport.layOut(list);
        // Only visible rows have child views, so the adapter position is turned into a child index
        // by subtracting the first visible position; a row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String rowName(HomeMainActivity home, int position) {
        return ((TextView) row(home, position).findViewById(R.id.drawer_item_name_display)).getText().toString();
    }

    private static String title(HomeMainActivity home) {
        return home.getSupportActionBar().getTitle().toString();
    }

    private static HomeMainActivity startHomeWithTwoGuests() throws Exception {
        HomeMainActivity home = TestSupport.launchHome();
        home.findViewById(R.id.add_guest_iv).performClick();
        // The adapter holds one entry more than there are guests, so a count of 3 means the added
        // guest 2 is listed next to guest 1.
        TestSupport.idleUntil(() -> guestList(home).getAdapter().getCount() == 3);
        return home;
    }

    @Test
    public void startOpensMainScreenWithTheFirstGuest() throws Exception {
        HomeMainActivity home = TestSupport.launchHome();
        assertEquals("Guest1", title(home));
        assertEquals("Guest1", rowName(home, 0));
        // The row height is compared in pixels against 56 dp at the display density, for example
        // 112 px at density 2.
        assertTrue(row(home, 0).getHeight() >= 56 * home.getResources().getDisplayMetrics().density);
        assertEquals("1", AppLockManager.getLockMark().mGuestId);
        for (int id : new int[]{R.id.menu_share, R.id.menu_feedback, R.id.menu_praise, R.id.menu_help}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }

        Toolbar toolbar = (Toolbar) home.findViewById(R.id.domo_action_bar_toolbar);
        // The drawer toggle is found by type rather than by id: every ImageButton child of the
        // toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        TestSupport.settle(home.getDrawerLayout());
        assertTrue(home.getDrawerLayout().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aLockMarkOfAGuestThatIsGoneFallsBackToTheFirst() throws Exception {
        // The stored lock mark names guest 7, which is not among the loaded guests, so the start
        // must fall back to guest 1.
        com.evrarel.sharephone.display.GuestManager.loadOrCreateGuests(true, TestSupport.app());
        AppLockManager.saveLockGuestId("7");
        HomeMainActivity home = TestSupport.launchHome();
        assertEquals("Guest1", title(home));
        assertEquals("1", AppLockManager.getLockMark().mGuestId);
    }

    @Test
    public void startWhileLockedStartsTheServiceInstead() throws Exception {
        // With guest 1 saved as locked, the launcher starts HomeScreenService and opens no
        // activity, so launchApp returns null.
        AppLockManager.saveLockState("1", true);
        assertNull(TestSupport.launchApp());
        Intent service = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(HomeScreenService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void addThenSelectAGuest() throws Exception {
        HomeMainActivity home = startHomeWithTwoGuests();
        assertEquals("Guest2", rowName(home, 1));
        // two quick adds: the list shows the newer load
        home.findViewById(R.id.add_guest_iv).performClick();
        home.findViewById(R.id.add_guest_iv).performClick();
        // The latch task is queued on the thread pool after both adds. Awaiting it, then idling
        // 100 ms, gives the loads' results time to reach the list.
        java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
        com.library.thread.ThreadPool.runOnNonUIThread(loaded::countDown);
        assertTrue(loaded.await(5, java.util.concurrent.TimeUnit.SECONDS));
        TestSupport.idleFor(100);
        // Four guests after three adds, plus the extra entry, make 5.
        assertEquals(5, guestList(home).getAdapter().getCount());

        home.getDrawerLayout().openDrawer(GravityCompat.START);
        TestSupport.settle(home.getDrawerLayout());
        assertTrue(home.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        // Selecting guest 2 through select_guest_layout changes the title and lock mark and closes
        // the drawer, so the slide is settled again first.
        row(home, 1).findViewById(R.id.select_guest_layout).performClick();
        TestSupport.settle(home.getDrawerLayout());
        assertEquals("Guest2", title(home));
        assertEquals("2", AppLockManager.getLockMark().mGuestId);
        assertTrue(!home.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        // the main fragment loads the new guest's app list
        TestSupport.idleUntil(() -> new GuestInfoQueryProvider().getDataById("2").getAllItems() != null);
    }

    private static void rename(HomeMainActivity home, int position, String name) {
        // The row is looked up afresh after the looper time, so the edit field comes from the
        // current layout.
        row(home, position).findViewById(R.id.confirm_guest_fl).performClick();
        TestSupport.idleFor(300);
        EditText edit = (EditText) row(home, position).findViewById(R.id.drawer_item_name_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.setText(name);
        // IME_ACTION_DONE submits the text as the keyboard's done key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.idleFor(300);
    }

    @Test
    public void renameSavesAFreeNameOnly() throws Exception {
        HomeMainActivity home = startHomeWithTwoGuests();
        rename(home, 0, "Anna");
        assertEquals("Anna", new GuestInfoQueryProvider().getDataById("1").nickName);
        assertEquals("Anna", title(home));

        // Guest 2 cannot take "Anna" while guest 1 holds it: a repeat-name toast shows, and guest
        // 2's nickname stays null.
        rename(home, 1, "Anna");
        assertEquals(home.getString(R.string.repeat_nick_name), ShadowToast.getTextOfLatestToast());
        assertNull(new GuestInfoQueryProvider().getDataById("2").nickName);

        // A name of spaces only is not saved, so guest 1 keeps "Anna".
        rename(home, 0, "   ");
        assertEquals("Anna", new GuestInfoQueryProvider().getDataById("1").nickName);
    }

    @Test
    public void deleteRemovesTheGuestButNeverTheLast() throws Exception {
        HomeMainActivity home = startHomeWithTwoGuests();
        // Deleting takes two clicks: confirm_guest_fl reveals delete_guest_fl, which is then
        // clicked.
        row(home, 1).findViewById(R.id.confirm_guest_fl).performClick();
        TestSupport.idleFor(300);
        row(home, 1).findViewById(R.id.delete_guest_fl).performClick();
        TestSupport.idleUntil(() -> guestList(home).getAdapter().getCount() == 2);
        // One guest remains in storage and the list shows 2 entries with the extra one; the
        // selection falls back to guest 1.
        assertEquals(1, new GuestInfoQueryProvider().getAllData().size());
        assertEquals("Guest1", title(home));
        assertEquals("1", AppLockManager.getLockMark().mGuestId);

        row(home, 0).findViewById(R.id.confirm_guest_fl).performClick();
        TestSupport.idleFor(300);
        // With a single guest left, its delete control is GONE, so the last guest cannot be
        // removed from the drawer.
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.delete_guest_fl).getVisibility());
    }
}
