package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import dagger.MembersInjector;

public final class ConversationListToolbarFragment_MembersInjector
        implements MembersInjector<ConversationListToolbarFragment> {

    /**
     * Assigns the presenter directly to the fragment's field, so that field must not be private.
     * Each call overwrites the previous value.
     */
    public static void injectPresenter(ConversationListToolbarFragment instance,
                                       ConversationListToolbarPresenter presenter) {
        instance.presenterConversationList = presenter;
    }
}
