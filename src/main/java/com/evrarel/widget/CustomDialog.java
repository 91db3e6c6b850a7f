/*
 * Wraps a platform Dialog inflated from custom_dialog_holo. The constructor looks up each part
 * once, setters reveal a part when they fill it, and show hands over to the Dialog. Parts that are
 * never set keep the layout's visibility. The wrapped dialog's dismiss listener fires for every
 * way the dialog closes.
 */
package com.evrarel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrarel.sharephone.R;

/**
 * Dialog with an optional title, message, custom view and two buttons. A button dismisses the
 * dialog and then runs its listener, if any. The setters chain.
 */
public class CustomDialog {
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customPanel;
    private final Button positiveButton;
    private final Button negativeButton;

    public CustomDialog(Activity activity) {
        // Theme 0 selects the default dialog theme.
        this(activity, 0);
    }

    public CustomDialog(Activity activity, int theme) {
        dialog = new Dialog(activity, theme);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's own layout params are ignored and the dialog
        // window sizes it.
        View root = LayoutInflater.from(dialog.getContext()).inflate(R.layout.custom_dialog_holo, null);
        titleView = (TextView) root.findViewById(R.id.custom_dialog_title);
        messageView = (TextView) root.findViewById(R.id.custom_dialog_message);
        customPanel = (FrameLayout) root.findViewById(R.id.custom_dialog_panelLayout);
        positiveButton = (Button) root.findViewById(R.id.custom_dialog_ok);
        negativeButton = (Button) root.findViewById(R.id.custom_dialog_cancel);
        dialog.setContentView(root);
    }

    public CustomDialog setTitle(int titleRes) {
        titleView.setText(titleRes);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setMessage(int messageRes) {
        // The string is resolved through the dialog's themed context.
        return setMessage(dialog.getContext().getString(messageRes));
    }

    public CustomDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        bindButton(positiveButton, textRes, listener);
        return this;
    }

    public CustomDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        bindButton(negativeButton, textRes, listener);
        return this;
    }

    private void bindButton(Button button, int textRes, final View.OnClickListener listener) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and a null listener just closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** With replaceMessage the custom view takes the message's place. */
    public CustomDialog setCustomView(View view, boolean replaceMessage) {
        customPanel.removeAllViews();
        // removeAllViews keeps at most one custom view. A view that already has a parent makes
        // addView throw.
        customPanel.addView(view);
        customPanel.setVisibility(View.VISIBLE);
        if (replaceMessage) {
            // Without replaceMessage, the message and the custom view both show when both are set.
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomDialog setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        // Adapts the PopupWindow listener to the Dialog one. Passing null removes any listener set
        // before.
        dialog.setOnDismissListener(listener == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
        return this;
    }

    public CustomDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
