/*
 * Callbacks a panel uses to report guest edits, flag toggles, input focus changes and guest key
 * updates.
 */
package com.evrarel.sharephone.sorting;

import android.widget.EditText;

import com.evrarel.sharephone.model.GuestInfoModel;

public interface AppsPanelListener {
    void onGuestUpdated(int operCode, GuestInfoModel data);
    void onFlagChanged(int operCode, boolean isChecked);
    void onInputFocusChanged(EditText editText, boolean focused);
    void onGuestKeyUpdated(String key, GuestInfoModel data);
}
