// Stand-in for the old-man mode screen of another module (not served here). It is a plain
// stand-in: a screen with a note.
package com.patch.oldmanmodel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The old-man mode screen stand-in.
 */
public class OldManModeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("老年人模式不在此版本中");
        setContentView(text);
    }
}
