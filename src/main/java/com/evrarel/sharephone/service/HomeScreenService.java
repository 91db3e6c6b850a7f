/*
 * Keeps a full-screen overlay window over the device while lock mode is on, showing only the apps
 * allowed for the current guest and hiding itself while one of those apps is in front. A repeating
 * alarm restarts this service about every 500 ms, and from API 21 up a handler message also
 * repeats at that interval; each pass calls checkForegroundApp, which reads the top package and
 * lets refreshVisibility show or hide the overlay. The allowed-app list flows through handler
 * messages: it is loaded, sorted into appList and packageNames, then handed to the grid adapter. A
 * shake or the notification leads to the unlock drawer or dialog, and checkLockMode picks the
 * unlock path. Screen-state callbacks launch a background activity when the screen turns off, and
 * onDestroy starts the service again while lock mode is still set.
 */
package com.evrarel.sharephone.service;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.launcher2.LauncherModel;
import com.evrarel.eframe.ui.DispatchControlFrameLayout;
import com.evrarel.eframe.ui.NotifyChangedGridView;
import com.evrarel.frame.util.ShakeDetector.OnShakeListener;
import com.evrarel.graphics.drawables.LollipopDrawablesCompat;
import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.libs_plugins.PluginUtil;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.activity.BackGroundActivity;
import com.evrarel.sharephone.activity.EmptyAdListener;
import com.evrarel.sharephone.activity.FingerVerifyActivity;
import com.evrarel.sharephone.activity.StopServiceActivity;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppOpsChecker;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.display.DisplayUtils;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.LockMarkModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.evrarel.sharephone.receiver.HomeScreenBroadcastReceiver;
import com.evrarel.sharephone.receiver.ScreenStateListener;
import com.evrarel.sharephone.receiver.ScreenStateMonitor;
import com.evrarel.sharephone.sensor.AccelerometerShakeDetector;
import com.evrarel.sharephone.view.ConfirmDialog;
import com.evrarel.sharephone.view.LazyOnTouchRelativeLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.library.notification.NotificationCenter;
import com.library.notification.TopicSubscriber;
import com.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Foreground service that owns the overlay view, the app grid and the unlock drawer. It acts as
 * its own listener for clicks, touches, drawer events, shakes and screen state, and as the
 * Comparator used to sort appList by name.
 */
@SuppressLint("NewApi")
public class HomeScreenService extends Service implements DrawerListener, View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener, OnShakeListener, ScreenStateListener, Comparator {

    /**
     * Scroll offset of the app list, saved when the overlay hides and restored when it shows
     * again.
     */
    private int scrollPos = 0;
    private Vibrator vibrator;
    private ViewStub tipStub;
    private Animation fadeInAnimation;
    private ProgressBar loadingProgress;
    View lockView;
    NotifyChangedGridView appsGrid;
    private LayoutInflater inflater;
    int columnCount = 4;
    AppGridAdapter appListAdapter;
    /**
     * When either suspended or stopDialogShown is true, checkForegroundApp returns before reading
     * the top package, so the overlay keeps its current visibility.
     */
    boolean suspended = false;
    boolean stopDialogShown = false;
    private ConfirmDialog confirmDialog = null;
    /**
     * Allowed apps in sorted order. onDestroy sets it to null, which is why updateAppList checks
     * for null before using it.
     */
    private ArrayList<AppInfoModel> appList = new ArrayList<>();
    /**
     * Package names taken from appList in the same order; refreshVisibility checks the top package
     * against this list.
     */
    private ArrayList<String> packageNames = new ArrayList<>();
    private AppOpsManager appOpsManager;
    private AppOpsManager.OnOpChangedListener appOpsListener;
    private UsageStatsManager usageStatsManager;
    /**
     * Set in onCreate from AppUtils.hasUsageStatsAccess. The app-ops listener can change it later,
     * and checkForegroundApp reads it to choose usage stats or the running-package lookup.
     */
    boolean useUsageStats = false;
    private DrawerLayout drawerLayout;
    private LinearLayout unlockLeftLayout, unlockRightLayout;
    private RelativeLayout shakeAnimLayout;
    private Button confirmLeftButton, confirmRightButton;
    private Button cancelLeftButton, cancelRightButton;
    private WindowManager.LayoutParams layoutParams;
    private LazyOnTouchRelativeLayout shakeTipLayout, readyTipLayout;
    private WindowManager windowManager;
    private TelephonyManager telephonyManager;
    private LauncherModel launcherModel;
    private ActivityManager activityManager;
    private ScreenStateMonitor lockReceiverRegistry;
    private BroadcastReceiver systemDialogReceiver;
    private String ownPackage;
    /**
     * Package most recently read as being in front by checkForegroundApp.
     */
    private String topPackage;
    /**
     * Top package that checkForegroundApp last passed to refreshVisibility. Keeping it means the
     * visibility check runs once per change of foreground app and not on every poll; clearing it
     * forces the next poll to check again.
     */
    String pendingPackage;
    /**
     * Poll period in milliseconds, used both for the alarm repeat and for the handler refresh.
     */
    private long intervalMillis = 500;
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private AccelerometerShakeDetector shakeSensor;
    public int shakeMode = 0; // 1 when the shake sensor is unavailable
    private AgentApplication application;

    private TopicSubscriber<BaseEvent> topicSubscriber = new EventSubscriber(this);

    /**
     * Package-private because helper classes built with this service, such as the runnables and
     * listeners, post to it. onDestroy sets it to null after removing all of its messages.
     */
    Handler handler = new HomeScreenHandler(this);
    private PhoneStateListener phoneStateListener = new CallStateListener(this);
    /**
     * True from onScreenOff until onUserPresent. While it is true and the keyguard is locked,
     * checkForegroundApp keeps the overlay hidden.
     */
    private boolean backgroundShown = false;
    private ScrollView scrollView;

    private ImageView sliderImage, handImage;
    private String guestId;
    /**
     * bottomInset starts as the navigation bar height but initWindowParams replaces it, and
     * initLockView and showShakeTip use it for bottom margins. statusBarHeight falls back to 24 dp
     * when the platform reports nothing.
     */
    private int bottomInset = 0, statusBarHeight = 0;
    private DispatchControlFrameLayout controlFlowView;

    @Override
    public void onCreate() {
        // Publishing this topic before anything else lets any subscriber to
        // "topic_finish_main_action" react as soon as the service starts.
        BaseEvent topicEvent = new BaseEvent();
        NotificationCenter.defaultCenter().publish("topic_finish_main_action", topicEvent);

        application = AppUtils.getApp(this);

        ownPackage = getPackageName();
        setTheme(R.style.AppDefaultTheme);
        // Registers this instance with the application so other components can reach it. onDestroy
        // clears it again with null.
        AppUtils.getApp(this).setHomeScreenService(this);
        launcherModel = AppUtils.getApp(this).getLauncherModel();
        inflater = LayoutInflater.from(this);

        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        // Watches call state through CallStateListener. onDestroy removes it with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_dialog_appear);
        fadeInAnimation.setFillAfter(true);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Intent i = new Intent(this, HomeScreenService.class);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // PendingIntent that targets this same service, so each alarm tick arrives as an
        // onStartCommand call.
        alarmIntent = PendingIntent.getService(this, 0, i, 0);
        useUsageStats = AppUtils.hasUsageStatsAccess(this);
        // Usage stats and the app-ops watcher exist only above API 19. appOpsListener stays null
        // on older releases, and onDestroy checks it before calling stopWatchingMode.
        if (AppLockManager.SDK_GT_19) {
            usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            appOpsListener = new AppOpsChangedListener(this);
            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, this.getPackageName(), appOpsListener);
        }
        NotificationCenter.defaultCenter().subscriber("topic_modify_nickname_action", topicSubscriber);
        NotificationCenter.defaultCenter().subscriber("topic_finish_lock_service", topicSubscriber);

        // If the detector cannot start, shakeMode becomes 1. Both loadAllowedApps and
        // buildNotification receive that mode, so the notification then becomes a tappable way
        // into the unlock dialog.
        shakeSensor = new AccelerometerShakeDetector(this, 17);
        shakeSensor.registerOnShakeListener(this);
        try {
            shakeSensor.start();
        } catch (UnsupportedOperationException e) {
            shakeMode = 1;
        }
        // statusBarHeight must be known before initWindowParams runs, because that method derives
        // bottomInset from it.
        bottomInset = DisplayUtils.getNavigationBarHeight(this);
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        if (statusBarHeight <= 0) {
            statusBarHeight = DisplayUtils.dipToPx(this, 24);
        }
        // Order matters here. initWindowParams creates windowManager and layoutParams,
        // initLockView reads layoutParams.width and calls windowManager.addView, and
        // loadAllowedApps posts to handler with the shakeMode decided above.
        initWindowParams();
        initLockView();
        loadAllowedApps(0, shakeMode);
        // The overlay has already been added at this point. If lock mode is off, stopSelf leads to
        // onDestroy, which removes the overlay again.
        if (!AppLockManager.isLockScreen()) {
            stopSelf();
        } else {
            startAlarm();
            // startForeground keeps the service in the foreground. In buildNotification, type 1
            // gives a notification with a content intent and any other type gives one without.
            startForeground(R.id.notify_homescreen, buildNotification(this, shakeMode));
            systemDialogReceiver = new HomeScreenBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(systemDialogReceiver, filter);
            // The monitor is created only once and then started with this service as its
            // ScreenStateListener, which receives onScreenOn, onScreenOff and onUserPresent.
            if (lockReceiverRegistry == null) {
                lockReceiverRegistry = new ScreenStateMonitor(this);
            }
            lockReceiverRegistry.start(this);
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down runs in roughly the reverse order of onCreate. Registrations go first, then
        // the overlay window, then the cached lists, then pending handler work.
        AppUtils.getApp(this).setHomeScreenService(null);
        AppUtils.unregistReceiverSafety(this, systemDialogReceiver);
        if (lockReceiverRegistry != null) {
            lockReceiverRegistry.stop();
            lockReceiverRegistry = null;
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (appOpsListener != null) {
            appOpsManager.stopWatchingMode(appOpsListener);
        }
        if (windowManager != null && lockView != null) {
            windowManager.removeView(lockView);
        }
        // The alarm and the foreground state are dropped only when lock mode is off. Otherwise the
        // alarm keeps firing and the service is started again below.
        if (!AppLockManager.isLockScreen()) {
            stopAlarm();
            stopForeground(true);
        }
        stopShakeSensor();
        shakeSensor = null;
        if (appList != null) {
            appList.clear();
            appList = null;
        }
        if (packageNames != null) {
            packageNames.clear();
            packageNames = null;
        }
        if (appListAdapter != null) {
            appListAdapter.clear();
        }
        NotificationCenter.defaultCenter().unsubscribe("topic_modify_nickname_action", topicSubscriber);
        NotificationCenter.defaultCenter().unsubscribe("topic_finish_lock_service", topicSubscriber);
        // All queued messages and runnables are removed before handler is set to null, so nothing
        // posted earlier runs against a destroyed service.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        // Called after super.onDestroy. While lock mode is still set, this starts a fresh instance
        // at once, which with the sticky return from onStartCommand keeps the service running.
        if (AppLockManager.isLockScreen()) {
            startService(new Intent(this, HomeScreenService.class));
        }
    }

    /**
     * Type 1, or a shake tip already shown in an earlier run, inflates the ready tip with a
     * fade-in and posts message 4104 after 3 s. Any other case only posts message 4103 after 3 s.
     * A ViewStub removes itself once inflated, so the shared tipStub can produce only one of the
     * two tip layouts.
     */
    void showTipView(int type) {
        boolean viewAppeared = AppUtils.loadOptionBoolean(this, "key_shake_view_appeared", false);
        if (type == 1 || viewAppeared) {
            if (tipStub != null) {
                tipStub.setLayoutResource(R.layout.ready_layout);
                View v = tipStub.inflate();
                readyTipLayout = (LazyOnTouchRelativeLayout) v.findViewById(R.id.top_ready_tip_layout);

                readyTipLayout.setVisibility(View.VISIBLE);
                readyTipLayout.setOnTouchListener(this);
                readyTipLayout.clearAnimation();
                handler.sendEmptyMessageDelayed(4104, 3000);
                readyTipLayout.startAnimation(fadeInAnimation);
            }
        } else {
            handler.sendEmptyMessageDelayed(4103, 3000);
        }
    }

    /**
     * Reads the guest id once from the lock mark and keeps it in guestId. It then queries that
     * guest's allowed items and posts them as message 4099, with forDelay in arg1 and type in
     * arg2.
     */
    private void loadAllowedApps(int forDelay, int type) {
        if (TextUtils.isEmpty(guestId)) {
            LockMarkModel lockMarkModel = AppLockManager.getLockMark();
            if (lockMarkModel != null) {
                guestId = lockMarkModel.mGuestId;
            }
        }
        GuestInfoQueryProvider provider = new GuestInfoQueryProvider();
        ArrayList<AppInfoModel> list = provider.getDataById(guestId).getAllowedItems();
        Message msg = handler.obtainMessage(4099, forDelay, type, list);
        handler.sendMessage(msg);
    }

    /**
     * Works only above API 20. Removing pending 4101 messages first keeps at most one refresh in
     * the queue, however often it is called.
     */
    private void scheduleRefresh(long delay) {
        if (AppLockManager.SDK_GT_20) {
            handler.removeMessages(4101);
            handler.sendEmptyMessageDelayed(4101, delay);
        }
    }

    /**
     * forDelay 0 schedules IndexedRunnable after a delay that grows with list size: 1500 ms up to
     * 30 apps, plus 50 ms for each app beyond 30, capped at 2500 ms. For example, 40 apps give
     * 1500 + 10 × 50 = 2000 ms, and 60 apps give 3000, which is cut to 2500.
     */
    void handleAppsMessage(Message msg) {
        int forDelay = msg.arg1;
        int type = msg.arg2;
        ArrayList<AppInfoModel> list = (ArrayList<AppInfoModel>) msg.obj;
        showAppList(list);
        if (forDelay == 0) {
            int delay = 1500;
            if (list != null && list.size() > 30) {
                delay += (list.size() - 30) * 50;
            }
            delay = delay > 2500 ? 2500 : delay;
            handler.postDelayed(new IndexedRunnable(this, type), delay);
        }
    }

    /**
     * The ad unit id comes from the remote config key "ad_id". Loading is deferred 1 s through
     * AdLoadRunnable, which is given the view and the scrollAd flag.
     */
    private void setupAdView(NativeExpressAdView adView, int adWidth, int adHeight, boolean scrollAd) {
        adView.setAdUnitId(application.getRemoteConfigValue("ad_id").asString());
        AdSize adSize = new AdSize(adWidth, adHeight);
        adView.setAdSize(adSize);
        adView.setAdListener(new EmptyAdListener());
        handler.postDelayed(new AdLoadRunnable(this, scrollAd, adView), 1000);
    }

    /**
     * Starts an activity by action string and passes the current guest id and the ad id as extras.
     * NEW_TASK is needed because a service has no task of its own. The custom enter/exit animation
     * applies only on API 16+ and only when fromAnim is set.
     */
    void startTargetActivity(String action, boolean fromAnim, String adId) {
        Intent intent = new Intent(action);
        intent.putExtra("activity_guest_current_id", guestId);
        intent.putExtra("activity_ad_id", adId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (AppLockManager.SDK_GE_16 && fromAnim) {
            Bundle opts = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.custom_dialog_appear, R.anim.custom_dialog_disappear).toBundle();
            startActivity(intent, opts);
        } else {
            startActivity(intent);
        }
    }

    /**
     * A new adapter is built for each list. The progress bar is hidden and the grid's parent is
     * made visible only after the adapter is set.
     */
    private void showAppList(ArrayList<AppInfoModel> list) {
        appListAdapter = new AppGridAdapter(this, list);
        appsGrid.setAdapter(appListAdapter);
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
        ((View) appsGrid.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * An empty or null list is ignored, so the previous apps stay in place. Otherwise appList is
     * replaced and sorted with compare, and packageNames is rebuilt in the same order.
     */
    private void updateAppList(ArrayList<AppInfoModel> list, int forDelay, int type) {
        if (!CollectionUtils.isEmpty(list)) {
            if (appList != null) {
                appList.clear();
                appList.addAll(list);
            }
            if (!CollectionUtils.isEmpty(appList)) {
                Collections.sort(appList, this);
            }
            if (packageNames != null) {
                packageNames.clear();
                Iterator<AppInfoModel> iterator = appList.iterator();
                while (iterator.hasNext()) {
                    AppInfoModel info = iterator.next();
                    packageNames.add(info.mPackageName);
                }
                // If the package last acted on is no longer allowed, clearing pendingPackage makes
                // the next poll treat the top app as new. refreshVisibility then runs again and
                // can show the overlay over it.
                if (!packageNames.contains(pendingPackage)) {
                    pendingPackage = null;
                }
            }
            // Sends the sorted list on through message 4112, 500 ms later.
            sendAppList(appList, forDelay, type);
        }
    }

    /**
     * An allowed top package hides the overlay and saves the scroll position. Any other package
     * shows the overlay, restores the scroll, and, when forGoHome is set and the package is not a
     * launcher, sends the user home. The shake sensor runs only while the overlay is visible.
     */
    private void refreshVisibility(boolean forGoHome) {
        if (packageNames != null && packageNames.contains(topPackage)) {
            scrollPos = scrollView.getScrollY();
            lockView.setVisibility(View.GONE);
        } else {
            lockView.setVisibility(View.VISIBLE);
            scrollView.scrollTo(0, scrollPos);
            if (forGoHome && !application.getLauncherPackages().contains(topPackage)) {
                AppUtils.goHome(this);
            }
        }
        if (lockView.getVisibility() == View.VISIBLE) {
            startShakeSensor();
        } else {
            stopShakeSensor();
        }
    }

    /**
     * Static, so it needs only a context. A null argument or a missing package or class name
     * returns without any effect.
     */
    static void launchApp(Context context, AppInfoModel info) {
        if (context == null || info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.mPackageName) || TextUtils.isEmpty(info.mClassName)) {
            return;
        }
        // Records that an app was launched from the grid. showTipsOnStart reads this flag to
        // choose which tip to show.
        AppUtils.saveOption(context, "key_lock_apps_clicked", true);

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(info.mPackageName, info.mClassName));

        // The component is explicit and NEW_TASK is required outside an activity. Any failure to
        // start is swallowed, so the toast-style alert appears only after a successful start.
        try {
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            AppUtils.alert(context, context.getString(R.string.starting_activity, info.mName));
        } catch (Exception e) {
        }
    }

    /**
     * Drops any other queued 4099 messages so that only this list is applied, then passes forDelay
     * and type on unchanged.
     */
    void onLoadMessage(Message msg) {
        handler.removeMessages(4099);
        ArrayList<AppInfoModel> list = (ArrayList<AppInfoModel>) msg.obj;
        updateAppList(list, msg.arg1, msg.arg2);
    }

    private void sendAppList(ArrayList<AppInfoModel> list, int forDelay, int type) {
        Message msg = handler.obtainMessage(4112, forDelay, type, list);
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * The sensor is stopped first so that shakes during the drawer do not trigger it again;
     * onDrawerClosed restarts it. The 300 ms vibration happens only when asked for, and both tips
     * are hidden before the drawer opens from the start edge.
     */
    private void showLockDrawer(boolean vibrate) {
        stopShakeSensor();
        if (vibrator != null && vibrate) {
            vibrator.vibrate(300);
        }
        hideShakeTip();
        hideReadyTip();
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    private void hideShakeTip() {
        if (shakeTipLayout != null) {
            shakeTipLayout.setVisibility(View.GONE);
            if (handImage != null) {
                handImage.clearAnimation();
            }
            if (sliderImage != null) {
                sliderImage.clearAnimation();
            }
        }
    }

    /**
     * Only one dialog at a time: a new one is built only when none exists or the previous one is
     * no longer showing. It is attached to lockView and controlFlowView, and OK goes to
     * HomeScreenClickListener.
     */
    private void showUnlockDialog() {
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            ConfirmDialog dialog = new ConfirmDialog(lockView, controlFlowView);
            dialog.setMessage(getString(R.string.dialog_unlock_tip));
            dialog.setNegativeButton(android.R.string.cancel, null);
            dialog.setOnDismissListener(new PopupDismissListener(this));
            dialog.setPositiveButton(android.R.string.ok, new HomeScreenClickListener(this)).show();
            confirmDialog = dialog;
        }
    }

    /**
     * Protect type 2 needs the applock plugin. Without it, the type is saved back as 0 and handled
     * as 0 in this same call. Type 0 publishes the unlock at once, 2 opens StopServiceActivity, 1
     * opens fingerprint verification, and any other value does nothing.
     */
    final void checkLockMode() {
        int type = FingerprintUtils.getProtectType(this);
        if (type == 2 && !PluginUtil.isApplockInstalled(this)) {
            FingerprintUtils.setProtectType(HomeScreenService.this, 0);
            type = 0;
        }
        if (type == 0) {
            GuestManager.publishUnLock(false);
        } else if (type == 2) {
            startActivity(new Intent(HomeScreenService.this, StopServiceActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));

        } else if (type == 1) {
            Intent intent = new Intent(HomeScreenService.this, FingerVerifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AppLockManager.SDK_GE_16) {
                Bundle opts = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.custom_dialog_appear, R.anim.custom_dialog_disappear).toBundle();
                startActivity(intent, opts);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Cancels any earlier alarm first so that only one repeating alarm exists. It then starts the
     * alarm at the current elapsed time with a period of intervalMillis, and queues the matching
     * handler refresh.
     */
    final void startAlarm() {
        stopAlarm();
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);
        scheduleRefresh(intervalMillis);
    }

    /**
     * Cancels both polling sources: the alarm and any queued 4101 refresh.
     */
    final void stopAlarm() {
        if (alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
        handler.removeMessages(4101);
    }

    /**
     * Sizes the window to the full real screen in portrait. From KitKat on, the window type is
     * TYPE_PHONE when overlay permission is granted and TYPE_TOAST otherwise.
     */
    private void initWindowParams() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = AppLockManager.getInstance().getRealScreenSize().x;
        layoutParams.height = AppLockManager.getInstance().getRealScreenSize().y;
        if (AppUtils.SDK >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = AppOpsChecker.isOverlayAllowed(this)
                    ? WindowManager.LayoutParams.TYPE_PHONE
                    : WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = 0;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // FLAG_LAYOUT_IN_SCREEN is added except when AppOpsChecker's device check is true on a
        // release above KitKat.
        if (!AppOpsChecker.isSamsungDevice() || AppUtils.SDK <= Build.VERSION_CODES.KITKAT) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        // With NOT_TOUCH_MODAL and NOT_FOCUSABLE, the overlay never takes key focus, and touches
        // outside its bounds go to the windows below.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        layoutParams.windowAnimations = R.style.window_lock_screen_anim;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Replaces the navigation-bar value from onCreate: bottomInset becomes statusBarHeight
        // when a navigation bar exists and 0 when it does not.
        bottomInset = DisplayUtils.hasNavigationBar(windowManager) ? statusBarHeight : 0;
    }

    /**
     * Must run after initWindowParams, since it reads layoutParams and ends by adding lockView
     * through windowManager.
     */
    private void initLockView() {
        boolean samsungDevice = AppOpsChecker.isSamsungDevice();
        lockView = inflater.inflate(R.layout.wm_lock_apps, null);
        View anchorView = lockView.findViewById(R.id.control_apps_launcher_anchor);
        anchorView.setVisibility(View.GONE);

        tipStub = (ViewStub) lockView.findViewById(R.id.tip_next_stub);

        drawerLayout = (DrawerLayout) lockView.findViewById(R.id.drawer_lock_screen);
        drawerLayout.setDrawerShadow(R.drawable.drawerlayout_shadow, Gravity.START);
        drawerLayout.setScrimColor(ResourcesCompat.getColor(getResources(), R.color.drawer_shadow, null));
        drawerLayout.addDrawerListener(this);

        unlockLeftLayout = (LinearLayout) lockView.findViewById(R.id.unlock_process_layout_left);
        unlockRightLayout = (LinearLayout) lockView.findViewById(R.id.unlock_process_layout_right);
        RelativeLayout adsLeftLayout = (RelativeLayout) lockView.findViewById(R.id.ads_left_layout);
        RelativeLayout adsRightLayout = (RelativeLayout) lockView.findViewById(R.id.ads_right_layout);
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) unlockLeftLayout.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) unlockRightLayout.getLayoutParams();
        // Both unlock panels share one bottom margin: 20 dp plus bottomInset, plus statusBarHeight
        // when the device check is true.
        leftParams.bottomMargin = rightParams.bottomMargin = (samsungDevice
                ? DisplayUtils.dipToPx(this, 20) + statusBarHeight
                : DisplayUtils.dipToPx(this, 20)) + bottomInset;

        unlockLeftLayout.setLayoutParams(leftParams);
        unlockRightLayout.setLayoutParams(rightParams);

        cancelLeftButton = (Button) lockView.findViewById(R.id.cancel_bt_left);
        cancelRightButton = (Button) lockView.findViewById(R.id.cancel_bt_right);

        confirmLeftButton = (Button) lockView.findViewById(R.id.confirm_bt_left);
        confirmRightButton = (Button) lockView.findViewById(R.id.confirm_bt_right);

        // Ads span the window width minus 20 dp on each side, at an 8:9 height-to-width ratio. For
        // example, if dipToPx(20) is 60 on a 1080-pixel window, adWidthPx is 960 and the height
        // source is 960 × 8 / 9 = 853 after integer division, both then converted to dp.
        int adWidthPx = layoutParams.width - DisplayUtils.dipToPx(this, 20) * 2;
        int adWidth = DisplayUtils.pxToDip(this, adWidthPx);
        int adHeight = DisplayUtils.pxToDip(this, adWidthPx * 8 / 9);
        NativeExpressAdView leftAdView = new NativeExpressAdView(this);
        NativeExpressAdView rightAdView = new NativeExpressAdView(this);

        setupAdView(leftAdView, adWidth, adHeight, true);
        setupAdView(rightAdView, adWidth, adHeight, true);

        adsLeftLayout.addView(leftAdView);
        adsRightLayout.addView(rightAdView);
        LollipopDrawablesCompat.setBackground(cancelLeftButton, R.drawable.ripple_background_demo, null, true);
        LollipopDrawablesCompat.setBackground(cancelRightButton, R.drawable.ripple_background_demo, null, true);
        LollipopDrawablesCompat.setBackground(confirmLeftButton, R.drawable.ripple_background_demo, null, true);
        LollipopDrawablesCompat.setBackground(confirmRightButton, R.drawable.ripple_background_demo, null, true);
        cancelLeftButton.setOnClickListener(this);
        cancelRightButton.setOnClickListener(this);
        confirmLeftButton.setOnClickListener(this);
        confirmRightButton.setOnClickListener(this);

        loadingProgress = (ProgressBar) lockView.findViewById(R.id.control_loading_apps_progress);

        scrollView = (ScrollView) lockView.findViewById(R.id.control_apps_scrollview);
        controlFlowView = (DispatchControlFrameLayout) lockView.findViewById(R.id.control_flow_view_parent);

        int minBottomMargin = DisplayUtils.dipToPx(this, 20);
        RelativeLayout flowWholeLayout = (RelativeLayout) lockView.findViewById(R.id.flow_whole_layout);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin clears the status bar, except on releases above KitKat when the device
        // check is true. The bottom margin is the larger of bottomInset and 20 dp.
        frameParams.topMargin = samsungDevice && AppUtils.SDK > Build.VERSION_CODES.KITKAT ? 0 : statusBarHeight;
        frameParams.bottomMargin = bottomInset > minBottomMargin ? bottomInset : minBottomMargin;
        flowWholeLayout.setLayoutParams(frameParams);

        appsGrid = (NotifyChangedGridView) lockView.findViewById(R.id.control_apps_grid);
        appsGrid.setNumColumns(columnCount);
        appsGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        appsGrid.setOnSizeChangedListener(new ScrollSizeChangeListener(this));
        // Builds packageNames from any apps already in appList, sorted first, so that visibility
        // checks work before the first load message arrives.
        if (appList != null && !appList.isEmpty()) {
            if (packageNames != null) {
                Collections.sort(appList, this);
                Iterator<AppInfoModel> iterator = appList.iterator();
                while (iterator.hasNext()) {
                    AppInfoModel info = iterator.next();
                    packageNames.add(info.mPackageName);
                }
            }
        }
        windowManager.addView(lockView, layoutParams);
        // The progress bar stays visible until the launcher model reports all apps loaded. Until
        // then, checkForegroundApp never calls refreshVisibility.
        if (!launcherModel.isAllAppsLoaded()) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The next refresh is scheduled before any early return, so polling continues even while
     * suspended, while the stop dialog is up, or when no top package is found.
     */
    final void checkForegroundApp() {
        scheduleRefresh(intervalMillis);
        if (suspended || stopDialogShown) {
            return;
        }

        // Up to API 19 the top task comes from the activity manager. Later releases use usage
        // stats when access is granted and the running-package lookup otherwise.
        if (!AppLockManager.SDK_GT_19) {
            ActivityManager.RunningTaskInfo task = AppUtils.getTopRunningTask(activityManager);
            if (task == null) return;
            topPackage = task.topActivity.getPackageName();
        } else {
            if (useUsageStats) {
                topPackage = AppUtils.getForegroundPackage(usageStatsManager);
                // If usage stats return nothing, the last acted-on package is reused. It then
                // equals pendingPackage, so this poll leaves the overlay as it is.
                if (TextUtils.isEmpty(topPackage)) {
                    topPackage = pendingPackage;
                }
            } else {
                topPackage = AppUtils.getRunningPackage(activityManager);
            }
        }
        if (TextUtils.isEmpty(topPackage)) {
            return;
        }
        // Once the screen has been turned off and the keyguard is still locked, the overlay is
        // hidden. Otherwise this service's own package and the other lock package named in the
        // literal also hide it, and only a top package different from pendingPackage, with all
        // apps loaded, reaches refreshVisibility.
        boolean lockScreen = AppLockManager.isKeyguardLocked(this);
        if (!backgroundShown || !lockScreen) {
            if (ownPackage.equals(topPackage)) {
                lockView.setVisibility(View.GONE);
                pendingPackage = null;
            } else if ("com.evrarel.applock".equals(topPackage)) {
                lockView.setVisibility(View.GONE);
                pendingPackage = null;
            } else if (!topPackage.equals(pendingPackage) && launcherModel.isAllAppsLoaded()) {
                pendingPackage = topPackage;
                refreshVisibility(true);
            }
        } else {
            lockView.setVisibility(View.GONE);
            pendingPackage = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Each cancel button closes its own side of the drawer. Either confirm button posts message
     * 4114 after 200 ms, without reacting directly.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelLeftButton) {
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        } else if (v == cancelRightButton) {
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        } else if (v == confirmLeftButton || v == confirmRightButton) {
            handler.sendEmptyMessageDelayed(4114, 200);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!AppLockManager.isLockScreen()) {
            stopSelf();
        }

        try {
            AppUtils.log("onStart at ", SystemClock.elapsedRealtime());
            checkForegroundApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Reopens shake detection that showLockDrawer stopped.
        startShakeSensor();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Any drag or settle of the drawer hides both tips.
        hideShakeTip();
        hideReadyTip();
    }

    @Override
    public void onShake() {
        showLockDrawer(true);
    }

    /**
     * The ready tip consumes every touch it receives, and the first ACTION_DOWN dismisses it.
     * Touches on other views are not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (v == readyTipLayout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (readyTipLayout != null) {
                    readyTipLayout.setVisibility(View.GONE);
                    readyTipLayout.setOnTouchListener(null);
                    readyTipLayout.clearAnimation();
                }
            }
            result = true;
        }
        return result;
    }

    final void hideReadyTip() {
        if (readyTipLayout != null) {
            readyTipLayout.setVisibility(View.GONE);
            readyTipLayout.setOnTouchListener(null);
            readyTipLayout.clearAnimation();
        }
    }

    /**
     * Called again after each drawer close or overlay show. A detector that cannot start is
     * ignored here, since onCreate already recorded that case in shakeMode.
     */
    final void startShakeSensor() {
        if (shakeSensor != null) {
            try {
                shakeSensor.start();
            } catch (UnsupportedOperationException e) {
            }
        }
    }

    private void stopShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stop();
        }
    }

    /**
     * Neither flag set: posts message 4103 after 1.5 s and shows the shake tip. An app launched
     * but the shake tip never shown: shows only the shake tip. Once the shake tip has appeared,
     * nothing is shown here.
     */
    final void showTipsOnStart() {
        boolean hasClickEvent = AppUtils.loadOptionBoolean(this, "key_lock_apps_clicked", false);
        boolean viewAppeared = AppUtils.loadOptionBoolean(this, "key_shake_view_appeared", false);
        if (!hasClickEvent && !viewAppeared) {
            handler.sendEmptyMessageDelayed(4103, 1500);
            showShakeTip();
        } else {
            if (hasClickEvent && !viewAppeared) {
                showShakeTip();
            }
        }
    }

    private void showShakeTip() {
        if (tipStub != null) {
            tipStub.setLayoutResource(R.layout.shake_layout);
            View v = tipStub.inflate();
            shakeTipLayout = (LazyOnTouchRelativeLayout) v.findViewById(R.id.top_tip_shake_layout);

            shakeTipLayout.setVisibility(View.VISIBLE);

            shakeAnimLayout = (RelativeLayout) v.findViewById(R.id.anim_shake_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shakeAnimLayout.getLayoutParams();
            // The animation sits at the larger of 40 dp and 20 dp plus bottomInset. For example,
            // with 40 dp at 120 px, 20 dp at 60 px and bottomInset 72, the margin is 132, and with
            // bottomInset 0 it stays 120.
            int bottomMargin = DisplayUtils.dipToPx(this, 40);
            int margin = DisplayUtils.dipToPx(this, 20) + this.bottomInset;
            layoutParams.bottomMargin = margin < bottomMargin ? bottomMargin : margin;
            shakeAnimLayout.setLayoutParams(layoutParams);

            sliderImage = (ImageView) v.findViewById(R.id.slider_iv);
            handImage = (ImageView) v.findViewById(R.id.hand_iv);

            // Slider and hand move out together for 500 ms. After the hand's move ends, the slider
            // returns over 400 ms while the hand holds at 50 for 1000 ms, so one pass lasts 1.5 s.
            // RestartingAnimatorListener receives the set.
            ObjectAnimator sliderOut = ObjectAnimator.ofFloat(sliderImage, "translationX", 0f, 40).setDuration(500);
            ObjectAnimator handOut = ObjectAnimator.ofFloat(handImage, "translationX", 0f, 50).setDuration(500);
            ObjectAnimator sliderBack = ObjectAnimator.ofFloat(sliderImage, "translationX", 40f, 0f).setDuration(400);
            ObjectAnimator handHold = ObjectAnimator.ofFloat(handImage, "translationX", 50f, 50).setDuration(1000);
            AnimatorSet set = new AnimatorSet();
            set.play(sliderOut).with(handOut);
            set.play(sliderBack).with(handHold);
            set.play(sliderBack).after(handOut);
            set.addListener(new RestartingAnimatorListener(this, set));
            set.start();
            // Saving this flag means later calls to showTipsOnStart skip the shake tip, and
            // showTipView goes to the ready tip.
            AppUtils.saveOption(this, "key_shake_view_appeared", true);
        }
    }

    /**
     * Apps without a name go last. In pinyin mode, it compares pinyin names only, and apps without
     * one go after those with one.
     */
    public static int compareByName(AppInfoModel first, AppInfoModel second) {
        // With Boolean.compare, false sorts before true, so an app with an empty name gets 1
        // against a named one. Two empty names compare as 0, as do two apps without pinyin names
        // in pinyin mode.
        int result = 0;
        if (TextUtils.isEmpty(first.mName) || TextUtils.isEmpty(second.mName)) {
            return Boolean.compare(TextUtils.isEmpty(first.mName), TextUtils.isEmpty(second.mName));
        }
        if (AppUtils.pinyinEnabled) {
            if (!TextUtils.isEmpty(first.mPinYinName) && !TextUtils.isEmpty(second.mPinYinName)) {
                result = first.mPinYinName.compareTo(second.mPinYinName);
            } else {
                result = Boolean.compare(TextUtils.isEmpty(first.mPinYinName), TextUtils.isEmpty(second.mPinYinName));
            }
        } else {
            result = first.mName.compareTo(second.mName);
        }
        return result;
    }

    /**
     * Returns null for a null context. Type 1 adds a content intent that broadcasts the same
     * action string that handleSystemAction answers with the unlock dialog. Other types show the
     * "running" text with no content intent.
     */
    public Notification buildNotification(Context context, int type) {
        Notification notification = null;
        if (context != null) {
            Intent intent = null;
            PendingIntent pendingIntent = null;
            String appName = context.getString(R.string.current_app_name);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            String message;
            if (type == 1) {
                message = context.getString(R.string.dialog_unlock_tip);
                intent = new Intent("com.evrarel.sharephone.ACTION_SHOW_STOP_SERVICE_DIALOG");
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            } else {
                message = context.getString(R.string.running);
            }
            builder.setAutoCancel(true);
            builder.setContentText(message);
            builder.setContentTitle(appName);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(message);
            builder.setSmallIcon(R.drawable.ic_app_t);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            // Replaces the flags the builder set, leaving only auto-cancel and alert-once.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        }
        return notification;
    }

    @Override
    public void onScreenOn() {
        BaseEvent topicEvent = new BaseEvent();
        NotificationCenter.defaultCenter().publish("topic_finish_back_ground", topicEvent);
        handler.removeMessages(4096);
        handler.sendEmptyMessageDelayed(4097, 200);
    }

    @Override
    public void onUserPresent() {
        backgroundShown = false;
        handler.removeMessages(4096);
        if (!handler.hasMessages(4101)) {
            handler.sendEmptyMessageDelayed(4097, 200);
        }
    }

    @Override
    public void onScreenOff() {
        Intent intent = new Intent(this, BackGroundActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        backgroundShown = true;
        handler.sendEmptyMessageDelayed(4096, 15000);
    }

    /**
     * The stop-dialog action sets stopDialogShown, which pauses the foreground checks, then forces
     * the overlay visible and shows the dialog. Closing system dialogs posts message 4100 after
     * 100 ms.
     */
    public void handleSystemAction(Intent intent) {
        String action = intent.getAction();
        if ("com.evrarel.sharephone.ACTION_SHOW_STOP_SERVICE_DIALOG".equals(action)) {
            stopDialogShown = true;
            lockView.setVisibility(View.VISIBLE);
            showUnlockDialog();
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            handler.sendEmptyMessageDelayed(4100, 100);
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((AppInfoModel) lhs, (AppInfoModel) rhs);
    }
}
