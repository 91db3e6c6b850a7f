/*
 * Hosts one screen chosen by the integer extra
 * "com.evrarel.applock_plugin_kidtime.EXTRA_FRAGMENT". 256, which is also the default when the
 * extra is absent, shows GuestAppsControlFragment, and 257 shows AboutFragment. 258 applies a
 * light theme and hosts no fragment. Any other value finishes at once. The chosen fragment gets
 * the first chance at key presses and the Up button, and the activity handles them only when the
 * fragment declines.
 */
package com.evrarel.sharephone.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.DisplayUtils;
import com.evrarel.sharephone.fragment.AboutFragment;
import com.evrarel.sharephone.fragment.BaseDoMoFragment;
import com.evrarel.sharephone.fragment.GuestAppsControlFragment;

public class AgentActivity extends BaseDoMoActivity {
    private BaseDoMoFragment currentFragment = null;
    /**
     * Holds -1 until onCreate reads the extra; isToolBarActionBarFloating depends on it.
     */
    private int fragmentType = -1;
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean isToolBarActionBarFloating() {
        // True for every type except 258, so only the fragment-less light-theme screen uses a
        // non-floating toolbar.
        return fragmentType != 258;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {

        Intent startIntent = getIntent();
        fragmentType = startIntent.getIntExtra("com.evrarel.applock_plugin_kidtime.EXTRA_FRAGMENT", 256);
        switch (fragmentType) {
            case 256:
                currentFragment = new GuestAppsControlFragment();
                break;
            case 257:
                currentFragment = new AboutFragment();
                break;
            case 258:
                // setTheme runs before super.onCreate so the theme is in effect when the window is
                // built; currentFragment stays null here.
                setTheme(R.style.AppDefaultThemeLight);
                break;
            // Any other type closes the activity, after the super.onCreate every activity must call.
            default:
                super.onCreate(savedInstanceState);
                finish();
                return;
        }
        super.onCreate(savedInstanceState);
        // Gives the toolbar a solid color and zero elevation, so it casts no shadow under the
        // content.
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null));
            ViewCompat.setElevation(mToolbar, 0);
        }
        // For type 258 this passes null, since no fragment was created.
        setMainFragment(currentFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the shadow stays hidden after returning to this screen.
        hideToolbarActionBarShadow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The system bars are tinted with the same toolbar color once the window is attached.
        DisplayUtils.setupTransparentSystemBars(this, ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A long press of the menu key is consumed here and reaches neither the fragment nor the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
            return true;
        } else if (currentFragment != null && currentFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The fragment, if any (type 258 has none), may consume Up. Otherwise it navigates
                // to the parent activity declared in the manifest.
                if (currentFragment != null && currentFragment.onNavigationUpClicked()) {
                    ret = true;
                } else {
                    NavUtils.navigateUpFromSameTask(this);
                    ret = true;
                }
                break;
            default:
                // Other items go to BaseDoMoActivity, which forwards them to the current fragment
                // before its own handling.
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
}
