/*
 * A text input that re-validates its text on every change and drives error display and end-icon
 * accessibility text on an attached TextInputLayout. setValidation only stores the validator,
 * icons, layout and message; nothing is checked until the next text change.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.InputLayoutErrorChecker;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class FrameTextInputEditText extends TextInputEditText {
    private OnAsyncGetter<Boolean, String> validator;
    @DrawableRes
    private int errorDrawableRes = -1;
    @DrawableRes
    private int validDrawableRes = -1;
    private TextInputLayout inputLayout;
    /**
     * An empty or null message puts the watcher in clear-only mode, where errors are removed but
     * never shown.
     */
    private String errorMessage;

    public FrameTextInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public FrameTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug("FrameTextInputEditText", "afterTextChanged() called with: s = [" + s + "]");
                if (validator != null && (errorDrawableRes != -1 || validDrawableRes != -1)) {
                    // Null or empty text is validated as the empty string.
                    String value = TextUtilsFrame.isNotEmpty(s) ? s.toString() : "";
                    boolean valid = validator.validate(value);
                    if (inputLayout != null) {
                        if (TextUtilsFrame.isNotEmptyString(errorMessage)) {
                            // The checker is called only when validity disagrees with whether the
                            // layout shows an error, such as invalid text with no error yet, so an
                            // unchanged state does no repeated work.
                            if (
                                    ((!valid && !inputLayout.isErrorEnabled()) || (valid && inputLayout.isErrorEnabled()))
                            ) {
                                InputLayoutErrorChecker.validateAndShowError2(
                                        inputLayout,
                                        errorMessage,
                                        errorDrawableRes,
                                        validDrawableRes,
                                        new OnAsyncGetter<Boolean, String>() {
                                            @Override
                                            public Boolean validate(String value) {
                                                return valid;
                                            }
                                        }
                                );
                            }
                        }else {
                            // Without a message, an invalid value shows nothing; a previously
                            // shown error is only cleared once the text turns valid.
                            if (valid && inputLayout.isErrorEnabled()) {
                                inputLayout.setError(null);
                                inputLayout.setErrorEnabled(false);
                            }
                        }
                    }
                }

                // Runs on every change, even without a validator, so the end icon description
                // follows the layout's current error.
                if (inputLayout != null) {
                    CharSequence endIconDescription = inputLayout.getError();
                    if (TextUtilsFrame.isNotEmpty(endIconDescription)) {
                        inputLayout.setEndIconContentDescription(R.string.error_icon_description);
                        inputLayout.setErrorContentDescription(endIconDescription);
                    } else {
                        // With no error, a visible end icon gets the generic description and a
                        // hidden one gets an empty string.
                        endIconDescription = inputLayout.isEndIconVisible() ?
                                ResourceHelper.getString(R.string.end_icon_description) : "";
                        inputLayout.setEndIconContentDescription(endIconDescription);
                    }
                }
            }
        });
    }

    public void setValidation(
            OnAsyncGetter<Boolean, String> validator,
            @DrawableRes int errorDrawableRes,
            @DrawableRes int validDrawableRes,
            TextInputLayout layout,
            String errorMessage
    ) {
        this.validator = validator;
        this.errorDrawableRes = errorDrawableRes;
        this.validDrawableRes = validDrawableRes;
        this.inputLayout = layout;
        this.errorMessage = errorMessage;
    }

    public void setValidationErrorOnly(
            OnAsyncGetter<Boolean, String> validator,
            @DrawableRes int errorDrawableRes,
            TextInputLayout layout
    ) {
        // Passes no valid icon and an empty message, so in this mode the watcher can clear errors
        // but never raise them.
        setValidation(validator, errorDrawableRes, -1, layout, "");
    }
}
