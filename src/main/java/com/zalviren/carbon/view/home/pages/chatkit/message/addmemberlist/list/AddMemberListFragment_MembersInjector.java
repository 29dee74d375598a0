package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import dagger.MembersInjector;

public final class AddMemberListFragment_MembersInjector
        implements MembersInjector<AddMemberListFragment> {

    /**
     * Writes the presenter into the fragment's field, which must stay visible in this package.
     * Repeated calls overwrite it.
     */
    public static void injectPresenter(AddMemberListFragment instance,
                                       AddMemberListPresenter presenter) {
        instance.presenter = presenter;
    }
}
