/*
 * Supplies a Gson instance by asking AppModule.provideGson, with no other dependencies.
 */
package com.zalviren.carbon.dagger.core;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory implements Provider<Gson> {
  private final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each call goes back to the module, since this class holds no Gson of its own.
    return provideGson(module);
  }

  public static AppModule_ProvideGsonFactory create(AppModule module) {
    return new AppModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(AppModule instance) {
    // A null Gson from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
