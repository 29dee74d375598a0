package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.drarerex.frame.R;
import com.drarerex.frame.view.activity.BaseActivity;

/**
 * The helper class that provides functions to show alert dialogs leading to the application's settings.
 */
public class PermissionHelper {

    private PermissionHelper() {
    }

    private static void cancelDialog(final DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelDialogOnClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void dismissAndOpenSettings(
            Activity activity, ActivityResultLauncher<Intent> launcher, DialogInterface dialog,
            int which
    ) {
        // dismiss() closes the dialog without firing its cancel listener, unlike cancel(), and it
        // runs before settings open so the dialog is gone when the user comes back.
        dialog.dismiss();
        openAppSettings(activity, launcher);
    }

    /**
     * Opens the setting of your application
     *
     * @param activity The Activity instance.
     * @param launcher The launcher used to open the settings, or null to start the activity directly.
     */
    private static void openAppSettings(
            Activity activity,
            ActivityResultLauncher<Intent> launcher
    ) {
        // Checked again at click time, because the user can press the button after the activity
        // has started finishing.
        if (BaseActivity.isActivityAlive(activity)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme with this app's own package name opens this app's detail
            // screen, not the global settings list.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            // With a launcher the caller gets a result callback on return from settings. Without
            // one, no result is delivered.
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Shows an alert dialog when permission is denied.
     *
     * @param activity The Activity instance.
     */
    public static void showPermissionDialog(Activity activity) {
        // No launcher is passed, so "open settings" uses a plain startActivity call.
        showAlertDialog(activity,
                null,
                ResourceHelper.getString(R.string.permission_dialog_title),
                ResourceHelper.getString(R.string.permission_dialog_message),
                PermissionHelper::cancelDialog);
    }

    /**
     * Shows an alert dialog when permission is denied.
     *
     * @param activity The Activity instance.
     * @param launcher The ActivityResultLauncher instance to be used for opening settings.
     */
    public static void showPermissionDialogWithLauncher(Activity activity, ActivityResultLauncher<Intent> launcher) {
        showAlertDialog(activity,
                launcher,
                ResourceHelper.getString(R.string.permission_dialog_title),
                ResourceHelper.getString(R.string.permission_dialog_message),
                PermissionHelper::cancelDialogOnClick);
    }

    /**
     * Shows alert dialog with custom title, message and callback.
     *
     * @param activity   The Activity instance.
     * @param launcher   The ActivityResultLauncher instance to be used for opening settings.
     * @param title      The title of the dialog.
     * @param message    The message of the dialog.
     * @param onCanceled The callback of the negative button.
     */
    public static void showAlertDialog(
            Activity activity, ActivityResultLauncher<Intent> launcher, String title, String message,
            DialogInterface.OnClickListener onCanceled
    ) {
        if (BaseActivity.isActivityAlive(activity)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Back and outside taps cannot close the dialog, so it ends only through one of the
            // two buttons.
            builder.setCancelable(false);
            // A null title or message leaves that part out instead of showing empty text.
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            // The lambda keeps the activity and launcher so the click can open settings after the
            // dialog is built.
            builder.setPositiveButton(ResourceHelper.getString(R.string.open_settings), (dialog, which) -> dismissAndOpenSettings(activity, launcher, dialog, which));
            builder.setNegativeButton(R.string.cancel, onCanceled);
            builder.show();
        }
    }
}
