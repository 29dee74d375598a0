package com.zalviren.carbon.view.home.pages.chatkit.message;

import dagger.MembersInjector;

public final class MessageListToolbarFragment_MembersInjector
        implements MembersInjector<MessageListToolbarFragment> {

    /**
     * Assigns the presenter straight to the fragment's field, so the field cannot be private. A
     * later call replaces the earlier presenter.
     */
    public static void injectPresenter(MessageListToolbarFragment instance,
                                       MessageListToolbarPresenter presenter) {
        instance.presenterMessageList = presenter;
    }
}
