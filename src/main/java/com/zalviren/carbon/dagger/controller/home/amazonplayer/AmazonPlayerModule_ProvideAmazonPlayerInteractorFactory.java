/*
 * Gets the AmazonPlayerInteractor from an AmazonPlayerModule, whose method takes no dependencies,
 * and throws NullPointerException instead of returning null if the module returns none.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory {

    public static AmazonPlayerInteractor provideAmazonPlayerInteractor(AmazonPlayerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonPlayerInteractor());
    }
}
