/*
 * Static helper that asks PostCreateModule.createToolbarPresenter for a toolbar presenter built
 * from the two interactors passed in; if the module returns null,
 * Preconditions.checkNotNullFromProvides throws a NullPointerException instead of handing null on.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostCreateModule_ProvidePostCreateToolbarPresenterFactory {
  public static PostCreateToolbarPresenter create(PostCreateModule module, WallInteractor interactor,
      UploadInteractor uploadInteractor) {
    return Preconditions.checkNotNullFromProvides(module.createToolbarPresenter(interactor, uploadInteractor));
  }
}
