/*
 * Collects dialog settings through chained setters, then show() turns them into an AppCompat
 * AlertDialog, displays it and returns it. Title and message can each come from a string resource
 * or a plain string, and a plain string with visible text wins. A choice list appears only when a
 * single-choice or multi-choice listener is set. Positive and neutral buttons are always added,
 * and every click is logged before it reaches the caller's listener.
 */
package com.drarerex.frame.provider.builder;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class SpinnerAlertDialogBuilder {

    /**
     * Holds the runtime subclass's simple name, so log lines from a subclass carry that subclass's
     * name.
     */
    protected final String tag = getClass().getSimpleName();
    @StringRes
    private int titleRes = R.string.spinner_dialog_title;
    private String title = "";
    @StringRes
    private int messageRes = 0;
    private String message = "";
    private boolean cancelable = true;
    @DrawableRes
    private int iconRes;
    /**
     * Starts as an empty array rather than null, so a choice listener set without setItems gives
     * an empty list.
     */
    private String[] items = new String[0];
    private OnClickListener positiveListener;
    private OnClickListener neutralListener;
    private OnClickListener singleChoiceListener;
    /**
     * Index preselected in the single-choice list; the default 0 marks the first item.
     */
    private int checkedItem;
    private OnMultiChoiceClickListener multiChoiceListener;
    /**
     * Checked flag per item for the multi-choice list, matched to items by index.
     */
    private boolean[] checkedItems;

    public SpinnerAlertDialogBuilder setItems(String[] items) {
        this.items = items;
        return this;
    }

    public SpinnerAlertDialogBuilder setPositiveListener(OnClickListener l) {
        this.positiveListener = l;
        return this;
    }

    public SpinnerAlertDialogBuilder setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
        return this;
    }

    /**
     * Needs an activity context because the dialog is shown at once; each call builds and shows a
     * new dialog from the same settings.
     */
    public AlertDialog show(AppCompatActivity context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        if (iconRes != 0) {
            alert.setIcon(iconRes);
        }

        // The resource title is applied first and the plain title after it, so a title with
        // visible text replaces the resource one; the message below follows the same order.
        if (titleRes != 0) {
            alert.setTitle(titleRes);
        }

        if (TextUtilsFrame.hasVisibleText(title)) {
            alert.setTitle(title);
        }

        if (messageRes != 0) {
            alert.setMessage(messageRes);
        }

        if (TextUtilsFrame.hasVisibleText(message)) {
            alert.setMessage(message);
        }

        alert.setCancelable(cancelable);

        // A single-choice listener takes priority over a multi-choice one; with neither set, the
        // items are not shown at all.
        if (singleChoiceListener != null) {
            alert.setSingleChoiceItems(items, checkedItem, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                    singleChoiceListener.onClick(dialog, which);
                }
            });
        } else if (multiChoiceListener != null) {
            alert.setMultiChoiceItems(items, checkedItems, new OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "], isChecked = [" + isChecked + "]");
                    multiChoiceListener.onClick(dialog, which, isChecked);
                }
            });
        }

        // The dialog is dismissed before the caller's listener runs, and the button is added even
        // with no listener, where it only closes the dialog.
        alert.setPositiveButton(R.string.dialog_positive, new OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + whichButton + "]");
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, whichButton);
                }
            }
        });

        alert.setNeutralButton(R.string.dialog_neutral, new OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + whichButton + "]");
                dialog.dismiss();
                if (neutralListener != null) {
                    neutralListener.onClick(dialog, whichButton);
                }
            }
        });

        AlertDialog alertDialog = alert.show();

        return alertDialog;
    }

    public SpinnerAlertDialogBuilder setSingleChoiceListener(OnClickListener l) {
        this.singleChoiceListener = l;
        return this;
    }

    public SpinnerAlertDialogBuilder setTitleRes(@StringRes int resId) {
        this.titleRes = resId;
        return this;
    }

}
