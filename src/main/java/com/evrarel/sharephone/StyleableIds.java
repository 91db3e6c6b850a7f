package com.evrarel.sharephone;

/**
 * Holder of the app's styleable ids beside the other id classes; the app reads none of them.
 */
public final class StyleableIds {
}
