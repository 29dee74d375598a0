/*
 * Static factory for the add-member list presenter. It calls
 * ChatModule.provideAddMemberListPresenter with the given ConnectionInteractor and throws
 * NullPointerException if the module returns null, so a non-null presenter always comes back.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideAddMemberListPresenterFactory {
    public static AddMemberListPresenter provideAddMemberListPresenter(ChatModule instance, ConnectionInteractor connectionInteractor) {
        return Preconditions.checkNotNullFromProvides(instance.provideAddMemberListPresenter(connectionInteractor));
    }
}
