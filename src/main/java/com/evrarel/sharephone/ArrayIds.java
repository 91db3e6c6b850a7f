/*
 * Holds one fixed integer identifier as a public compile-time constant.
 */
package com.evrarel.sharephone;

public final class ArrayIds {
    /**
     * Callers compile this value inline, so changing it requires recompiling them.
     */
    public static final int home_title_menus = 0x7f0e0000;
}
