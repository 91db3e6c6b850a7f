/*
 * Tests the lock method screen and the two unlock screens, FingerVerifyActivity and
 * StopServiceActivity. The method rows sit in lib_protect_type_list at child positions 0, 1 and 2,
 * and choosing a row stores that index as FingerprintUtils' protect type. Fingerprint hardware and
 * enrolment come from Robolectric's fingerprint shadow. The AppLock app is faked by installing its
 * package together with an activity that answers ACTION_PLEASE_UNLOCK. Unlocks are observed as
 * UnLockEvents published on "topic_finish_lock_service", which the subscriber registered in setUp
 * appends to unlocks.
 */
package com.evrarel.sharephone.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrarel.lib_protect.FingerPrintStateView;
import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.libs_plugins.PluginUtil;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.TestSupport;
import com.evrarel.sharephone.event.UnLockEvent;
import com.library.notification.NotificationCenter;
import com.library.notification.TopicSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the lock method, and unlocking with a fingerprint or the AppLock app. */
@RunWith(RobolectricTestRunner.class)
public class LockMethodTest {
    /**
     * A new list for every test instance; the tests count its events to tell how many unlocks were
     * published.
     */
    private final ArrayList<UnLockEvent> unlocks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The singletons are reset before subscribing, so the cleared subscriber map then holds
        // only this test's subscriber.
        TestSupport.resetSingletons();
        TestKeyStore.install();
        NotificationCenter.defaultCenter().subscriber("topic_finish_lock_service",
                (TopicSubscriber<UnLockEvent>) (topic, event) -> unlocks.add(event));
    }

    private static ShadowFingerprintManager fingerprints() {
        return Shadow.extract(TestSupport.app().getSystemService(FingerprintManager.class));
    }

    private static void enrollFinger(boolean enrolled) {
        // The feature, the hardware and the enrolment are all set here, so only the enrolled flag
        // differs between the callers.
        shadowOf(TestSupport.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprints().setIsHardwareDetected(true);
        fingerprints().setHasEnrolledFingerprints(enrolled);
    }

    private static void installAppLock() {
        // The package and its launcher activity come from installApp. UnlockActivity is then added
        // with an ACTION_PLEASE_UNLOCK filter in CATEGORY_DEFAULT, the category implicit activity
        // starts require.
        TestSupport.installApp(PluginUtil.APPLOCK_PACKAGE, "AppLock", false);
        ComponentName unlockPage = new ComponentName(PluginUtil.APPLOCK_PACKAGE, "com.evrarel.applock.UnlockActivity");
        shadowOf(TestSupport.app().getPackageManager()).addActivityIfNotPresent(unlockPage);
        IntentFilter filter = new IntentFilter(PluginUtil.ACTION_PLEASE_UNLOCK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(TestSupport.app().getPackageManager()).addIntentFilterForActivity(unlockPage, filter);
    }

    private static LockMethodActivity openLockMethods() throws Exception {
        HomeMainActivity home = TestSupport.launchHome();
        ((Toolbar) home.findViewById(R.id.domo_action_bar_toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_bind_appLock, 0);
        return (LockMethodActivity) TestSupport.followStarted(home);
    }

    private static View method(LockMethodActivity screen, int type) {
        return ((ViewGroup) screen.findViewById(R.id.lib_protect_type_list)).getChildAt(type);
    }

    private static boolean checked(LockMethodActivity screen, int type) {
        return ((RadioButton) method(screen, type).findViewById(android.R.id.checkbox)).isChecked();
    }

    @Test
    public void chooseAppLockNeedsTheAppInstalled() throws Exception {
        LockMethodActivity screen = openLockMethods();
        assertEquals("Fingerprint", ((TextView) method(screen, 1).findViewById(android.R.id.title)).getText());
        assertEquals(screen.getString(R.string.summary_protect_by_applock),
                ((TextView) method(screen, 2).findViewById(android.R.id.summary)).getText());
        assertTrue(checked(screen, 0));

        // Before the AppLock app is installed, the click shows a toast and leaves the type at 0.
        method(screen, 2).performClick();
        assertEquals(screen.getString(R.string.lib_protect_alert_please_install_applock), ShadowToast.getTextOfLatestToast());
        assertEquals(0, FingerprintUtils.getProtectType(screen));

        installAppLock();
        method(screen, 2).performClick();
        assertEquals(2, FingerprintUtils.getProtectType(screen));
        assertTrue(checked(screen, 2));
        assertFalse(checked(screen, 0));
    }

    @Test
    public void chooseFingerprintNeedsAnEnrolledFingerConfirmedInTheDialog() throws Exception {
        enrollFinger(false);
        LockMethodActivity screen = openLockMethods();
        method(screen, 1).performClick();
        assertEquals(screen.getString(R.string.lib_protect_alert_please_enrolled_fingerprint_first),
                ShadowToast.getTextOfLatestToast());

        enrollFinger(true);
        method(screen, 1).performClick();
        // With a finger enrolled, the click opens a dialog holding a FingerPrintStateView. The
        // type stays 0 until authentication succeeds.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.lib_protect_fingerprint_state_view) instanceof FingerPrintStateView);
        assertEquals(0, FingerprintUtils.getProtectType(screen));

        fingerprints().authenticationSucceeds();
        TestSupport.idleFor(100);
        assertEquals(1, FingerprintUtils.getProtectType(screen));
        assertTrue(checked(screen, 1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fingerprintUnlockPublishesTheUnlockOnSuccessOnly() throws Exception {
        enrollFinger(true);
        FingerprintUtils.setProtectType(TestSupport.app(), 1);
        org.robolectric.android.controller.ActivityController<FingerVerifyActivity> controller =
                org.robolectric.Robolectric.buildActivity(FingerVerifyActivity.class, new Intent()).setup();
        FingerVerifyActivity verify = controller.get();
        FingerPrintStateView state = (FingerPrintStateView) verify.findViewById(R.id.lib_protect_fingerprint_state_view);
        // the sensor listens only while the screen is in front
        controller.pause();
        // While paused there is no pending authentication for the shadow to answer, so
        // authenticationSucceeds throws IllegalStateException.
        org.junit.Assert.assertThrows(IllegalStateException.class, fingerprints()::authenticationSucceeds);
        controller.resume();

        // A failed attempt moves the view to state 1 and publishes nothing.
        fingerprints().authenticationFails();
        TestSupport.idleFor(1500);
        assertEquals(1, state.getState());
        assertTrue(unlocks.isEmpty());

        // The state is read straight after success, while the event and the finish are checked
        // only after 1500 ms of looper time.
        fingerprints().authenticationSucceeds();
        assertEquals(2, state.getState());
        TestSupport.idleFor(1500);
        assertEquals(1, unlocks.size());
        assertFalse(unlocks.get(0).mIsFromAppLock);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void fingerprintUnlockWithoutAFingerFallsBackToNone() throws Exception {
        // With type 1 but no enrolled finger, the screen resets the type to 0, publishes one
        // unlock and finishes.
        enrollFinger(false);
        FingerprintUtils.setProtectType(TestSupport.app(), 1);
        FingerVerifyActivity verify = TestSupport.start(FingerVerifyActivity.class, new Intent());
        TestSupport.idleFor(100);
        assertEquals(0, FingerprintUtils.getProtectType(verify));
        assertEquals(1, unlocks.size());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void appLockUnlockFollowsTheAppLockPage() throws Exception {
        FingerprintUtils.setProtectType(TestSupport.app(), 2);
        // Type 2 without the AppLock app publishes one unlock at once and finishes without opening
        // a page.
        StopServiceActivity noPage = TestSupport.start(StopServiceActivity.class, new Intent());
        assertEquals(1, unlocks.size());
        assertFalse(unlocks.get(0).mIsFromAppLock);
        assertTrue(noPage.isFinishing());

        installAppLock();
        StopServiceActivity stop = TestSupport.start(StopServiceActivity.class, new Intent());
        // With the app installed, the screen starts the unlock page for a result and publishes
        // nothing until it returns.
        Intent page = shadowOf(stop).getNextStartedActivityForResult().intent;
        assertEquals(PluginUtil.ACTION_PLEASE_UNLOCK, page.getAction());
        assertEquals(1, unlocks.size());
        // A RESULT_OK from the page publishes a second event, this one marked as coming from
        // AppLock.
        shadowOf(stop).receiveResult(page, android.app.Activity.RESULT_OK, null);
        assertEquals(2, unlocks.size());
        assertTrue(unlocks.get(1).mIsFromAppLock);
        assertTrue(stop.isFinishing());

        StopServiceActivity refused = TestSupport.start(StopServiceActivity.class, new Intent());
        // The refusal broadcast finishes the screen without publishing, so the count stays at 2.
        TestSupport.app().sendBroadcast(new Intent("com.evrarel.applock.plugins.ACTION_PLEASE_UNLOCK_REFUSED"));
        TestSupport.idleFor(50);
        assertTrue(refused.isFinishing());
        assertEquals(2, unlocks.size());
    }
}
