/*
 * ActionBarHelper calls the two search-mode methods as its search item expands and collapses.
 */
package com.evrarel.frame;

/**
 * Told when the action bar's search opens and closes.
 */
public interface ActionBarController {
    void enterActionBarSearchMode();

    void exitActionBarSearchMode();

    void setActionBarAlpha(int alpha, boolean bg);
}
