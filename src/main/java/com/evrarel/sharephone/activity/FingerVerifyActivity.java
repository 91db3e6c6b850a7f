/*
 * Shows a fingerprint state view and creates an authenticator whose callback holds this activity
 * and that view. It listens only between onResume and onPause, and stops and releases the
 * authenticator in onDestroy. If no fingerprint is enrolled when the activity resumes, it sets the
 * protect type to 0 and sends message 4097 to its handler instead of listening.
 */
package com.evrarel.sharephone.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.Window;

import com.evrarel.lib_protect.FingerPrintStateView;
import com.evrarel.lib_protect.FingerprintAuthenticator;
import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.DisplayUtils;

public class FingerVerifyActivity extends Activity {
    /**
     * Created once in onCreate and set to null in onDestroy; the null checks elsewhere guard
     * against use after release.
     */
    FingerprintAuthenticator fingerPrintHelper;
    Handler handler = new FingerVerifyHandler(this);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayUtils.setupTransparentSystemBars(this, ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window features are requested before super.onCreate and setContentView, since
        // features cannot be added once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_finger_verify, null);
        setContentView(view);
        FingerPrintStateView fpView = (FingerPrintStateView) view.findViewById(R.id.lib_protect_fingerprint_state_view);
        // Creates the authenticator only when none exists yet.
        if (fingerPrintHelper == null) {
            FingerVerifyCallback fingerVerifyCallback = new FingerVerifyCallback(this, fpView);
            fingerPrintHelper = FingerprintUtils.createFingerprintAuthenticator(this, fingerVerifyCallback);
        }
    }

    @Override
    protected void onDestroy() {
        if (fingerPrintHelper != null) {
            fingerPrintHelper.stopListening();
            fingerPrintHelper = null;
        }
        if (handler != null) {
            // A null token removes every pending message; setting the field to null afterwards
            // drops the handler's reference to this activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // onResume starts listening again.
        if (fingerPrintHelper != null) {
            fingerPrintHelper.stopListening();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so removing all fingerprints while the screen is in the
        // background is caught on return.
        if (!FingerprintUtils.isFingerprintEnrolled(this)) {
            FingerprintUtils.setProtectType(this, 0);
            handler.sendEmptyMessage(4097);
        } else if (fingerPrintHelper != null) {
            fingerPrintHelper.startListening();
        }
    }

}
