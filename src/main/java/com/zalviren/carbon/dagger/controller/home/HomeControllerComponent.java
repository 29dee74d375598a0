/*
 * Dagger component for the home screen, built on AppComponent, whose exposed bindings it uses
 * together with those of HomeControllerModule. It injects HomeActivity, exposes the
 * EventInteractor and creates feature subcomponents, each from its own module instance.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule;
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextSubComponent;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;

import dagger.Component;

/**
 * AppComponent is a dependency, not a parent, so only the bindings it exposes through provision
 * methods are visible here, and building this component requires an AppComponent instance.
 */
@Component(
        modules = HomeControllerModule.class,
        dependencies = AppComponent.class
)
public interface HomeControllerComponent {
    /**
     * Exposes the module's EventInteractor binding; the binding has no scope, so each call builds
     * a new interactor.
     */
    EventInteractor eventInteractor();

    /**
     * Fills HomeActivity's injected members from this graph.
     */
    void inject(HomeActivity homeActivity);

    /**
     * Each subcomponent method takes its module instance and returns a child component that can
     * use every binding of this component, including those from HomeControllerModule.
     */
    ShakeSubComponent shake(ShakeModule module);

    EventsSubComponent events(EventsModule module);

    RatingDetailSubComponent rating(RatingModule module);

    VodPlayerSubComponent vodPlayer(VodPlayerModule module);

    MeSubComponent me(MeModule module);

    AmazonPlayerSubComponent amazonPlayer(AmazonPlayerModule module);

    ProfileDialogSubComponent profile(ProfileDialogModule module);

    VideoChatSubComponent videoChat(VideoChatModule module);

    ConnectionsSubComponent connections(ConnectionsModule module);

    ImageAltTextSubComponent imageAltText(ImageAltTextModule module);

    EventLandingSubComponent eventLanding(EventLandingModule module);

    ChatSubComponent chat(ChatModule module);
}
