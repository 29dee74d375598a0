/*
 * Dagger module for the home screen that builds the presenter and network-backed interactors. Most
 * interactors get a Single derived from the shared Single<CarbonNetworkManager> through flatMap
 * with one of the private source helpers, each of which wraps one service of the network manager
 * in a Single. No provider method here carries a scope, so each request for a binding, including
 * RealTimeManager and MeetingInteractor, calls the method again and gets a new object. Several
 * interactors are built from others in this module, so Dagger builds those dependencies first.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import javax.inject.Inject;

@Module
public class HomeControllerModule {

    /**
     * Each helper turns a resolved network manager into a Single of one service; the getter runs
     * when flatMap calls the helper during a subscription, not when the interactor is built.
     */
    private static SingleSource accountSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getAccountService());
    }

    private static SingleSource attendeeSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getAttendeeService());
    }

    private static SingleSource connectionSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getConnectionService());
    }

    /**
     * The event feed uses the announcement GraphQL service, not the event service.
     */
    private static SingleSource eventFeedSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getAnnouncementGraphQlService());
    }

    private static SingleSource eventSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getEventService());
    }

    private static SingleSource itemSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getItemService());
    }

    private static SingleSource meetingSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getMeetingService());
    }

    private static SingleSource sessionSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getSessionService());
    }

    private static SingleSource userSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getUserService());
    }

    private static SingleSource videoChatSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getVideoChatService());
    }

    private static SingleSource wallSource(CarbonNetworkManager networkManager) throws Throwable {
        return Single.just(networkManager.getWallService());
    }

    /**
     * Builds a new presenter on every request; the arguments must follow the order of
     * HomeActivityPresenterImpl's constructor.
     */
    @Provides
    @Inject
    HomeActivityPresenter homeActivityPresenter(
            final EventInteractor eventInteractor,
            UserInteractor userInteractor,
            final ConnectionInteractor connectionInteractor,
            final FirestoreInteractor firestoreInteractor,
            final CarbonReviewManager reviewManager,
            final SessionManager sessionManager,
            final CarbonTelemetryListener telemetryListener) {
        return new HomeActivityPresenterImpl(
                eventInteractor,
                userInteractor,
                connectionInteractor,
                firestoreInteractor,
                reviewManager,
                sessionManager,
                telemetryListener
        );
    }

    @Provides
    @Inject
    ItemInteractor itemInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        // flatMap keeps the lookup lazy: nothing touches the network manager until the interactor
        // subscribes, and each subscription runs the upstream Single and the getter again.
        return new ItemInteractorImpl(
                networkManagerSingle.flatMap(HomeControllerModule::itemSource)
        );
    }

    @Provides
    @Inject
    MeetingInteractor meetingInteractor(Single<CarbonNetworkManager> networkManagerSingle, RealTimeManager realTimeManager) {
        // Gets its own RealTimeManager, since realTimeManager() is unscoped, and passes the fixed
        // true flag through unchanged.
        return new MeetingInteractorImpl(
                networkManagerSingle.flatMap(HomeControllerModule::meetingSource),
                realTimeManager,
                true
        );
    }

    @Provides
    @Inject
    RealTimeManager realTimeManager() {
        // A new instance on each request, so ConnectionInteractor and the MeetingInteractor it
        // receives hold different RealTimeManagers.
        return new RealTimeManager(true);
    }

    @Provides
    @Inject
    SessionInteractor sessionInteractor(Single<CarbonNetworkManager> networkManagerSingle,
                                        AttendeeHolderInteractor attendeeHolderInteractor) {
        // Uses the same AttendeeHolderInteractor binding as eventInteractor; whether both get the
        // same object depends on how that binding is scoped where it is declared.
        return new SessionInteractorImpl(
                networkManagerSingle.flatMap(HomeControllerModule::sessionSource),
                attendeeHolderInteractor
        );
    }

    @Provides
    @Inject
    ShakeInteractor shakeInteractor(EventInteractor eventInteractor, RealTimeManager realTimeManager) {
        // Depends on the EventInteractor binding, so each ShakeInteractor triggers a full
        // EventInteractor build with its own RealTimeManager, plus a second RealTimeManager for
        // itself.
        return new ShakeInteractorImpl(
                eventInteractor,
                realTimeManager
        );
    }

    @Provides
    @Inject
    UserInteractor userInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle,
            final CarbonTelemetryListener telemetryListener,
            final WebexAuthInteractor webexAuthInteractor
    ) {
        // The WebexAuthInteractor is passed through; only the user service Single is derived here.
        return new UserInteractorImpl(
                sessionManager,
                realmInteractor,
                networkManagerSingle.flatMap(HomeControllerModule::userSource),
                telemetryListener,
                webexAuthInteractor
        );
    }

    @Provides
    @Inject
    VideoChatInteractor videoChatInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new VideoChatInteractorImpl(
                networkManagerSingle.flatMap(HomeControllerModule::videoChatSource)
        );
    }

    @Provides
    @Inject
    WallInteractor wallInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new WallInteractorImpl(
                networkManagerSingle.flatMap(HomeControllerModule::wallSource)
        );
    }

    @Provides
    @Inject
    AccountInteractor accountInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle
    ) {
        // Account operations get session and Realm access together with the account service
        // Single.
        return new AccountInteractorImpl(
                sessionManager,
                realmInteractor,
                networkManagerSingle.flatMap(HomeControllerModule::accountSource)
        );
    }

    @Provides
    @Inject
    AttendeeInteractor attendeeInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new AttendeeInteractorImpl(
                networkManagerSingle.flatMap(HomeControllerModule::attendeeSource)
        );
    }

    @Provides
    @Inject
    ConnectionInteractor connectionInteractor(Single<CarbonNetworkManager> networkManagerSingle,
                                              MeetingInteractor meetingInteractor,
                                              RealTimeManager realTimeManager) {
        // Receives a MeetingInteractor from meetingInteractor above, so creating one
        // ConnectionInteractor also creates a MeetingInteractor and two RealTimeManagers.
        return new ConnectionInteractorImpl(
                networkManagerSingle.flatMap(HomeControllerModule::connectionSource),
                meetingInteractor,
                realTimeManager,
                true
        );
    }

    @Provides
    @Inject
    EventInteractor eventInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle,
            RealTimeManager realTimeManager,
            CarbonReviewManager reviewManager,
            CarbonTelemetryListener telemetryListener,
            AttendeeHolderInteractor attendeeHolderInteractor
    ) {
        // Receives two Singles derived from the same networkManagerSingle, one for the event
        // service and one for the announcement GraphQL service. Each subscribes upstream on its
        // own, so a cold upstream runs once for each derived Single.
        return new EventInteractorImpl(
                sessionManager,
                realmInteractor,
                networkManagerSingle.flatMap(HomeControllerModule::eventSource),
                realTimeManager,
                reviewManager,
                telemetryListener,
                attendeeHolderInteractor,
                networkManagerSingle.flatMap(HomeControllerModule::eventFeedSource),
                true
        );
    }

}
