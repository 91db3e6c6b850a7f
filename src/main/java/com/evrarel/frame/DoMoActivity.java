/*
 * Gives screens a shared frame in which every setContentView call rebinds the toolbar and optional
 * drawer through bindFrame, so a subclass that replaces the default content after super.onCreate
 * gets its own views wired. The toolbar becomes the support action bar. With a drawer, a
 * FrameDrawerToggle drives the navigation button and reports opens and closes to the onDrawer
 * hooks. Without a drawer, the up button finishes the screen. Subclasses change the behaviour by
 * overriding the boolean hooks such as isHomeActivity and isNeedShowUpdate.
 */
package com.evrarel.frame;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.evrarel.frame.util.Util;
import com.evrarel.sharephone.R;
import com.evrarel.widget.CustomDialog;

/**
 * Base of the toolbar screens. Its default content (domo_activity) holds the toolbar and the
 * fragment container; a screen may set its own content holding the same ids, and a DrawerLayout
 * (drawer_layout) beside them gets a toggle on the toolbar's navigation button.
 */
public class DoMoActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    protected DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.domo_activity);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState matches the toggle's icon to the drawer's open or closed state, which
        // DrawerLayout has restored by the time onPostCreate runs.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
        // This runs on every creation, so the version test repeats after a rotation too, though
        // the dialog appears only when the stored flag differs.
        if (isNeedShowUpdate()) {
            showUpdateOnce();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindFrame();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindFrame();
    }

    private void bindFrame() {
        mToolbar = (Toolbar) findViewById(R.id.domo_action_bar_toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // It is cleared first so that a toggle from earlier content never outlives its drawer. It
        // stays null unless the new content has both a toolbar and a drawer.
        mDrawerToggle = null;
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        if (mDrawerLayout != null) {
            mDrawerToggle = new FrameDrawerToggle();
            mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        mDrawerLayout.openDrawer(GravityCompat.START);
                    }
                }
            });
            // The toggle has to listen to the drawer to animate its icon and to reach the onDrawer
            // hooks.
            mDrawerLayout.addDrawerListener(mDrawerToggle);
        } else if (!isHomeActivity()) {
            // A home screen gets no up arrow. Any other screen without a drawer gets one, and
            // onOptionsItemSelected makes it finish the screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle goes first so that, with a drawer, the home button opens and closes it
        // instead of finishing the screen.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setMainFragment(DoMoFragment fragment) {
        if (fragment != null) {
            // commit() performs the replacement later on the main thread, so getCurrentFragment
            // can still return the old fragment right after this call. It throws if the activity
            // state is already saved. A null fragment leaves the container unchanged.
            getSupportFragmentManager().beginTransaction().replace(R.id.domo_activity_fragment, fragment).commit();
        }
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.domo_activity_fragment);
    }

    public void setToolBarActionBarTitle(String title) {
        // bindFrame installs the toolbar as the action bar, so the toolbar branch serves only when
        // that step did not happen. With neither, the title is dropped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public void setToolBarActionBarTitle(int titleRes) {
        setToolBarActionBarTitle(getString(titleRes));
    }

    public void hideToolbarActionBarShadow() {
        View shadow = findViewById(R.id.domo_activity_shadow);
        if (shadow != null) {
            shadow.setVisibility(View.GONE);
        }
        if (mToolbar != null) {
            ViewCompat.setElevation(mToolbar, 0);
        }
    }

    public boolean isToolBarActionBarFloating() {
        return false;
    }

    public boolean isHomeActivity() {
        return false;
    }

    /** A screen that answers true shows the "what's new" dialog once for each app version. */
    public boolean isNeedShowUpdate() {
        return false;
    }

    private void showUpdateOnce() {
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Example: a stored flag of 11 with versionCode 12 saves 12 and shows the dialog. On a
        // later launch loadFlag returns 12, which matches, so nothing shows.
        if (Util.loadFlag(this) != versionCode) {
            Util.saveFlag(this, versionCode);
            new CustomDialog(this).setTitle(R.string.domo_update_title)
                    .setMessage(R.string.domo_update_content)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public void setting_show() {
    }

    public void help_show() {
    }

    public boolean onDrawerLeftOpened() {
        return false;
    }

    public boolean onDrawerLeftClosed() {
        return false;
    }

    public boolean onDrawerRightOpened() {
        return false;
    }

    public boolean onDrawerRightClosed() {
        return false;
    }

    /** Shares the app's text through a chooser. */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.domo_share_message_title));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.domo_share_message, getPackageName()));
        startActivity(Intent.createChooser(intent, getString(R.string.domo_share_by)));
    }

    private boolean isLeftDrawer(View drawerView) {
        int gravity = ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity;
        // Example: a START drawer in a right-to-left layout resolves to RIGHT, so it counts as a
        // right drawer.
        int absolute = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(drawerView));
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    private class FrameDrawerToggle extends ActionBarDrawerToggle {
        FrameDrawerToggle() {
            super(DoMoActivity.this, mDrawerLayout, mToolbar, R.string.open, R.string.close);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // The base toggle runs first to update its icon. The hook's return value is not read.
            if (isLeftDrawer(drawerView)) {
                onDrawerLeftOpened();
            } else {
                onDrawerRightOpened();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            if (isLeftDrawer(drawerView)) {
                onDrawerLeftClosed();
            } else {
                onDrawerRightClosed();
            }
        }
    }
}
