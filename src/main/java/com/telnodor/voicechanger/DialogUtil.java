/*
 * Builds and shows an AlertDialog with a title, a message and three buttons, then resizes its
 * message text to the size asked for.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shows a three-button message dialog: the sure button calls {@link DialogListener#sure()}, the
 * neutral button {@link DialogListener#cancel()}, and the cancel button only closes it.
 */
public class DialogUtil {

    /** What the dialog's two action buttons do. */
    public interface DialogListener {
        void sure();

        void cancel();
    }

    /** Shows the dialog with its content text in {@code textSizeSp}. */
    public static void showDialog(Activity activity, String title, String content, String sure,
                                  String cancel, String neutral, final DialogListener listener,
                                  int textSizeSp) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.sure();
                    }
                })
                .setNegativeButton(cancel, null)
                .setNeutralButton(neutral, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.cancel();
                    }
                })
                .create();
        // show has to come first: the message view only exists once the dialog has been shown, and
        // findViewById finds nothing before that.
        dialog.show();
        // android.R.id.message is the framework id the AlertDialog layout uses for its message
        // text.
        TextView message = dialog.findViewById(android.R.id.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }
}
