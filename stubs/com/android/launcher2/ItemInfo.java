/*
 * Stand-in for the launcher's app model (com.android.launcher2), written from this app's callers.
 */
package com.android.launcher2;

public class ItemInfo {
    public CharSequence title;
}
