/*
 * Runs the guest menu adapter's delayed keyboard work on the main looper. Message 4098 shows the
 * soft keyboard for the EditText carried in the message, 4099 tells the listener that the field
 * lost input focus, and 4097 only clears queued copies. Each case removes pending duplicates of
 * its message first.
 */
package com.evrarel.sharephone.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

class EditorHandler extends Handler {
    final GuestMenuAdapter adapter;

    EditorHandler(GuestMenuAdapter adapter, Looper looper) {
        super(looper);
        this.adapter=adapter;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 4098:
                adapter.editHandler.removeMessages(4098);
                adapter.showKeyboard(message.obj == null ? null : (EditText) message.obj);
                break;
            case 4099:
                adapter.editHandler.removeMessages(4099);
                if (adapter.listener != null) {
                    adapter.listener.onInputFocusChanged(message.obj == null ? null : (EditText) message.obj, false);
                }
                break;
            case 4097:
                adapter.editHandler.removeMessages(4097);
                break;
            default:
                break;
        }
    }
}
