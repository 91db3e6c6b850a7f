/*
 * Per-row controller for the guest menu, stored as the row view's tag. It keeps the row's position
 * and guest, mirrors typed text into the name display, and handles the select, confirm and delete
 * buttons plus the keyboard's done action. Confirm toggles the edit flag through confirmEdit,
 * animates the row and schedules the keyboard through the adapter's handler. The done action saves
 * the name and redraws the row directly.
 */
package com.evrarel.sharephone.adapter;

import android.animation.ObjectAnimator;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.GuestInfoModel;

class GuestMenuViewHolder implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    int position;
    GuestInfoModel guest;
    final GuestMenuAdapter adapter;
    private RelativeLayout selectLayout;
    TextView nameDisplay;
    View animBg;
    ImageView editIcon;
    EditText nameEdit;
    FrameLayout deleteFl;
    private FrameLayout confirmFl;


    /**
     * With findViews false, no views are looked up and no listeners are set, so every view field
     * stays null.
     */
    public GuestMenuViewHolder(GuestMenuAdapter adapter, View itemView, boolean findViews) {
        this.adapter = adapter;
        if (findViews) {
            animBg = itemView.findViewById(R.id.item_anim_bg);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.select_guest_layout);
            nameDisplay = (TextView) itemView.findViewById(R.id.drawer_item_name_display);
            deleteFl = (FrameLayout) itemView.findViewById(R.id.delete_guest_fl);
            confirmFl = (FrameLayout) itemView.findViewById(R.id.confirm_guest_fl);
            editIcon = (ImageView) itemView.findViewById(R.id.drawer_item_edit_iv);
            nameEdit = (EditText) itemView.findViewById(R.id.drawer_item_name_edit);
            nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            nameEdit.addTextChangedListener(this);
            nameEdit.setOnEditorActionListener(this);
            confirmFl.setOnClickListener(this);
            selectLayout.setOnClickListener(this);
            deleteFl.setOnClickListener(this);
        }
    }

    /**
     * Other rows leave edit mode first; editingPosition was just set to this row, so only its flag
     * can survive. A row not in edit mode enters it and is saved. A row in edit mode leaves it and
     * is saved only if saveNickName reports no taken name, so a duplicate keeps the field open.
     */
    private void confirmEdit() {
        adapter.resetEditStateExcept(adapter.editingPosition);
        if (!guest.isMenuEdit) {
            guest.isMenuEdit = !guest.isMenuEdit;
            GuestManager.saveGuestAndList(guest);
            return;
        }
        boolean flag = adapter.saveNickName(nameEdit, guest);
        if (!flag) {
            guest.isMenuEdit = !guest.isMenuEdit;
            GuestManager.saveGuestAndList(guest);
        }
    }

    /**
     * Called from getView before drawing, so clicks and text changes act on the guest currently
     * shown.
     */
    public void bind(int position, GuestInfoModel guest) {
        this.position = position;
        this.guest = guest;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An emptied field shows the account name, the same fallback used when a nickname is
        // empty.
        if (!TextUtils.isEmpty(editable)) {
            nameDisplay.setText(editable);
        } else {
            nameDisplay.setText(guest.accountName);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_guest_layout:
                if (adapter.listener != null) {
                    adapter.listener.onGuestKeyUpdated(guest.id, guest);
                }
                break;
            case R.id.confirm_guest_fl:
                // Must be set before confirmEdit, which reads it to choose the row that keeps its
                // edit flag.
                adapter.editingPosition = position;
                confirmEdit();
                // The flag now shows the state after confirmEdit; set means the row has just
                // entered edit mode.
                if (guest.isMenuEdit) {
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(nameEdit, adapter.translateInHolder);
                    animator.setDuration(100);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.start();
                    if (adapter.listener != null) {
                        adapter.listener.onInputFocusChanged(nameEdit, true);
                    }
                    if (adapter.editHandler != null) {
                        // The keyboard is shown 200 ms later through EditorHandler message 4098,
                        // after the 100 ms slide-in has ended.
                        Message message = adapter.editHandler.obtainMessage(4098, nameEdit);
                        adapter.editHandler.sendMessageDelayed(message, 200);
                    }
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(animBg, adapter.translateOutHolder);
                    animator.setDuration(100);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addListener(new VisibilityAnimatorListener(this));
                    animator.start();
                }
                // Redraws every row, so rows whose flags resetEditStateExcept cleared leave edit
                // mode on screen.
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_guest_fl:
                // The keyboard is hidden before the listener handles the deletion.
                adapter.hideKeyboard(nameEdit, adapter.context);
                if (adapter.listener != null) {
                    adapter.listener.onGuestUpdated(position, guest);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME done action and a hardware Enter key; event may be null for IME
        // actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Edit mode is cleared before saving. A taken name means the guest is neither saved
            // nor redrawn here, and the row stays in edit mode.
            guest.isMenuEdit = false;
            boolean flag = adapter.saveNickName(nameEdit, guest);
            if (!flag) {
                GuestManager.saveGuestAndList(guest);
                // The flag is now false, so updateItemState takes the exit branch and hides the
                // keyboard if this is the editing row.
                adapter.updateItemState(position, guest, editIcon, nameEdit, nameDisplay, animBg, deleteFl);
            } else {
                guest.isMenuEdit = true;
            }
            // Returning true consumes the action whether or not the name was saved.
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
