/*
 * Application class that starts the launcher model and icon cache, installs the crash logger and
 * serves as the LauncherModel callbacks. onCreate publishes the instance, records the first-launch
 * time, loads the home-screen activity packages, starts the loader and registers the model for
 * package, storage, locale and searchable broadcasts. The bind callbacks mark a pending launch on
 * AppLockManager whenever the app set changes, and a removal also prunes guest-allowed packages.
 * Static helpers format throwable chains into text, which CrashHandler appends to a file in
 * AppUtils.dataDirectory. Remote config values are read on demand, and a background fetch is
 * activated later by FetchSuccessListener.
 */
package com.evrarel.sharephone.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;

import com.android.launcher2.IconCache;
import com.android.launcher2.LauncherModel;
import com.evrarel.eframe.DoDB;
import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.display.WallpaperHelper;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.sharephone.service.HomeScreenService;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.library.notification.NotificationCenter;
import com.library.util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class AgentApplication extends Application implements LauncherModel.Callbacks {
    /**
     * Set in onCreate; getInstance and getCurrent return null before then.
     */
    private static AgentApplication instance;

    static {
        // Runs once when the class loads, before onCreate, so AppUtils logging uses this tag from
        // the start.
        AppUtils.TAG = "SharePhone";
    }

    private DoDB database;
    private CrashHandler crashHandler;
    /**
     * Created in onCreate before launcherModel, which is built with it.
     */
    public IconCache iconCache;
    public LauncherModel launcherModel;

    /**
     * Filled once in onCreate and never refreshed, so launchers installed later are not included.
     */
    private ArrayList<String> launcherPackages = new ArrayList<String>();

    private HomeScreenService homeScreenService;

    /**
     * Counts matching frames from the end of both arrays until the first mismatch. For example,
     * trace [a,b,X,Y] and parent [c,X,Y] give 2, so only a and b are printed for the cause.
     */
    private static int countCommonFrames(StackTraceElement[] trace, StackTraceElement[] parent) {
        int len = 0;
        int i = parent.length;
        int j = trace.length;
        // Both indexes are decremented before each compare, so the loop stops as soon as either
        // array runs out.
        while (--j >= 0 && --i >= 0) {
            if (parent[i].equals(trace[j])) {
                len += 1;
            } else {
                break;
            }
        }
        return len;
    }

    /**
     * Casts the application context, so it works from any Context inside this app's process.
     */
    public static AgentApplication fromContext(Context context) {
        return (AgentApplication) context.getApplicationContext();
    }

    /**
     * Opens the file in append mode, so each crash is added after the earlier ones. A write
     * failure is swallowed and the crash text is lost.
     */
    public static void appendCrashLog(String log) {
        try {
            File logFile = new File(AppUtils.dataDirectory, "DoNotecrash.txt");
            org.apache.commons.io.FileUtils.writeStringToFile(logFile, log, true);
        } catch (Exception ex) {
        }
    }

    /**
     * Lists the package of every activity that handles MAIN with the HOME category, which includes
     * every installed launcher.
     */
    static ArrayList<String> queryLauncherPackages(Context context) {
        ArrayList<String> packages = new ArrayList<String>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : resInfos) {
            packages.add(resInfo.activityInfo.packageName);
        }
        AppUtils.log("Launchers:", packages);

        return packages;
    }

    /**
     * Writes the throwable's toString, then its frames without the tail it shares with
     * parentStack, then a "... N more" line, then recurses into the cause with this stack as the
     * new parent.
     */
    static void appendThrowable(Throwable e, StringBuilder fullLog, StackTraceElement[] parentStack) {

        fullLog.append(e.toString()).append("\n");

        StackTraceElement[] stack = e.getStackTrace();
        if (stack != null) {
            int i = 0;
            int len = 0;

            if (parentStack != null) {
                len = countCommonFrames(stack, parentStack);
            }
            // Only the first stack.length - len frames are printed, because the shared tail was
            // already printed for the enclosing throwable.
            while (i < (stack.length - len)) {
                fullLog.append(stack[i].toString()).append("\n");
                i += 1;
            }

            if (len > 0) {
                fullLog.append("\t... ").append(len).append(" more\n");
            }
        }

        // Recursion ends when getCause returns null. A cause chain that loops back on itself would
        // never end.
        Throwable trace = e.getCause();
        if (trace != null) {
            fullLog.append("Caused by: ");
            appendThrowable(trace, fullLog, stack);
        }
    }

    public static AgentApplication getInstance() {
        return instance;
    }

    public static AgentApplication getCurrent() {
        return getInstance();
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    /**
     * Registers the callback on the existing model. launcherModel must already be built, so this
     * cannot run before onCreate.
     */
    public LauncherModel initLauncherModel(final LauncherModel.Callbacks callback) {
        launcherModel.initialize(callback);
        return launcherModel;
    }

    public void setHomeScreenService(HomeScreenService service)    {
        homeScreenService = service;

    }

    public LauncherModel getLauncherModel()    {
        return launcherModel;
    }

    /**
     * Created lazily by getRemoteConfigValue. FetchSuccessListener reads this field directly.
     */
    FirebaseRemoteConfig	remoteConfig;
    public FirebaseRemoteConfigValue getRemoteConfigValue(String key) {
        if( remoteConfig == null ) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        }
        // Defaults are reapplied on every call, so keys missing from the fetched data fall back to
        // the XML resource.
        remoteConfig.setDefaults(R.xml.remote_config);


        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        // fetch unless Play services are missing (result code 1)
        if( result != 1 ) {
            // The fetch is asynchronous with a cache expiration of 10800 seconds (3 hours). Its
            // result is only activated in FetchSuccessListener, so this call returns values that
            // are already active, and new ones show up on later calls.
            remoteConfig.fetch( 10800 ).addOnSuccessListener( new FetchSuccessListener( this ) );
        }


        return remoteConfig.getValue( key );
    }


    @Override
    public void bindAllApplications(ArrayList<com.android.launcher2.ApplicationInfo> apps) {
        // Records that a full app bind has happened at least once.
        AppUtils.saveOption(this, "bind_all_apps", true);
        AppLockManager.getInstance().setPendingLaunch();
    }

    @Override
    public void bindAppsAdded(ArrayList<com.android.launcher2.ApplicationInfo> apps) {
        AppLockManager.getInstance().setPendingLaunch();
    }

    @Override
    public void bindAppsRemoved(ArrayList<String> packageForAppsRemoved, boolean permanent) {
        // The protect type is reset to 0 and the event published only when the removed packages
        // include the app-lock package and the current type is 2.
        if (!CollectionUtils.isEmpty(packageForAppsRemoved)) {
            if (packageForAppsRemoved.contains("com.evrarel.applock")) {
                int type = FingerprintUtils.getProtectType(this);
                if (type == 2) {
                    FingerprintUtils.setProtectType(this, 0);

                    BaseEvent event = new BaseEvent();
                    NotificationCenter notificationCenter = NotificationCenter.defaultCenter();
                    notificationCenter.publish("topic_bind_appLock", event);
                }
            }
        }

        // Runs for every removal, including an empty or null list; the helper decides how to
        // handle those.
        GuestManager.removeAllowedPackages(this, packageForAppsRemoved);

        AppLockManager.getInstance().setPendingLaunch();
    }

    @Override
    public void bindAppsUpdated(ArrayList<com.android.launcher2.ApplicationInfo> apps) {
        AppLockManager.getInstance().setPendingLaunch();
    }

    @Override
    public void bindPackagesUpdated() {
        AppLockManager.getInstance().setPendingLaunch();
    }

    /**
     * Returning false tells the model not to defer loading until a resume.
     */
    @Override
    public boolean setLoadOnResume() {
        return false;
    }

    public ArrayList<String> getLauncherPackages() {
        return launcherPackages;
    }

    public HomeScreenService getHomeScreenService() {
        return homeScreenService;
    }

    @Override
    public void onPageBoundSynchronously(int page) {
    }

    /**
     * Always reports all apps as visible to the model.
     */
    @Override
    public boolean isAllAppsVisible() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int ori = newConfig.orientation;
        // Rebroadcasts each orientation change with the new value in an extra, so other components
        // can react without watching configuration changes themselves.
        Intent intent = new Intent("com.evrarel.frame.action.ACTION_SCREEN_ORINET_CHANGED");
        intent.putExtra("com.evrarel.frame.EXTRA_ORIENTATION", ori);
        AppUtils.sendMyBroadcast(this, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first: AppModels reads getCurrent() in a static initializer, so any earlier
        // use would get null.
        instance = this;
		Intent intent = new Intent("com.evrarel.applock.ACTION_APPLOCK_BOOT_COMPLETE");
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		this.sendBroadcast(intent, "com.evrarel.applock.PERMISSION_RECEIVE_APPLOCK_BOOT_COMPLETE");

        // Stores the time only on the first launch; later launches keep the original value.
        if (!AppUtils.containsOption(this, "trial_day")) {
            long trialDay = System.currentTimeMillis();
            AppUtils.savePrefs(this, "trial_day", trialDay);
        }

       // Installed before the loader starts, so crashes during loading are written to the crash
       // log.
       this.crashHandler = CrashHandler.getInstance();
       this.crashHandler.init(this);

        launcherPackages.addAll(queryLauncherPackages(this));

        // load applicaiton
        iconCache = new IconCache(this);
        launcherModel = new LauncherModel(this, iconCache);
        // Starts loading before the callbacks are registered on the next line; the results are
        // delivered to this object.
        launcherModel.startLoader(true, -1);
        initLauncherModel((LauncherModel.Callbacks) this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        // The same receiver is registered under three filters. The package filter needs the
        // "package" data scheme, because package broadcasts carry a package: URI.
        registerReceiver(launcherModel, filter);

        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(launcherModel, filter);

        filter = new IntentFilter();
        filter.addAction(SearchManager.INTENT_ACTION_SEARCHABLES_CHANGED);
        registerReceiver(launcherModel, filter);

        WallpaperHelper.init( this );

        // If opening the database fails, the error is swallowed and database stays null, which
        // onTerminate checks for.
        try {
            database = DoDB.getInstance(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // One call removes every filter registered for this receiver, covering all three
        // registrations.
        unregisterReceiver(launcherModel);

        if (database != null)
            database.close();
    }
}
