package com.nil.sdk.ui;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the app maker's SDK base activity: an AppCompatActivity that names itself through
 * getActivity().
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }
}
