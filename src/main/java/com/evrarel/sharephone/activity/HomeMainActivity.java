/*
 * Main screen with a left drawer listing guests, a toolbar titled with the current guest, and
 * GuestAppsControlFragment as content. When the lock screen is active, onCreate only starts
 * HomeScreenService and builds no views. Otherwise loadGuests picks the current guest, initViews
 * builds the drawer and updateGuestHeader shows the choice. currentGuest and currentGuestId are
 * kept together and saved through AppLockManager.saveLockGuestId and onSaveInstanceState. Drawer,
 * keyboard, focus and flag callbacks post 4370 and 4371 to HomeMainHandler, while guest loading
 * and updates run on ThreadPool worker threads.
 */
package com.evrarel.sharephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrarel.frame.util.Util;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.sorting.AppsPanelListener;
import com.evrarel.sharephone.sorting.GuestIdComparator;
import com.evrarel.sharephone.adapter.GuestMenuAdapter;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.display.DisplayUtils;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.fragment.GuestAppsControlFragment;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.model.LockMarkModel;
import com.evrarel.sharephone.sensor.KeyboardDetector;
import com.evrarel.sharephone.sensor.KeyboardListener;
import com.evrarel.sharephone.service.HomeScreenService;
import com.library.thread.ThreadPool;
import com.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @title 主界面
 */
public class HomeMainActivity extends BaseDoMoActivity implements AppsPanelListener, KeyboardListener {

    private View mainView;
    private ListView listView;
    private GuestMenuAdapter guestAdapter;
    private RelativeLayout addGuestButton;
    LinearLayout menuLayout;
    String currentGuestId;
    GuestInfoModel currentGuest;
    private KeyboardDetector guestStateWatcher;
    /**
     * Set at the end of onCreate and cleared by the first onResume, so that resume skips reloading
     * what onCreate just loaded.
     */
    boolean justCreated = false;
    // 4370: 显示菜单, 4371: 隐藏菜单
    Handler handler = new HomeMainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // In this branch no views are made, so listView, guestAdapter and guestStateWatcher stay
        // null.
        if(AppLockManager.isLockScreen()) {
            startService(new Intent(this, HomeScreenService.class));
        } else {
            // Placeholder so the header has a guest to show until loadGuests replaces it.
            if(currentGuest == null) {
                currentGuest = new GuestInfoModel();
            }

            // 初始化
            AppLockManager.getInstance().setRealScreenSize(DisplayUtils.getRealScreenSize(this));

            mainView = View.inflate(this, R.layout.activity_main, null);
            setContentView(mainView);

            // Guests load before initViews because initViews sorts and shows this list, and
            // currentGuest must be chosen before updateGuestHeader.
            final ArrayList<GuestInfoModel> guests = loadGuests(savedInstanceState);

            if (mToolbar != null && mDrawerToggle != null) {
                mDrawerToggle.setDrawerIndicatorEnabled(false);
                mToolbar.setNavigationIcon(R.drawable.ic_guest_menu);
            }

            initViews(mainView, guests);
            // Called after initViews so guestAdapter exists and the drawer row can be selected,
            // not only the title set.
            updateGuestHeader(currentGuest);

            guestStateWatcher = new KeyboardDetector(this);
            guestStateWatcher.setListener(this);
            justCreated = true;
        }
    }

    /**
     * 启动主界面确定别名
     * @param guests 别名集合
     * @param targetModel 要展示的别名
     * @param targetId 别名在 guests 集合中的下标
     * @return 要展示的别名
     */
    final GuestInfoModel chooseGuest(ArrayList<GuestInfoModel> guests, GuestInfoModel targetModel, int targetId) {
        // With no lock-mark guest id or no target, the first guest is taken. If the target is the
        // current guest, the entry before targetId is taken, clamped at 0: targetId 3 gives index
        // 2, and targetId 1 or 0 gives index 0. Otherwise the lock-mark id is searched for, and
        // with no match currentGuest keeps its old value. guests must not be empty.
        LockMarkModel lockMark = AppLockManager.getLockMark();
        String guestId = lockMark == null ? null : lockMark.mGuestId;
        if(TextUtils.isEmpty(guestId) || targetModel == null) {
            currentGuest = guests.get(0);
        } else {
            final int len = guests.size();
            if(targetModel.id.equals(currentGuestId)) {
                int i = targetId - 1 > 0 ? targetId - 1 : 0;
                currentGuest = guests.get(i);
            } else {
                for (int index = 0; index < len; index++) {
                    GuestInfoModel info = guests.get(index);
                    if (info.id.equals(guestId)) {
                        currentGuest = guests.get(index);
                        break;
                    }
                }
            }
        }

        return currentGuest;
    }

    /**
     * 根据别名ID获取当前选中的别名
     * @param guests 所有的别名集合
     * @param currentGuestId 将要打开的别名ID
     * @return 将要展示的别名
     */
    private GuestInfoModel findCurrentGuest(ArrayList<GuestInfoModel> guests, String currentGuestId) {
        // An empty id selects the first guest. A non-empty id is matched against the field
        // this.currentGuestId, and no match also selects the first guest.
        currentGuest = guests.get(0);
        if (!TextUtils.isEmpty(currentGuestId)) {
            for (int i = 0; i < guests.size(); i++) {
                GuestInfoModel guest = guests.get(i);
                if (this.currentGuestId.equals(guest.id)) {
                    currentGuest = guest;
                    break;
                }
            }
        }
        return currentGuest;
    }

    /**
     * 加载guest
     * @param savedInstanceState 上次Guest ID
     * @return guest 集合
     */
    @NonNull
    private ArrayList<GuestInfoModel> loadGuests(Bundle savedInstanceState) {
        // An empty or null list throws, so every later guests.get(0) here and in findCurrentGuest
        // has an element to read.
        final ArrayList<GuestInfoModel> guests = GuestManager.loadOrCreateGuests(true, this);
        if (CollectionUtils.isEmpty(guests)) {
            throw new IllegalArgumentException("HomeMainActivity : the status of current user is illegal!");
        }

        // Guest id precedence is intent extra, then saved state, then lock mark, then the first
        // guest. The lock mark is read only when there is no saved state, even if the saved id is
        // empty.
        Intent intent = getIntent();
        if(intent != null) {
            currentGuestId = intent.getStringExtra("activity_guest_current_id");
            if(intent.getBooleanExtra("extra_activity_allow_apps", false)) {
                AppUtils.alert(this, R.string.need_to_allow_app);
                // Shown once: a later loadGuests on resume reads this same intent again.
                intent.removeExtra("extra_activity_allow_apps");
            }
        }

        if (TextUtils.isEmpty(currentGuestId)) {
            if(savedInstanceState != null) {
                currentGuestId = savedInstanceState.getString("extra_guest_current_id");
            } else {
                LockMarkModel lockMark = AppLockManager.getLockMark();
                currentGuestId = lockMark == null ? null : lockMark.mGuestId;
            }
        }

        if (TextUtils.isEmpty(currentGuestId)) {
            currentGuestId = guests.get(0).id;
        }

        // find current user and make it as current user
        currentGuest = findCurrentGuest(guests, currentGuestId);
        // currentGuestId is non-empty at this point, so findCurrentGuest returns the guest whose
        // id matches, else the first one. Re-syncing the id then turns an id missing from the list
        // into the first guest's id.
        currentGuestId = currentGuest.id;

        // Persists the choice through AppLockManager each time guests are loaded.
        AppLockManager.saveLockGuestId(currentGuestId);

        return guests;
    }

    private void initViews(View mainView, ArrayList<GuestInfoModel> guests) {
        // replace main content frame with AppsControlFragment
        setMainFragment(GuestAppsControlFragment.newInstance());

        // set overScrollMode
        listView = (ListView) mainView.findViewById(R.id.drawer_listview_new);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // sort guests
        Collections.sort(guests, new GuestIdComparator());

        // append footer
        View view = new View(this);
        // A blank 52 dp footer pads the end of the list.
        LinearLayout footer = new LinearLayout(this);
        footer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dipToPx(this, 52.0F)));
        listView.addFooterView(footer);

        // The adapter receives the list that was just sorted in place, the same object loadGuests
        // returned.
        guestAdapter = new GuestMenuAdapter(this, guests, this);
        listView.setAdapter(guestAdapter);

        addGuestButton = (RelativeLayout) mainView.findViewById(R.id.add_guest_iv);
        // All five views route their clicks to onClick in this activity.
        addGuestButton.setOnClickListener(this);

        menuLayout = (LinearLayout) mainView.findViewById(R.id.detail_menu_layout);
        RelativeLayout shareBtn = (RelativeLayout) mainView.findViewById(R.id.menu_share);
        RelativeLayout feedbackBtn = (RelativeLayout) mainView.findViewById(R.id.menu_feedback);
        RelativeLayout praiseBtn = (RelativeLayout) mainView.findViewById(R.id.menu_praise);
        RelativeLayout helpBtn = (RelativeLayout) mainView.findViewById(R.id.menu_help);
        shareBtn.setOnClickListener(this);
        feedbackBtn.setOnClickListener(this);
        praiseBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
    }

    public View getMenuLayout() {
        return menuLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears queued menu messages and the delayed SelectGuestNotifier before teardown, so none
        // runs on a destroyed activity. The keyboard listener is detached for the same reason.
        releaseResources();
        if(guestStateWatcher != null) {
            guestStateWatcher.setListener(null);
            guestStateWatcher = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 切换Guest
     */
    void switchGuest(GuestInfoModel info) {
        updateGuestHeader(info);
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * 在后台线程处理指定位置的Guest
     */
    private void loadGuestAppsAsync(GuestInfoModel guest, int position) {
        // Runs a DeleteGuestTask for this guest and position on a worker thread, off the UI
        // thread.
        DeleteGuestTask deleteTask = new DeleteGuestTask(this, guest, position);
        ThreadPool.runOnNonUIThread(deleteTask);
    }

    /**
     * 刷新Guest的列表
     * @param containsAdd 为 false 时滚动到列表末尾
     */
    void refreshGuestList(ArrayList<GuestInfoModel> data, boolean containsAdd) {
        if(guestAdapter != null) {
            // Cleared before the new data is set so no old rows remain.
            guestAdapter.clear();
            guestAdapter.setGuests(data);
            guestAdapter.notifyDataSetChanged();

            if(!containsAdd) {
                listView.setSelection(guestAdapter.getCount());
            }
        }
    }

    private void updateGuestHeader(GuestInfoModel guest) {
        // The title uses the nickname, falling back to the account name when it is empty.
        setToolBarActionBarTitle(!TextUtils.isEmpty(guest.nickName) ? guest.nickName : guest.accountName);

        if(guestAdapter != null) {
            int pos = guestAdapter.indexOf(guest);
            // A guest not in the adapter leaves the current selection as it is.
            if(pos != -1) {
                guestAdapter.setSelectedPosition(pos);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because of the short-circuit, a pending unlock is neither checked nor consumed on the
        // resume right after creation. Later resumes reload with no saved state, so the id comes
        // from the intent or lock mark. Only the header is refreshed; the drawer list is updated
        // by reloadGuests when the drawer opens or closes.
        if(!justCreated && AppLockManager.getInstance().consumePendingUnlock()) {
            loadGuests(null);
            if (currentGuest != null)
                updateGuestHeader(currentGuest);
        }

        justCreated = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_guest_iv:
                addNewGuest();
                break;

            case R.id.menu_help:
                Intent intent = new Intent(HomeMainActivity.this, AgentActivity.class);
                intent.putExtra("com.evrarel.applock_plugin_kidtime.EXTRA_FRAGMENT", 257);
                startActivity(intent);
                break;

            case R.id.menu_feedback:
                Util.sendSupportEmail(this,  null);
                break;

            case R.id.menu_praise:
                AppUtils.openAppInPlayStore(this, getPackageName());
                break;

            case R.id.menu_share:
                shareApp();
                break;
        }
    }

    /**
     * 刷新Guest的列表
     */
    private void reloadGuests() {
        // A null or empty result leaves the list untouched, and containsAdd true keeps the scroll
        // position.
        final ArrayList<GuestInfoModel> data = GuestManager.resetGuestEditState();
        if (!CollectionUtils.isEmpty(data)) {
            refreshGuestList(data, true);
        }
    }

    private void releaseResources() {
        if(handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if(guestAdapter != null) {
            guestAdapter.clear();
            guestAdapter.releaseHandler();
            guestAdapter = null;
        }

        if(listView != null) {
            listView = null;
        }
    }

    private void addNewGuest() {
        // GuestListLoader runs on a worker thread instead of the UI thread.
        GuestListLoader loader = new GuestListLoader(this);
        ThreadPool.runOnNonUIThread(loader);
    }

    @Override
    public boolean onDrawerLeftOpened() {
        // Reloads the list and cancels a pending hide. When the menu is not visible, it is shown
        // after 100 ms.
        reloadGuests();

        if(handler.hasMessages(4371)) {
            handler.removeMessages(4371);
        }

        if(menuLayout != null && menuLayout.getVisibility() != View.VISIBLE) {
            handler.sendEmptyMessageDelayed(4370, 100L);
        }

        return super.onDrawerLeftOpened();
    }

    @Override
    public boolean onDrawerLeftClosed() {
        reloadGuests();
        return super.onDrawerLeftClosed();
    }

    @Override
    public boolean onDrawerRightOpened() {
        return super.onDrawerRightOpened();
    }

    @Override
    public boolean onDrawerRightClosed() {
        return super.onDrawerRightClosed();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // A queued show is cancelled so it cannot reappear above the keyboard, then the hide is
        // sent at once.
        if (handler.hasMessages(4370)) {
            handler.removeMessages(4370);
        }
        handler.sendEmptyMessage(4371);
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        // Shows the menu 200 ms later only if no show or hide is already queued, so a queued hide
        // is not followed by a show.
        if(!handler.hasMessages(4370) &&
                !handler.hasMessages(4371)) {
            handler.sendEmptyMessageDelayed(4370, 200L);
        }
    }

    @Override
    public boolean isHomeActivity() {
        return true;
    }

    @Override
    public boolean isNeedShowUpdate() {
        return true;
    }

    @Override
    public void onInputFocusChanged(EditText editText, boolean focused) {
        // Gaining focus behaves like the keyboard appearing. Losing it shows the menu at once only
        // when no keyboard is up; otherwise the show is left to onKeyboardHidden.
        if(focused) {
            if (handler.hasMessages(4370)) {
                handler.removeMessages(4370);
            }
            handler.sendEmptyMessage(4371);
        } else if(!guestStateWatcher.isKeyboardVisible()) {
            handler.sendEmptyMessage(4370);
        }
    }

    @Override
    public void onFlagChanged(int position, boolean visible) {
        // Visible shows the menu now and hidden shows it after 200 ms; both are skipped when a
        // show is already queued.
        if(visible) {
            if(!handler.hasMessages(4370)) {
                handler.sendEmptyMessage(4370);
            }
        } else {
            if(!handler.hasMessages(4370)) {
                handler.sendEmptyMessageDelayed(4370, 200L);
            }
        }
    }

    @Override
    public void onGuestUpdated(int position, GuestInfoModel info) {
        loadGuestAppsAsync(info, position);
    }

    @Override
    public void onGuestKeyUpdated(String guestId, GuestInfoModel info) {
        // Both fields change together and are persisted before switching. SelectGuestNotifier then
        // runs 120 ms later, after closeDrawer has been called.
        currentGuest = info;
        currentGuestId = guestId;
        AppLockManager.saveLockGuestId(currentGuestId);

        switchGuest(currentGuest);
        handler.postDelayed(new SelectGuestNotifier(this), 120L);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            // Only the alert is handled here. The intent is not stored with setIntent, so
            // getIntent in a later loadGuests still returns the old one.
            if(intent.getBooleanExtra("extra_activity_allow_apps", false)) {
                AppUtils.alert(this, R.string.need_to_allow_app);
            }
        }
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null)  {
            // Read back by loadGuests when the activity is recreated.
            outState.putString("extra_guest_current_id", currentGuestId);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // System bars are set once the window is attached, using the toolbar color.
        DisplayUtils.setupTransparentSystemBars(this, ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null));
    }
}
