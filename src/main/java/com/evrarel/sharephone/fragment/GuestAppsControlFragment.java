/*
 * Shows and edits which launcher apps the current guest may use, and starts guest lock mode. Work
 * that reads or writes stored guest data runs on other threads or in LoadAppsTask. Results come
 * back as Handler messages handled in ui() on the UI thread, keyed by the MSG_ constants.
 * mCurrentGuestID, mSpecGuestProvider and mListViewAdapter are shared with those helper classes.
 * onCreate picks the guest and builds the views before onResume starts a polling message. That
 * message loads data only once the launcher's app list, the "bind_all_apps" option and the guest
 * record all exist.
 */
package com.evrarel.sharephone.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.launcher2.IconCache;
import com.evrarel.frame.ActionBarController;
import com.evrarel.frame.DoMoActivity;
import com.evrarel.frame.DoMoFragment;
import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.activity.HomeMainActivity;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.sorting.GuestIdComparator;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.sharephone.event.UpdateGuestNameEvent;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.model.LockMarkModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.evrarel.sharephone.service.HomeScreenService;
import com.evrarel.sharephone.service.StepWindowService;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppModels;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.display.GuestManager;
import com.library.notification.NotificationCenter;
import com.library.notification.TopicSubscriber;
import com.library.thread.ThreadPool;
import com.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GuestAppsControlFragment extends BaseDoMoFragment
        implements SearchView.OnQueryTextListener, ActionBarController, Comparator<AppInfoModel> {

    /**
     * The fragment's helper classes in this package post these messages too.
     */
    static final int MSG_GET_ALLOW_APPS_BACK = 0x1001;
    /**
     * Steps a countdown: arg1 is the number still to show, and 0 or below goes straight to lock
     * mode.
     */
    static final int MSG_LOCK_SCREEN_START_UP = 0x1002;
    /**
     * arg1 greater than 0 sorts the list first; arg2 is a row to notify alone, or -1 for every
     * row.
     */
    static final int MSG_UPDATE_CURRENT_UI = 0x1003;
    static final int MSG_QUERY_SOURCE_DATA_READY = 0x1004;
    /**
     * obj is a Boolean for whether a lock method is bound; arg1 greater than 0 also shows the lock
     * tip.
     */
    static final int MSG_UPDATE_LOCK_BAR_READY = 0x1005;

    @Nullable
    private MenuItem mSelectAllItem;
    @Nullable
    private MenuItem mBindAppLockItem;

    ProgressBar mProgress;
    private RecyclerView mListView;
    ImageView mStartLockIV;

    GuestInfoQueryProvider mSpecGuestProvider;
    AppListAdapter mListViewAdapter;
    IconCache mIconCache;

    /**
     * Mirrors whether every shown app is allowed, and drives the select-all icon and title.
     */
    boolean mIsCheckAll = false;
    /**
     * Guest whose apps are shown. It is resolved in onCreate, replaced from the lock mark on each
     * onResume, and replaced by guest events.
     */
    String mCurrentGuestID;

    private TopicSubscriber<BaseEvent> mUpdateGuestListener = new GuestEventSubscriber(this);

    /**
     * While true, loadCurrentGuestData starts no further LoadAppsTask.
     */
    boolean mIsLoadingGuestInfo = false;
    /**
     * Last bound state shown on the lock-method item; handBindNotify compares against it to decide
     * whether to show the tip.
     */
    private boolean mBindAppLock = false;

    /**
     * Allowed apps come first, because rhs is compared against lhs. Within the same mAllow value,
     * apps are ordered by name as in the guest-mode overlay (HomeScreenService.compareByName).
     */
    @Override public int compare(AppInfoModel lhs, AppInfoModel rhs) {
        int compared = Boolean.compare(rhs.mAllow, lhs.mAllow);
        if ( compared == 0 ) {
            compared = HomeScreenService.compareByName(lhs, rhs);
        }
        return compared;
    }

    /**
     * Skipped until an adapter exists, because AppAllowRunnable reads and edits the adapter's
     * list.
     */
    final void changeAppStatus(final AppInfoModel model, final int position, final String guestId) {
        if ( mListViewAdapter == null )
            return;

        ThreadPool.runOnNonUIThread(
                new AppAllowRunnable(this, position, model, guestId));
    }

    /**
     * Stops at the first app not allowed. An empty list returns true, so updateListViewUI checks
     * for empty itself.
     */
    private boolean checkAllAppsIfSelect(ArrayList<AppInfoModel> models) {

        boolean isSelectAll = true;
        for (AppInfoModel model: models) {
            if ( !model.mAllow) {
                isSelectAll = false;
                break;
            }
        }

        return isSelectAll;
    }

    /**
     * Started by the lock button; the background runnable works with this guest's stored apps.
     */
    private void checkCurrentGuest(String guestId) {
        ThreadPool.runOnNonUIThread(new LoadGuestAppsRunnable(this, guestId));
    }

    /**
     * Needs the action bar's search item. Without it, neither this controller nor the query
     * listener is registered.
     */
    public void configSearchItem() {
        if (getActionBarHelper() == null) return;
        MenuItem searchItem = getActionBarHelper().getSearchItem();
        if ( searchItem == null )
            return;

        getActionBarHelper().setActionBarController(this);

        SearchView searchView = getActionBarHelper().getSearchView();
        searchView.setQueryHint(mActivity.getString(R.string.search));
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Locks the drawer closed and hides the lock button while searching; the saved
     * "key_enter_search" flag records the mode.
     */
    @Override
    public void enterActionBarSearchMode() {
        AppUtils.saveOption(mActivity, "key_enter_search", true);

        if (mActivity != null && mActivity instanceof HomeMainActivity) {
            DrawerLayout drawerLayout = ((HomeMainActivity) mActivity).getDrawerLayout();
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
        if (mStartLockIV != null)
            mStartLockIV.setVisibility(View.GONE);
    }

    @Override
    public void exitActionBarSearchMode() {
        AppUtils.saveOption(mActivity, "key_enter_search", false);

        if (mActivity != null && mActivity instanceof HomeMainActivity) {
            HomeMainActivity homeMainActivity = (HomeMainActivity) mActivity;
            View menuLayout = homeMainActivity.getMenuLayout();
            if (menuLayout != null) {
                menuLayout.setVisibility(View.VISIBLE);
            }
            DrawerLayout drawerLayout = ((HomeMainActivity) mActivity).getDrawerLayout();
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }

        // The lock icon comes back after 500 ms. The empty query then reposts the guest's full,
        // sorted list.
        mHandler.postDelayed(new ShowLockIconRunnable(this), 500);
        onQueryTextChange("");
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.init(inflater, parent, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if ( v == mStartLockIV) {
            // Any other view falls through to the base class handler.
            checkCurrentGuest(mCurrentGuestID);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIconCache = AppUtils.getApp(mActivity).getIconCache();
        mSpecGuestProvider = new GuestInfoQueryProvider();

        // This list is sorted with GuestIdComparator only so that index 0 is a stable fallback
        // guest. With no guest stored yet, the first one is created, as the home screen does.
        ArrayList<GuestInfoModel> guestInfoModelArrayList = GuestManager.loadOrCreateGuests(true, mActivity);
        if ( !CollectionUtils.isEmpty(guestInfoModelArrayList)) {
            Collections.sort(guestInfoModelArrayList,
                    new GuestIdComparator());
        }

        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if ( intent != null ) {
                mCurrentGuestID = intent.getStringExtra("activity_guest_current_id");
            }
        }

        if ( TextUtils.isEmpty(mCurrentGuestID) ) {
            LockMarkModel lockMark = AppLockManager.getLockMark();
            mCurrentGuestID = lockMark == null ? null : lockMark.mGuestId;
        }

        if ( TextUtils.isEmpty(mCurrentGuestID)) {
            // Index 0 is the fallback; an empty guest list would make this get fail.
            mCurrentGuestID = guestInfoModelArrayList.get(0).id;
        }

        // The chosen guest is saved at once so later lock-mark reads find it.
        AppLockManager.saveLockGuestId(mCurrentGuestID);

        rootView = View.inflate(mActivity, R.layout.fragment_control_apps, null);
        mProgress = (ProgressBar) rootView.findViewById(R.id.control_apps_progress);
        mListView = (RecyclerView) rootView.findViewById(R.id.control_apps_list);

        mListView.setLayoutManager(new LinearLayoutManager(mActivity));
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mStartLockIV = (ImageView) rootView.findViewById(R.id.control_apps_startup);
        mStartLockIV.setOnClickListener(this);
        mStartLockIV.setOnTouchListener(new GuestTouchScaleListener(this));

        if (mProgress != null) {
            // The adapter starts with no apps; updateListViewUI fills it later. If the progress
            // view is missing, updateListViewUI creates the adapter instead.
            mListViewAdapter = new AppListAdapter(this, null);
            mListView.setAdapter(mListViewAdapter);
            mProgress.setVisibility(View.VISIBLE);
        }

        // Six topics share one subscriber; onDestroy must unsubscribe the same six or events keep
        // reaching a destroyed fragment.
        NotificationCenter.defaultCenter()
                  .subscriber("topic_select_guest_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .subscriber("topic_delete_guest_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .subscriber("topic_modify_nickname_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .subscriber("topic_finish_main_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .subscriber("topic_bind_appLock",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .subscriber("topic_please_select_apps",
                        mUpdateGuestListener);
    }

    @Override
    public void onCreateCustomOptionsMenus(Menu menu_, MenuInflater inflater) {
        inflater.inflate(R.menu.home_title_menus, menu_);

        // Both items are looked up before the base call, and each is drawn from current state.
        // Passing 0 to updateBindAppLockView shows no tip.
        mSelectAllItem = menu_.findItem(R.id.menu_select_opt);
        updateSelectAllView(mIsCheckAll);
        mSelectAllItem.setOnMenuItemClickListener(new SelectAllMenuClickListener(this));

        mBindAppLockItem = menu_.findItem(R.id.menu_bind_appLock);
        updateBindAppLockView(mBindAppLock, 0);
        mBindAppLockItem.setOnMenuItemClickListener(new LockMethodMenuClickListener(this));
        super.onCreateCustomOptionsMenus(menu_, inflater);
        if (getActionBarHelper() != null) {
            getActionBarHelper().configureMenu(mActivity, menu_);
            configSearchItem();
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setActionBarAlpha(int alpha, boolean bg) {
    }

    @TargetApi(21)
    final void selectAll(boolean isSelectAll) {
        // The list stops moving before the background task rewrites every row's flag for the
        // current guest.
        mListView.stopScroll();
        selectAllAppStatus(isSelectAll, mCurrentGuestID);
    }

    private void selectAllAppStatus(final boolean select, final String guestId) {
        if (mListViewAdapter == null)
            return;

        ThreadPool.runOnNonUIThread(
                new UpdateAllowStatusRunnable(this, select, guestId));
    }

    /**
     * Returns true only when a usage-access dialog was shown, which tells the caller not to start
     * lock mode yet. Returns false when AppLockManager.SDK_GT_19 is false or access is already
     * granted.
     */
    public static boolean showEnableQueryUsageStatsDialog(DoMoActivity activity) {
        boolean enable = false;
        if ( AppLockManager.SDK_GT_19 && !AppUtils.hasUsageStatsAccess(activity)) {
            AppUtils.createUsageAccessDialog(activity);
            enable = true;
        }

        return enable;
    }

    /**
     * Rebuilds the guest's list from the launcher's current apps, copies each stored mAllow by
     * package name, then saves and returns the new list. Stored entries whose package is no longer
     * listed are dropped. Apps new to the launcher keep the value buildAppModels gave them. If the
     * launcher list is empty, null is returned and nothing is saved.
     */
    @Nullable
    final ArrayList<AppInfoModel> updateAllAppsToDB(AgentApplication ctx, GuestInfoQueryProvider provider,
                                                           String guestId) {

        ArrayList<AppInfoModel> appInfoModels = AppModels
                .buildAppModels(ctx, ctx.getLauncherModel().getBgAllAppsList().data);

        GuestInfoModel model = provider.getDataById(guestId);
        ArrayList<AppInfoModel> appInfoModelCopy = model.getAllItems();

        ArrayList<AppInfoModel> result = null;
        if ( !CollectionUtils.isEmpty(appInfoModels)) {

            if (!CollectionUtils.isEmpty(appInfoModelCopy)) {
                int copySize = appInfoModelCopy.size();
                int size = appInfoModels.size();
                for (int i = 0; i < copySize; i++) {
                    // The inner loop never breaks. If a package appears twice in the stored list,
                    // the later entry's flag wins.
                    for (int j = 0; j < size; j++) {
                        if (appInfoModels.get(j).mPackageName.equals(appInfoModelCopy.get(i).mPackageName)) {
                            appInfoModels.get(j).mAllow = appInfoModelCopy.get(i).mAllow;
                        }
                    }
                }
            }

            result = appInfoModels;

            model.setAllItems(appInfoModels);
            provider.saveOrUpdate(model);
        }

        return result;

    }

    private void updateBindAppLockView(boolean isBind, int isPromptIfBind) {
        if ( mBindAppLockItem != null ) {
            mBindAppLockItem.setIcon(isBind ?
                    R.drawable.ic_menu_lock : R.drawable.ic_menu_unlock);
            mBindAppLockItem.setTitle(R.string.lib_protect_type);
            mBindAppLock = isBind;

            // Only callers that pass a positive value show the tip; menu creation passes 0.
            if (isPromptIfBind > 0) {
                GuestManager.showAppLockTip(mActivity, isBind);
            }
        }
    }

    /**
     * A list other than the adapter's replaces it wholesale. The adapter's own list gets a
     * single-row or full-range notify. For example, arg2 3 with 10 apps notifies row 3, while -1
     * or 10 notifies rows 0 to 9.
     */
    private void updateListViewUI(final ArrayList<AppInfoModel> apps, int isNeedSort, int isSupportNofityChanged) {
        if ( isNeedSort > 0 && !CollectionUtils.isEmpty(apps)) {
            Collections.sort(apps, this);
        }

        if (mListViewAdapter != null) {
            if (apps != mListViewAdapter.getApps()) {
                mListViewAdapter.setApps(apps);
            } else {
                // Taken when apps is the same object the adapter already holds.
                int size = apps.size();
                if ( isSupportNofityChanged > -1 && isSupportNofityChanged < size) {
                    mListViewAdapter.notifyItemChanged(isSupportNofityChanged);
                } else {
                    mListViewAdapter.notifyItemRangeChanged(0, size);
                }
            }
        } else {
            mListViewAdapter = new AppListAdapter(this, apps);
            if ( mListView != null) {
                mListView.setAdapter(mListViewAdapter);
            }
        }

        // An empty list always clears select-all; otherwise it reflects whether all shown apps are
        // allowed.
        if ( CollectionUtils.isEmpty(apps)) {
            mIsCheckAll = false;
            updateSelectAllView(false);
        } else {
            mIsCheckAll = checkAllAppsIfSelect(apps);
            updateSelectAllView(mIsCheckAll);
        }
    }

    final void updateSelectAllView(boolean isSelectAll) {
        if (mSelectAllItem != null) {
            mSelectAllItem.setIcon(isSelectAll ?
                    R.drawable.ic_select_all_down : R.drawable.ic_select_all_norm);
            mSelectAllItem.setTitle(isSelectAll ? R.string.select_not_all : R.string.select_all);
        }
    }

    private void updateTitleBar(String guestId) {
        if (getActivity() instanceof DoMoActivity) {
            DoMoActivity activity = (DoMoActivity) getActivity();

            // Saves the field, not the argument; onResume passes the field, so both are the same.
            AppLockManager.saveLockGuestId(mCurrentGuestID);

            GuestInfoModel guestInfoModel = mSpecGuestProvider.getDataById(guestId);
            if (guestInfoModel != null) {
                // A nickname is preferred, with the account name as the fallback when it is empty.
                activity.setToolBarActionBarTitle(
                        TextUtils.isEmpty(guestInfoModel.nickName) ?
                                guestInfoModel.accountName : guestInfoModel.nickName);
            }
        }
    }

    private void invokeOnResume() {
        // On the very first entry, all apps are loaded and the option is set. Afterwards a full
        // load happens only when consumePendingLaunch returns true.
        if ( !AppUtils.loadOption(mActivity, "first_enter_home")) {
            loadCurrentGuestData(mCurrentGuestID, true);
            AppUtils.saveOption(mActivity, "first_enter_home", true);

        }else {
            boolean pendingLaunch = AppLockManager.getInstance().consumePendingLaunch();
            loadCurrentGuestData(mCurrentGuestID, pendingLaunch);
        }
    }

    private void loadCurrentGuestData(String guestId, boolean isLoadAllApps) {
        if ( !mIsLoadingGuestInfo )
            new LoadAppsTask(this, guestId, isLoadAllApps).execute();
    }

    public static DoMoFragment newInstance() {
        return new GuestAppsControlFragment();
    }

    /**
     * Switches to the event's guest and restarts the readiness poll, so the list reloads for that
     * guest. The same event is returned to the caller.
     */
    @NonNull final UpdateGuestNameEvent processUpdateEvent(UpdateGuestNameEvent event) {
        mCurrentGuestID = event.onlyGuestID;
        AppLockManager.saveLockGuestId(mCurrentGuestID);

        call(MSG_QUERY_SOURCE_DATA_READY, mHandler.obtainMessage(
                MSG_QUERY_SOURCE_DATA_READY, 0, 0));
        return event;
    }

    @TargetApi(21)
    @Override public boolean onQueryTextChange(String s) {
        mListView.stopScroll();
        final GuestInfoModel guestInfoModel =
                mSpecGuestProvider.getDataById(mCurrentGuestID);
        ArrayList<AppInfoModel> apps = guestInfoModel.getAllItems();
        // A fresh list is always built, so updateListViewUI treats it as new, swaps it into the
        // adapter and sorts it (arg1 1).
        ArrayList<AppInfoModel> result = new ArrayList<>();

        // Case-insensitive substring match on mName. Apps without a name never match a non-empty
        // query, and a guest without a stored list matches nothing.
        if ( !TextUtils.isEmpty(s) && apps != null) {

            for (AppInfoModel model: apps) {
                if ( !TextUtils.isEmpty(model.mName)
                        && model.mName.toUpperCase().contains(s.toUpperCase())) {
                    result.add(model);
                }
            }
        } else {
            // An empty query, or a guest with no stored list, shows every stored app or nothing at
            // all.
            if (apps != null && !apps.isEmpty())
                result.addAll(apps);
        }

        call(MSG_UPDATE_CURRENT_UI,
                mHandler.obtainMessage(MSG_UPDATE_CURRENT_UI, 1, -1, result));

        return false;
    }

    @Override public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override public void onResume() {
        super.onResume();
        LockMarkModel lockMark = AppLockManager.getLockMark();
        // Overwrites the guest chosen in onCreate with the lock mark's guest, which may be null.
        mCurrentGuestID = lockMark == null ? null : lockMark.mGuestId;
        updateTitleBar(mCurrentGuestID);

        call(MSG_QUERY_SOURCE_DATA_READY, mHandler.obtainMessage(
                MSG_QUERY_SOURCE_DATA_READY, 0, 0));

        // Any nonzero protect type counts as a bound lock method. arg1 0 means no tip is shown
        // here.
        boolean isBindLock = FingerprintUtils.getProtectType(mActivity) != 0;
        call(MSG_UPDATE_LOCK_BAR_READY,
                mHandler.obtainMessage(MSG_UPDATE_LOCK_BAR_READY, 0, 0, isBindLock));

        refreshLockBtn();
    }
    @Override public void onDestroy() {
        NotificationCenter.defaultCenter()
                .unsubscribe("topic_select_guest_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .unsubscribe("topic_delete_guest_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .unsubscribe("topic_modify_nickname_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .unsubscribe("topic_finish_main_action",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .unsubscribe("topic_bind_appLock",
                        mUpdateGuestListener);

        NotificationCenter.defaultCenter()
                .unsubscribe("topic_please_select_apps",
                        mUpdateGuestListener);

        mSpecGuestProvider = null;
        if ( mListViewAdapter != null ) {
            mListViewAdapter.releaseApps();
        }
        if ( mHandler != null ) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts only when the search view is visible and the lock button is hidden. It clears the
     * search flag, shows the button at full scale to undo any press shrink, and unlocks the
     * drawer.
     */
    private void refreshLockBtn() {
        if (getActionBarHelper() != null && getActionBarHelper().getSearchView() != null
                && getActionBarHelper().getSearchView().getVisibility() == View.VISIBLE) {
            if (mStartLockIV.getVisibility() != View.VISIBLE) {

                AppUtils.saveOption(mActivity, "key_enter_search", false);

                mStartLockIV.setVisibility(View.VISIBLE);
                mStartLockIV.setScaleX(1.0f);
                mStartLockIV.setScaleY(1.0f);

                if (mActivity != null && mActivity instanceof HomeMainActivity) {
                    DrawerLayout drawerLayout = ((HomeMainActivity) mActivity).getDrawerLayout();
                    if (drawerLayout != null) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
            }
        }
    }

    /**
     * Refreshes the lock-method menu item from the stored protect type; the tip is shown only when
     * the type's bound state changed.
     */
    final void handBindNotify() {
        // A nonzero protect type counts as bound.
        boolean isBind = FingerprintUtils.getProtectType(mActivity) != 0;
        call(MSG_UPDATE_LOCK_BAR_READY, mHandler.obtainMessage(MSG_UPDATE_LOCK_BAR_READY,
                isBind != mBindAppLock ? 1 : 0, 0, isBind));
    }

    /**
     * Uses the same nickname-else-account-name rule as updateTitleBar, but takes the names from
     * the event.
     */
    final void refreshToolbarGuestName(UpdateGuestNameEvent event) {
        if (getActivity() != null && getActivity() instanceof DoMoActivity) {
            ((DoMoActivity) getActivity()).setToolBarActionBarTitle(
                    TextUtils.isEmpty(event.onlyGuestNickName) ?
                            event.onlyGuestAccountName : event.onlyGuestNickName);
        }
    }
    /**
     * Each case first removes pending messages with its own what, so repeated posts collapse into
     * the latest one.
     */
    @TargetApi(16) @Override public void ui(int what, Message msg) {
        super.ui(what, msg);
        switch (what) {
            case MSG_GET_ALLOW_APPS_BACK: {
                mHandler.removeMessages(MSG_GET_ALLOW_APPS_BACK);
                // msg.obj is the guest's app list. An empty or null list means no app is allowed,
                // so lock mode is refused with an alert.
                if ( !CollectionUtils.isEmpty((ArrayList<AppInfoModel>)msg.obj) ) {
                    AppLockManager.saveLockGuestId(mCurrentGuestID);

                    if (!showEnableQueryUsageStatsDialog(mDoMoActivity)) {
                        // Lock mode starts 500 ms later with arg1 0, which ui handles as an
                        // already-finished countdown.
                        call(MSG_LOCK_SCREEN_START_UP,
                                mHandler.obtainMessage(MSG_LOCK_SCREEN_START_UP, 0, 0),
                                500);
                    }
                } else {
                    AppUtils.alert(mActivity, R.string.need_to_allow_app);
                }
                break;
            }
            case MSG_LOCK_SCREEN_START_UP: {
                mHandler.removeMessages(MSG_LOCK_SCREEN_START_UP);
                // Example: arg1 3 shows "3" and reposts 2 after 300 ms, then "2", then "1". arg1 0
                // gives count -1, which ends the countdown.
                int count = msg.arg1 - 1; // remaining countdown steps
                if ( count < 0 ) {
                    Intent intent = new Intent(mActivity, HomeScreenService.class);
                    AppUtils.goHome(mActivity);
                    mActivity.overridePendingTransition(R.anim.custom_dialog_appear, R.anim.custom_dialog_disappear);
                    // The guest is marked locked before HomeScreenService is started 800 ms later.
                    AppLockManager.saveLockState(mCurrentGuestID, true);

                    mHandler.postDelayed(new StartServiceRunnable(this, intent), 800);
                } else {
                    StepWindowService.start(mActivity, String.valueOf(msg.arg1));

                    Message message = mHandler.obtainMessage(
                            MSG_LOCK_SCREEN_START_UP, count, 0);
                    mHandler.sendMessageDelayed(message, 300);
                }

                break;
            }
            case MSG_UPDATE_CURRENT_UI: {
                mHandler.removeMessages(MSG_UPDATE_CURRENT_UI);
                updateListViewUI((ArrayList<AppInfoModel>)msg.obj, msg.arg1, msg.arg2);
                break;
            }

            case MSG_QUERY_SOURCE_DATA_READY: {
                mHandler.removeMessages(MSG_QUERY_SOURCE_DATA_READY);
                // Polls every 150 ms until the launcher app list is non-empty, "bind_all_apps" is
                // set and the current guest's record exists.
                boolean isReady = !CollectionUtils.isEmpty(
                        AppUtils.getApp(mActivity).getLauncherModel().getBgAllAppsList().data);
                boolean isBindAllTheApps = AppUtils.loadOption(mActivity, "bind_all_apps");
                boolean isGuestsUIReady = (mSpecGuestProvider.getDataById(mCurrentGuestID) != null);
                if ( !isReady || !isBindAllTheApps || !isGuestsUIReady ) {
                    mHandler.sendEmptyMessageDelayed(MSG_QUERY_SOURCE_DATA_READY, 150);
                } else {
                    invokeOnResume();
                }
                break;
            }

            case MSG_UPDATE_LOCK_BAR_READY: {
                mHandler.removeMessages(MSG_UPDATE_LOCK_BAR_READY);
                if ( mBindAppLockItem == null ) {
                    // Reposts every 200 ms with the same arg1 and obj until the options menu has
                    // created the lock-method item.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_LOCK_BAR_READY,
                            msg.arg1, 0, msg.obj), 200);
                } else {
                    updateBindAppLockView((Boolean) msg.obj, msg.arg1);
                }

                break;
            }
        }
    }
}
