/*
 * Shows the visible items of an ActionMenu in a modal ListPopupWindow anchored to a view, and
 * turns a row tap into a menu action. tryShow builds the popup and a MenuAdapter over the menu,
 * sizes the popup to its widest row, and registers for global layout passes on the anchor's view
 * tree. Each layout pass re-shows the popup, or dismisses it once the anchor is hidden. A row
 * click only records the position and dismisses; onDismiss then closes the menu, removes the
 * layout listener and runs the recorded item, so the action always runs after the popup is gone.
 */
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

public class MenuPopupHelper
    implements android.view.View.OnKeyListener, android.view.ViewTreeObserver.OnGlobalLayoutListener, android.widget.AdapterView.OnItemClickListener, android.widget.PopupWindow.OnDismissListener {

    /**
     * Receives the selected menu and item after the menu's own identifier action has run; this
     * class does not call onMenuModeChange.
     */
    public interface Callback
    {
        public void onMenuModeChange(ActionMenu menu);

        public boolean onMenuItemSelected(ActionMenu menu, MenuItem item);
    }

    /**
     * Maps list positions to the menu's visible items only, reading the menu live on each call, so
     * hidden items take no row.
     */
    private class MenuAdapter extends BaseAdapter
    {

        /**
         * Counts visible items; for items [A visible, B hidden, C visible] it returns 2.
         */
        public int getCount()
        {
            int size = mAdapterMenu.size();
            int count = 0;
            for(int index = 0; index < size; index++)
            {
                if(mAdapterMenu.getItem(index).isVisible())
                    count++;
            }

            return count;
        }

        /**
         * Walks the menu, counting visible items, until the count reaches position; for [A
         * visible, B hidden, C visible] and position 1, visible is 0 at A, stays 0 at B, becomes 1
         * at C, so C is returned.
         */
        public ActionMenuItem getItem(int position)
        {
            int visible = -1;
            int size = mAdapterMenu.size();
            int index = 0;
            for(; index < size; index++)
            {
                if(mAdapterMenu.getItem(index).isVisible())
                    visible++;
                // The check runs after every index, but visible only reaches position on a visible
                // item, so the loop always stops on one.
                if(visible == position)
                    break;
            }

            // index is the menu index of the visible item at position
            return mAdapterMenu.getItem(index);
        }

        /**
         * Rows have no stable ids; the id is the position among visible items.
         */
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Reuses convertView when given and rebinds it fully each time, resetting the highlight
         * colour, the icon flag and the item, so a recycled row keeps nothing from its last item.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;
            if(convertView == null)
                view = mInflater.inflate(ITEM_LAYOUT, null);
            ListMenuItemView itemView = (ListMenuItemView)view;
            itemView.setHighlightColor(ResourcesCompat.getColor(mContext.getResources(), Color.material_deep_teal_200, null));
            itemView.setForceShowIcon(mForceShowIcon);
            itemView.initialize(getItem(position), 0);
            return view;
        }

        ActionMenu mAdapterMenu;

        public MenuAdapter(ActionMenu menu)
        {
            super();
            mAdapterMenu = menu;
        }
    }


    static final int ITEM_LAYOUT = Layout.popup_menu_item_layout;
    private View mAnchorView;
    private MenuAdapter mAdapter;
    /**
     * Position among visible rows of the last click, or -1 when none; set by onItemClick and used
     * up in onDismiss.
     */
    private int mClickedItem;
    Context mContext;
    boolean mForceShowIcon;
    LayoutInflater mInflater;
    private ActionMenu mMenu;
    private Callback mPresenterCallback;
    private ListPopupWindow mPopup;
    /**
     * Non-null only while this helper is registered as a global layout listener; tryShow uses it
     * to avoid registering twice.
     */
    private ViewTreeObserver mTreeObserver;

    public MenuPopupHelper(Context context, ActionMenu menu)
    {
        this(context, menu, null, false);
    }

    public MenuPopupHelper(Context context, ActionMenu menu, View anchorView)
    {
        this(context, menu, anchorView, false);
    }

    /**
     * Icons are forced on from the start; setForceShowIcon changes that for rows built later.
     */
    public MenuPopupHelper(Context context, ActionMenu menu, View anchorView, boolean flag)
    {
        mForceShowIcon = true;
        mClickedItem = -1;
        mMenu = menu;
        mContext = context;
        mAnchorView = anchorView;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Runs the item's action on the adapter's menu, then notifies the callback; mClickedItem is
     * reset first, so a dismiss without a new click runs nothing.
     */
    private void performMenuItemClick()
    {
        if(mClickedItem != -1)
        {
            ActionMenuItem item = mAdapter.getItem(mClickedItem);
            mAdapter.mAdapterMenu.performIdentifierAction(item.getItemId(), 0);
            mClickedItem = -1;
            if(mPresenterCallback != null)
                mPresenterCallback.onMenuItemSelected(mAdapter.mAdapterMenu, item);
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
        // Becomes false as soon as onDismiss clears mPopup.
        return mPopup != null && mPopup.isShowing();
    }

    /**
     * Clearing mPopup first makes isShowing false for the rest of this method and for the
     * callback.
     */
    public void onDismiss()
    {
        mPopup = null;
        mMenu.close();
        if(mTreeObserver != null)
        {
            // A stored observer stops being alive when the anchor's tree changes, so the listener
            // is removed through the anchor's current observer.
            if(!mTreeObserver.isAlive())
                mTreeObserver = mAnchorView.getViewTreeObserver();
            mTreeObserver.removeGlobalOnLayoutListener(this);
            mTreeObserver = null;
        }
        // Runs last, once the popup is gone and the menu is closed.
        performMenuItemClick();
    }

    /**
     * Called on every layout pass of the anchor's tree; calling show on a showing ListPopupWindow
     * updates its position and size to follow the anchor.
     */
    public void onGlobalLayout()
    {
        if(isShowing())
        {
            if(mAnchorView != null && mAnchorView.isShown())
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
     * The action is not run here; it waits for onDismiss, which this dismiss triggers.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        mClickedItem = position;
        mPopup.clearListSelection();
        dismiss();
    }

    /**
     * Attached to the popup's list view in tryShow; returning true consumes the key, and other
     * keys reach the list.
     */
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Only the first release, not a repeat, dismisses the popup.
        if((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0)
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

    public void setCallback(Callback callback)
    {
        mPresenterCallback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon)
    {
        mForceShowIcon = forceShowIcon;
    }

    public void show()
    {
        // Clears any stale click so an earlier position is not run by this popup's dismissal.
        mClickedItem = -1;
        if(!tryShow())
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
    }

    /**
     * Each call builds a new popup and adapter; returns false, leaving the popup unshown, when no
     * anchor is set.
     */
    public boolean tryShow()
    {
        mPopup = new ListPopupWindow(mContext, null, 0);
        mPopup.setBackgroundDrawable(mContext.getDrawable(Drawable2.toolbar_dropdown_popwindow_background));
        mPopup.setOnDismissListener(this);
        mPopup.setOnItemClickListener(this);
        mAdapter = new MenuAdapter(mMenu);
        mPopup.setAdapter(mAdapter);
        mPopup.setModal(true);
        int count = mAdapter.getCount();
        // Measures every row without constraints and widens the popup to the widest; rows of 180,
        // 240 and 200 px give 240.
        for(int position = 0; position < count; position++)
        {
            View view = mAdapter.getView(position, null, null);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = view.getMeasuredWidth();
            if(width > mPopup.getWidth())
                mPopup.setWidth(width);
        }

        if(mAnchorView == null)
            return false;
        // The observer reference is always refreshed to the anchor's current one, but the listener
        // is added only when none is registered yet.
        boolean addListener = mTreeObserver == null;
        mTreeObserver = mAnchorView.getViewTreeObserver();
        if(addListener)
            mTreeObserver.addOnGlobalLayoutListener(this);
        mPopup.setAnchorView(mAnchorView);
        mPopup.show();
        // Set after show because ListPopupWindow creates its list view only when shown.
        mPopup.getListView().setOnKeyListener(this);
        return true;
    }
}
