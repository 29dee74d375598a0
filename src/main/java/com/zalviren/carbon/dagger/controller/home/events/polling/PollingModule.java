/*
 * Supplies the presenter for the polling list screen, building a fresh implementation around the
 * event interactor that the enclosing component graph must provide.
 */
package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenterImpl;

import dagger.Provides;

@dagger.Module
public class PollingModule {

    @Provides
    PollingListFragmentPresenter providePollingListPresenter(EventInteractor eventInteractor) {
        return new PollingListFragmentPresenterImpl(eventInteractor);
    }

}
