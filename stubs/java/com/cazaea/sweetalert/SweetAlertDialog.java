package com.cazaea.sweetalert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the SweetAlert dialog library: an AlertDialog with a title, content, a cancel button
 * and a confirm button that hands the dialog to its OnSweetClickListener.
 */
public class SweetAlertDialog extends AlertDialog {

    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    private OnSweetClickListener confirmListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * The type picks the library's icon, which this stand-in omits.
     */
    public SweetAlertDialog(Context context, int type) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        setButton(BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        // AlertDialog dismisses itself after any button click, so the dialog closes even when a
        // confirm listener is set, while SweetAlertDialog stays open then and leaves dismissing to
        // the listener.
        setButton(BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                }
            }
        });
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
