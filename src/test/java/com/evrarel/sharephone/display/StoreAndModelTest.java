/*
 * Tests GuestManager and AppLockManager through their stores. Results are read back with fresh
 * provider objects, so each check sees what was saved rather than an object still in memory, and
 * every test starts from reset singletons.
 */
package com.evrarel.sharephone.display;

import com.evrarel.sharephone.TestSupport;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.model.LockMarkModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stores as the app's own classes use them. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndModelTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Builds a model whose display name is its package name, with the allowed flag as given.
     */
    private static AppInfoModel app(String packageName, boolean allow) {
        AppInfoModel model = new AppInfoModel();
        model.mPackageName = packageName;
        model.mName = packageName;
        model.mAllow = allow;
        return model;
    }

    @Test
    public void guestsKeepTheirAllowedAppsInTheStore() {
        // On an empty store, the first load creates the default guest, Guest1, with id 1.
        ArrayList<GuestInfoModel> guests = GuestManager.loadOrCreateGuests(false, TestSupport.app());
        assertEquals("Guest1", guests.get(0).accountName);
        GuestManager.addGuest("7", TestSupport.app());

        GuestInfoQueryProvider provider = new GuestInfoQueryProvider();
        GuestInfoModel guest = provider.getDataById("7");
        ArrayList<AppInfoModel> all = new ArrayList<>();
        all.add(app("com.example.allowed", true));
        all.add(app("com.example.denied", false));
        guest.setAllItems(all);
        GuestManager.saveAllowedApps(provider, guest);

        // Both apps are stored in the full list, but only the one with mAllow set comes back as
        // allowed.
        GuestInfoModel stored = new GuestInfoQueryProvider().getDataById("7");
        assertEquals("Guest7", stored.accountName);
        assertEquals(2, stored.getAllItems().size());
        assertEquals(1, stored.getAllowedItems().size());
        assertEquals("com.example.allowed", stored.getAllowedItems().get(0).mPackageName);
        assertNull(provider.getDataById("8"));

        // the next new guest is numbered above the highest id, and the list comes sorted by id
        ArrayList<GuestInfoModel> more = GuestManager.loadOrCreateGuests(false, TestSupport.app());
        // Ids 1 and 7 exist, so the new guest gets 8 and sorts third.
        assertEquals("8", more.get(2).id);
        assertEquals("1", more.get(0).id);
    }

    @Test
    public void lockMarkRoundTripsAndKeepsOneRow() {
        assertFalse(AppLockManager.isLockScreen());
        AppLockManager.saveLockGuestId("3");
        AppLockManager.saveLockState("2", true);
        assertTrue(AppLockManager.isLockScreen());
        // Saving a guest id afterwards replaces the id but leaves the lock flag set.
        AppLockManager.saveLockGuestId("5");
        LockMarkModel mark = AppLockManager.getLockMark();
        assertEquals("5", mark.mGuestId);
        assertTrue(mark.mIsLockScreen);

        AppLockManager.clearLockScreen();
        assertFalse(AppLockManager.isLockScreen());
        assertEquals("5", AppLockManager.getLockMark().mGuestId);
        // Every save updated the same row, so the lock status store still holds exactly one.
        assertEquals(1, new com.evrarel.sharephone.provider.LockStatusProvider().getAllData().size());
    }
}
