/*
 * Holds the app's lock and screen state in one process-wide instance, with static helpers around
 * it. The static lock methods work on the single record kept by LockStatusProvider. Writes that
 * replace a record delete all stored records first, so readers only ever take the first item of
 * getAllData. The instance comes from init, or lazily from getInstance using
 * AgentApplication.getCurrent(). It holds a context and a private preferences file for screen size
 * and wallpaper offset, plus two one-shot flags that a set call raises and the matching consume
 * call lowers. Other helpers build launcher shortcut intents and start activities with a custom
 * animation before finishing the caller.
 */
package com.evrarel.sharephone.display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.activity.ActivateFriendActivity;
import com.evrarel.sharephone.activity.HomeMainActivity;
import com.evrarel.sharephone.activity.LauncherActivity;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.model.LockMarkModel;
import com.evrarel.sharephone.provider.LockStatusProvider;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

public class AppLockManager {
    /**
     * Created once by init or getInstance; after that, init calls only replace the context it
     * holds.
     */
    private static AppLockManager instance;
    private Context context;

    /**
     * Preferences file named after TAG; stores real_screen_width/height and is read for
     * wallpaper_offset_x/y.
     */
    private SharedPreferences prefs;

    /**
     * SDK_GE_16 covers API 16 and up. The GT flags are strict: SDK_GT_19 is true from API 20,
     * SDK_GT_20 from API 21 and SDK_GT_21 from API 22.
     */
    public static final boolean SDK_GE_16 = AppUtils.SDK >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean SDK_GT_19 = AppUtils.SDK > Build.VERSION_CODES.KITKAT;
    public static final boolean SDK_GT_20 = AppUtils.SDK > Build.VERSION_CODES.KITKAT_WATCH;
    public static final boolean SDK_GT_21 = AppUtils.SDK > Build.VERSION_CODES.LOLLIPOP;

    private static final String TAG = AppLockManager.class.getSimpleName();

    /**
     * Set by setRealScreenSize; while null, getRealScreenSize falls back to the stored
     * preferences.
     */
    private Point realScreenSize = null;
    private Point wallpaperOffset = null;

    /**
     * Three states: null before any setPendingLaunch, true once raised, false after being
     * consumed; null and false both consume as false.
     */
    private Boolean pendingLaunch = null;

    /**
     * Uses the same one-shot scheme as pendingLaunch, driven by setPendingUnlock and
     * consumePendingUnlock.
     */
    private Boolean pendingUnlock = null;

    private Boolean cachedLockFlag = null;
    private Boolean cachedGuestFlag = null;

    /**
     * Private, so instances come only through init; MODE_PRIVATE keeps the preferences file to
     * this app.
     */
    private AppLockManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * Builds a launcher INSTALL_SHORTCUT intent that opens LauncherActivity under the app name and
     * icon. With broadcast true the intent is also sent, and it is returned in both cases so
     * callers can reuse it.
     */
    public static Intent createAppShortcut(Context context, boolean broadcast) {
        Intent startIntent = new Intent(context, LauncherActivity.class);
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        String appName = context.getString(R.string.current_app_name);
        // duplicate false asks the launcher not to add a second icon with the same name.
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, startIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_app));
        if (broadcast) {
            context.sendBroadcast(intent);
        }
        return intent;
    }

    /**
     * Works like createAppShortcut, but the shortcut opens ActivateFriendActivity with startName
     * under the key_lock_id extra and is labelled with normalName instead of the app name.
     */
    public static Intent createFriendShortcut(Context context, boolean broadcast, String startName,
                                              String normalName) {
        Intent startIntent = new Intent(context, ActivateFriendActivity.class);
        startIntent.putExtra("key_lock_id", startName);
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, startIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, normalName);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_app));
        if (broadcast) {
            context.sendBroadcast(intent);
        }
        return intent;
    }

    /**
     * Builds the instance from the application context when init has not run yet. Inside the lock,
     * init checks instance again, so a thread that waited only reapplies the same context.
     */
    public static AppLockManager getInstance() {
        if (instance == null) {
            synchronized (AppLockManager.class) {
                init(AgentApplication.getCurrent());
            }
        }
        return instance;
    }

    /**
     * Opens HomeMainActivity with CLEAR_TOP, so an existing home activity in the task is brought
     * forward and those above it are closed, then finishes the caller. On API 16 and up the dialog
     * appear/disappear animations are passed as options.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void launchHomeAndFinish(final Activity activity) {
        Intent intent = new Intent(activity, HomeMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (AppLockManager.SDK_GE_16) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.custom_dialog_appear,
                    R.anim.custom_dialog_disappear);
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Does nothing for a null intent, so the calling activity stays open. Otherwise it behaves
     * like launchHomeAndFinish with the given intent and no added flags.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void startActivityAndFinish(final Activity activity, final Intent i) {
        if (i == null) {
            return;
        }
        if (AppLockManager.SDK_GE_16) {
            activity.startActivity(i, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.custom_dialog_appear,
                    R.anim.custom_dialog_disappear).toBundle());
        } else {
            activity.startActivity(i);
        }
        activity.finish();
    }

    /**
     * The first call builds the instance; later calls only swap its context, so the preferences
     * file stays the one opened from the first context.
     */
    public static void init(final Context context) {
        if (instance == null) {
            instance = new AppLockManager(context);
        } else {
            instance.setContext(context);
        }
    }

    /**
     * Replaces only the guest id and keeps the record's other fields. With no record yet, the new
     * record carries just the id, so its lock-screen flag keeps LockMarkModel's default.
     */
    public static void saveLockGuestId(final String mGuestId) {
        LockStatusProvider lockProvider = new LockStatusProvider();
        ArrayList<LockMarkModel> list = (ArrayList<LockMarkModel>) lockProvider.getAllData();
        if (CollectionUtils.isEmpty(list)) {
            LockMarkModel lockMarkModel = new LockMarkModel();
            lockMarkModel.setGuestId(mGuestId);
            lockProvider.saveOrUpdate(lockMarkModel);
        } else {
            // Only the first stored record survives: all records are deleted before it is saved
            // back.
            LockMarkModel model = list.get(0);
            model.mGuestId = mGuestId;
            lockProvider.deleteAll();
            lockProvider.saveOrUpdate(model);
        }
    }

    /**
     * Replaces whatever lock record exists with a new one built only from the two arguments.
     */
    public static void saveLockState(final String guestId, boolean isLockScreen) {
        LockStatusProvider lockProvider = new LockStatusProvider();
        lockProvider.deleteAll();
        LockMarkModel lockMarkModel = new LockMarkModel();
        lockMarkModel.setGuestId(guestId);
        lockMarkModel.setIsLockScreen(isLockScreen);
        lockProvider.saveOrUpdate(lockMarkModel);
    }

    /**
     * True while the system keyguard restricts input, whatever this app's own lock record says.
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    /**
     * Reads the flag from the first lock record; no record, or a null first item, gives false.
     */
    public static boolean isLockScreen() {
        LockStatusProvider lockProvider = new LockStatusProvider();
        ArrayList<LockMarkModel> lockList = (ArrayList<LockMarkModel>)
                lockProvider.getAllData();

        boolean result = false;
        if (!CollectionUtils.isEmpty(lockList)) {
            LockMarkModel lockModel = lockList.get(0);
            result =  lockModel == null ? false : lockModel.mIsLockScreen;
        }
        return result;
    }

    /**
     * Returns the first lock record, or null when none is stored; callers such as
     * RemoveAllowedAppsTask check for null.
     */
    public static LockMarkModel getLockMark() {
        LockStatusProvider lockProvider = new LockStatusProvider();
        ArrayList<LockMarkModel> lockList = (ArrayList<LockMarkModel>)
                lockProvider.getAllData();

        LockMarkModel result = null;
        if (!CollectionUtils.isEmpty(lockList)) {
            result =  lockList.get(0);
        }
        return result;
    }

    /**
     * Turns the lock-screen flag off and keeps the guest id. Nothing is written when no record
     * exists or the flag is already false.
     */
    public static void clearLockScreen() {
        LockStatusProvider lockStatusProvider = new LockStatusProvider();
        ArrayList<LockMarkModel> list = (ArrayList<LockMarkModel>) lockStatusProvider.getAllData();
        if (!CollectionUtils.isEmpty(list)) {
            LockMarkModel lockMarkModel = list.get(0);
            if (lockMarkModel != null) {
                if (lockMarkModel.mIsLockScreen) {
                    lockMarkModel.mIsLockScreen = false;
                    lockStatusProvider.deleteAll();
                    lockStatusProvider.saveOrUpdate(lockMarkModel);
                }
            }
        }
    }

    /**
     * Caches the size in memory and stores it with commit, which writes synchronously. A null size
     * throws at size.x after realScreenSize has already been set to null.
     */
    public void setRealScreenSize(Point size) {
        realScreenSize = size;
        prefs.edit()
                .putInt("real_screen_width", size.x)
                .putInt("real_screen_height", size.y)
                .commit();
    }

    /**
     * A stored 0 in either dimension counts as unset and falls back to measuring through the held
     * context. The measured size is neither cached nor stored here.
     */
    public Point getRealScreenSize() {
        if (realScreenSize != null) {
            return realScreenSize;
        } else {
            int x = prefs.getInt("real_screen_width", 0);
            int y = prefs.getInt("real_screen_height", 0);
            // Example: stored values 1080 and 0 give x=1080, y=0, so the size is measured again
            // rather than returned as 1080x0.
            return (x == 0 || y == 0) ?
                    DisplayUtils.getRealScreenSize(context) : new Point(x, y);
        }
    }

    /**
     * Skips the assignment only when handed the same context object. Any other value, including
     * null, replaces the context that getRealScreenSize measures through.
     */
    public void setContext(Context context) {
        if (this.context != null && this.context == context) {
            return;
        }
        this.context = context;
    }

    /**
     * Falls back to wallpaper_offset_x/y in preferences, with 0 for a missing key, so it never
     * returns null; each fallback call builds a new Point.
     */
    public Point getWallpaperOffset() {
        if (wallpaperOffset != null) {
            return wallpaperOffset;
        } else {
            int x = prefs.getInt("wallpaper_offset_x", 0);
            int y = prefs.getInt("wallpaper_offset_y", 0);
            return new Point(x, y);
        }
    }

    public void setPendingLaunch() {
        pendingLaunch = true;
    }

    /**
     * Returns true once per raise: the first call after setPendingLaunch lowers the flag, and
     * later calls return false until the next set. Several sets before one consume still yield a
     * single true.
     */
    public boolean consumePendingLaunch() {
        if (pendingLaunch != null) {
            if (pendingLaunch) {
                pendingLaunch = false;
                return true;
            } else {
                return pendingLaunch;
            }
        }
        return false;
    }

    public void setPendingUnlock() {
        pendingUnlock = true;
    }

    /**
     * Same one-shot read as consumePendingLaunch, applied to the unlock flag.
     */
    public boolean consumePendingUnlock() {
        if (pendingUnlock != null) {
            if (pendingUnlock) {
                pendingUnlock = false;
                return true;
            } else {
                return pendingUnlock;
            }
        }
        return false;
    }

}
