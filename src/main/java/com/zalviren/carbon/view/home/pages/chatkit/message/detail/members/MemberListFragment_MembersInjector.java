/*
 * Sets the presenterMemberList field of a MemberListFragment through Dagger's MembersInjector
 * contract. injectMembers asks the held Provider for a presenter on each call and passes it to the
 * static injectPresenter. That method only assigns the field, so it can also be called directly.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberListFragment_MembersInjector
        implements MembersInjector<MemberListFragment> {
    private final Provider<MemberListPresenter> presenterProvider;

    public MemberListFragment_MembersInjector(Provider<MemberListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MemberListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MemberListFragment instance,
                                       MemberListPresenter presenter) {
        instance.presenterMemberList = presenter;
    }
}
