/*
 * Binds the profile dialog presenter for Dagger by creating a ProfileDialogPresenterImpl from the
 * EventInteractor found in the enclosing graph. With no scope annotation, every injection gets a
 * fresh presenter.
 */
package com.zalviren.carbon.dagger.controller.home.user

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenter
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenterImpl
import dagger.Module
import dagger.Provides
import javax.inject.Inject

@Module
class ProfileDialogModule {

    @Provides
    @Inject
    fun provideProfileDialogPresenter(eventInteractor: EventInteractor): ProfileDialogPresenter {
        return ProfileDialogPresenterImpl(eventInteractor)
    }

}
