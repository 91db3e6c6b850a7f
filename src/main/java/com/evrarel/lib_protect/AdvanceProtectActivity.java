/*
 * Builds one row per TYPES entry, and a row's position doubles as the protect type code: 0 none, 1
 * fingerprint, 2 AppLock. onClick gates the chosen code. Fingerprint needs an enrolled finger and
 * a successful scan, and AppLock needs the app to be installed. chooseType then stores the code,
 * refreshes the radios and notifies listeners.
 */
package com.evrarel.lib_protect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrarel.frame.DoMoActivity;
import com.evrarel.frame.util.Util;
import com.evrarel.libs_plugins.PluginUtil;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.widget.CustomDialog;
import com.library.notification.NotificationCenter;

/**
 * The lock-method screen: none, fingerprint or the AppLock app, the current one checked. A choice
 * is stored with FingerprintUtils.setProtectType and announced on topic_bind_appLock.
 */
public class AdvanceProtectActivity extends DoMoActivity implements View.OnClickListener {
    /**
     * Row order is the stored type value, so reordering these entries changes what setProtectType
     * receives.
     */
    private static final int[][] TYPES = {
            {R.string.title_protect_none, R.string.summary_protect_none},
            {R.string.title_protect_fingerprint, R.string.summary_protect_by_fingerprint},
            {R.string.title_protect_applock, R.string.summary_protect_by_applock},
    };

    private final RadioButton[] radios = new RadioButton[TYPES.length];
    private CustomDialog fingerprintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_protect_fragment);
        setToolBarActionBarTitle(R.string.lib_protect_type);
        ViewGroup list = (ViewGroup) findViewById(R.id.lib_protect_type_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int type = 0; type < TYPES.length; type++) {
            View item = inflater.inflate(R.layout.fragment_advance_protect_item, list, false);
            ((TextView) item.findViewById(android.R.id.title)).setText(TYPES[type][0]);
            ((TextView) item.findViewById(android.R.id.summary)).setText(TYPES[type][1]);
            // radios[type] is the row's own radio, and showProtectType relies on this alignment.
            radios[type] = (RadioButton) item.findViewById(android.R.id.checkbox);
            // The tag carries the type code to onClick, which casts it back to Integer.
            item.setTag(type);
            item.setOnClickListener(this);
            list.addView(item);
        }
        showProtectType();
    }

    private void showProtectType() {
        int current = FingerprintUtils.getProtectType(this);
        // A stored value outside 0..2 leaves every radio unchecked.
        for (int type = 0; type < radios.length; type++) {
            radios[type].setChecked(type == current);
        }
    }

    @Override
    public void onClick(View v) {
        int type = (Integer) v.getTag();
        if (type == 1) {
            if (!FingerprintUtils.isFingerprintEnrolled(this)) {
                Util.alert(this, R.string.lib_protect_alert_please_enrolled_fingerprint_first);
                return;
            }
            fingerprintDialog = FingerprintUtils.showFingerprintDialog(this, new FingerprintCallback() {
                @Override
                public void onError(int code, CharSequence error) {
                    // The error text is shown as it is, and this callback does not dismiss the
                    // dialog.
                    Util.alert(AdvanceProtectActivity.this, error.toString());
                }

                @Override
                public void onSuccess() {
                    // The scan succeeded, so the dialog closes and only now is type 1 stored.
                    fingerprintDialog.dismiss();
                    chooseType(1);
                }

                @Override
                public void onFailed() {
                }
            });
        } else if (type == 2 && !PluginUtil.isApplockInstalled(this)) {
            Util.alert(this, R.string.lib_protect_alert_please_install_applock);
        } else {
            // Type 0, and type 2 with AppLock installed, are stored without any further check.
            chooseType(type);
        }
    }

    private void chooseType(int type) {
        FingerprintUtils.setProtectType(this, type);
        showProtectType();
        // The event is published after storing, so a subscriber that reads the protect type sees
        // the new value.
        NotificationCenter.defaultCenter().publish("topic_bind_appLock", new BaseEvent());
    }
}
