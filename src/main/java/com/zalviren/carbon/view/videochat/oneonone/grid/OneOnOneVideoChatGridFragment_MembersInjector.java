/*
 * Dagger member injector that sets the one-on-one grid fragment's presenter from a provider.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneOnOneVideoChatGridFragment_MembersInjector implements MembersInjector<OneOnOneVideoChatGridFragment> {
  private final Provider<OneOnOneVideoChatGridPresenter> presenterProvider;

  public OneOnOneVideoChatGridFragment_MembersInjector(Provider<OneOnOneVideoChatGridPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OneOnOneVideoChatGridFragment instance) {
    // Each injection calls the provider once and hands the result to injectPresenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so other generated code can set only this field; it writes
   * presenterOneOnOneVideoChatGrid directly, so the field must stay reachable from this package.
   */
  public static void injectPresenter(OneOnOneVideoChatGridFragment instance,
      OneOnOneVideoChatGridPresenter presenter) {
    instance.presenterOneOnOneVideoChatGrid=presenter;
  }
}
