package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import dagger.MembersInjector;

public final class MemberListFragment_MembersInjector
        implements MembersInjector<MemberListFragment> {

    /**
     * Writes the presenter directly into the fragment's field, which therefore must stay
     * non-private.
     */
    public static void injectPresenter(MemberListFragment instance,
                                       MemberListPresenter presenter) {
        instance.presenterMemberList = presenter;
    }
}
