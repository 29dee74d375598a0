/*
 * Describes an embedded tab link with a name, url, forward-data flag and web platform, stored
 * inside another Realm object rather than on its own. Getters supply defaults for missing values:
 * empty name, "inApp" platform and false for forwardData. getUrl builds the link to open, adding
 * event forwarding data and, when the Session embedding this tab is found, that session's id and
 * name as parameters.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.squareup.moshi.Json;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_CustomTabRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.LinkedHashMap;

@RealmClass(embedded = true)
public class CustomTab implements RealmModel, OpenUrlItem, com_zalviren_carbon_model_entity_CustomTabRealmProxyInterface {

    private String name;
    private String url;

    @SerializedName("forward_data")
    @Json(name = "forward_data")
    private Boolean forwardData;

    @SerializedName("web_platform")
    @Json(name = "web_platform")
    private String webPlatform;

    public CustomTab() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name() != null ? realmGet$name() : "";
    }

    /**
     * Appends the event data and, when the owning session is found, its id and name to the url.
     *
     * @return return url
     */
    @Override
    public String getUrl() {
        // Only a non-empty url with forwardData true is rewritten; otherwise the stored url, or an
        // empty string for null, is returned as is.
        String url = realmGet$url() != null ? realmGet$url() : "";

        if (TextUtilsFrame.isNotEmptyString(url) && isForwardData()) {
            final Event e = EventHelper.getInsideEvent();
            // Without a current event the url stays unchanged even when forwarding is enabled.
            if (e != null) {
                url = EventHelper.createUserForwardDataUrlForEvent(url, e.getId());

                Session session = null;
                // try-with-resources closes this Realm instance when the block ends, after the
                // query result has been passed through copyObjectFromRealm.
                try (Realm realm = Realm.getDefaultInstance()) {
                    // Embedded objects have no primary key, so the owning session is found by
                    // matching all four tab fields on their raw stored values; findFirst picks one
                    // session if several hold an identical tab.
                    session = RealmInteractorImpl.copyObjectFromRealm(realm,
                            realm.where(Session.class).equalTo("customTabs.name", realmGet$name()).equalTo(
                                    "customTabs.url", realmGet$url()).equalTo("customTabs.forwardData",
                                    realmGet$forwardData()).equalTo("customTabs.webPlatform",
                                    realmGet$webPlatform()).findFirst());

                    if (session != null) {
                        // Insertion order is kept, so session_id comes before session_name; for
                        // session 7 named Keynote the params are session_id=7 then
                        // session_name=Keynote.
                        LinkedHashMap<String, String> params = new LinkedHashMap<>();
                        params.put("session_id", String.valueOf(session.getId()));
                        String sessionName = session.getName();
                        if (TextUtilsFrame.isNotEmptyString(sessionName)) {
                            params.put("session_name", sessionName);
                        }
                        url = OpenUriProvider.appendParams(url, params);
                    }
                }
            }
        }

        return url;
    }

    @Override
    public String getWebPlatform() {
        // A null platform defaults to inApp.
        return realmGet$webPlatform() == null ? "inApp" : realmGet$webPlatform();
    }

    /**
     * @return return forwardData boolean
     */
    public boolean isForwardData() {
        // Null-safe unboxing: null and false both give false.
        return realmGet$forwardData() != null && realmGet$forwardData();
    }

    @Override
    public Boolean realmGet$forwardData() {
        return forwardData;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$webPlatform() {
        return webPlatform;
    }

    @Override
    public void realmSet$forwardData(Boolean forwardData) {
        this.forwardData = forwardData;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$webPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    public void setForwardData(Boolean forwardData) {
        realmSet$forwardData(forwardData);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setWebPlatform(String webPlatform) {
        realmSet$webPlatform(webPlatform);
    }

    @Override
    public String toString() {
        return "CustomTab{" + "name='" + realmGet$name() + '\'' + ", url='" + realmGet$url() + '\'' + ", " +
                "forwardData=" + realmGet$forwardData() + ", webPlatform='" + realmGet$webPlatform() + '\'' + '}';
    }
}
