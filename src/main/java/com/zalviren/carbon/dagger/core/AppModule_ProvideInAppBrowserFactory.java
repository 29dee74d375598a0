/*
 * Supplies an OpenUriProvider by passing a Context from its provider to the module. The static
 * method is named provideInAppBrowser but calls the module's provideOpenUriProvider.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInAppBrowserFactory implements Provider<OpenUriProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideInAppBrowserFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenUriProvider get() {
    // The Context provider is queried on each call, before the module method runs.
    return provideInAppBrowser(module, contextProvider.get());
  }

  public static AppModule_ProvideInAppBrowserFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideInAppBrowserFactory(module, contextProvider);
  }

  public static OpenUriProvider provideInAppBrowser(AppModule instance, Context context) {
    // Delegates to provideOpenUriProvider; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenUriProvider(context));
  }
}
