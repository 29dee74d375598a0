/*
 * Binds each chat-screen presenter interface to its Impl class for the fragments of
 * ChatSubComponent. No method has a scope annotation, so each injection builds a new presenter.
 * The interactors and the telemetry listener are parameters here but are not provided by this
 * module, so the enclosing graph must bind them. Each method is called by name, with its arguments
 * in order, from a matching static factory class. Changing a signature here therefore needs the
 * same change in that factory.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatModule {

    /**
     * The conversation list toolbar presenter is built from the Firestore interactor and the
     * telemetry listener, passed to the constructor in that order.
     */
    @Provides
    ConversationListToolbarPresenter provideConversationListToolbarPresenter(FirestoreInteractor firestoreInteractor, CarbonTelemetryListener carbonTelemetryListener) {
        return new ConversationListToolbarPresenterImpl(firestoreInteractor, carbonTelemetryListener);
    }

    /**
     * The conversation detail presenter also gets the ConnectionInteractor; the arguments follow
     * the ConversationDetailPresenterImpl constructor order: Firestore, connection, telemetry.
     */
    @Provides
    ConversationDetailPresenter provideConversationDetailPresenter(FirestoreInteractor firestoreInteractor, ConnectionInteractor connectionInteractor, CarbonTelemetryListener carbonTelemetryListener) {
        return new ConversationDetailPresenterImpl(firestoreInteractor, connectionInteractor, carbonTelemetryListener);
    }

    /**
     * The message list toolbar presenter has the widest set of dependencies: the Firestore,
     * Firebase storage, meeting, video chat and upload interactors, in that order. Adding or
     * reordering one means updating ChatModule_ProvideMessagesPresenterFactory as well.
     */
    @Provides
    MessageListToolbarPresenter provideMessageListToolbarPresenter(FirestoreInteractor firestoreInteractor, FirebaseStorageInteractor firebaseStorageInteractor, MeetingInteractor meetingInteractor, VideoChatInteractor videoChatInteractor, UploadInteractor uploadInteractor) {
        return new MessageListToolbarPresenterImpl(firestoreInteractor, firebaseStorageInteractor, meetingInteractor, videoChatInteractor, uploadInteractor);
    }

    /**
     * Declares both the Firestore and meeting interactors as parameters; the Impl is constructed
     * from the MeetingInteractor.
     */
    @Provides
    RequestMeetingPresenter provideRequestMeetingPresenter(FirestoreInteractor firestoreInteractor, MeetingInteractor meetingInteractor) {
        return new RequestMeetingPresenterImpl(meetingInteractor);
    }

    /**
     * The add-member list presenter is built from the ConnectionInteractor alone.
     */
    @Provides
    AddMemberListPresenter provideAddMemberListPresenter(ConnectionInteractor connectionInteractor) {
        return new AddMemberListPresenterImpl(connectionInteractor);
    }

    /**
     * The member list presenter combines the event, attendee and connection interactors; the
     * argument order matches the MemberListPresenterImpl constructor.
     */
    @Provides
    MemberListPresenter provideMemberListPresenter(EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        return new MemberListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }
}
