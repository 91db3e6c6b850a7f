/*
 * Shows a short text message as a full-screen overlay window that fades in, dismisses itself, and
 * then removes itself. show posts showSync to the handler, which adds the view to the
 * WindowManager and starts the scale-in animation. When that animation ends, dismiss runs after a
 * 100 ms delay, and the end of its fade-out removes the view and broadcasts ACTION_STEP_REMOVED.
 * The isShow flag keeps a second show from restarting the cycle, and mSyncObj guards the show and
 * dismiss entry points. The view is built once in the constructor and can be shown again after it
 * is removed.
 */
package com.evrarel.eframe.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppUtils;

public class StepWindow implements Animation.AnimationListener {

    public static final String EXTRA_STEP = "com.evrarel.applock.EXTRA_STEP";
    public static final String EXTRA_STEP_INT = "com.evrarel.applock.EXTRA_STEP_INT";
    public static final String ACTION_STEP_REMOVED = "com.evrarel.applock.ACTION_STEP_REMOVED";
    public static final int TAG_USAGE_STATS = -4;

    /**
     * A zero-length array used only as the lock object for show and dismiss.
     */
    private final byte[] mSyncObj = new byte[0];

    /**
     * The text is fixed at construction; the view, animations and layout params are all prepared
     * here, so show can be called right away.
     */
    public StepWindow(Context context2, String text) {
        context = context2;
        mStep = text;
        initStepWindow();
    }

    Context context;
    LayoutInflater mInflater;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mWmParams;
    TextView mStepTV;
    private Animation mFadeInAnim;
    Animation mFadeOutAnim;

    private String mStep;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the window, so
     * every posted step runs on that thread.
     */
    private Handler mHandler = new Handler();
    private boolean isShow = false;
    private View mView;

    /**
     * Clears the flag at once, but the fade-out starts only if the view is attached; the actual
     * removal waits for the fade-out to end.
     */
    private void dismissSync() {
        isShow = false;
        if (mView.getParent() != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mStepTV.startAnimation(mFadeOutAnim);
                }
            });
        }
    }

    private View findViewById(int id) {
        return mView.findViewById(id);
    }



    /**
     * Detaches the view if it is attached, then broadcasts ACTION_STEP_REMOVED; any exception from
     * either step is printed and swallowed.
     */
    private void remove() {
        try {
            if (mView.getParent() != null) {
                mWindowManager.removeView(mView);
            }
            AppUtils.sendMyBroadcast(context, ACTION_STEP_REMOVED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the handler's thread and does nothing if already shown. The view is added only when
     * it has no parent, so a view still attached from an earlier run is reused rather than added
     * twice.
     */
    final void showSync() {
        if (!isShow) {
            try {
                isShow = true;
                if (mView.getParent() == null) {
                    mWindowManager.addView(mView, mWmParams);
                }
                mStepTV.startAnimation(mFadeInAnim);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        synchronized (mSyncObj) {
            dismissSync();
        }
    }

    public void initStepWindow() {
        mInflater = LayoutInflater.from(context);
        mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        mWmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        mWmParams.format = 1;
        // The window takes neither touches nor focus, so input goes to whatever lies underneath,
        // and it keeps the screen on while attached.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWmParams.format = PixelFormat.TRANSLUCENT;
        mWmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWmParams.gravity = Gravity.CENTER;
        mFadeInAnim = AnimationUtils.loadAnimation(context,
                R.anim.step_window_scale_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(context,
                android.R.anim.fade_out);
        // Both animations are set to 300 ms, so one show cycle lasts about 300 + 100 + 300 = 700
        // ms before removal.
        mFadeInAnim.setDuration(300);
        mFadeOutAnim.setDuration(300);
        mFadeOutAnim.setAnimationListener(this);
        mFadeInAnim.setAnimationListener(this);
        mView = mInflater.inflate(
                R.layout.step_window, null);

        mStepTV = (TextView) findViewById(R.id.step_window_text);

        // The text starts invisible and becomes visible only when the fade-in starts, so it does
        // not flash before animating.
        mStepTV.setVisibility(View.INVISIBLE);
        mStepTV.setText(mStep);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both animations share this listener, so identity tells which one finished: the fade-out
        // ends the cycle, and the fade-in schedules the dismissal.
        if (animation == mFadeOutAnim) {
            remove();
        } else {
            // Fade-in finished: start dismissing shortly after
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    dismiss();
                }
            }, 100);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == mFadeInAnim) {
            mStepTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the post happens under the lock; showSync itself runs later on the handler's thread.
     */
    public void show() {
        synchronized (mSyncObj) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    showSync();
                }
            });
        }
    }

}
