/*
 * Static helper that obtains the one-on-one video chat presenter from VideoChatModule, passing
 * along a FirestoreInteractor and a VideoChatInteractor, and fails with NullPointerException if
 * the module returns null.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory {
  public static OneOnOneVideoChatPresenter provideOneOnOneVideoChatPresenter(VideoChatModule instance,
      FirestoreInteractor firestoreInteractor, VideoChatInteractor videoChatInteractor) {
    // Arguments follow the module method's order: Firestore first, then video chat.
    return Preconditions.checkNotNullFromProvides(instance.provideOneOnOneVideoChatPresenter(firestoreInteractor, videoChatInteractor));
  }
}
