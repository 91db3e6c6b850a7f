/*
 * Lock-method screen built on AdvanceProtectActivity. It applies the app's toolbar color and
 * transparent system bars, and sets RESULT_OK as it is destroyed.
 */
package com.evrarel.sharephone.activity;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Window;

import com.evrarel.lib_protect.AdvanceProtectActivity;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.DisplayUtils;

public class LockMethodActivity extends AdvanceProtectActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before any content is set, hence before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        if(mToolbar != null) {
            int colorPrimary = ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null);
            mToolbar.setBackgroundColor(colorPrimary);
        }

    }

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        DisplayUtils.setupTransparentSystemBars(this, ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null));
    }

}
