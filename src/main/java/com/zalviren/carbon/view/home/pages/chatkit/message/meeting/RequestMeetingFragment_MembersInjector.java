package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import dagger.MembersInjector;

public final class RequestMeetingFragment_MembersInjector
        implements MembersInjector<RequestMeetingFragment> {

    /**
     * Assigns the presenter to the fragment's field directly. The field needs package visibility
     * and is overwritten on each call.
     */
    public static void injectPresenter(RequestMeetingFragment instance,
                                       RequestMeetingPresenter presenter) {
        instance.presenter = presenter;
    }
}
