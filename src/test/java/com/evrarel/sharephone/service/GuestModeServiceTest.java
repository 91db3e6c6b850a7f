/*
 * Drives HomeScreenService under Robolectric through a locked guest session: showing the allowed
 * apps, hiding over them, unlocking, reacting to screen, call and package events, and being
 * started again. Each test first calls lockGuestWith, which saves guest 1's allowed apps and the
 * lock flag. Only then does it call startGuestMode, which launches the app, takes the service
 * intent that launch queued and runs that service by hand with create and startCommand. Later
 * startCommand calls, sent after foreground adds a usage event, make the service repeat its
 * foreground check. State lives in singletons and shared preferences, so setUp resets them before
 * every test.
 */
package com.evrarel.sharephone.service;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.GravityCompat;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrarel.eframe.ui.DispatchControlFrameLayout;
import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.TestSupport;
import com.evrarel.sharephone.activity.BackGroundActivity;
import com.evrarel.sharephone.activity.FingerVerifyActivity;
import com.evrarel.sharephone.activity.StopServiceActivity;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppModels;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guest mode: the overlay service, its unlock, and what starts it again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostedCallStateShadow.class)
public class GuestModeServiceTest {
    /**
     * Kept so that foreground() and the destroy test act on the same service instance that
     * startGuestMode created.
     */
    private ServiceController<HomeScreenService> controller;
    private HomeScreenService service;

    @Before
    public void setUp() throws Exception {
        // the shake tip's hint animation restarts itself for ever: frames come only with the clock
        ShadowChoreographer.setPaused(true);
        TestSupport.resetSingletons();
        // Arguments are package and label pairs. Zeta is listed first, yet the grid shows Alpha at
        // position 0 and Zeta at 1, as the first test asserts.
        TestSupport.installApps("com.example.zeta", "Zeta", "android.alpha", "Alpha");
        // Lets the service read the usage events that foreground() adds, which its foreground
        // check works from.
        TestSupport.usageAccess(AppOpsManager.MODE_ALLOWED);
    }

    /** Leaves guest 1 locked with the given apps allowed, as the main screen's start button does. */
    private static void lockGuestWith(String... allowed) {
        // Runs before getDataById("1") so that guest 1 exists to be read.
        GuestManager.loadOrCreateGuests(false, TestSupport.app());
        GuestInfoQueryProvider provider = new GuestInfoQueryProvider();
        GuestInfoModel guest = provider.getDataById("1");
        // One model for each app in the launcher model's list. The loop below only raises mAllow,
        // so apps it does not name keep the flag buildAppModels gave them.
        ArrayList<AppInfoModel> apps = AppModels.buildAppModels(TestSupport.app(),
                AgentApplication.getInstance().getLauncherModel().getBgAllAppsList().data);
        for (AppInfoModel app : apps) {
            for (String packageName : allowed) {
                // A name that matches no installed package changes nothing; with
                // ("com.example.zeta") only Zeta's model becomes allowed.
                app.mAllow |= packageName.equals(app.mPackageName);
            }
        }
        guest.setAllItems(apps);
        GuestManager.saveAllowedApps(provider, guest);
        // The overlay takes its width from this stored size;
        // withNoStoredScreenSizeTheOverlayMeasuresTheScreen clears it to reach the measuring path.
        AppLockManager.getInstance().setRealScreenSize(new Point(320, 470));
        // Set last: the receivers test shows that boot and unlock broadcasts start the service
        // only once this flag is saved.
        AppLockManager.saveLockState("1", true);
    }

    /** Starts the app while locked and runs the service it starts, until its grid shows. */
    private void startGuestMode(boolean accelerometer, int apps) throws Exception {
        // The sensor is added before the service exists. Without it the service shows the
        // unlock-tip notification and the ready tip instead of the shake tip.
        if (accelerometer) {
            shadowOf((SensorManager) TestSupport.app().getSystemService(SensorManager.class))
                    .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        assertNull(TestSupport.launchApp());
        // Robolectric only records started services, so the intent the launch queued is taken here
        // and its service is built and run by hand.
        Intent intent = shadowOf(TestSupport.app()).getNextStartedService();
        // Start id 1; foreground() sends later commands with id 2 to the same instance.
        controller = Robolectric.buildService(HomeScreenService.class, intent).create().startCommand(0, 1);
        service = controller.get();
        // The grid fills only after the launcher model loads on a worker thread. The wait
        // therefore idles until the adapter exists and holds exactly apps entries, for example 2
        // when both apps are allowed.
        TestSupport.idleUntil(() -> service.appListAdapter != null && service.appListAdapter.getCount() == apps);
    }

    private void foreground(String packageName) throws InterruptedException {
        // a later event than the one before, whichever clock currentTimeMillis follows, and before
        // the end of the service's query, which leaves out its own millisecond
        TestSupport.idleFor(1000);
        Thread.sleep(2);
        long before = System.currentTimeMillis() - 1;
        ((ShadowUsageStatsManager) shadowOf((UsageStatsManager) TestSupport.app().getSystemService(UsageStatsManager.class)))
                .addEvent(packageName, before, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // A new start command makes the service run its foreground check against the event just
        // added.
        controller.startCommand(0, 2);
    }

    private String lastNotificationText() {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Reads the text of the newest startForeground notification; before the service has posted
        // one, getLastForegroundNotification returns null and this throws.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void overlayShowsTheAllowedAppsAndLaunchesOne() throws Exception {
        lockGuestWith("com.example.zeta", "android.alpha");
        startGuestMode(true, 2);
        WindowManager windowManager = (WindowManager) TestSupport.app().getSystemService(WindowManager.class);
        // The overlay view is attached to the window manager itself, not to an activity.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().contains(service.lockView));
        assertEquals("Alpha", service.appListAdapter.getModel(0).mName);
        assertEquals(service.getString(R.string.running), lastNotificationText());
        RelativeLayout ads = (RelativeLayout) service.lockView.findViewById(R.id.ads_left_layout);
        // The ad view is placed even though the ad stub answers every load with no fill.
        assertTrue(ads.getChildAt(0) instanceof NativeExpressAdView);

        // Position 1 is Zeta, because the adapter puts Alpha first.
        View item = service.appListAdapter.getView(1, null, service.appsGrid);
        item.findViewById(R.id.control_apps_grid_item_event).performClick();
        Intent launched = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals("com.example.zeta", launched.getComponent().getPackageName());
        assertEquals("Starting Zeta…", ShadowToast.getTextOfLatestToast());

        // With an accelerometer, the shake tip appears some time after the grid.
        TestSupport.idleUntil(() -> service.lockView.findViewById(R.id.top_tip_shake_layout) != null);
    }

    @Test
    public void foregroundCheckHidesTheOverlayOnlyOverAllowedApps() throws Exception {
        lockGuestWith("com.example.zeta");
        startGuestMode(true, 1);
        foreground("com.example.zeta");
        assertEquals(View.GONE, service.lockView.getVisibility());

        foreground("com.example.other");
        // Over a package that is not in the list, the overlay comes back and the home screen is
        // launched.
        assertEquals(View.VISIBLE, service.lockView.getVisibility());
        assertTrue(shadowOf(TestSupport.app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // The service's own package is treated as allowed, although the guest's list does not name
        // it.
        foreground(TestSupport.app().getPackageName());
        assertEquals(View.GONE, service.lockView.getVisibility());
    }

    @Test
    public void shakeThenConfirmWithoutLockMethodEndsGuestMode() throws Exception {
        lockGuestWith("com.example.zeta");
        startGuestMode(true, 1);
        SensorManager sensors = (SensorManager) TestSupport.app().getSystemService(SensorManager.class);
        // A single accelerometer event with these values is enough to open the unlock drawer.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{30f, 30f, 30f}).build());
        android.support.v4.widget.DrawerLayout drawer =
                (android.support.v4.widget.DrawerLayout) service.lockView.findViewById(R.id.drawer_lock_screen);
        TestSupport.settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // No protect type was set, so confirming unlocks at once: the lock flag clears, the main
        // screen is started by its action and the service stops itself.
        service.lockView.findViewById(R.id.confirm_bt_left).performClick();
        // The unlock steps are posted, so the looper runs 300 ms before the results are checked.
        TestSupport.idleFor(300);
        assertFalse(AppLockManager.isLockScreen());
        assertEquals("com.evrarel.sharephone.main.activity", shadowOf(TestSupport.app()).getNextStartedActivity().getAction());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private void confirmFromTheNotification() throws Exception {
        // The foreground notification's content intent opens a confirm dialog inside the overlay,
        // which must be visible before its OK button is clicked.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        TestSupport.idleFor(100);
        View ok = service.lockView.findViewById(R.id.custom_dialog_ok);
        assertEquals(View.VISIBLE, service.lockView.getVisibility());
        ok.performClick();
        // What the OK click does depends on the FingerprintUtils protect type, which the caller
        // sets before each call.
        TestSupport.idleFor(100);
    }

    @Test
    public void withoutAccelerometerTheNotificationUnlocksByTheLockMethod() throws Exception {
        lockGuestWith("com.example.zeta");
        startGuestMode(false, 1);
        assertEquals(service.getString(R.string.dialog_unlock_tip), lastNotificationText());
        TestSupport.idleUntil(() -> service.lockView.findViewById(R.id.top_ready_tip_layout) != null);

        // Protect type 1 sends the unlock through FingerVerifyActivity.
        FingerprintUtils.setProtectType(service, 1);
        confirmFromTheNotification();
        assertEquals(FingerVerifyActivity.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedActivity().getComponent().getClassName());

        FingerprintUtils.setProtectType(service, 2);
        TestSupport.installApp("com.evrarel.applock", "AppLock", false);
        // Type 2 with the com.evrarel.applock package installed hands the unlock to
        // StopServiceActivity, and guest mode stays locked meanwhile.
        confirmFromTheNotification();
        assertEquals(StopServiceActivity.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppLockManager.isLockScreen());

        shadowOf(TestSupport.app().getPackageManager()).removePackage("com.evrarel.applock");
        // With type 2 but that package gone, the confirm unlocks directly and resets the protect
        // type to 0.
        confirmFromTheNotification();
        assertEquals(0, FingerprintUtils.getProtectType(service));
        assertFalse(AppLockManager.isLockScreen());
    }

    @Test
    public void screenOffShowsTheBackgroundAndACallSuspendsTheChecks() throws Exception {
        lockGuestWith("com.example.zeta");
        startGuestMode(true, 1);
        // Screen-off starts BackGroundActivity and screen-on finishes it; idleFor lets each
        // broadcast reach the service's receiver.
        TestSupport.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestSupport.idleFor(50);
        Intent background = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(BackGroundActivity.class.getName(), background.getComponent().getClassName());
        BackGroundActivity activity = TestSupport.start(BackGroundActivity.class, background);
        TestSupport.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        TestSupport.idleFor(50);
        assertTrue(activity.isFinishing());

        TelephonyManager telephony = (TelephonyManager) TestSupport.app().getSystemService(TelephonyManager.class);
        // Call states are delivered at once, without idling; only the first report after listen()
        // is posted, by PostedCallStateShadow.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        assertTrue(service.suspended);
        // the incoming call's screen is not covered
        assertEquals(View.GONE, service.lockView.getVisibility());
        // Back to idle, the checks resume and the overlay shows again.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(service.suspended);
        assertEquals(View.VISIBLE, service.lockView.getVisibility());
    }

    @Test
    public void withNoStoredScreenSizeTheOverlayMeasuresTheScreen() throws Exception {
        lockGuestWith("com.example.zeta");
        // Removes the 320 x 470 size that lockGuestWith stored, and the singletons are reset
        // again. The overlay's width must then come from the display, as screen.x rather than 320.
        TestSupport.app().getSharedPreferences("AppLockManager", 0).edit().clear().commit();
        TestSupport.resetSingletons();
        startGuestMode(true, 1);
        Point screen = new Point();
        ((WindowManager) TestSupport.app().getSystemService(WindowManager.class)).getDefaultDisplay().getRealSize(screen);
        assertEquals(screen.x, service.lockView.getLayoutParams().width);
    }

    @Test
    public void aTouchOnAnImageOfAFrameBelowTheStatusBarIsInside() {
        DispatchControlFrameLayout frame = new DispatchControlFrameLayout(TestSupport.app());
        frame.addView(new ImageView(TestSupport.app()), new FrameLayout.LayoutParams(100, 100));
        TestSupport.layOut(frame);
        ArrayList<Float> hidden = new ArrayList<>();
        frame.setHideUnlockListener((x, y) -> hidden.add(y));
        // the frame starts 70 px down the screen: a touch at 50,50 in it is at 50,120 on the screen
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 120, 0);
        // offsetLocation moves only the local coordinates: the frame sees y 50, inside its 100 px
        // image, while the raw y stays 120.
        down.offsetLocation(0, -70);
        frame.dispatchTouchEvent(down);
        // A touch on the image does not call the hide listener.
        assertTrue(hidden.isEmpty());

        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 370, 0);
        // Local y 300 lies below the 100 px image, so the listener is called once.
        outside.offsetLocation(0, -70);
        frame.dispatchTouchEvent(outside);
        assertEquals(1, hidden.size());
    }

    private static boolean serviceStartedBy(Intent broadcast) {
        // Empties the started-service queue so that only a start caused by the broadcast below is
        // checked.
        while (shadowOf(TestSupport.app()).getNextStartedService() != null) {
            // drop what was started before
        }
        TestSupport.app().sendBroadcast(broadcast);
        TestSupport.idleFor(50);
        Intent started = shadowOf(TestSupport.app()).getNextStartedService();
        // Only the first service started after the broadcast is looked at.
        return started != null && started.getComponent().getClassName().equals(HomeScreenService.class.getName());
    }

    @Test
    public void receiversAndADestroyedServiceStartItAgainWhileLocked() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        Intent appLockBoot = new Intent("com.evrarel.applock.ACTION_APPLOCK_BOOT_COMPLETE");
        // Before any guest is locked, neither boot broadcast starts the service.
        assertFalse(serviceStartedBy(boot));
        assertFalse(serviceStartedBy(appLockBoot));

        lockGuestWith("com.example.zeta");
        assertTrue(serviceStartedBy(boot));
        assertTrue(serviceStartedBy(new Intent(Intent.ACTION_USER_PRESENT)));
        assertTrue(serviceStartedBy(appLockBoot));

        startGuestMode(true, 1);
        // Destroying the service while locked makes it queue a new start of itself.
        controller.destroy();
        assertEquals(HomeScreenService.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void uninstalledAppsLeaveTheGuestAndTheGrid() throws Exception {
        lockGuestWith("com.example.zeta", "android.alpha");
        // Protect type 2 with the applock package installed, so that removing that package later
        // has an effect to check.
        FingerprintUtils.setProtectType(TestSupport.app(), 2);
        TestSupport.installApp("com.evrarel.applock", "AppLock", false);
        startGuestMode(true, 2);

        TestSupport.uninstallApp("com.example.zeta");
        TestSupport.idleUntil(() -> service.appListAdapter.getCount() == 1);
        assertEquals("Alpha", service.appListAdapter.getModel(0).mName);
        // The uninstall also removes Zeta from guest 1's stored allowed apps, not only from the
        // grid.
        assertEquals(1, new GuestInfoQueryProvider().getDataById("1").getAllowedItems().size());

        TestSupport.uninstallApp("com.evrarel.applock");
        // Removing the applock package resets protect type 2 to 0 while the service runs.
        TestSupport.idleUntil(() -> FingerprintUtils.getProtectType(service) == 0);
    }
}
