/*
 * Builds and shows AlertDialogs through four public overloads that all end in one private builder,
 * plus two short-toast helpers. The overloads taking int arguments treat them as string resource
 * ids and resolve them with getString before delegating; the three-argument forms label the
 * buttons with the platform's OK and Cancel strings. The builder wraps each View.OnClickListener
 * in a DialogInterface.OnClickListener, shows the dialog and returns it so the caller can dismiss
 * it later.
 */
package com.norrolin.englishdistionary.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/** The app's activities: alert dialogs whose buttons call View listeners, and short toasts. */
public class BaseActivity extends AppCompatActivity {

    /**
     * No cancel listener is passed, so the negative button only closes the dialog; dismissListener
     * runs on any dismissal, whichever button was tapped.
     */
    public AlertDialog showAlertDialog(int title, int message, int ok, int cancel,
                                       View.OnClickListener okListener, DialogInterface.OnDismissListener dismissListener) {
        return showAlertDialog(getString(title), getString(message), getString(ok), getString(cancel),
                okListener, null, dismissListener);
    }

    /**
     * Passes null as the title and no dismiss listener; cancelListener runs when the negative
     * button is tapped.
     */
    public AlertDialog showAlertDialog(int message, int ok, int cancel,
                                       View.OnClickListener okListener, View.OnClickListener cancelListener) {
        return showAlertDialog(null, getString(message), getString(ok), getString(cancel),
                okListener, cancelListener, null);
    }

    public AlertDialog showAlertDialog(int title, int message, View.OnClickListener okListener) {
        return showAlertDialog(getString(title), getString(message), okListener);
    }

    public AlertDialog showAlertDialog(String title, String message, View.OnClickListener okListener) {
        return showAlertDialog(title, message, getString(android.R.string.ok), getString(android.R.string.cancel),
                okListener, null, null);
    }

    /**
     * A null okListener or cancelListener leaves its button just closing the dialog.
     */
    private AlertDialog showAlertDialog(String title, String message, String ok, String cancel,
                                        final View.OnClickListener okListener, final View.OnClickListener cancelListener,
                                        DialogInterface.OnDismissListener dismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called with a null View, so listeners given to these
                        // methods must not use their argument.
                        if (okListener != null) okListener.onClick(null);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) cancelListener.onClick(null);
                    }
                })
                .setOnDismissListener(dismissListener)
                .create();
        dialog.show();
        return dialog;
    }

    public void showToastShort(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
