/*
 * Stand-in for the launcher's app model (com.android.launcher2), written from this app's callers.
 */
package com.android.launcher2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads every MAIN/LAUNCHER activity from the PackageManager off the UI thread and binds the list
 * to its callbacks on the main thread. Package broadcasts reload the list and report what changed.
 */
public class LauncherModel extends BroadcastReceiver {

    public interface Callbacks {
        boolean setLoadOnResume();

        void bindAllApplications(ArrayList<ApplicationInfo> apps);

        void bindAppsAdded(ArrayList<ApplicationInfo> apps);

        void bindAppsUpdated(ArrayList<ApplicationInfo> apps);

        void bindAppsRemoved(ArrayList<String> packageNames, boolean permanent);

        void bindPackagesUpdated();

        boolean isAllAppsVisible();

        void onPageBoundSynchronously(int page);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AllAppsList allAppsList = new AllAppsList();
    private volatile boolean allAppsLoaded;
    private Callbacks callbacks;

    /**
     * The IconCache is ignored; the launcher's model uses it to give apps their icons and titles,
     * and this stub's apps carry no icon.
     */
    public LauncherModel(Context context, IconCache iconCache) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void initialize(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public AllAppsList getBgAllAppsList() {
        return allAppsList;
    }

    public boolean isAllAppsLoaded() {
        return allAppsLoaded;
    }

    /**
     * Both arguments are ignored and only the app list is loaded, whereas the launcher's loader
     * also loads and binds the workspace.
     */
    public void startLoader(boolean isLaunching, int synchronousBindPage) {
        reload(new Binder() {
            @Override
            public void bind(ArrayList<ApplicationInfo> apps) {
                if (callbacks != null) {
                    callbacks.bindAllApplications(new ArrayList<>(apps));
                }
            }
        });
    }

    private interface Binder {
        void bind(ArrayList<ApplicationInfo> apps);
    }

    /** Loads the apps on a worker thread, then hands them to the binder on the main thread. */
    private void reload(final Binder binder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ApplicationInfo> apps = loadAllApps();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        binder.bind(apps);
                    }
                });
            }
        }, "launcher-loader").start();
    }

    private synchronized ArrayList<ApplicationInfo> loadAllApps() {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<ApplicationInfo> apps = new ArrayList<>();
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(main, 0)) {
            ApplicationInfo app = new ApplicationInfo();
            app.title = resolveInfo.loadLabel(pm);
            app.intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            int appFlags = resolveInfo.activityInfo.applicationInfo.flags;
            app.flags = (appFlags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0
                    ? ApplicationInfo.SYSTEM_APP_FLAG : 0;
            apps.add(app);
        }
        allAppsList.data = apps;
        allAppsLoaded = true;
        return apps;
    }

    private static ArrayList<ApplicationInfo> appsOf(List<ApplicationInfo> apps, List<String> packages) {
        ArrayList<ApplicationInfo> result = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            if (packages.contains(app.intent.getComponent().getPackageName())) {
                result.add(app);
            }
        }
        return result;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        final String action = intent.getAction();
        final ArrayList<String> packages = new ArrayList<>();
        if (intent.getData() != null) {
            packages.add(intent.getData().getSchemeSpecificPart());
        }
        String[] changed = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
        if (changed != null) {
            packages.addAll(Arrays.asList(changed));
        }
        final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        final PendingResult pending = goAsync();
        // Every package broadcast reloads the whole list from the PackageManager, where the
        // launcher's model updates only the named packages in its list.
        reload(new Binder() {
            @Override
            public void bind(ArrayList<ApplicationInfo> apps) {
                if (callbacks != null) {
                    LauncherModel.this.bind(action, packages, replacing, apps);
                }
                if (pending != null) {
                    pending.finish();
                }
            }
        });
    }

    private void bind(String action, ArrayList<String> packages, boolean replacing, ArrayList<ApplicationInfo> apps) {
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (!replacing) {
                callbacks.bindAppsRemoved(packages, true);
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (replacing) {
                callbacks.bindAppsUpdated(appsOf(apps, packages));
            } else {
                callbacks.bindAppsAdded(appsOf(apps, packages));
            }
        } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            callbacks.bindAppsUpdated(appsOf(apps, packages));
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
            callbacks.bindAppsAdded(appsOf(apps, packages));
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
            callbacks.bindAppsRemoved(packages, false);
        } else {
            callbacks.bindPackagesUpdated();
        }
    }
}
