package com.nil.sdk.ui;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the app maker's SDK base fragment: a support Fragment that can run code on the UI
 * thread of its activity.
 */
public class BaseFragmentV4 extends Fragment {

    /** Runs the action on the UI thread; does nothing once the fragment has left its activity. */
    public void runOnUiThread(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }
}
