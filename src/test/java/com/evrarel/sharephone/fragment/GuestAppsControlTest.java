/*
 * Robolectric tests for GuestAppsControlFragment inside HomeMainActivity, with two installed apps
 * added alongside the app's own entry. startHome sets the static home field that the row and menu
 * helpers read, so those helpers work only after it, and it waits for the list load to reach three
 * items. Persistence is checked by reading guest 1 back from GuestInfoQueryProvider, and lock
 * state through AppLockManager. The pinyin test changes the default locale and
 * AppUtils.pinyinEnabled; tearDown restores both because they are global and would leak into later
 * tests.
 */
package com.evrarel.sharephone.fragment;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.launcher2.ApplicationInfo;
import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.TestSupport;
import com.evrarel.sharephone.activity.AgentActivity;
import com.evrarel.sharephone.activity.HomeMainActivity;
import com.evrarel.sharephone.activity.LockMethodActivity;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppModels;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.evrarel.sharephone.service.HomeScreenService;
import com.evrarel.sharephone.service.StepWindowService;
import com.library.notification.NotificationCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main fragment: a guest's allowed apps and starting guest mode. */
@RunWith(RobolectricTestRunner.class)
public class GuestAppsControlTest {
    /**
     * Captured when the test instance is made, before any test changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Arguments come in package and label pairs.
        TestSupport.installApps("com.example.zeta", "Zeta", "android.alpha", "Alpha");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        AppUtils.pinyinEnabled = false;
    }

    private static HomeMainActivity home;

    private static GuestAppsControlFragment startHome() throws Exception {
        home = (HomeMainActivity) TestSupport.launchApp();
        GuestAppsControlFragment fragment = (GuestAppsControlFragment) home.getCurrentFragment();
        // The list fills asynchronously. Three items means both installed apps and the app itself
        // are in.
        TestSupport.idleUntil(() -> fragment.mListViewAdapter.getItemCount() == 3);
        return fragment;
    }

    private static ArrayList<String> names(GuestAppsControlFragment fragment) {
        ArrayList<String> names = new ArrayList<>();
        for (AppInfoModel app : fragment.mListViewAdapter.getApps()) {
            names.add(app.mName);
        }
        return names;
    }

    /**
     * Laying out the list first binds its rows; findViewHolderForAdapterPosition returns null for
     * a position with no bound holder.
     */
    private static View row(GuestAppsControlFragment fragment, int position) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.control_apps_list);
        TestSupport.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Menu menu() {
        return ((Toolbar) home.findViewById(R.id.domo_action_bar_toolbar)).getMenu();
    }

    /**
     * The drawable resource id the icon was created from, read through its Robolectric shadow.
     */
    private static int iconRes(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /**
     * Reads guest 1 from the store on every call, so polling sees a save once it finishes. A
     * package missing from the stored list throws instead of returning false.
     */
    private static boolean allowed(String packageName) {
        for (AppInfoModel app : new GuestInfoQueryProvider().getDataById("1").getAllItems()) {
            if (packageName.equals(app.mPackageName)) {
                return app.mAllow;
            }
        }
        throw new AssertionError(packageName);
    }

    @Test
    public void listShowsAppsAllowedFirstAndATapFlipsAndKeepsTheMark() throws Exception {
        GuestAppsControlFragment fragment = startHome();
        // With nothing allowed, the list is ordered by name: Alpha, SharePhone, Zeta.
        assertEquals("[Alpha, SharePhone, Zeta]", names(fragment).toString());
        assertEquals("System app", ((TextView) row(fragment, 0).findViewById(R.id.list_item_size)).getText());
        assertEquals("Third-party app", ((TextView) row(fragment, 2).findViewById(R.id.list_item_size)).getText());

        // two taps back to back both stay in the store
        row(fragment, 2).findViewById(R.id.list_item_ripple).performClick();
        row(fragment, 0).findViewById(R.id.list_item_ripple).performClick();
        TestSupport.idleUntil(() -> allowed("com.example.zeta") && allowed("android.alpha"));
        // The open list keeps its order after a tap: Zeta is still at index 2, now marked.
        assertTrue(fragment.mListViewAdapter.getApps().get(2).mAllow);
        home.finish();

        GuestAppsControlFragment again = startHome();
        // On the next start, the allowed apps Alpha and Zeta lead and the unmarked SharePhone
        // follows.
        assertEquals("[Alpha, Zeta, SharePhone]", names(again).toString());
        assertTrue(again.mListViewAdapter.getApps().get(1).mAllow);
    }

    @Test
    public void namesSortByPinyinUnderAChineseLocale() {
        Locale.setDefault(Locale.CHINA);
        AppUtils.pinyinEnabled = true;
        ArrayList<ApplicationInfo> infos = new ArrayList<>();
        for (String title : new String[]{"中文", "★", "Banana", "阿姨"}) {
            ApplicationInfo info = new ApplicationInfo();
            info.title = title;
            infos.add(info);
        }
        ArrayList<AppInfoModel> models = AppModels.buildAppModels(TestSupport.app(), infos);
        // A fresh fragment serves as the comparator. Names sort by pinyin, so 阿姨 (AYI) comes
        // before Banana, which comes before 中文 (ZHONGWEN).
        Collections.sort(models, new GuestAppsControlFragment());
        assertEquals("AYI", models.get(0).mPinYinName);
        assertEquals("Banana", models.get(1).mName);
        assertEquals("ZHONGWEN", models.get(2).mPinYinName);
        // a name that gives no pinyin goes last, in the guest mode grid too
        assertEquals("★", models.get(3).mName);
        // A seeded shuffle gives a fixed but unsorted start, so HomeScreenService's comparator
        // must do the ordering itself.
        Collections.shuffle(models, new java.util.Random(1));
        Collections.sort(models, new HomeScreenService());
        assertEquals("AYI", models.get(0).mPinYinName);
        assertEquals("★", models.get(3).mName);
    }

    @Test
    public void selectAllMarksAllThenNone() throws Exception {
        GuestAppsControlFragment fragment = startHome();
        MenuItem selectAll = menu().findItem(R.id.menu_select_opt);
        assertEquals(home.getString(R.string.select_all), selectAll.getTitle());

        // The item toggles. The first press allows every app and turns the item into
        // select-not-all with the pressed icon.
        menu().performIdentifierAction(R.id.menu_select_opt, 0);
        TestSupport.idleUntil(() -> allowed("com.example.zeta") && allowed("android.alpha"));
        assertEquals(home.getString(R.string.select_not_all), selectAll.getTitle());
        assertEquals(R.drawable.ic_select_all_down, iconRes(selectAll));

        // The second press clears every mark and restores the select-all title and the normal
        // icon.
        menu().performIdentifierAction(R.id.menu_select_opt, 0);
        TestSupport.idleUntil(() -> !allowed("com.example.zeta") && !allowed("android.alpha"));
        assertEquals(home.getString(R.string.select_all), selectAll.getTitle());
        assertEquals(R.drawable.ic_select_all_norm, iconRes(selectAll));
    }

    @Test
    public void searchFiltersTheListAndClosingRestoresIt() throws Exception {
        GuestAppsControlFragment fragment = startHome();
        MenuItem search = menu().findItem(R.id.menu_actionbar_search);
        search.expandActionView();
        TestSupport.idleFor(100);
        // While search is open, the drawer is locked shut and the start button is hidden.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.getDrawerLayout().getDrawerLockMode(Gravity.LEFT));
        assertEquals(View.GONE, fragment.mStartLockIV.getVisibility());

        ((SearchView) search.getActionView()).setQuery("et", false);
        TestSupport.idleUntil(() -> names(fragment).toString().equals("[Zeta]"));

        search.collapseActionView();
        TestSupport.idleUntil(() -> names(fragment).size() == 3);
        // The start button comes back after a delay, so the check waits 600 ms past the restored
        // list.
        TestSupport.idleFor(600);
        assertEquals(View.VISIBLE, fragment.mStartLockIV.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, home.getDrawerLayout().getDrawerLockMode(Gravity.LEFT));

        // a guest whose app list is not stored yet finds nothing
        com.evrarel.sharephone.model.GuestInfoModel guest = new GuestInfoQueryProvider().getDataById("1");
        guest.setAllItems(null);
        new GuestInfoQueryProvider().saveOrUpdate(guest);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("et", false);
        TestSupport.idleUntil(() -> names(fragment).isEmpty());
    }

    @Test
    public void theAppsScreenOnItsOwnStartsWithTheFirstGuest() {
        // Started with no fragment extra, AgentActivity shows the apps fragment, creates exactly
        // one guest and points the lock mark at it.
        AgentActivity screen = TestSupport.start(AgentActivity.class, new Intent(TestSupport.app(), AgentActivity.class));
        assertTrue(screen.getCurrentFragment() instanceof GuestAppsControlFragment);
        assertEquals("1", AppLockManager.getLockMark().mGuestId);
        assertEquals(1, new GuestInfoQueryProvider().getAllData().size());
    }

    @Test
    public void lockMethodItemOpensTheScreenAndShowsTheMethod() throws Exception {
        startHome();
        MenuItem lockMethod = menu().findItem(R.id.menu_bind_appLock);
        // The icon is set after a delay; with no protection type chosen it shows the unlocked
        // icon.
        TestSupport.idleFor(500);
        assertEquals(R.drawable.ic_menu_unlock, iconRes(lockMethod));

        menu().performIdentifierAction(R.id.menu_bind_appLock, 0);
        assertEquals(LockMethodActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Setting a protection type and then publishing the bind topic makes the fragment swap to
        // the locked icon and show the confirmation toast.
        FingerprintUtils.setProtectType(home, 2);
        NotificationCenter.defaultCenter().publish("topic_bind_appLock", new BaseEvent());
        TestSupport.idleFor(100);
        assertEquals(R.drawable.ic_menu_lock, iconRes(lockMethod));
        assertEquals(home.getString(R.string.open_applock_protection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startButtonNeedsAnAllowedAppAndUsageAccess() throws Exception {
        // Usage access is denied for this test, so starting guest mode stops at the access dialog.
        TestSupport.usageAccess(AppOpsManager.MODE_IGNORED);
        GuestAppsControlFragment fragment = startHome();
        // The dialog already open after start is kept so that a newly opened dialog can be told
        // apart from it.
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        fragment.mStartLockIV.performClick();
        // With no app allowed, the tap only shows a toast and opens no dialog.
        TestSupport.idleUntil(() -> home.getString(R.string.need_to_allow_app).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(whatsNew, ShadowDialog.getLatestDialog());

        row(fragment, 2).findViewById(R.id.list_item_ripple).performClick();
        TestSupport.idleUntil(() -> allowed("com.example.zeta"));
        fragment.mStartLockIV.performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != whatsNew);
        // Confirming the access dialog returns the guide intent, and the guest is not locked while
        // access is missing.
        Intent guide = TestSupport.confirmUsageAccessDialog(home);
        assertFalse(AppLockManager.isLockScreen());

        // back from the settings and START again while the guide still shows: one guide window
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(
                TestSupport.app().getSystemService(android.view.WindowManager.class));
        int before = windows.getViews().size();
        // The guide service gets two start commands, with start ids 1 and 2, as a second START
        // would send while the guide still shows.
        org.robolectric.android.controller.ServiceController<StepWindowService> guideService =
                org.robolectric.Robolectric.buildService(StepWindowService.class, guide).create().startCommand(0, 1);
        TestSupport.idleFor(1000);
        guideService.startCommand(0, 2);
        TestSupport.idleFor(1000);
        // Only one window was added across both starts.
        assertEquals(before + 1, windows.getViews().size());
    }

    @Test
    public void startButtonWithAccessLocksTheGuestAndStartsGuestMode() throws Exception {
        TestSupport.usageAccess(AppOpsManager.MODE_ALLOWED);
        GuestAppsControlFragment fragment = startHome();
        row(fragment, 2).findViewById(R.id.list_item_ripple).performClick();
        TestSupport.idleUntil(() -> allowed("com.example.zeta"));

        fragment.mStartLockIV.performClick();
        TestSupport.idleUntil(AppLockManager::isLockScreen);
        // Starting guest mode with access granted first sends a CATEGORY_HOME intent.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(home).getNextStartedActivity().getCategories().iterator().next());
        // HomeScreenService starts only after a delay, so the test idles a second before reading
        // the started service.
        TestSupport.idleFor(1000);
        assertEquals(HomeScreenService.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedService().getComponent().getClassName());
        assertEquals("1", AppLockManager.getLockMark().mGuestId);
    }
}
