/*
 * Gson request body with a settable email and an app_id value. The app_id is final, has no setter
 * and is taken from CarbonAppInfoHelper.getFirstIntegerRes.
 */
package com.zalviren.carbon.model.request;

import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {

    private String email;

    @SerializedName("app_id")
    private final int appId = CarbonAppInfoHelper.getFirstIntegerRes();

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
