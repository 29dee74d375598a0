/*
 * Wraps a JSON:API ArrayDocument and copies its resources into this list. A
 * CarbonBaseDocumentResponse built from the same source document answers every BaseResponseModel
 * query: return code, message, title, error, token, links and meta. The no-arg constructor leaves
 * that helper null, so each getter falls back to a fixed default and setError does nothing. equals
 * and hashCode keep exceptions thrown by the library from escaping.
 */
package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;
import com.drarerex.frame.provider.helper.Logger;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.ResourceIdentifier;

public class CarbonArrayDocument<T extends ResourceIdentifier> extends ArrayDocument<T> implements BaseResponseModel {

    private static final String TAG = "CarbonArrayDocumentJava";

    /**
     * Only the copying constructor sets this helper. After the no-arg constructor it stays null,
     * which is why every getter checks it before delegating.
     */
    private CarbonBaseDocumentResponse carbonBaseDocumentResponse;

    private static final long serialVersionUID = 114286643844491626L;

    public CarbonArrayDocument() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        // Any exception from the library's equality check is logged and treated as "not equal"
        // instead of propagating to the caller.
        try {
            return super.equals(o);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "equals: ", e);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // When the library's hash fails, -1 is returned, so every document whose hash fails lands
        // in the same bucket.
        try {
            return super.hashCode();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "hashCode: ", e);
        }
        return -1;
    }

    public CarbonArrayDocument(ArrayDocument<T> document) {
        super(document);

        // addAll copies the source's resources into this document, so callers can iterate them
        // here rather than on the source.
        addAll(document);

        // The helper reads code, title, message and error from the source document once, here.
        // Later changes to the source are not reflected.
        carbonBaseDocumentResponse = new CarbonBaseDocumentResponse(document);
    }

    @Nullable
    @Override
    public ErrorMetaJsonApi getFirstErrorMetaJsonApi() {
        return carbonBaseDocumentResponse != null ?
                carbonBaseDocumentResponse.getFirstErrorMetaJsonApi() : null;
    }

    @Nullable
    @Override
    public LinkJsonApi getLinkJsonApi() {
        return carbonBaseDocumentResponse != null ?
                carbonBaseDocumentResponse.getLinkJsonApi() : null;
    }

    @Nullable
    @Override
    public moe.banana.jsonapi2.Error getFirstErrorJsonApi() {
        return carbonBaseDocumentResponse != null ?
                carbonBaseDocumentResponse.getFirstErrorJsonApi() : null;
    }

    @Nullable
    @Override
    public MetaJsonApi getMetaJsonApi() {
        return carbonBaseDocumentResponse != null ?
                carbonBaseDocumentResponse.getMetaJsonApi() : null;
    }

    @Nullable
    @Override
    public com.zalviren.carbon.model.entity.Error getError() {
        return carbonBaseDocumentResponse != null ? carbonBaseDocumentResponse.getError() : null;
    }

    @Nullable
    @Override
    public String getToken() {
        return carbonBaseDocumentResponse != null ? carbonBaseDocumentResponse.getToken() : null;
    }

    @Override
    public String getRetCode() {
        // Without a helper, the code is "-1" and the message and title are empty strings, even
        // though those getters are declared @Nullable.
        return carbonBaseDocumentResponse != null ? carbonBaseDocumentResponse.getRetCode() : "-1";
    }

    @Nullable
    @Override
    public String getRetMessage() {
        return carbonBaseDocumentResponse != null ?
                carbonBaseDocumentResponse.getRetMessage() : "";
    }

    @Nullable
    @Override
    public String getRetTitle() {
        return carbonBaseDocumentResponse != null ?
                carbonBaseDocumentResponse.getRetTitle() : "";
    }

    @Override
    public void setError(com.zalviren.carbon.model.entity.Error error) {
        // With no helper, the error is dropped and getError keeps returning null.
        if (carbonBaseDocumentResponse != null) {
            carbonBaseDocumentResponse.setError(error);
        }
    }
}
