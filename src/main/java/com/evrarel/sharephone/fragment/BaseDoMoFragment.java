/*
 * Base fragment that requires a BaseDoMoActivity host and gives safe defaults for navigation-up
 * and key handling. Subclasses override init, onClick and ui.
 */
package com.evrarel.sharephone.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.evrarel.frame.DoMoFragment;
import com.evrarel.frame.util.Logger;
import com.evrarel.sharephone.activity.BaseDoMoActivity;

public class BaseDoMoFragment extends DoMoFragment implements View.OnClickListener {

  @Override public void init(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
  }

  /**
   * Returns false by default, meaning the fragment does not handle the up press.
   */
  public boolean onNavigationUpClicked() {
    return false;
  }

  @Override public void onClick(View view) {
    super.onClick(view);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment hosted by any other activity logs a message and finishes that host activity.
    if (!(mActivity instanceof BaseDoMoActivity)) {
      Logger.d("BaseDoMoFragment的持有者必须是BaseDoMoActivity");
      mActivity.finish();
    }
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
  }

  /**
   * Returns false, so key events are not handled unless a subclass overrides this.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return false;
  }

  @Override public void ui(int action, Message msg) {
  }
}
