/*
 * Implements Provider for CustomDetailPresenter. get fetches an EventInteractor and an
 * ItemInteractor from their providers and hands them, with the held module, to the static proxy.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideCustomDetailPresenterFactory implements Provider<CustomDetailPresenter> {
  /**
   * Module instance supplied when this factory is created; its provide method does the
   * construction.
   */
  private final CustomItemDetailModule instance;
  private final Provider<EventInteractor> eventInteractorProvider;
  private final Provider<ItemInteractor> itemInteractorProvider;

  public CustomItemDetailModule_ProvideCustomDetailPresenterFactory(CustomItemDetailModule instance, Provider<EventInteractor> eventInteractorProvider, Provider<ItemInteractor> itemInteractorProvider) {
    this.instance = instance;
    this.eventInteractorProvider = eventInteractorProvider;
    this.itemInteractorProvider = itemInteractorProvider;
  }

  @Override
  public CustomDetailPresenter get() {
    // Both providers are queried on every get call, event first and then item, before the module
    // method runs.
    return proxyProvideCustomDetailPresenter(instance, eventInteractorProvider.get(), itemInteractorProvider.get());
  }

  public static CustomDetailPresenter proxyProvideCustomDetailPresenter(CustomItemDetailModule instance, EventInteractor eventInteractor, ItemInteractor itemInteractor) {
    // Throws NullPointerException instead of returning null if provideCustomDetailPresenter yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomDetailPresenter(eventInteractor, itemInteractor));
  }
}
