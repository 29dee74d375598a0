package com.zalviren.carbon.view.event.groupchat;

import dagger.MembersInjector;

public final class GroupChatToolbarFragment_MembersInjector implements MembersInjector<GroupChatToolbarFragment> {
  /**
   * Writes the presenter into the fragment's field, which cannot be private.
   */
  public static void injectPresenter(GroupChatToolbarFragment instance,
      GroupChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
