/*
 * start puts the address and title in the intent, and onCreate reads them back; the page is a
 * WebView created in code that fills the screen.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page screen with JavaScript on, titled by the caller.
 */
public class SuperJsWebUI extends Activity {

    public static void start(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, SuperJsWebUI.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading in this view instead of handing them
        // to another app.
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
