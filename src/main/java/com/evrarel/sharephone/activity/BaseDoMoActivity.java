/*
 * Abstract base activity that relays options-menu callbacks to its current fragment before running
 * the superclass's own handling. It leaves setting_show and help_show empty and leaves onClick to
 * subclasses.
 */
package com.evrarel.sharephone.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evrarel.frame.DoMoActivity;

public abstract class BaseDoMoActivity extends DoMoActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setting_show() {
    }

    @Override
    public void help_show() {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // The fragment's result is not used; the value returned always comes from the
            // superclass.
            fragment.onPrepareOptionsMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // Gives the fragment the activity's inflater so it can add its own items to the menu
            // being built.
            fragment.onCreateOptionsMenu(menu, getMenuInflater());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // The fragment's result is discarded, so the superclass still handles the item even
            // when the fragment already did.
            fragment.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
