/*
 * Supplies the alt-text toolbar presenter to Dagger; the method has no scope annotation, so each
 * request gets a new ImageAltTextToolbarFragmentPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.alttext;

import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragmentPresenterImpl;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageAltTextModule {

    @Provides
    ImageAltTextToolbarPresenter provideImageAltTextPresenter() {
        return new ImageAltTextToolbarFragmentPresenterImpl();
    }
}
