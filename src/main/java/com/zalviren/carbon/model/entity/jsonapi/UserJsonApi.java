/*
 * Maps a JSON:API "user" resource to a Java object. Moshi fills the annotated fields from
 * snake_case attribute names. The profiles relationship is resolved only when it is read, against
 * the document this resource was parsed from. getProfileList builds on getProfileJsonApi, which
 * yields an empty list when the relationship is absent, so Profile.fromJsonApi always gets a list
 * from here.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.Profile;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "user")
public class UserJsonApi extends Resource {

    private static final long serialVersionUID = 3450844089102571093L;

    private String email;
    @Json(name = "firebase_id") private String firebaseId;
    /**
     * Primitive, so a payload without is_deleted leaves this false.
     */
    @Json(name = "is_deleted") private boolean isDeleted;

    private HasMany<ProfileJsonApi> profiles;

    public String getEmail() {
        return email;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public List<ProfileJsonApi> getProfileJsonApi() {
        if (profiles != null) {
            // The relationship holds only resource identifiers, so the document from getDocument
            // is needed to look up the full profile resources.
            return profiles.get(getDocument());
        }
        return new ArrayList<>();
    }

    public List<Profile> getProfileList() {
        return Profile.fromJsonApi(getProfileJsonApi());
    }

    public HasMany<ProfileJsonApi> getProfiles() {
        return profiles;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public void setProfiles(HasMany<ProfileJsonApi> profiles) {
        this.profiles = profiles;
    }

}
