/*
 * Provides the Q&A list presenter as a new implementation per request, wrapping the
 * EventInteractor that a parent component has to bind.
 */
package com.zalviren.carbon.dagger.controller.home.events.qa;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenterImpl;

import dagger.Provides;

@dagger.Module
public class QAModule {

    @Provides
    QAListFragmentPresenter provideQAListPresenter(EventInteractor eventInteractor) {
        return new QAListFragmentPresenterImpl(eventInteractor);
    }

}
