/*
 * Robolectric tests for the drawer's share, feedback, rate and help entries, the about screen that
 * AgentActivity shows for a fragment extra, the native and interstitial ad screens, and the crash
 * log that uncaught exceptions are written to. Each test starts from TestSupport.resetSingletons.
 * The click helper pairs a tap with the intent that the tap started, so the assertions read the
 * outgoing intent rather than any screen it would open.
 */
package com.evrarel.sharephone.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.TestSupport;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.fragment.AboutFragment;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help, about, share, feedback and rate; the ad screens; the crash log. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Taps the view and returns the next activity intent that Robolectric recorded for this
     * activity, or null if the tap started none. Each call consumes one intent from that queue, so
     * calls must follow the order in which the clicks start activities.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesShareMailRateAndOpenHelp() throws Exception {
        HomeMainActivity home = TestSupport.launchHome();
        Intent share = click(home, R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the format resource filled with this app's package name, so changing
        // the package id changes the expected text too.
        assertEquals(home.getString(R.string.domo_share_message, home.getPackageName()),
                sent.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = click(home, R.id.menu_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.domo_support_email), mail.getDataString());

        assertEquals("market://details?id=com.evrarel.sharephone", click(home, R.id.menu_praise).getDataString());

        Intent help = click(home, R.id.menu_help);
        // The help entry sends 257 in this extra. Starting AgentActivity with that same intent
        // must show AboutFragment, which ties the drawer entry to the about screen.
        assertEquals(257, help.getIntExtra("com.evrarel.applock_plugin_kidtime.EXTRA_FRAGMENT", 0));
        AgentActivity about = TestSupport.start(AgentActivity.class, help);
        assertTrue(about.getCurrentFragment() instanceof AboutFragment);
    }

    @Test
    public void aboutScreenShowsVersionLinksAndWhatsNew() {
        Intent intent = new Intent(TestSupport.app(), AgentActivity.class)
                .putExtra("com.evrarel.applock_plugin_kidtime.EXTRA_FRAGMENT", 257);
        AgentActivity about = TestSupport.start(AgentActivity.class, intent);
        assertEquals(about.getString(R.string.about_us), about.getSupportActionBar().getTitle());
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());

        assertEquals("https://twitter.com/example_app", click(about, R.id.contact_twitter_iv).getDataString());
        assertEquals("http://www.vendor.example", click(about, R.id.about_weburl).getDataString());
        assertEquals(Intent.ACTION_SENDTO, click(about, R.id.about_email).getAction());

        about.findViewById(R.id.show_about_layout).performClick();
        // The what's-new dialog is read as the latest dialog Robolectric saw, so no other dialog
        // may open between the click and this lookup.
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.domo_update_title),
                ((TextView) whatsNew.findViewById(R.id.custom_dialog_title)).getText().toString());

        // Up goes to the parent the manifest names
        assertTrue(about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(HomeMainActivity.class.getName(),
                android.support.v4.app.NavUtils.getParentActivityIntent(about).getComponent().getClassName());
    }

    @Test
    public void otherFragmentTypesShowNothingOrClose() {
        Intent light = new Intent(TestSupport.app(), AgentActivity.class)
                .putExtra("com.evrarel.applock_plugin_kidtime.EXTRA_FRAGMENT", 258);
        // With 258 the activity starts, stays open and shows no fragment.
        AgentActivity empty = TestSupport.start(AgentActivity.class, light);
        assertNull(empty.getCurrentFragment());
        assertTrue(!empty.isFinishing());
        // Up without a fragment goes to the parent
        assertTrue(empty.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));

        Intent other = new Intent(TestSupport.app(), AgentActivity.class)
                .putExtra("com.evrarel.applock_plugin_kidtime.EXTRA_FRAGMENT", 300);
        // Only create() is driven, so isFinishing is read right after onCreate, where the value
        // 300 has already made the activity finish.
        AgentActivity closed = org.robolectric.Robolectric.buildActivity(AgentActivity.class, other).create().get();
        assertTrue(closed.isFinishing());
        // the check a phone makes after onCreate, which would end the app otherwise
        assertTrue((Boolean) org.robolectric.util.ReflectionHelpers.getField(closed, "mCalled"));
    }

    @Test
    public void adScreensUseTheRemoteConfigAndFallBackToTheMainScreen() {
        assertEquals("ca-app-pub-0000000000000000/0000000000",
                AgentApplication.getInstance().getRemoteConfigValue("ad_id").asString());
        NativeAdactivity nativeAd = TestSupport.start(NativeAdactivity.class, new Intent());
        RelativeLayout ads = (RelativeLayout) nativeAd.findViewById(R.id.native_ads);
        assertTrue(ads.getChildAt(0) instanceof NativeExpressAdView);
        // the ad fits the 320dp screen less its padding
        Object size = org.robolectric.util.ReflectionHelpers.getField(ads.getChildAt(0), "adSize");
        // The width is read from the AdSize by reflection: 320 minus 16 on each side gives 288.
        assertEquals(320 - 2 * 16, (int) (Integer) org.robolectric.util.ReflectionHelpers.getField(size, "width"));

        Intent interstitial = new Intent(TestSupport.app(), InterstitialDisplayActivity.class)
                .putExtra("activity_guest_current_id", "3").putExtra("activity_ad_id", "unit");
        InterstitialDisplayActivity display = TestSupport.start(InterstitialDisplayActivity.class, interstitial);
        // After idling, the interstitial activity has passed guest id 3 through to
        // HomeMainActivity and finished, which is the fall-back path this test expects.
        TestSupport.idleFor(100);
        Intent home = shadowOf(display).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("activity_guest_current_id"));
        assertTrue(display.isFinishing());
    }

    @Test
    public void uncaughtExceptionsAreAppendedToTheCrashLog() throws Exception {
        // The exception escapes run, so the thread's uncaught-exception handling writes it to the
        // log, not this test.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("outer", new IllegalArgumentException("inner"));
        });
        crashing.start();
        // join returns only once the thread has died, after the handler ran, so the file is
        // complete before it is read.
        crashing.join();
        // The file name must match the one the crash handler writes under AppUtils.dataDirectory.
        File log = new File(AppUtils.dataDirectory, "DoNotecrash.txt");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("java.lang.IllegalStateException: outer"));
        assertTrue(text.contains("Caused by: java.lang.IllegalArgumentException: inner"));
        // the cause shares every frame with the exception it caused, so all of them fold
        assertTrue(text.matches("(?s).*Caused by: java.lang.IllegalArgumentException: inner\n\t[.]{3} [0-9]+ more\n.*"));
        // The length of the first log marks where the second crash's text must begin.
        int before = text.length();

        Thread again = new Thread(() -> {
            throw new IllegalStateException("second");
        });
        again.start();
        again.join();
        String more = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // startsWith proves the second crash was appended after the first rather than replacing
        // the file.
        assertTrue(more.startsWith(text));
        assertTrue(more.substring(before).contains("java.lang.IllegalStateException: second"));
    }
}
