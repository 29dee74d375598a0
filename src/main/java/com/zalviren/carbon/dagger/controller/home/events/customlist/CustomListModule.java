/*
 * Supplies the custom component list presenter, built from the parent graph's EventInteractor. The
 * method is unscoped, so each injection gets a new CustomComponentListPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomListModule {
    @Provides
    CustomComponentListPresenter provideCustomComponentListPresenter(EventInteractor eventInteractor) {
        return new CustomComponentListPresenterImpl(eventInteractor);
    }
}
