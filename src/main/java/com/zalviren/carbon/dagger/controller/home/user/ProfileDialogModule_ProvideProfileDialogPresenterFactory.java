/*
 * Wraps ProfileDialogModule.provideProfileDialogPresenter in a javax.inject.Provider for the
 * attendee profile dialog. The factory holds the module and an EventInteractor provider; get
 * resolves the interactor, passes it to the module, and runs the result through Dagger's null
 * check.
 */
package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDialogModule_ProvideProfileDialogPresenterFactory implements Provider<ProfileDialogPresenter> {
  private final ProfileDialogModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public ProfileDialogModule_ProvideProfileDialogPresenterFactory(ProfileDialogModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ProfileDialogPresenter get() {
    // Delegating to the static method lets the Provider path and direct callers share one null
    // check.
    return provideProfileDialogPresenter(module, eventInteractorProvider.get());
  }

  public static ProfileDialogPresenter provideProfileDialogPresenter(ProfileDialogModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileDialogPresenter(eventInteractor));
  }
}
