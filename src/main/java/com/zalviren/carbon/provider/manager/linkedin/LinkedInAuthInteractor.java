/*
 * Declares LinkedIn sign-in operations: getting the user or the picture URL asynchronously,
 * reading the stored access token, and logging out.
 */
package com.zalviren.carbon.provider.manager.linkedin;

import com.zalviren.carbon.model.entity.LinkedInUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface LinkedInAuthInteractor {
    Single<LinkedInUser> getLinkedInUser();

    Single<String> getPictureUrl();

    String getAccessToken();

    Completable logout();
}
