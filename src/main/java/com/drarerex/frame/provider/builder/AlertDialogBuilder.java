package com.drarerex.frame.provider.builder;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.util.ArrayUtils;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;

/**
 * Builds an AlertDialog with optional button colors, title, message and a single text input
 */
public class AlertDialogBuilder {

    protected final String tag = getClass().getSimpleName();

    @DrawableRes
    private int iconRes;

    /**
     * A default title resource is set, so a title shows unless setTitleRes(0) is called or
     * setTitle supplies a non-empty string.
     */
    @StringRes
    private int titleRes = R.string.g;
    private String title = "";

    @StringRes
    private int messageRes = 0;
    private String message = "";

    @StringRes
    private int positiveButtonRes = R.string.z;
    /**
     * -1 means keep the dialog's own button color; onShowDialog skips any button whose color is
     * -1.
     */
    @ColorRes
    private int positiveColor = -1;
    @StringRes
    private int negativeButtonRes = R.string.r;
    @ColorRes
    private int negativeColor = -1;
    @StringRes
    private int neutralButtonRes = R.string.h;
    @ColorRes
    private int neutralColor = -1;

    private boolean cancelable = true;

    // CUSTOM VIEW
    private int customViewRes = -1;

    // INPUT
    private boolean showInput;
    private String inputHint;
    private String inputText;
    private String inputError;
    private boolean inputRequired;
    private ActionItem.OnEditTextInputPostListener inputListener;
    /**
     * -1 leaves the input type from the inflated layout untouched, unless password mode or
     * multi-line sets one.
     */
    private int inputType = -1;
    private boolean inputPassword;
    private boolean singleLine = true;
    private InputFilter[] inputFilters;
    /**
     * Rebuilt by create2 each time an input is shown, and null when showInput is false. The click
     * and dismiss handlers use null to mean there is no input to hide the keyboard from.
     */
    private EditText inputEditText;


    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;
    private DialogInterface.OnDismissListener dismissListener;

    // LISTENERS
    private void onPositiveClick(AppCompatActivity activity, DialogInterface dialog, int which) {
        // The input branch runs only when both an input listener and an inflated input exist.
        // Otherwise content stays "", so with inputRequired set the positive listener is skipped
        // as well.
        try {
            String content = "";
            if (inputListener != null && inputEditText != null) {
                KeyboardUtils.hideSoftKeyboardFromView(activity, inputEditText);
                content = inputEditText.getText().toString();

                // The clicked dialog closes after the button, so an empty required entry is
                // answered with a fresh dialog from show3. The error is shown as a toast first,
                // but only if one was set.
                if (inputRequired && !TextUtilsFrame.isNotEmptyString(content)) {
                    if (TextUtilsFrame.isNotEmptyString(inputError)) {
                        Toast.makeText(activity, inputError, Toast.LENGTH_LONG).show();
                    }

                    // Clearing the saved text makes the re-shown dialog start empty, because
                    // create2 only copies a non-empty inputText into the new field.
                    inputText = "";
                    // re-show the input
                    show3(activity);
                } else {
                    inputListener.onTextSubmitted(content);
                    KeyboardUtils.hideSoftKeyboard2(activity);
                }
            }

            if (positiveListener != null) {
                // Same rule as the input check: a required but empty entry never reaches
                // positiveListener, including on the re-show path.
                if (!inputRequired || TextUtilsFrame.isNotEmptyString(content)) {
                    positiveListener.onClick(dialog, which);
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "positive: onClick: ", e);
        }
    }

    /**
     * negativeListener is non-null here, because create2 adds the negative button only when it is
     * set. The same holds for the neutral and dismiss handlers.
     */
    private void onNegativeClick(AppCompatActivity activity, DialogInterface dialog, int which) {
        try {
            if (inputEditText != null) {
                KeyboardUtils.hideSoftKeyboardFromView(activity, inputEditText);
            }
            negativeListener.onClick(dialog, which);
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "negative: onClick: ", e);
        }
    }

    private void onNeutralClick(AppCompatActivity activity, DialogInterface dialog, int which) {
        try {
            if (inputEditText != null) {
                KeyboardUtils.hideSoftKeyboardFromView(activity, inputEditText);
            }
            neutralListener.onClick(dialog, which);
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "neutral onClick: ", e);
        }
    }

    /**
     * Runs on every dismissal, whether by button, back press or touch outside, so the keyboard is
     * hidden before dismissListener is called.
     */
    private void onDismissed(AppCompatActivity activity, DialogInterface dialog) {
        try {
            if (inputEditText != null) {
                KeyboardUtils.hideSoftKeyboardFromView(activity, inputEditText);
            }
            dismissListener.onDismiss(dialog);
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "onDismiss: ", e);
        }
    }

    /**
     * Button views exist only once the dialog is shown, so colors are applied from the on-show
     * callback. getButton returns null for buttons that were never added.
     */
    private void onShowDialog(AlertDialog alertDialog, DialogInterface dialogInterface) {
        try {
            // change color of the button(s)
            if (positiveColor != -1) {
                TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setTextColor(ResourceHelper.getColor(positiveColor));
                }
            }
            if (negativeColor != -1) {
                TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setTextColor(ResourceHelper.getColor(negativeColor));
                }
            }
            if (neutralColor != -1) {
                TextView neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                if (neutralButton != null) {
                    neutralButton.setTextColor(ResourceHelper.getColor(neutralColor));
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "setOnShowListener: onShow: ", e);
        }
    }

    /**
     * Fires on focus loss as well as gain, because b is ignored. Posting delays the keyboard
     * request until after the current UI pass on the field.
     */
    private void onInputFocusChange(AppCompatActivity activity, View view, boolean b) {
        try {
            // show keyboard automatically
            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftKeyboard2(activity, inputEditText);
                }
            });

        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "setOnFocusChange: onFocusChange: ", e);
        }
    }

    // SETTER

    /**
     * Setter to set the message with the String resource id
     *
     * @param message message
     * @return this
     */
    public AlertDialogBuilder setMessageRes(@StringRes int message) {
        this.messageRes = message;
        return this;
    }

    /**
     * Setter to set the message directly.
     * Priority is higher than {@link #setMessageRes(int message)}
     *
     * @param message message
     * @return this
     */
    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Setter to set the color of the negative button with the color resource ID
     *
     * @param negativeColor negativeColor
     * @return this
     */
    public AlertDialogBuilder setNegativeColor(@ColorRes int negativeColor) {
        this.negativeColor = negativeColor;
        return this;
    }

    /**
     * Setter to set the color of the neutral button with the color resource ID
     *
     * @param neutralColor neutralColor
     * @return this
     */
    public AlertDialogBuilder setNeutralColor(@ColorRes int neutralColor) {
        this.neutralColor = neutralColor;
        return this;
    }

    /**
     * Setter for {@link DialogInterface.OnDismissListener}
     *
     * @param onDismissListener onDismissListener
     * @return this
     */
    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    /**
     * Setter for the listener of the text input
     *
     * @param onEditTextInputPostListener inputListener
     * @return this
     */
    public AlertDialogBuilder setInputListener(ActionItem.OnEditTextInputPostListener onEditTextInputPostListener) {
        this.inputListener = onEditTextInputPostListener;
        return this;
    }

    /**
     * Setter for {@link DialogInterface.OnClickListener negativeListener}
     *
     * @param listener negativeListener
     * @return this
     */
    public AlertDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    /**
     * Setter to set the text of the negative button with the String resource ID
     *
     * @param negativeButtonRes negativeButton
     * @return this
     */
    public AlertDialogBuilder setNegativeButtonRes(@StringRes int negativeButtonRes) {
        this.negativeButtonRes = negativeButtonRes;
        return this;
    }

    /**
     * Setter for {@link DialogInterface.OnClickListener neutralListener}
     *
     * @param listener neutralListener
     * @return this
     */
    public AlertDialogBuilder setNeutralListener(DialogInterface.OnClickListener listener) {
        this.neutralListener = listener;
        return this;
    }

    /**
     * Setter to set the text of the neutral button with the String resource ID
     *
     * @param neutralButtonRes neutralButton
     * @return this
     */
    public AlertDialogBuilder setNeutralButtonRes(@StringRes int neutralButtonRes) {
        this.neutralButtonRes = neutralButtonRes;
        return this;
    }

    /**
     * Setter for {@link DialogInterface.OnClickListener positiveListener}
     *
     * @param listener positiveListener
     * @return this
     */
    public AlertDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    /**
     * Setter to set the text of the positive button with the String resource ID
     *
     * @param positiveButtonRes positiveButton
     * @return this
     */
    public AlertDialogBuilder setPositiveButtonRes(@StringRes int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
        return this;
    }

    /**
     * Setter to set the color of the positive button with the color resource ID
     *
     * @param positiveColor positiveColor
     * @return this
     */
    public AlertDialogBuilder setPositiveColor(@ColorRes int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    /**
     * Show the AlertDialog
     *
     * @param activity activity
     * @return the shown dialog, or an empty one if it could not be shown
     */
    public AlertDialog show3(AppCompatActivity activity) {
        // A missing or finished activity gets an unshown dialog built on the application context,
        // so callers never receive null.
        if (!BaseActivity.isActivityAlive(activity)) {
            return new AlertDialog.Builder(FrameApp.getInstance()).create();
        }

        try {
            // create2 inflates a new input on every call, so inputEditText always points at this
            // dialog's field.
            final AlertDialog alertDialog = create2(activity);
            alertDialog.setOnShowListener(dialogInterface -> onShowDialog(alertDialog, dialogInterface));
            alertDialog.show();

            // The focus listener must be attached before requestFocus so that this first focus
            // gain already brings up the keyboard.
            if (inputEditText != null) {
                // show the keyboard once the input gains focus
                inputEditText.setOnFocusChangeListener((view, b) -> onInputFocusChange(activity, view, b));

                // do this will trigger requesting focus on editText
                inputEditText.requestFocus();
            }

            return alertDialog;
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "show: ", e);
        }
        // Same unshown fallback as for a dead activity, returned after any exception while
        // building or showing.
        return new AlertDialog.Builder(FrameApp.getInstance()).create();
    }

    // << Builder methods >>

    /**
     * Setter to set the title with the String resource id
     *
     * @param title title
     * @return this
     */
    public AlertDialogBuilder setTitleRes(@StringRes int title) {
        this.titleRes = title;
        return this;
    }

    /**
     * Setter to set the title directly.
     * Priority is higher than {@link #setTitleRes(int title)}
     *
     * @param title title
     * @return this
     */
    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set the input texts' input filter
     *
     * @return this
     */
    public AlertDialogBuilder setInputFilters(InputFilter[] inputFilters) {
        this.inputFilters = inputFilters;
        return this;
    }

    /**
     * Set the dialog cancellable
     *
     * @param cancelable cancelable
     * @return this
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * prepare builder for less boilerplate code with AlertDialog
     *
     * @param activity activity
     * @return AlertDialog
     */
    public AlertDialog create2(AppCompatActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        // The resource is applied first and a non-empty string then replaces it. Strings therefore
        // take priority, and an empty string falls back to the resource.
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (TextUtilsFrame.isNotEmptyString(title)) {
            builder.setTitle(title);
        }
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        if (TextUtilsFrame.isNotEmptyString(message)) {
            builder.setMessage(message);
        }

        // A custom view clears any title set above, even one given through setTitle.
        if (customViewRes != -1) {
            // set the layout resource to create the custom view
            builder.setView(customViewRes);

            builder.setTitle("");
            builder.setCustomTitle(null);
        }

        if (showInput) {
            // Inflated without a parent because the dialog attaches it through setView below.
            final View view = activity.getLayoutInflater().inflate(R.layout.n, null);
            inputEditText = view.findViewById(R.id.d);

            inputEditText.setGravity(Gravity.TOP | Gravity.START);

            if (TextUtilsFrame.isNotEmptyString(inputHint)) {
                inputEditText.setHint(inputHint);
            }
            if (TextUtilsFrame.isNotEmptyString(inputText)) {
                inputEditText.setText(inputText);
            }
            // Single line is the default. A later password or explicit inputType replaces the
            // multi-line input type set in the else branch.
            if (singleLine) {
                inputEditText.setMaxLines(1);
                inputEditText.setSingleLine(true);
            } else {
                // editText multiline
                inputEditText.setSingleLine(false);
                inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                inputEditText.setVerticalScrollBarEnabled(true);
                inputEditText.setMovementMethod(ScrollingMovementMethod.getInstance());
                inputEditText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                inputEditText.setMinLines(3);
                inputEditText.setMaxLines(5);
            }
            // Password mode wins over setInputType; the custom type is applied only when password
            // is off.
            if (inputPassword) {
                inputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                        InputType.TYPE_CLASS_TEXT);
            } else {
                if (inputType != -1) {
                    inputEditText.setInputType(inputType);
                }
            }

            // When accessibility is on and the field is not a password, the auto-complete flag is
            // ORed into whichever type was chosen. Autofill for email, username or phone is then
            // requested.
            if (AccessibilityHelper.isAccessibilityEnabled() && !inputPassword) {
                inputEditText.setInputType(inputEditText.getInputType() | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                inputEditText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
                inputEditText.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS, View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_PHONE);
                AccessibilityHelper.requestAutofill(inputEditText);
            }

            // Custom filters are appended after the layout's existing filters rather than
            // replacing them, so filters from the layout still run.
            if (inputFilters != null) {
                InputFilter[] newValue = ArrayUtils.concat(new InputFilter[][]{inputEditText.getFilters(), inputFilters});
                inputEditText.setFilters(newValue);
            }

            // Forwards every edit to inputListener. Exceptions from the listener are logged so
            // that typing keeps working.
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        if (inputListener != null) {
                            inputListener.onTextChanged(charSequence.toString());
                        }
                    } catch (Exception e) {
                        Logger.errorWithThrowable(tag, "editInput: onTextChanged: ", e);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            builder.setView(view);
        }

        // The positive button is added when either listener exists, so an input listener alone is
        // enough to submit text.
        if (positiveListener != null || inputListener != null) {
            builder.setPositiveButton(positiveButtonRes, (dialog, which) -> {
                onPositiveClick(activity, dialog, which);
            });
        }

        if (negativeListener != null) {
            builder.setNegativeButton(negativeButtonRes, (dialog, which) -> {
                onNegativeClick(activity, dialog, which);
            });
        }

        if (neutralListener != null) {
            builder.setNeutralButton(neutralButtonRes, (dialog, which) -> {
                onNeutralClick(activity, dialog, which);
            });
        }

        if (dismissListener != null) {
            builder.setOnDismissListener(dialog -> {
                onDismissed(activity, dialog);
            });
        }

        // With false, back press and touches outside no longer close the dialog; only the buttons
        // do.
        builder.setCancelable(cancelable);

        return builder.create();
    }

    /**
     * Set the id of the custom layout as builder's view.
     *
     * @param customViewRes The resource id of the xml layout you wanted
     * @return this
     */
    public AlertDialogBuilder setCustomView(int customViewRes) {
        this.customViewRes = customViewRes;
        return this;
    }

    /**
     * Setter to set the text input error with String.
     * This error will be shown as a Toast if the input is not filled, but required,
     * when the positive button is pressed
     *
     * @param inputError inputError
     * @return this
     */
    public AlertDialogBuilder setInputError(String inputError) {
        this.inputError = inputError;
        return this;
    }

    /**
     * Setter to set the input text's hint (empty text) with String
     *
     * @param inputHint hint
     * @return this
     */
    public AlertDialogBuilder setInputHint(String inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    /**
     * Setter to set the input text's initial text with String
     *
     * @param inputText inputText
     * @return this
     */
    public AlertDialogBuilder setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    /**
     * Set the dialog will have a text input
     *
     * @param showInput showInput
     * @return this
     */
    public AlertDialogBuilder setShowInput(boolean showInput) {
        this.showInput = showInput;
        return this;
    }

    /**
     * Set the text input is required to be filled by the user
     *
     * @param inputRequired inputRequired
     * @return this
     */
    public AlertDialogBuilder setInputRequired(boolean inputRequired) {
        this.inputRequired = inputRequired;
        return this;
    }

    /**
     * Set the input text's input type
     *
     * @param inputType inputType
     * @return this
     */
    public AlertDialogBuilder setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /**
     * Set the input text's input type to password
     *
     * @param inputPassword inputPassword
     * @return this
     */
    public AlertDialogBuilder setInputPassword(boolean inputPassword) {
        this.inputPassword = inputPassword;
        return this;
    }

    /**
     * Set the input text's input type to singleLine
     * By default, this is true
     *
     * @param singleLine singleLine
     * @return this
     */
    public AlertDialogBuilder setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        return this;
    }
}
