/*
 * An IOException that carries a code, a title and any data object besides its message; the shorter
 * constructors chain down to the four-argument one, defaulting the code to "-1", the title to a
 * string resource and the data to null.
 */
package com.drarerex.frame.provider.utils.exception;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.io.IOException;

public class OnPurposeException extends IOException {

    private String code;
    private String title;
    private Object data;

    public OnPurposeException(String error) {
        // non-specific, unknown error code
        this("-1", error);
    }

    public OnPurposeException(String code, String error) {
        // The title is looked up while the exception is being built, so ResourceHelper must be
        // usable wherever this constructor is called.
        this(code, ResourceHelper.getString(R.string.k), error);
    }

    public OnPurposeException(String code, String title, String error) {
        this(code, title, error, null);
    }

    public OnPurposeException(String code, String title, String error, Object data) {
        super(error);

        this.code = code;
        this.title = title;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
