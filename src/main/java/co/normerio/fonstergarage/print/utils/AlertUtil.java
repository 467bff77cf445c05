/*
 * Builds and at once shows Material alert dialogs in two families: showQuestionAlert has a
 * positive yes button and a cancel button, and showAlert has only an OK button. The overloads
 * differ only in whether title and message are string resource ids (int) or Strings, and in
 * whether a title is shown at all. The compiler picks the overload from the static argument types.
 * In every variant each button first dismisses the dialog, and only the positive button then runs
 * the optional SimpleCallback, so a null callback is allowed. Each method returns the dialog
 * already on screen, so the caller can dismiss it later.
 */
package co.normerio.fonstergarage.print.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.normerio.fonstergarage.print.printer.interfaces.SimpleCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AlertUtil {

    /**
     * Title and message are both string resource ids here. Closing the dialog through Cancel or
     * any way other than the positive button never reaches the callback, so the callback runs only
     * on an explicit confirmation.
     */
    public static AlertDialog showQuestionAlert(Context context, int title, int message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, button) -> {
                    // Dismiss is called before the callback, so the dialog is already closing when
                    // the callback runs, and it stays dismissed even if the callback throws.
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, button) -> dialog.dismiss())
                .show();
    }

    /**
     * Same dialog as the int overload, but the title and message are ready strings rather than
     * resource ids.
     */
    public static AlertDialog showQuestionAlert(Context context, String title, String message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, button) -> dialog.dismiss())
                .show();
    }

    /**
     * Mixed form: the title comes from a resource id and the message is a String, for example a
     * message built at run time.
     */
    public static AlertDialog showQuestionAlert(Context context, int title, String message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, button) -> dialog.dismiss())
                .show();
    }

    /**
     * Mixed form: the title is a String and the message comes from a resource id.
     */
    public static AlertDialog showQuestionAlert(Context context, String title, int message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, button) -> dialog.dismiss())
                .show();
    }

    /**
     * The dialog has no title, only the message resource above the two buttons.
     */
    public static AlertDialog showQuestionAlert(Context context, final int message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, button) -> dialog.dismiss())
                .show();
    }

    /**
     * The dialog has no title and shows a String message. No question overload lacks a callback,
     * so a caller that needs none passes null.
     */
    public static AlertDialog showQuestionAlert(Context context, String message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, button) -> dialog.dismiss())
                .show();
    }


    /**
     * Has no callback, so pressing OK only closes the dialog.
     */
    public static AlertDialog showAlert(Context context, int title, int message) {
        return showAlert(context, title, message, null);
    }
    /**
     * The single OK button dismisses the dialog and then runs the callback if one was given, which
     * makes the callback an acknowledgement hook.
     */
    public static AlertDialog showAlert(Context context, int title, int message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .show();
    }
    /**
     * Delegates with a null callback, so OK only closes the dialog.
     */
    public static AlertDialog showAlert(Context context, String title, String message) {
        return showAlert(context, title, message, null);
    }

    public static AlertDialog showAlert(Context context, String title, String message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .show();
    }

    public static AlertDialog showAlert(Context context, int title, String message) {
        return showAlert(context, title, message, null);
    }

    public static AlertDialog showAlert(Context context, int title, String message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .show();
    }

    public static AlertDialog showAlert(Context context, String title, int message) {
        return showAlert(context, title, message, null);
    }

    public static AlertDialog showAlert(Context context, String title, int message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .show();
    }

    public static AlertDialog showAlert(Context context, final int message) {
        // The cast is needed because a bare null would match both showAlert(Context, int, String)
        // and showAlert(Context, int, SimpleCallback), and the call would not compile.
        return showAlert(context, message, (SimpleCallback) null);
    }

    public static AlertDialog showAlert(Context context, final int message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .show();
    }
    public static AlertDialog showAlert(Context context, final String message) {
        // The cast is needed because a bare null would match both showAlert(Context, String,
        // String) and showAlert(Context, String, SimpleCallback).
        return showAlert(context, message, (SimpleCallback) null);
    }

    public static AlertDialog showAlert(Context context, final String message, final SimpleCallback callback) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> {
                    dialog.dismiss();
                    if(callback != null) callback.call();
                })
                .show();
    }

}
