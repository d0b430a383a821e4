/*
 * Builds its screen in code from a PtVO, and the request reaches the new activity only through the
 * static current field. For that reason start must set current before startActivity, and onDestroy
 * clears it only when no newer request has replaced it.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app maker's permission screen: it shows the given texts, asks for the
 * permissions when the user taps OK and calls the listener once all of them are granted.
 */
public class PermissionTransferUI extends Activity {

    /** Called with the permissions once all asked ones are granted. */
    public interface OnGrantedListener {
        void onPermissionGranted(List<String> permissionsGranted);
    }

    /** The request on screen; null while no permission screen is open. */
    public static PtVO current;

    /** Calls the listener at once when all permissions are held, otherwise opens the screen. */
    public static void start(Activity activity, PtVO vo, String[] permissions, OnGrantedListener listener) {
        if (granted(activity, permissions)) {
            listener.onPermissionGranted(Arrays.asList(permissions));
            return;
        }
        vo.permissions = permissions;
        vo.listener = listener;
        current = vo;
        activity.startActivity(new Intent(activity, PermissionTransferUI.class));
    }

    private static boolean granted(Activity activity, String[] permissions) {
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PtVO vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vo = current;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView logo = new ImageView(this);
        logo.setImageResource(vo.imgLogoID);
        logo.setColorFilter(getColor(vo.tintColor));
        root.addView(logo);
        TextView title = new TextView(this);
        title.setText(vo.title);
        root.addView(title);
        TextView content = new TextView(this);
        content.setText(vo.content + vo.askMsgTemplate.replace("${per_list}", Arrays.toString(vo.permissions)));
        root.addView(content);
        Button cancel = new Button(this);
        cancel.setText(vo.cancel);
        cancel.setOnClickListener(v -> finish());
        root.addView(cancel);
        Button ok = new Button(this);
        ok.setText(vo.ok);
        ok.setOnClickListener(v -> requestPermissions(vo.permissions, 1));
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (granted(this, vo.permissions)) {
            finish();
            vo.listener.onPermissionGranted(Arrays.asList(vo.permissions));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == vo) {
            current = null;
        }
    }

    /** The texts and art of the permission screen. */
    public static class PtVO {
        String title, content, askMsgTemplate, cancel, ok;
        int imgLogoID, tintColor;
        String[] permissions;
        OnGrantedListener listener;

        public PtVO setTitle(String title) {
            this.title = title;
            return this;
        }

        public PtVO setImgLogoID(int imgLogoID) {
            this.imgLogoID = imgLogoID;
            return this;
        }

        public PtVO setiImageTintColor(int colorRes) {
            this.tintColor = colorRes;
            return this;
        }

        public PtVO setContent(String content) {
            this.content = content;
            return this;
        }

        public PtVO setAskMsgTemplate(String askMsgTemplate) {
            this.askMsgTemplate = askMsgTemplate;
            return this;
        }

        public PtVO setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public PtVO setOk(String ok) {
            this.ok = ok;
            return this;
        }
    }
}
