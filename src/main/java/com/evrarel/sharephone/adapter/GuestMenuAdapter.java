/*
 * List adapter for the guest drawer menu, where each row switches between showing a guest's name
 * and editing it in place. getView binds a GuestMenuViewHolder, highlights the selected row, and
 * calls updateItemState, which chooses edit or display mode for the row. The holder's clicks and
 * editor actions call back into saveNickName, resetEditStateExcept and the keyboard helpers, and
 * EditorHandler runs delayed keyboard work on the main looper. Selection, renaming and deletion
 * are reported through the AppsPanelListener.
 */
package com.evrarel.sharephone.adapter;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.sorting.AppsPanelListener;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.model.LockMarkModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

public class GuestMenuAdapter extends BaseAdapter {
    private static final String TAG = GuestMenuAdapter.class.getSimpleName();
    Context context;
    AppsPanelListener listener;
    private LayoutInflater inflater;
    private InputMethodManager inputMethodManager;
    /**
     * Row drawn with the pressed colour; setSelectedPosition changes it and redraws the list.
     */
    private int selectedPosition = 0;
    private ArrayList<GuestInfoModel> guests;
    /**
     * Slide animations on translationX, built once in initAnimations and shared by every row's
     * animator.
     */
    PropertyValuesHolder translateInHolder;
    PropertyValuesHolder translateOutHolder;
    /**
     * Position of the row last confirmed for editing; -1 means none. The holder writes it before
     * calling confirmEdit.
     */
    int editingPosition = -1;
    /**
     * Bound to the main looper, so delayed keyboard messages run on the UI thread. releaseHandler
     * sets it to null, so callers check for null before posting.
     */
    Handler editHandler = new EditorHandler(this, Looper.getMainLooper());

    @SuppressLint("ServiceCast")
    public GuestMenuAdapter(Context context, ArrayList<GuestInfoModel> guests, AppsPanelListener listener) {
        this.context = context;
        this.guests = guests;
        this.listener = listener;
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inflater = LayoutInflater.from(this.context);
        initAnimations();
    }

    final void updateItemState(int position, GuestInfoModel guest, ImageView editIcon, EditText nameEdit, TextView nameDisplay, View animBg, FrameLayout deleteFl) {
        if (guest != null || editIcon != null || nameEdit != null || nameDisplay != null || animBg != null  || deleteFl != null) {
            // A row is in edit mode only when its guest is flagged and it is the row at
            // editingPosition. For example, with editingPosition 2 and rows 1 and 2 both flagged,
            // row 2 is edited and row 1 is drawn plainly.
            if (guest.isMenuEdit && position != -1 && position == editingPosition) {
                enterEditMode(editIcon, nameEdit, nameDisplay, animBg, deleteFl, guest);
            } else {
                exitEditMode(editIcon, nameEdit, nameDisplay, deleteFl, position, guest);
            }
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly. Exceptions from the input
     * manager are printed and swallowed.
     */
    void showKeyboard(EditText nameEdit) {
        if (inputMethodManager != null) {
            try {
                inputMethodManager.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With an Activity context, the keyboard is hidden from the window of the focused view.
     * Otherwise it is hidden from the edit field's window with HIDE_IMPLICIT_ONLY, which leaves a
     * keyboard the user opened explicitly. Any exception, including one from having no focused
     * view, is printed and swallowed.
     */
    void hideKeyboard(EditText nameEdit, Context context) {
        if (inputMethodManager != null) {
            if (context == null || !(context instanceof Activity)) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Activity activity = (Activity) context;
                try {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void enterEditMode(ImageView editIcon, EditText nameEdit, TextView nameDisplay, View animBg, FrameLayout deleteFl, GuestInfoModel guest) {
        editIcon.setImageResource(R.drawable.ic_determine);
        // The delete button shows only when more than one guest exists, so the last guest cannot
        // be deleted from the menu.
        deleteFl.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
        nameEdit.setVisibility(View.VISIBLE);
        nameEdit.requestFocus();
        nameEdit.setCursorVisible(true);
        // Text that is empty or fails isNotBlank is cleared. Otherwise the cursor goes to the end;
        // for example, "Ann" puts the cursor at 3.
        String nickName = nameEdit.getText().toString();
        boolean illegalName = TextUtils.isEmpty(nickName) || !GuestManager.isNotBlank(nickName);
        nameEdit.setText(illegalName ? "" : nickName);
        nameEdit.setSelection(illegalName ? 0 : nickName.length());
        // The hidden display text is still refreshed, so it is current when edit mode ends.
        animBg.setVisibility(View.GONE);
        nameDisplay.setText(!TextUtils.isEmpty(guest.nickName) ? guest.nickName : guest.accountName);
        nameDisplay.setVisibility(View.GONE);
    }

    private void exitEditMode(ImageView editIcon, EditText nameEdit, TextView nameDisplay, FrameLayout deleteFl, int position, GuestInfoModel guest) {
        editIcon.setImageResource(R.drawable.ic_edit);
        deleteFl.setVisibility(View.GONE);
        nameEdit.setVisibility(View.GONE);
        nameEdit.clearFocus();
        nameEdit.setCursorVisible(false);
        nameDisplay.setVisibility(View.VISIBLE);
        nameDisplay.setText(!TextUtils.isEmpty(guest.nickName) ? guest.nickName : guest.accountName);
        // Only the row that was being edited touches the keyboard and reports its flag change, so
        // redrawing other rows leaves input alone.
        if (position == editingPosition) {
            // The keyboard stays up when the "key_enter_search" option is set.
            boolean illegalName = AppUtils.loadOption(context, "key_enter_search");
            if (!illegalName) {
                hideKeyboard(nameEdit, context);
            }
            if (listener != null) {
                listener.onFlagChanged(position, false);
            }
        }
    }

    // Returns true when the entered name is already used by another guest
    boolean saveNickName(EditText nameEdit, GuestInfoModel guest) {
        String nickName = nameEdit.getText().toString();
        // Empty or blank text returns false without changing the guest, so callers treat it as a
        // completed save and the old name stays.
        if (!TextUtils.isEmpty(nickName)) {
            if (!GuestManager.isNotBlank(nickName)) return false;
            // A taken name alerts the user and leaves guest.nickName unchanged.
            if (GuestManager.isNicknameTaken(nickName, guest)) {
                AppUtils.alert(context, R.string.repeat_nick_name);
                return true;
            }
            guest.nickName = nickName;
            LockMarkModel lockMarkModel = AppLockManager.getLockMark();
            String s1 = lockMarkModel == null ? null : lockMarkModel.mGuestId;
            // The rename is published only when this guest's id matches the guest id in the
            // current lock mark; a null lock mark or empty id publishes nothing. Persisting is
            // left to the caller, which calls saveGuestAndList on a false result.
            if (!TextUtils.isEmpty(guest.id) && guest.id.equals(s1)) {
                GuestManager.publishGuestRename("topic_modify_nickname_action", guest);
            }
        }
        return false;
    }

    /**
     * Clears isMenuEdit on every guest except the one at position, so at most that row stays
     * flagged; -1 clears them all.
     */
    final void resetEditStateExcept(int position) {
        if (!CollectionUtils.isEmpty(guests)) {
            int l = guests.size();
            for (int i = 0; i < l; i++) {
                if (i != position) {
                    guests.get(i).isMenuEdit = false;
                }
            }
        }
    }

    private void initAnimations() {
        // Moves from 500 pixels left of its place back to its place; the out holder runs the
        // reverse.
        translateInHolder = PropertyValuesHolder.ofFloat("translationX", -500f, 0f);
        translateOutHolder = PropertyValuesHolder.ofFloat("translationX", 0f, -500f);
    }

    /**
     * Matches by id, not by object identity. A guest with an empty id never matches and gives -1.
     */
    public int indexOf(GuestInfoModel guest) {
        if (guest != null && !CollectionUtils.isEmpty(guests)) {
            int l = guests.size();
            for (int i = 0; i < l; i++) {
                if (!TextUtils.isEmpty(guest.id) && guest.id.equals(guests.get(i).id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Empties the same list object the caller passed to the constructor or setGuests.
     */
    public void clear() {
        if (guests != null) guests.clear();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    /**
     * Only swaps the reference; the rows change on the next notifyDataSetChanged.
     */
    public void setGuests(ArrayList<GuestInfoModel> guests) {
        this.guests = guests;
    }

    /**
     * After this, editHandler is null, so holders skip scheduling keyboard messages.
     */
    public void releaseHandler() {
        if (editHandler != null) {
            editHandler.removeCallbacksAndMessages(null);
            editHandler = null;
        }
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(guests) ? 0 : guests.size();
    }

    @Override
    public Object getItem(int position) {
        // Only an empty list gives null; a position past the end of a non-empty list still throws
        // from ArrayList.get.
        return CollectionUtils.isEmpty(guests) ? null : guests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return CollectionUtils.isEmpty(guests) ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuestMenuViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu_list, null);
            viewHolder = new GuestMenuViewHolder(this, convertView, true);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuestMenuViewHolder) convertView.getTag();
        }

        GuestInfoModel guestInfo = (GuestInfoModel) getItem(position);
        if (guestInfo == null) return null;
        viewHolder.bind(position, guestInfo);
        // The text is reset only when the holder moves to a different guest, so text typed into a
        // row survives redraws of that same guest.
        if (viewHolder.nameEdit.getTag() != guestInfo) {
            viewHolder.nameEdit.setText(TextUtils.isEmpty(guestInfo.nickName) ? "" : guestInfo.nickName);
            viewHolder.nameEdit.setTag(guestInfo);
        }
        if (selectedPosition == position) {
            convertView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.button_pressed_color, null));
        } else {
            convertView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.cardview_light_background, null));
        }
        // Uses the values bind just stored, so the edit state is drawn for the guest now in this
        // row.
        updateItemState(viewHolder.position, viewHolder.guest, viewHolder.editIcon, viewHolder.nameEdit, viewHolder.nameDisplay, viewHolder.animBg, viewHolder.deleteFl);
        return convertView;
    }
}
