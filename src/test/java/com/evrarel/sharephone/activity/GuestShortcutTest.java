/*
 * Tests FriendChooseActivity and ActivateFriendActivity. FriendChooseActivity answers
 * ACTION_CREATE_SHORTCUT with a shortcut result. ActivateFriendActivity is what a guest shortcut
 * opens, carrying the guest's id under "key_lock_id". Guests and their allowed apps are stored
 * through GuestManager and GuestInfoQueryProvider before the activity under test starts.
 * Usage-stats access is granted or refused on the app-ops shadow. Work the activities do in the
 * background is waited for with idleUntil before the result is read.
 */
package com.evrarel.sharephone.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.TestSupport;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.evrarel.sharephone.service.HomeScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Making a guest shortcut for the launcher, and starting guest mode from one. */
@RunWith(RobolectricTestRunner.class)
public class GuestShortcutTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    private static Intent activate(String guestId) {
        Intent intent = new Intent(TestSupport.app(), ActivateFriendActivity.class);
        // A null id gives an intent without the extra, the case of a shortcut that names no guest.
        return guestId == null ? intent : intent.putExtra("key_lock_id", guestId);
    }


    /** Guest 2 with one allowed app. */
    private static void guestWithAnApp() {
        // Guests are loaded before guest 2 is added, and only then can the provider return guest
        // 2's record.
        GuestManager.loadOrCreateGuests(false, TestSupport.app());
        GuestManager.addGuest("2", TestSupport.app());
        GuestInfoModel guest = new GuestInfoQueryProvider().getDataById("2");
        AppInfoModel app = new AppInfoModel();
        app.mPackageName = "com.example.zeta";
        app.mAllow = true;
        ArrayList<AppInfoModel> apps = new ArrayList<>();
        apps.add(app);
        // setAllItems changes only the model; saveOrUpdate writes it, so the activity reads back
        // one allowed app.
        guest.setAllItems(apps);
        new GuestInfoQueryProvider().saveOrUpdate(guest);
    }

    @Test
    public void createShortcutListsGuestsAndReturnsTheChosenGuestsShortcut() {
        Intent request = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        // With no guests loaded, the activity answers at once with RESULT_OK and a shortcut to
        // LauncherActivity instead of listing guests.
        Activity noGuests = TestSupport.start(FriendChooseActivity.class, request);
        ShadowActivity result = shadowOf(noGuests);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        Intent appShortcut = result.getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LauncherActivity.class.getName(), appShortcut.getComponent().getClassName());

        // Guests "10" and "2" are added in that order, yet guest 2 is expected at position 1 and
        // guest 10 at position 2. So the list does not follow the order of adding, and position 0
        // holds another entry.
        GuestManager.loadOrCreateGuests(false, TestSupport.app());
        GuestManager.addGuest("10", TestSupport.app());
        GuestManager.addGuest("2", TestSupport.app());
        GuestInfoModel named = new GuestInfoQueryProvider().getDataById("2");
        // Only guest 2 gets a nickname, so its row reads "Tom" while guest 10 keeps "Guest10".
        named.nickName = "Tom";
        new GuestInfoQueryProvider().saveOrUpdate(named);

        FriendChooseActivity choose = TestSupport.start(FriendChooseActivity.class, request);
        assertEquals(choose.getString(R.string.shortcut_title), choose.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) choose.findViewById(R.id.choose_friend_rv);
        TestSupport.layOut(list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tom", ((TextView) second.findViewById(R.id.friend_name)).getText());
        assertEquals("Guest10", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.friend_name)).getText());

        // Picking guest 2 returns an INSTALL_SHORTCUT intent named after the nickname, and the
        // activity finishes. Its inner intent opens ActivateFriendActivity with id "2".
        second.findViewById(R.id.friend_item_layout).performClick();
        Intent shortcut = shadowOf(choose).getResultIntent();
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Tom", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent start = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ActivateFriendActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("2", start.getStringExtra("key_lock_id"));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void shortcutOfAnUnknownOrEmptyGuestOpensTheMainScreen() {
        GuestManager.loadOrCreateGuests(false, TestSupport.app());
        // Guest 5 does not exist, yet afterwards the provider returns a record for it, so the
        // first start both creates the guest and opens the main screen.
        Activity unknown = TestSupport.start(ActivateFriendActivity.class, activate("5"));
        assertEquals(HomeMainActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(new GuestInfoQueryProvider().getDataById("5"));

        // The second start finds guest 5 with no apps. After background work it opens the main
        // screen with extra_activity_allow_apps set, hence the wait for a started activity.
        Activity empty = TestSupport.start(ActivateFriendActivity.class, activate("5"));
        TestSupport.idleUntil(() -> shadowOf(empty).peekNextStartedActivity() != null);
        Intent home = shadowOf(empty).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("extra_activity_allow_apps", false));

        Activity none = TestSupport.start(ActivateFriendActivity.class, activate(null));
        assertEquals(HomeMainActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutWithoutUsageAccessAsksForIt() {
        TestSupport.usageAccess(AppOpsManager.MODE_IGNORED);
        guestWithAnApp();
        Activity activate = TestSupport.start(ActivateFriendActivity.class, activate("2"));
        // The dialog appears only after background work, so the test waits for it. It is kept so
        // the second start can be told apart by a different latest dialog.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.confirmUsageAccessDialog(activate);
        assertTrue(activate.isFinishing());
        // Confirming leads to the settings screen instead of a lock, so no lock screen is set.
        assertFalse(AppLockManager.isLockScreen());

        Activity again = TestSupport.start(ActivateFriendActivity.class, activate("2"));
        // Cancel on the second start's dialog also finishes the activity.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void shortcutWithAccessLocksThatGuestAndStartsGuestMode() {
        TestSupport.usageAccess(AppOpsManager.MODE_ALLOWED);
        guestWithAnApp();
        Activity activate = TestSupport.start(ActivateFriendActivity.class, activate("2"));
        // With access granted the lock is set in the background, so the test waits for
        // isLockScreen before reading the lock mark.
        TestSupport.idleUntil(AppLockManager::isLockScreen);
        assertEquals("2", AppLockManager.getLockMark().mGuestId);
        assertEquals(HomeScreenService.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedService().getComponent().getClassName());
        assertTrue(activate.isFinishing());
    }
}
