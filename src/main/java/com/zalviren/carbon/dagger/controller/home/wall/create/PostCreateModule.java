/*
 * Dagger module for the post-creation screen that binds PostCreateToolbarPresenter to a new
 * PostCreateToolbarFragmentPresenterImpl. It builds that presenter from the wall and upload
 * interactors, which Dagger resolves from the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.Provides;

@dagger.Module
public class PostCreateModule {

    /**
     * There is no scope annotation, so each injection request gets its own presenter instance.
     */
    @Provides
    PostCreateToolbarPresenter createToolbarPresenter(WallInteractor interactor,
                                                      UploadInteractor uploadInteractor) {
        return new PostCreateToolbarFragmentPresenterImpl(interactor, uploadInteractor);
    }

}
