/*
 * Static helpers that store the chosen protection type in default shared preferences and run the
 * fingerprint scan dialog. showFingerprintDialogWithListener inflates the dialog view and builds
 * an authenticator only on API 23 or later with enrolled fingerprints. It then starts listening
 * and shows a CustomDialog. The callback wrapper sends each scan result to the state view, and the
 * dismiss wrapper stops listening when the dialog closes.
 */
package com.evrarel.lib_protect;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.StyleResources;
import com.evrarel.widget.CustomDialog;

public class FingerprintUtils {
    
    public static final int sdkVersion = android.os.Build.VERSION.SDK_INT;
    
    // Android M or later
    public static final boolean isMarshmallowOrLater = sdkVersion > android.os.Build.VERSION_CODES.LOLLIPOP_MR1;
    
    public static int getProtectType(Context context) {
        // Returns 0 when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("key_advance_protected_type", 0);
    }
    
    public static FingerprintAuthenticator createFingerprintAuthenticator(final Context context, FingerprintCallback callback) {
        // Returns null below API 23 or when no hardware or enrolled fingerprint is found, so every
        // caller must check for null.
        if(isMarshmallowOrLater && isFingerprintEnrolled(context)) {
            return new FingerprintAuthenticator(context, callback);
        }
        
        return null;
    }
    
    public static CustomDialog showFingerprintDialog(final Activity activity, FingerprintCallback callback) {
        return showFingerprintDialogWithListener(activity, callback, null);
    }

    public static void setProtectType(Context context, int type) {
        // commit() writes synchronously and blocks the calling thread until the write ends; its
        // boolean result is ignored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("key_advance_protected_type", type).commit();
    }
    
    public static CustomDialog showFingerprintDialogWithListener(final Activity activity, FingerprintCallback callback, PopupWindow.OnDismissListener dismissListener) {
        
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_fingerprint_scanner, null);
        final FingerPrintStateView stateView = (FingerPrintStateView)view.findViewById(R.id.lib_protect_fingerprint_state_view);
        
        
        // Create fingerprint authenticator
        FingerprintAuthenticator fpAuthenticator = FingerprintUtils.createFingerprintAuthenticator(activity, new FingerprintCallbackWrapper(stateView, callback));
        
        // Show dialog
        CustomDialog dialog = null;
        // With no authenticator, no dialog is shown, the inflated view is dropped and null is
        // returned.
        if (fpAuthenticator != null) {
            fpAuthenticator.startListening();
            dialog = new CustomDialog(activity, StyleResources.lib_protect_dialog_fingerprint_scanner);
            dialog.setCustomView(view, true);
            dialog.setCanceledOnTouchOutside(true).setCancelable(true);
            // Because the listener is wrapped, every way of dismissing the dialog, including a
            // touch outside or cancel, stops the authenticator.
            dialog.setOnDismissListener(new DismissListenerWrapper(fpAuthenticator, dismissListener)).show();
        }
        
        return dialog;
    }
    
    @TargetApi(23)
    public static boolean isFingerprintEnrolled(Context context) {
        boolean enrolled = false;
        if(isMarshmallowOrLater) {
            // getSystemService(Class) exists only from API 23, and the isMarshmallowOrLater guard
            // keeps older devices from reaching this call.
            FingerprintManager fpManager = context.getSystemService(FingerprintManager.class);
            enrolled = fpManager != null && fpManager.isHardwareDetected() && fpManager.hasEnrolledFingerprints();
        }

        return enrolled;
    }

    @TargetApi(23)
    public static boolean isFingerprintHardwareDetected(Context context) {
        boolean enrolled = false;
        if(isMarshmallowOrLater) {
            FingerprintManager fpManager = context.getSystemService(FingerprintManager.class);
            // Same check as isFingerprintEnrolled, but it does not require any enrolled
            // fingerprint.
            enrolled = fpManager != null && fpManager.isHardwareDetected();
        }

        return enrolled;
    }

}
