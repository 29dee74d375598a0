/*
 * Dagger member injector that fills the one-on-one video chat fragment's presenter field from a
 * provider.
 */
package com.zalviren.carbon.view.videochat.oneonone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneOnOneVideoChatFragment_MembersInjector implements MembersInjector<OneOnOneVideoChatFragment> {
  private final Provider<OneOnOneVideoChatPresenter> presenterProvider;

  public OneOnOneVideoChatFragment_MembersInjector(Provider<OneOnOneVideoChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OneOnOneVideoChatFragment instance) {
    // Gets a presenter from the provider on each call and assigns it through the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OneOnOneVideoChatFragment instance,
      OneOnOneVideoChatPresenter presenter) {
    // Writes presenterOneOnOneVideoChat directly, so that field must keep this name and stay
    // non-private.
    instance.presenterOneOnOneVideoChat = presenter;
  }
}
