/*
 * Links one menu's search item to a controller: configureMenu finds the item and registers this
 * helper as its expand listener, and each expand or collapse goes to whatever controller is set at
 * that moment, or is dropped when none is.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.evrarel.sharephone.R;

/**
 * Finds the search item of a fragment's menu and reports its expanding and collapsing to the
 * fragment's ActionBarController.
 */
public class ActionBarHelper implements MenuItem.OnActionExpandListener {
    private MenuItem searchItem;
    private ActionBarController controller;

    public void configureMenu(Activity activity, Menu menu) {
        // When the menu lacks the item, both getters return null and no events arrive.
        searchItem = menu.findItem(R.id.menu_actionbar_search);
        if (searchItem != null) {
            searchItem.setOnActionExpandListener(this);
        }
    }

    public MenuItem getSearchItem() {
        return searchItem;
    }

    public SearchView getSearchView() {
        // Throws ClassCastException if the item's action view is not a support SearchView.
        return searchItem == null ? null : (SearchView) searchItem.getActionView();
    }

    public void setActionBarController(ActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        if (controller != null) {
            controller.enterActionBarSearchMode();
        }
        // Returning true lets the expand or collapse go ahead whether or not a controller heard
        // it.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (controller != null) {
            controller.exitActionBarSearchMode();
        }
        return true;
    }
}
