/*
 * Shows a short-lived setup hint and then stops itself. start() packs a step string and a step
 * number into an intent. For the usage-stats step, the service builds a full-screen overlay once,
 * fills in the guide text and has StepWindowHandler attach it and fade it in; other steps show a
 * StepWindow instead. A tap or a 5 s delay fades the overlay out, and the end of that fade removes
 * the window and stops the service.
 */
package com.evrarel.sharephone.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrarel.eframe.ui.StepWindow;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppOpsChecker;
import com.evrarel.sharephone.display.AppUtils;

public class StepWindowService extends Service implements ViewPropertyAnimatorListener, View.OnClickListener {

    private StepWindow stepWindow;

    /**
     * These three fields stay null until the first usage-stats guide creates them, and later
     * starts reuse them; StepWindowHandler reads them.
     */
    WindowManager windowManager;
    View overlayView;
    WindowManager.LayoutParams layoutParams;

    private Handler handler = new StepWindowHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        setTheme(R.style.AppDefaultTheme);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a restart can deliver, throws inside the try and is only printed,
        // so nothing is shown.
        int ret = super.onStartCommand(intent, flags, startId);
        try {
            String step = intent.getStringExtra("com.evrarel.applock.EXTRA_STEP");
            int stepInt = intent.getIntExtra("com.evrarel.applock.EXTRA_STEP_INT", 0);
            // Only TAG_USAGE_STATS shows the guide overlay. Any other value, including the default
            // 0, shows a StepWindow for the step string, which is null when start was given none.
            if (stepInt == StepWindow.TAG_USAGE_STATS) {
                showGuide(stepInt, this);
            }else {
                stepWindow = new StepWindow(this, step);
                stepWindow.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

	private void showGuide(int action, Context context) {
		if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            // From KitKat, TYPE_PHONE is used only when AppOpsChecker allows overlays and
            // TYPE_TOAST otherwise. Earlier releases get TYPE_PHONE.
            if (AppUtils.SDK >= Build.VERSION_CODES.KITKAT) {
                boolean allow = AppOpsChecker.isOverlayAllowed(this);
                layoutParams.type = allow ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_TOAST;
            }else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // This replaces the RGBA_8888 format set above, so the window ends up TRANSLUCENT.
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;

            LayoutInflater inflater = LayoutInflater.from(this);
            overlayView = inflater.inflate(R.layout.enable_accessability_guide_window, null);
            TextView content = (TextView) overlayView.findViewById(android.R.id.title);
            content.setText(R.string.current_app_name);
            overlayView.setOnClickListener(this);
        }

		// This is always true when called from onStartCommand, which calls here only for
		// TAG_USAGE_STATS. The icon, status and message are refreshed on each call.
		if (action == StepWindow.TAG_USAGE_STATS) {
            overlayView.findViewById(android.R.id.icon).setVisibility(View.VISIBLE);
            TextView status = (TextView) overlayView.findViewById(android.R.id.summary);
            status.setText(R.string.off);
            String message = String.format(context.getString(R.string.enable_usage_stats_guide), context.getString(R.string.current_app_name));
            TextView messageView = (TextView) overlayView.findViewById(android.R.id.message);
            messageView.setText(message);
        }
        handler.sendEmptyMessage(0x101);
	}

    @Override
    public void onAnimationStart(View view) {

    }

    /**
     * Only the fade-out registers this service as its listener, so this runs once the hint has
     * faded. The view is removed only if it is still attached.
     */
    @Override
    public void onAnimationEnd(View view) {
        if (overlayView.getParent() != null)
            windowManager.removeView(overlayView);
        stopSelf();
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    /**
     * Replaces any pending delayed fade-out with an immediate one, so a tap hides the overlay at
     * once.
     */
    @Override
    public void onClick(View v) {
        if (v == overlayView) {
            handler.removeMessages(0x100);
            handler.sendEmptyMessage(0x100);
        }
    }

    public static void start(Context context, String step) {
        start(context, step, 0);
    }

    public static void start(Context context, String step, int stepInt) {
        Intent intent = new Intent(context, StepWindowService.class);
        // A null step is left out of the intent, and onStartCommand then reads it back as null.
        if (step != null)
            intent.putExtra("com.evrarel.applock.EXTRA_STEP", step);
        intent.putExtra("com.evrarel.applock.EXTRA_STEP_INT", stepInt);
        context.startService(intent);
    }
}
