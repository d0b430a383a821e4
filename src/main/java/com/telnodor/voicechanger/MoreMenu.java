/*
 * Turns a menu built by a callback into a plain list dialog. show creates an empty MenuBuilder and
 * lets onCreateMenu inflate or add items into it. It then copies the titles in menu order, and on
 * a tap hands the item at the same index to onMenuItemSelected.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A menu shown as a list dialog: the callback fills the menu, the dialog lists its items and hands
 * the picked one back. Refreshable.TipDialog is the same dialog under the about page's names.
 */
public class MoreMenu {

    public interface MenuCallback {
        void onCreateMenu(MenuInflater inflater, Menu menu);

        void onMenuItemSelected(MenuItem item);
    }

    public static class Builder {
        private final Activity activity;
        private final MenuCallback callback;

        public Builder(Activity activity, MenuCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public void show() {
            // Here MenuBuilder only serves as an in-memory Menu that collects the items; it is not
            // attached to any bar.
            final Menu menu = new MenuBuilder(activity);
            callback.onCreateMenu(activity.getMenuInflater(), menu);
            CharSequence[] titles = new CharSequence[menu.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = menu.getItem(i).getTitle();
            }
            new AlertDialog.Builder(activity)
                    .setItems(titles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The click handler keeps the same menu, so index which still maps to
                            // the item whose title was shown.
                            callback.onMenuItemSelected(menu.getItem(which));
                        }
                    })
                    .show();
        }
    }
}
