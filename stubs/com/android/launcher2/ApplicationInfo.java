/*
 * Stand-in for the launcher's app model (com.android.launcher2), written from this app's callers.
 */
package com.android.launcher2;

import android.content.Intent;

/** One launcher activity of an installed app. */
public class ApplicationInfo extends ItemInfo {
    /** Value of flags for an app of the system image; 0 for one the user installed. */
    public static final int SYSTEM_APP_FLAG = 2;

    public Intent intent;
    public int flags;
    public boolean isAllowed;
}
