/*
 * Same shape as the CarbonApp provider, but for Context: get and the static provideContext both
 * end in ContextModule.getContext, and a null context becomes a NullPointerException. The
 * component wraps this adapter in DoubleCheck, so each component queries the module once.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideContextFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
