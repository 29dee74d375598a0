/*
 * Provides the presenters for the forgot-password, password and user-info screens, along with the
 * UserInteractor that two of those presenters need. The UserInteractor is assembled here from
 * session, Realm, telemetry and Webex auth dependencies, plus a Single of UserService derived from
 * the network manager Single. Because the providers are unscoped,
 * ForgotPasswordFragmentPresenterImpl and UserInfoFragmentPresenterImpl each get a separate
 * UserInteractorImpl when injected.
 */
package com.zalviren.carbon.dagger.controller.welcome

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor
import com.zalviren.carbon.provider.network.CarbonNetworkManager
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl
import com.zalviren.carbon.provider.network.service.UserService
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenterImpl
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenterImpl
import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenter
import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenterImpl
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@Module
class WelcomeControllerModule {
    @Provides
    fun provideForgotPasswordFragmentPresenter(userInteractor: UserInteractor): ForgotPasswordFragmentPresenter {
        return ForgotPasswordFragmentPresenterImpl(userInteractor)
    }

    /**
     * PasswordFragmentPresenterImpl is built with no dependencies.
     */
    @Provides
    fun providePasswordFragmentPresenter(
    ): PasswordFragmentPresenter {
        return PasswordFragmentPresenterImpl()
    }

    /**
     * LinkedIn auth and upload interactors come from outside this module, while the user
     * interactor comes from provideUserInteractor below.
     */
    @Provides
    fun provideUserInfoFragmentPresenter(
        sessionManager: SessionManager, userInteractor: UserInteractor,
        linkedInAuthInteractor: LinkedInAuthInteractor,
        telemetry: CarbonTelemetryListener,
        uploadInteractor: UploadInteractor,
    ): UserInfoFragmentPresenter {
        return UserInfoFragmentPresenterImpl(
            sessionManager, userInteractor, linkedInAuthInteractor, telemetry,
            uploadInteractor
        )
    }

    @Provides
    @Inject
    fun provideUserInteractor(
        sessionManager: SessionManager, realmInteractor: RealmInteractor,
        carbonNetworkManagerSingle: Single<CarbonNetworkManager>, telemetry: CarbonTelemetryListener, webexAuthInteractor: WebexAuthInteractor
    ): UserInteractor {
        // The arguments are positional, so they must stay in the UserInteractorImpl constructor
        // order.
        return UserInteractorImpl(
            sessionManager, realmInteractor,
            carbonNetworkManagerSingle.flatMap<UserService> { Single.just(it.userService) }, telemetry, webexAuthInteractor
        )
    }
}
