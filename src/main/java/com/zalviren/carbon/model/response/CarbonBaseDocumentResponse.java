/*
 * Extracts a return code, title, message and app-level Error from a JSON:API Document in the
 * constructor. The first entry of the errors array takes precedence; without errors, the top-level
 * meta's code, title and detail are used. The links and meta blocks are parsed through MoshiHelper
 * on first request and then cached. The first error's meta is parsed again on each call. Only the
 * Error can change after construction, through the synchronized setError.
 */
package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.List;

import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.Document;
import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.ObjectDocument;
import moe.banana.jsonapi2.ResourceIdentifier;

public class CarbonBaseDocumentResponse extends Document implements BaseResponseModel {

    private String retCode;

    private String retMessage;

    private String retTitle;

    private com.zalviren.carbon.model.entity.Error error;

    private LinkJsonApi linkJsonApi;

    private MetaJsonApi metaJsonApi;

    private static final long serialVersionUID = -2614487387562664255L;

    /**
     * Both typed constructors forward to the Document constructor, so object and array documents
     * go through one extraction path.
     */
    public CarbonBaseDocumentResponse(ObjectDocument<? extends ResourceIdentifier> document) {
        this((Document) document);
    }

    public CarbonBaseDocumentResponse(ArrayDocument<? extends ResourceIdentifier> document) {
        this((Document) document);
    }

    public CarbonBaseDocumentResponse(Document document) {
        // super(document) must run first, because the reads below go through the inherited
        // getErrors and getMeta accessors.
        super(document);

        // Example: errors [{code:"401", title:"T", detail:"D"}] gives retCode "401", title "T",
        // message "D", and an Error with title "T" and message "D". Top-level meta is ignored in
        // this branch.
        moe.banana.jsonapi2.Error error = getFirstErrorJsonApi();
        if (error != null) {
            retCode = error.getCode();

            retTitle = error.getTitle();

            retMessage = error.getDetail();

            this.error = new com.zalviren.carbon.model.entity.Error();
            this.error.setTitle(retTitle);

            this.error.setErrorMessage(retMessage);

            ErrorMetaJsonApi errorMetaJsonApi = getFirstErrorMetaJsonApi();

            if (errorMetaJsonApi != null) {
                this.error.setType(errorMetaJsonApi.getType());
            } else {
                // Type 1 is used when the first error has no meta that parses into
                // ErrorMetaJsonApi.
                this.error.setType(1);
            }
        } else {
            // Without errors, each meta field is copied only when non-null. Keys missing from meta
            // leave the matching field null, and with no parseable meta all three stay null.
            MetaJsonApi metaJsonApi = getMetaJsonApi();
            if (metaJsonApi != null) {
                String code = metaJsonApi.getCode();

                if (code != null) {
                    this.retCode = code;
                }

                String title = metaJsonApi.getTitle();

                if (title != null) {
                    this.retTitle = title;
                }

                String detail = metaJsonApi.getDetail();

                if (detail != null) {
                    retMessage = detail;
                }
            }

        }
    }

    @Nullable
    @Override
    public ErrorMetaJsonApi getFirstErrorMetaJsonApi() {
        // Not cached. Each call parses the first error's meta buffer again, and the raw buffer is
        // attached to the result through setMeta.
        moe.banana.jsonapi2.Error firstErrorJsonApi = getFirstErrorJsonApi();

        if (firstErrorJsonApi != null) {
            JsonBuffer metaJsonBuffer = firstErrorJsonApi.getMeta();

            ErrorMetaJsonApi errorMetaJsonApi =
                    MoshiHelper.getInstance().parseObject(metaJsonBuffer, ErrorMetaJsonApi.class);

            if (errorMetaJsonApi != null) {
                errorMetaJsonApi.setMeta(metaJsonBuffer);

                return errorMetaJsonApi;
            }
        }

        return null;
    }

    @Nullable
    @Override
    public LinkJsonApi getLinkJsonApi() {
        // A successful parse is cached. A null result is not, so a missing or unparseable links
        // block is parsed again on every call.
        if (linkJsonApi == null) {
            JsonBuffer linkJsonBuffer = getLinks();

            LinkJsonApi linkJsonApi =
                    MoshiHelper.getInstance().parseObject(linkJsonBuffer, LinkJsonApi.class);
            this.linkJsonApi = linkJsonApi;

            if (linkJsonApi != null) {
                linkJsonApi.setLinks(linkJsonBuffer);
            }
        }

        return linkJsonApi;
    }

    @Nullable
    @Override
    public moe.banana.jsonapi2.Error getFirstErrorJsonApi() {
        // Only the first error is ever used; a null or empty list gives null.
        List<moe.banana.jsonapi2.Error> errors = this.getErrors();

        if (ListUtils.isNotEmpty(errors)) {
            return errors.get(0);
        }

        return null;
    }

    @Nullable
    @Override
    public MetaJsonApi getMetaJsonApi() {
        // Same caching rule as the links: a null parse result leaves the field null, so the next
        // call tries again. getToken reads through this method.
        if (metaJsonApi == null) {
            JsonBuffer metaJsonBuffer = getMeta();

            MetaJsonApi metaJsonApi =
                    MoshiHelper.getInstance().parseObject(metaJsonBuffer, MetaJsonApi.class);
            this.metaJsonApi = metaJsonApi;

            if (metaJsonApi != null) {
                metaJsonApi.setMeta(metaJsonBuffer);
            }
        }
        return metaJsonApi;
    }

    @Override
    public synchronized com.zalviren.carbon.model.entity.Error getError() {
        return error;
    }

    @Nullable
    @Override
    public String getToken() {
        // The token comes solely from the top-level meta's firebase token, even when the document
        // carries errors.
        MetaJsonApi metaJsonApi = getMetaJsonApi();
        return metaJsonApi != null ? metaJsonApi.getFirebaseToken() : null;
    }

    @Nullable
    @Override
    public String getRetCode() {
        return retCode;
    }

    @Nullable
    @Override
    public String getRetMessage() {
        return retMessage;
    }

    @Nullable
    @Override
    public String getRetTitle() {
        return retTitle;
    }

    @Override
    public synchronized void setError(com.zalviren.carbon.model.entity.Error error) {
        this.error = error;
    }
}
