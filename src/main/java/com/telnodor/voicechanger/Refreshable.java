/*
 * Lets the about page fill and answer a MoreMenu through its own two-method Listener: TipDialog
 * wraps that Listener in a MoreMenu.MenuCallback that passes both calls through unchanged.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * The about page's names for MoreMenu: a Listener fills the menu and TipDialog lists it.
 */
public class Refreshable {

    public interface Listener {
        void createMenu(MenuInflater inflater, Menu menu);

        void handleMenuItem(MenuItem item);
    }

    public static class TipDialog extends MoreMenu.Builder {

        public TipDialog(Activity activity, final Listener listener) {
            // The listener is reached only when the menu is built or an item is chosen, so a null
            // listener fails then and not at construction.
            super(activity, new MoreMenu.MenuCallback() {
                @Override
                public void onCreateMenu(MenuInflater inflater, Menu menu) {
                    listener.createMenu(inflater, menu);
                }

                @Override
                public void onMenuItemSelected(MenuItem item) {
                    listener.handleMenuItem(item);
                }
            });
        }
    }
}
