// Stand-in for Android-SpinKit's SpinKitView (not served): a plain indeterminate spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading spinner view.
 */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        // This stub ignores the SpinKit_Style and SpinKit_Color attributes.
        super(context, attrs);
        setIndeterminate(true);
    }
}
