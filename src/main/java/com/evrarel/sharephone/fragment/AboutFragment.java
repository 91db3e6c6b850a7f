/*
 * Shows an about screen with the app's version name, support and web buttons, and three social
 * icons, and can pop up a "what's new" dialog. init inflates the layout, fills in the version and
 * registers this fragment as the click listener on six views. onClick then sends each click to a
 * browser link, a support email or the dialog by view id. onCreate sets the toolbar title.
 */
package com.evrarel.sharephone.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrarel.graphics.drawables.LollipopDrawablesCompat;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.widget.CustomDialog;

public class AboutFragment extends BaseDoMoFragment implements View.OnClickListener {
  private static final String WEB_URL_CONTACT_FACEBOOK = "https://www.facebook.com/exampleapp";
  private static final String WEB_URL_CONTACT_GOOGLE =
      "https://plus.google.com/u/0/communities/000000000000000000000";
  private static final String WEB_URL_CONTACT_TWITTER = "https://twitter.com/example_app";

  /**
   * Builds and shows a cancelable dialog with only an OK button that just closes it. It is static
   * so other code can show it from any Activity without this fragment, and it returns the shown
   * dialog.
   */
  public static CustomDialog showWhatIsNew(Activity activity) {
    return new CustomDialog(activity).setTitle(R.string.domo_update_title)
        .setMessage(R.string.domo_update_content)
        .setPositiveButton(android.R.string.ok, null)
        .setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .show();
  }

  @Override public void init(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Passing null as the parent means the root view gets no layout params from a container.
    rootView = inflater.inflate(R.layout.about_fragment, null);
    PackageManager packageManager = mActivity.getPackageManager();
    // The version lookup is isolated: if the package name is not found, the stack trace is
    // printed, the version label keeps its layout text, and the buttons below are still wired.
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
      TextView versionName = (TextView) findViewById(R.id.about_app_version);
      // The label reads "V " followed by the version name, e.g. "V 2.1" for versionName "2.1".
      versionName.setText(AppUtils.buildString("V ", packageInfo.versionName));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    Button mail = (Button) rootView.findViewById(R.id.about_email);
    Button weburl = (Button) rootView.findViewById(R.id.about_weburl);
    // Both buttons get the same ripple background through the compat helper.
    LollipopDrawablesCompat.setBackground(mail, R.drawable.ripple_background_demo, null);
    LollipopDrawablesCompat.setBackground(weburl, R.drawable.ripple_background_demo, null);
    ImageView facebook = (ImageView) rootView.findViewById(R.id.contact_facebook_iv);
    ImageView google = (ImageView) rootView.findViewById(R.id.contact_google_iv);
    ImageView twitter = (ImageView) rootView.findViewById(R.id.contact_twitter_iv);
    LinearLayout showAboutLayout = (LinearLayout) rootView.findViewById(R.id.show_about_layout);
    // Every view registered here must have a matching id branch in onClick, or its clicks do
    // nothing.
    weburl.setOnClickListener(this);
    mail.setOnClickListener(this);
    facebook.setOnClickListener(this);
    google.setOnClickListener(this);
    twitter.setOnClickListener(this);
    showAboutLayout.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // Clicks are dispatched by view id; an id that matches no branch is ignored.
    int id = v.getId();
    if (id == R.id.contact_facebook_iv) {
      AppUtils.openBrowser(mActivity, WEB_URL_CONTACT_FACEBOOK);
    } else if (id == R.id.contact_google_iv) {
      AppUtils.openBrowser(mActivity, WEB_URL_CONTACT_GOOGLE);
    } else if (id == R.id.contact_twitter_iv) {
      AppUtils.openBrowser(mActivity, WEB_URL_CONTACT_TWITTER);
    } else if (id == R.id.about_email) {
      AppUtils.sendSupportEmail(mActivity, null);
    } else if (id == R.id.about_weburl) {
      AppUtils.openBrowser(mActivity, "http://www.vendor.example");
    } else if (id == R.id.show_about_layout) {
      showWhatIsNew(getActivity());
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title is set only when mDoMoActivity is present, so a missing host activity does not
    // throw here.
    if (mDoMoActivity != null) {
      mDoMoActivity.setToolBarActionBarTitle(R.string.about_us);
    }
  }

  /**
   * No UI messages are handled on this screen.
   */
  @Override public void ui(int action, Message msg) {
  }
}
