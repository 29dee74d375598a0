/*
 * Standalone component that injects the three welcome-flow fragments. WelcomeControllerModule does
 * not provide inputs such as SessionManager, so AppComponent has to expose them, or they must be
 * constructor-injectable.
 */
package com.zalviren.carbon.dagger.controller.welcome

import com.zalviren.carbon.dagger.core.AppComponent
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment
import com.zalviren.carbon.view.welcome.info.UserInfoFragment
import com.zalviren.carbon.view.welcome.password.PasswordFragment
import dagger.Component

@Component(modules = [WelcomeControllerModule::class], dependencies = [AppComponent::class])
interface WelcomeControllerComponent {

    fun injectForgotPasswordFragment(forgotPasswordFragment: ForgotPasswordFragment)

    fun injectUserInfoFragment(userInfoFragment: UserInfoFragment)

    fun injectPasswordFragment(passwordFragment: PasswordFragment)

}
