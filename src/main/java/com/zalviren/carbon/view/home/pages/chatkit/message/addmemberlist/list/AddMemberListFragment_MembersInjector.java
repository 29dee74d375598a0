/*
 * Sets the presenter field of an AddMemberListFragment through Dagger's MembersInjector contract.
 * injectMembers asks the stored Provider for a presenter each time it runs and passes it to the
 * static injectPresenter. That method only assigns the field, so it can be used on its own.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMemberListFragment_MembersInjector
        implements MembersInjector<AddMemberListFragment> {
    private final Provider<AddMemberListPresenter> presenterProvider;

    public AddMemberListFragment_MembersInjector(Provider<AddMemberListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AddMemberListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AddMemberListFragment instance,
                                       AddMemberListPresenter presenter) {
        instance.presenter = presenter;
    }
}
