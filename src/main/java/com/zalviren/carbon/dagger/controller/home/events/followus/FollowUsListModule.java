/*
 * Supplies the follow-us list presenter to the dependency graph by wrapping whatever
 * EventInteractor the enclosing component provides in a new FollowUsListPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class FollowUsListModule {
    /**
     * Each call constructs a fresh presenter, because nothing here is scoped or cached.
     */
    @Provides
    FollowUsListPresenter provideFollowUsListPresenter(EventInteractor eventInteractor) {
        return new FollowUsListPresenterImpl(eventInteractor);
    }
}
