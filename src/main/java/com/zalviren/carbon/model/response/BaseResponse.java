/*
 * Holds a response body mapped by Gson: a token read from the "firebase_token" key, a Meta and an
 * Error. The return code, message and title are derived from these, and string resources fill in
 * when neither source supplies text.
 */
package com.zalviren.carbon.model.response;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Error;
import com.zalviren.carbon.model.entity.Meta;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class BaseResponse implements BaseResponseModel {

    /**
     * Gson fills this field from the JSON key firebase_token, not from the field name.
     */
    @SerializedName("firebase_token")
    private String token;

    private Meta meta;

    private Error error;

    @Override
    public Error getError() {
        return error;
    }

    @Override
    public String getRetCode() {
        return meta.getRetCode();
    }

    @Override
    public String getRetMessage() {
        // Lookup order is the meta message, then the error's message, then the E3 resource. When
        // an error exists, its message is returned as is, so the resource is used only when there
        // is no error.
        String retMessage = meta.getRetMessage();
        if (retMessage == null) {
            if (getError() != null) {
                return getError().getErrorMessage();
            }
        }
        if (retMessage == null) {
            retMessage = ResourceHelper.getString(R.string.E3);
        }
        return retMessage;
    }

    @Override
    public String getRetTitle() {
        // The title comes only from the error, never from meta. With no error at all, the u1
        // resource is returned.
        String retTitle = error != null ? error.getTitle() : null;
        if (retTitle == null) {
            if (getError() != null) {
                return getError().getTitle();
            }
        }
        if (retTitle == null) {
            retTitle = ResourceHelper.getString(R.string.u1);
        }
        return retTitle;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setError(Error error) {
        this.error = error;
    }
}
