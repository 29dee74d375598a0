/*
 * Static helper that asks VideoChatModule for the one-on-one grid presenter, given a Gson instance
 * and a VideoChatInteractor, and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory {
  public static OneOnOneVideoChatGridPresenter provideOneOnOneVideoChatGridPresenter(
      VideoChatModule instance, Gson gson, VideoChatInteractor videoChatInteractor) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a caller that gets a value back always gets a non-null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideOneOnOneVideoChatGridPresenter(gson, videoChatInteractor));
  }
}
