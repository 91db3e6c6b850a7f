/*
 * A base fragment that keeps one root view for its whole life: onCreateView builds it through init
 * only the first time and serves the same view afterwards. onAttach records the host, and
 * getActionBarHelper hands out a helper only when that host is a DoMoActivity. Messages posted
 * through call or mHandler end up in ui on the main thread.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: a subclass builds rootView in init (or earlier), and messages sent with call
 * reach ui on the main thread. The hosting DoMoActivity routes its options menu here.
 */
public class DoMoFragment extends Fragment implements View.OnClickListener {
    public Activity mActivity;
    protected DoMoActivity mDoMoActivity;
    protected View rootView;
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ui(msg.what, msg);
        }
    };
    private ActionBarHelper actionBarHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mDoMoActivity = mActivity instanceof DoMoActivity ? (DoMoActivity) mActivity : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            init(inflater, container, savedInstanceState);
        }
        // A view can have only one parent, so the reused root is detached from its old container
        // before the fragment manager attaches it again. Otherwise addView would throw.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // This is null when init built nothing, which gives a fragment with no view.
        return rootView;
    }

    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }

    public void ui(int what, Message msg) {
    }

    public void call(int what, Message msg) {
        mHandler.sendMessage(msg);
    }

    public void call(int what, Message msg, long delay) {
        // delay is in milliseconds from now.
        mHandler.sendMessageDelayed(msg, delay);
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        onCreateCustomOptionsMenus(menu, inflater);
    }

    public void onCreateCustomOptionsMenus(Menu menu, MenuInflater inflater) {
    }

    /** Null when the host is no DoMoActivity, which has no action bar to help with. */
    public ActionBarHelper getActionBarHelper() {
        if (mDoMoActivity == null) {
            return null;
        }
        if (actionBarHelper == null) {
            actionBarHelper = new ActionBarHelper();
        }
        return actionBarHelper;
    }
}
