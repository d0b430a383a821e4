/*
 * Adds one helper to the SDK base activity: hideActionBar hides the support action bar that the
 * screen's theme supplies.
 */
package com.telnodor.voicechanger;

import com.nil.sdk.ui.BaseAppCompatActivity;

/**
 * The app's base screen over the SDK base activity; hideActionBar lets a screen draw its own title.
 */
public class BaseBianshenqiActivity extends BaseAppCompatActivity {

    public void hideActionBar() {
        getSupportActionBar().hide();
    }
}
