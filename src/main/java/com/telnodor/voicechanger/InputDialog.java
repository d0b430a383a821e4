/*
 * Builds the EditText once in the constructor, so the typed text survives between show calls, and
 * creates the AlertDialog on each show. Confirm goes straight to the listener with the current
 * text, while cancel keeps the default behaviour and closes the dialog.
 */
package com.telnodor.voicechanger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for one line of text. Confirm hands the text to the listener and leaves the dialog open, so
 * the listener decides when to dismiss it (an empty name can be refused).
 */
public class InputDialog {

    private final Context context;
    private final String title;
    private final String ok;
    private final String cancel;
    private final OnConfirmListener listener;
    private final EditText input;
    private AlertDialog dialog;

    public interface OnConfirmListener {
        void onConfirm(InputDialog dialog, String text);
    }

    /**
     * The older name of OnConfirmListener.
     */
    public interface OnInputListener extends OnConfirmListener {
    }

    public InputDialog(Context context, String title, String hint, String ok, String cancel, OnConfirmListener listener) {
        this(context, title, hint, "", ok, cancel, listener);
    }

    public InputDialog(Context context, String title, String hint, String text, String ok, String cancel, OnConfirmListener listener) {
        this.context = context;
        this.title = title;
        this.ok = ok;
        this.cancel = cancel;
        this.listener = listener;
        input = new EditText(context);
        input.setId(android.R.id.edit);
        // A single line keeps Enter from adding line breaks to the text.
        input.setSingleLine();
        input.setHint(hint);
        input.setText(text);
    }

    public void show() {
        // The null listener still adds the button. Its real click handler can only be installed
        // after show, because getButton returns null before the dialog exists.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(ok, null)
                .setNegativeButton(cancel, null)
                .show();
        // Set after show so a tap does not close the dialog by itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(InputDialog.this, input.getText().toString());
            }
        });
    }

    /**
     * Valid only after show, since show is what creates the dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
