/*
 * Gets the request-meeting presenter from ChatModule, passing both the Firestore and meeting
 * interactors because the module method declares both parameters.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideRequestMeetingPresenterFactory {
    public static RequestMeetingPresenter provideRequestMeetingPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, MeetingInteractor meetingInteractor) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideRequestMeetingPresenter(firestoreInteractor, meetingInteractor));
    }
}
