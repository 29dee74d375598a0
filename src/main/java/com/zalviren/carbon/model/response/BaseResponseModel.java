package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Error;
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;

/**
 * What the network layer reads from every response body: the error, the return code, title and
 * message, and the Firebase token. The JSON:API parts are null for bodies that are no JSON:API
 * document.
 */
public interface BaseResponseModel {

    Error getError();

    void setError(Error error);

    String getRetCode();

    String getRetMessage();

    String getRetTitle();

    String getToken();

    @Nullable
    default ErrorMetaJsonApi getFirstErrorMetaJsonApi() {
        return null;
    }

    @Nullable
    default moe.banana.jsonapi2.Error getFirstErrorJsonApi() {
        return null;
    }

    @Nullable
    default LinkJsonApi getLinkJsonApi() {
        return null;
    }

    @Nullable
    default MetaJsonApi getMetaJsonApi() {
        return null;
    }
}
