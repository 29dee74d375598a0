package com.zalviren.carbon.view.event.groupchat;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that assigns a GroupChatPresenter from its provider to
 * GroupChatToolbarFragment's presenter field.
 */
public final class GroupChatToolbarFragment_MembersInjector implements MembersInjector<GroupChatToolbarFragment> {
  private final Provider<GroupChatPresenter> presenterProvider;

  public GroupChatToolbarFragment_MembersInjector(Provider<GroupChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GroupChatToolbarFragment instance) {
    // A new get() is made on each call, so every injected fragment receives whatever the provider
    // yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GroupChatToolbarFragment instance,
      GroupChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
