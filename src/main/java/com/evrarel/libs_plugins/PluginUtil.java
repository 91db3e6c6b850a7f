/*
 * Detects the AppLock package and starts its unlock activity for a result. The caller passes its
 * onActivityResult arguments to checkActivityResult, which matches them by REQUEST_UNLOCK.
 */
package com.evrarel.libs_plugins;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Talks to the separate AppLock app: whether it is installed, and its unlock page.
 */
public class PluginUtil {
    public static final String APPLOCK_PACKAGE = "com.evrarel.applock";
    public static final String ACTION_PLEASE_UNLOCK = "com.evrarel.applock.plugins.ACTION_PLEASE_UNLOCK";
    public static final String EXTRA_KEY = "com.evrarel.applock.plugins.EXTRA_KEY";
    public static final int REQUEST_UNLOCK = 0x2001;

    public static boolean isApplockInstalled(Context context) {
        try {
            // Only whether the package exists matters, so NameNotFoundException from this lookup
            // means it is absent.
            context.getPackageManager().getPackageInfo(APPLOCK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens AppLock's unlock page for a result, passing key. Returns 0 when it started, 1 when no
     * such page is installed.
     */
    public static int openUnlockPageAsResult(Activity activity, String key) {
        // The explicit package keeps any other app that declares the same action from answering.
        Intent intent = new Intent(ACTION_PLEASE_UNLOCK).setPackage(APPLOCK_PACKAGE).putExtra(EXTRA_KEY, key);
        // Resolving first returns 1 without starting anything when AppLock lacks the page. The
        // catch also returns 1 if the start still fails.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return 1;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_UNLOCK);
            return 0;
        } catch (ActivityNotFoundException e) {
            return 1;
        }
    }

    /** True when AppLock's unlock page answered OK. */
    public static boolean checkActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED, such as when the user backs out, gives false, as does any other request
        // code.
        return requestCode == REQUEST_UNLOCK && resultCode == Activity.RESULT_OK;
    }
}
