// Stand-in for the app maker's SDK feedback screen, which sends feedback to the maker's server
// (not served here). It is a plain stand-in: a screen with its title and a note.
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The feedback screen stand-in.
 */
public class FeedbackUIV2 extends Activity {

    public static void start(Activity activity, String title) {
        activity.startActivity(new Intent(activity, FeedbackUIV2.class).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        TextView text = new TextView(this);
        text.setText("反馈服务不在此版本中");
        setContentView(text);
    }
}
