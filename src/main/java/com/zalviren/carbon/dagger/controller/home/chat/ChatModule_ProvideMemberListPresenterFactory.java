/*
 * Builds the member list presenter through ChatModule, forwarding the event, attendee and
 * connection interactors in the order the module method declares them.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideMemberListPresenterFactory {
    public static MemberListPresenter provideMemberListPresenter(ChatModule instance, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // this method never returns a null MemberListPresenter.
        return Preconditions.checkNotNullFromProvides(instance.provideMemberListPresenter(eventInteractor, attendeeInteractor, connectionInteractor));
    }
}
