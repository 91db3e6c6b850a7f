/*
 * Builds its view once in the constructor and reuses it. show adds the view to the container
 * centred at full width, and isShowing tests whether it has a parent. A bound button removes the
 * view, fires the dismiss listener, then runs the button's own listener.
 */
package com.evrarel.sharephone.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrarel.eframe.ui.DispatchControlFrameLayout;
import com.evrarel.sharephone.R;

/**
 * A dialog drawn inside the service's overlay window, which has no Activity: show() adds it to the
 * given frame and a button removes it again before running its listener.
 */
public class ConfirmDialog {
    private final DispatchControlFrameLayout container;
    private final View view;
    private final TextView messageView;
    private PopupWindow.OnDismissListener dismissListener;

    public ConfirmDialog(View parent, DispatchControlFrameLayout container) {
        this.container = container;
        // The view is inflated against the container without attaching, so FrameLayout params
        // apply once show adds it. parent supplies only the Context.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dialog_holo, container, false);
        messageView = (TextView) view.findViewById(R.id.custom_dialog_message);
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_cancel, textRes, listener);
        return this;
    }

    public ConfirmDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_ok, textRes, listener);
        return this;
    }

    private void bindButton(int id, int textRes, final View.OnClickListener listener) {
        Button button = (Button) view.findViewById(id);
        button.setText(textRes);
        // A button that is never bound keeps the layout's own visibility and text.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        // This guard stops the view being added twice, which would throw because a view can have
        // only one parent.
        if (!isShowing()) {
            container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public boolean isShowing() {
        // Returns true as long as the view has any parent, not only this container.
        return view.getParent() != null;
    }

    private void dismiss() {
        // The dialog closes only through a button, because no public method reaches this one.
        container.removeView(view);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
