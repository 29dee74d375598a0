/*
 * Hands credentials off by posting a FirebaseEmailEvent on the shared event bus instead of signing
 * in itself. Whatever handles that event does the work, and nothing is returned here.
 */
package com.zalviren.carbon.view.welcome.password

import com.zalviren.carbon.model.event.FirebaseEmailEvent
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

class PasswordFragmentPresenterImpl() : BaseFragmentPresenterImpl<BaseToolbarFragmentView>(), PasswordFragmentPresenter {

    override fun submitCredentials(email: String, password: String, signUp: Boolean) {
        BasePresenterImpl.eventBus.post(FirebaseEmailEvent(email, password, signUp))
    }

}
