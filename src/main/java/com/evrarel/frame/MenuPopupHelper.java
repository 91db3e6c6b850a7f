package com.evrarel.frame;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.evrarel.resource.Color;
import com.evrarel.resource.Drawable2;
import com.evrarel.resource.Layout;
import com.evrarel.widget.ActionMenu;
import com.evrarel.widget.ActionMenuItem;
import com.evrarel.widget.ListMenuItemView;

/**
 * Shows an ActionMenu as a modal drop-down under an anchor view; the picked item runs only after
 * the popup has dismissed.
 */
public class MenuPopupHelper
    implements android.view.View.OnKeyListener, android.view.ViewTreeObserver.OnGlobalLayoutListener, android.widget.AdapterView.OnItemClickListener, android.widget.PopupWindow.OnDismissListener {

    public interface Callback
    {
        public void onMenuModeChange(ActionMenu menu);

        public boolean onMenuItemSelected(ActionMenu menu, MenuItem item);
    }

    private class MenuAdapter extends BaseAdapter
    {

        /**
         * Counts only visible items, because hidden items take no row in the list.
         */
        public int getCount()
        {
            int i = mAdapterMenu.size();
            int k = 0;
            for(int l = 0; l < i; l++)
            {
                ActionMenuItem actionmenuitem = mAdapterMenu.getItem(l);
                int j = k;
                if(actionmenuitem.isVisible())
                    j = k + 1;
                k = j;
            }

            return k;
        }

        /**
         * Maps a list position to a menu index. For example, with items visible, hidden, visible,
         * position 1 gives menu index 2.
         */
        public ActionMenuItem getItem(int i)
        {
            int j = -1;
            int k = mAdapterMenu.size();
            int l = 0;
            for(; l < k; l++)
            {
                if(mAdapterMenu.getItem(l).isVisible())
                    j++;
                if(j == i)
                    break;
            }

            // l is the menu index of the i-th visible item
            return mAdapterMenu.getItem(l);
        }

        public long getItemId(int i)
        {
            return (long)i;
        }

        /**
         * Recycled rows are reused, so colour, icon flag and item are reset on every call to keep
         * rows from showing another item's state.
         */
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            View view1 = view;
            if(view == null)
                view1 = mInflater.inflate(ITEM_LAYOUT, null);
            ListMenuItemView listmenuitemview = (ListMenuItemView)view1;
            listmenuitemview.setHighlightColor(ResourcesCompat.getColor(mContext.getResources(), Color.material_deep_teal_200, null));
            listmenuitemview.setForceShowIcon(mForceShowIcon);
            listmenuitemview.initialize(getItem(i), 0);
            return view1;
        }

        ActionMenu mAdapterMenu;

        public MenuAdapter(ActionMenu actionmenu)
        {
            super();
            mAdapterMenu = actionmenu;
        }
    }


    static final int ITEM_LAYOUT;
    private View mAnchorView;
    private MenuAdapter mAdapter;
    private int mClickedItem;
    Context mContext;
    boolean mForceShowIcon;
    LayoutInflater mInflater;
    private ActionMenu mMenu;
    private Callback mPresenterCallback;
    private ListPopupWindow mPopup;
    private ViewTreeObserver mTreeObserver;

    public MenuPopupHelper(Context context, ActionMenu actionmenu)
    {
        this(context, actionmenu, null, false);
    }

    public MenuPopupHelper(Context context, ActionMenu actionmenu, View view)
    {
        this(context, actionmenu, view, false);
    }

    public MenuPopupHelper(Context context, ActionMenu actionmenu, View view, boolean flag)
    {
        // Icons are shown by default; setForceShowIcon affects rows built after it.
        mForceShowIcon = true;
        mClickedItem = -1;
        mMenu = actionmenu;
        mContext = context;
        mAnchorView = view;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A value of -1 means nothing was picked. The pick is cleared before the callback, so a show
     * or dismiss made from the callback cannot run the item twice.
     */
    private void performMenuItemClick()
    {
        if(mClickedItem != -1)
        {
            MenuAdapter menuadapter = mAdapter;
            ActionMenuItem actionmenuitem = menuadapter.getItem(mClickedItem);
            menuadapter.mAdapterMenu.performIdentifierAction(actionmenuitem.getItemId(), 0);
            mClickedItem = -1;
            if(mPresenterCallback != null)
                mPresenterCallback.onMenuItemSelected(menuadapter.mAdapterMenu, actionmenuitem);
        }
    }


    public void dismiss()
    {
        if(isShowing())
            mPopup.dismiss();
    }

    public int getMenuItemCount()
    {
        return mMenu.size();
    }

    public boolean isShowing()
    {
        boolean flag = false;
        if(mPopup != null)
            flag = mPopup.isShowing();
        return flag;
    }

    public void onDismiss()
    {
        // Cleared first, so isShowing() is false for anything that closing the menu or running the
        // item triggers.
        mPopup = null;
        mMenu.close();
        if(mTreeObserver != null)
        {
            // A dead observer cannot remove listeners, so the anchor's current observer is used
            // instead.
            if(!mTreeObserver.isAlive())
                mTreeObserver = mAnchorView.getViewTreeObserver();
            mTreeObserver.removeGlobalOnLayoutListener(this);
            mTreeObserver = null;
        }
        // Runs last, after the menu is closed and the layout listener is removed.
        performMenuItemClick();
    }

    /**
     * Re-showing moves the popup with its anchor, and an anchor that is gone or hidden dismisses
     * it.
     */
    public void onGlobalLayout()
    {
        if(isShowing())
        {
            View view = mAnchorView;
            if(view != null && view.isShown())
            {
                if(isShowing())
                    mPopup.show();
            } else
            {
                dismiss();
                return;
            }
        }
    }

    /**
     * Only records the position; the action runs from onDismiss.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        mClickedItem = i;
        mPopup.clearListSelection();
        dismiss();
    }

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Key code 82 is KEYCODE_MENU and action 1 is ACTION_UP. Only the first release, not a
        // repeat, dismisses the popup.
        if((i == 82 || i == KeyEvent.KEYCODE_BACK) && keyevent.getAction() == 1 && keyevent.getRepeatCount() == 0)
        {
            dismiss();
            return true;
        } else
        {
            return false;
        }
    }

    public void setAnchorView(View view)
    {
        mAnchorView = view;
    }

    public void setCallback(Callback pluginpresenter)
    {
        mPresenterCallback = pluginpresenter;
    }

    public void setForceShowIcon(boolean flag)
    {
        mForceShowIcon = flag;
    }

    public void show()
    {
        // Clears a pick left over from an earlier showing.
        mClickedItem = -1;
        if(!tryShow())
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        else
            return;
    }

    /**
     * Builds a new popup and adapter on each call, so the current menu is used. Returns false
     * without showing when no anchor is set.
     */
    public boolean tryShow()
    {
        boolean flag;
        mPopup = new ListPopupWindow(mContext, null, 0);
        mPopup.setBackgroundDrawable(mContext.getDrawable(Drawable2.toolbar_dropdown_popwindow_background));
        mPopup.setOnDismissListener(this);
        mPopup.setOnItemClickListener(this);
        mAdapter = new MenuAdapter(mMenu);
        mPopup.setAdapter(mAdapter);
        mPopup.setModal(true);
        int i = mAdapter.getCount();
        for(int j = 0; j < i; j++)
        {
            // Width starts from the new popup's default and only grows to fit the widest measured
            // row.
            View view = mAdapter.getView(j, null, null);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int k = view.getMeasuredWidth();
            if(k > mPopup.getWidth())
                mPopup.setWidth(k);
        }

        if(mAnchorView != null)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if(!flag)
            return false;
        // Adds the layout listener only when none is registered, so repeated shows do not add it
        // twice.
        if(mTreeObserver == null)
            flag = true;
        else
            flag = false;
        mTreeObserver = mAnchorView.getViewTreeObserver();
        if(flag)
            mTreeObserver.addOnGlobalLayoutListener(this);
        mPopup.setAnchorView(mAnchorView);
        mPopup.show();
        // Set after show() because the list view exists only while the popup is showing.
        mPopup.getListView().setOnKeyListener(this);
        return true;
    }

    static 
    {
        ITEM_LAYOUT = Layout.popup_menu_item_layout;
    }
}
