/*
 * Gets the player language list presenter from an AmazonPlayerModule with no arguments; a null
 * from the module fails at once with NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory {
    public static PlayerLanguageListPresenter providePlayerLanguageListPresenter(AmazonPlayerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providePlayerLanguageListPresenter());
    }
}
