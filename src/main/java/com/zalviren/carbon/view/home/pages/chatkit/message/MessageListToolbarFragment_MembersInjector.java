/*
 * Sets the presenterMessageList field of a MessageListToolbarFragment through Dagger's
 * MembersInjector contract. injectMembers takes a presenter from the held Provider on each call
 * and hands it to the static injectPresenter. That method only assigns the field, so callers can
 * use it without a Provider.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListToolbarFragment_MembersInjector
        implements MembersInjector<MessageListToolbarFragment> {
    private final Provider<MessageListToolbarPresenter> presenterProvider;

    public MessageListToolbarFragment_MembersInjector(Provider<MessageListToolbarPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MessageListToolbarFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MessageListToolbarFragment instance,
                                       MessageListToolbarPresenter presenter) {
        instance.presenterMessageList = presenter;
    }
}
