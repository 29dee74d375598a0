/*
 * Sets the presenterConversationList field of a ConversationListToolbarFragment through Dagger's
 * MembersInjector contract. injectMembers asks the held Provider for a presenter on each call and
 * passes it to the static injectPresenter. That method only assigns the field, so the field can
 * also be set directly without a Provider.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationListToolbarFragment_MembersInjector
        implements MembersInjector<ConversationListToolbarFragment> {
    private final Provider<ConversationListToolbarPresenter> presenterProvider;

    public ConversationListToolbarFragment_MembersInjector(Provider<ConversationListToolbarPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ConversationListToolbarFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ConversationListToolbarFragment instance,
                                       ConversationListToolbarPresenter presenter) {
        instance.presenterConversationList = presenter;
    }
}
