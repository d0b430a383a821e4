// Stand-in for the app maker's SDK web page screen (not served here). It is a stand-in: it shows
// the given HTML text in a TextView, or loads the given address in a WebView.
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows a titled page: HTML text or a web address.
 */
public class WebHtmlActivity extends Activity {

    public static void start(Activity activity, String title, String html) {
        activity.startActivity(new Intent(activity, WebHtmlActivity.class)
                .putExtra("title", title).putExtra("html", html));
    }

    public static void startUrl(Activity activity, boolean showTitle, String title, String url) {
        activity.startActivity(new Intent(activity, WebHtmlActivity.class)
                .putExtra("title", showTitle ? title : null).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        String html = intent.getStringExtra("html");
        if (html != null) {
            TextView text = new TextView(this);
            text.setText(Html.fromHtml(html));
            setContentView(text);
        } else {
            WebView web = new WebView(this);
            web.loadUrl(intent.getStringExtra("url"));
            setContentView(web);
        }
    }
}
