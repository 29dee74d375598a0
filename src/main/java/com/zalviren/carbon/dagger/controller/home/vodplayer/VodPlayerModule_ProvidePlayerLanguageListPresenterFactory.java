/*
 * Static helper that takes the player language list presenter from VodPlayerModule, which needs no
 * dependencies for it, and throws NullPointerException if the module returns null.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvidePlayerLanguageListPresenterFactory {
  public static PlayerLanguageListPresenter providePlayerLanguageListPresenter(
      VodPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerLanguageListPresenter());
  }
}
