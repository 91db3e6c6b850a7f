/*
 * Holds the steps the tests share around a Robolectric application. It clears static state that
 * outlives one test's application, and starts activities as a launcher would. It pumps the main
 * looper while the app's background threads catch up, and fakes installed packages and usage-stats
 * access. All helpers reach the application through app() and drive the main looper's shadow, so
 * they run on the test thread after Robolectric has created the application. installApps also
 * reads the launcher model from AgentApplication.getInstance(), so the app must be set up before
 * it is called.
 */
package com.evrarel.sharephone;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evrarel.sharephone.activity.HomeMainActivity;
import com.evrarel.sharephone.activity.LauncherActivity;
import com.evrarel.sharephone.display.AppLockManager;
import com.library.notification.NotificationCenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the app's start, waiting for its worker threads, installed apps. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Forgets what the process singletons kept from an earlier test's application. */
    public static void resetSingletons() throws Exception {
        // The fields are found by their declared names; a renamed field makes getDeclaredField
        // throw NoSuchFieldException, which fails every test's setUp.
        Field instance = AppLockManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Only the entries are cleared, so listeners registered by an earlier test's objects no
        // longer receive this test's topics, while the map object stays in use.
        Field subscribers = NotificationCenter.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Map<?, ?>) subscribers.get(NotificationCenter.defaultCenter())).clear();
        // the crash handler is a process singleton: an earlier test's application left it as the
        // handler it hands on to, so it would call itself
        Class<?> crashHandler = Class.forName("com.evrarel.sharephone.application.CrashHandler");
        Field handler = crashHandler.getDeclaredField("INSTANCE");
        handler.setAccessible(true);
        Object crash = handler.get(null);
        Field next = crashHandler.getDeclaredField("defaultHandler");
        next.setAccessible(true);
        // The link is cut only when defaultHandler points at the instance itself; a handler that
        // points anywhere else is left alone.
        if (next.get(crash) == crash) {
            next.set(crash, null);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with time going on, until the condition holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier condition) {
        // Checking before each round means a condition that already holds returns without idling.
        // At most 400 rounds of 5 ms real sleep and 25 ms looper time bound the wait at about 2 s
        // of wall time and 10 s of looper time.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives the app's worker threads time to run, since idling the main
                // looper does not drive them.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // fail throws AssertionError, so the caller never continues after a condition that was not
        // reached.
        fail("condition not reached");
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays a list out at a phone's size, so that its rows exist as views. */
    public static void layOut(android.view.View list) {
        // EXACTLY specs force 800 by 1600 pixels whatever the view asks for. Without measure and
        // layout an adapter view has no row views, so getChildAt and
        // findViewHolderForAdapterPosition would return null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
    }

    /** Grants (MODE_ALLOWED) or refuses the app's usage-stats access in the app-ops. */
    public static void usageAccess(int mode) {
        // The mode is set for this process's uid together with the app's package name.
        shadowOf((android.app.AppOpsManager) app().getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app().getPackageName(), mode);
    }

    /** Lets a drawer's slide run to its end, as frames drawn one after another would. */
    public static void settle(android.support.v4.widget.DrawerLayout drawer) {
        // Sixty rounds of 20 ms looper time, each followed by computeScroll, plus 100 ms more,
        // give the slide about 1.3 s of looper time to finish.
        for (int i = 0; i < 60; i++) {
            idleFor(20);
            drawer.computeScroll();
        }
        idleFor(100);
    }

    /** Starts the activity for the intent and returns it resumed and visible. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and making it
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The app's start as a launcher makes it: LauncherActivity with the MAIN/LAUNCHER intent, then
     * the activity it opens, if any. Returns that activity, or null when it opened none.
     */
    public static Activity launchApp() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), LauncherActivity.class);
        LauncherActivity launcher = start(LauncherActivity.class, launch);
        // getNextStartedActivity removes the intent from the queue, so a later call on the same
        // launcher no longer sees it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // The class is loaded from the intent's explicit component, so an intent without a
        // component would throw NullPointerException here.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The app's start when it opens the main screen, after the screen has settled. */
    public static HomeMainActivity launchHome() throws Exception {
        // The cast throws ClassCastException when the launcher opened another activity; a null
        // from launchApp passes the cast and is returned.
        HomeMainActivity home = (HomeMainActivity) launchApp();
        idleFor(500);
        return home;
    }

    /**
     * Confirms the usage-access dialog the activity shows: it opens the settings screen and starts
     * the guide window at its usage-access step, whose intent it returns.
     */
    public static Intent confirmUsageAccessDialog(Activity activity) {
        // getLatestDialog gives the most recently shown dialog, so the usage-access dialog must be
        // the last one shown.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.custom_dialog_ok).performClick();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        // Started services are queued on the application's shadow, not on the activity's.
        Intent guide = shadowOf(app()).getNextStartedService();
        assertEquals(com.evrarel.sharephone.service.StepWindowService.class.getName(), guide.getComponent().getClassName());
        // 0 is the fallback when the extra is absent, so a missing step fails this check as well.
        assertEquals(-4, guide.getIntExtra("com.evrarel.applock.EXTRA_STEP_INT", 0));
        return guide;
    }

    /** Follows the next activity the given one started. */
    public static Activity followStarted(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // This throws NullPointerException when the activity started nothing.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Installs the apps and waits until the app's launcher model has reloaded them. */
    public static void installApps(String... packagesAndLabels) {
        final com.android.launcher2.LauncherModel model =
                com.evrarel.sharephone.application.AgentApplication.getInstance().getLauncherModel();
        // The model's first full load must be finished before packages are added and announced.
        idleUntil(model::isAllAppsLoaded);
        // Arguments alternate package and label, so an odd count reads past the end at i + 1.
        // Packages whose names start with "android." are installed as system apps.
        for (int i = 0; i < packagesAndLabels.length; i += 2) {
            installApp(packagesAndLabels[i], packagesAndLabels[i + 1], packagesAndLabels[i].startsWith("android."));
            app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                    android.net.Uri.parse("package:" + packagesAndLabels[i])));
        }
        // The wait is for one entry more than the pairs given: for ("com.a", "A", "com.b", "B") it
        // waits for 3. This assumes exactly one app was listed before the call.
        final int expected = packagesAndLabels.length / 2 + 1;
        idleUntil(() -> model.getBgAllAppsList().data.size() == expected);
    }

    /** Removes an app that installApp installed and tells the app, as the system does. */
    public static void uninstallApp(String packageName) {
        // Both registrations that installApp made are undone before the removal broadcast.
        shadowOf(app().getPackageManager()).removeActivity(new ComponentName(packageName, packageName + ".Main"));
        shadowOf(app().getPackageManager()).removePackage(packageName);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:" + packageName)));
    }

    /** Installs a package with one launcher activity in Robolectric's package manager. */
    public static ComponentName installApp(String packageName, String label, boolean system) {
        // The activity is always named packageName + ".Main", and uninstallApp relies on that name
        // to find it again.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        // Only FLAG_SYSTEM can be set; every other flag stays clear.
        packageInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app().getPackageManager()).installPackage(packageInfo);
        // The returned record, whether new or already present, gets the label and application info
        // that launcher queries read.
        ActivityInfo activity = shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = packageInfo.applicationInfo;
        // The MAIN/LAUNCHER filter makes launcher-intent queries resolve to this component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }
}
