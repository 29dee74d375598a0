/*
 * Asks the given ImageAltTextModule for its toolbar presenter and passes it through
 * Preconditions.checkNotNullFromProvides, which throws NullPointerException if the module returned
 * null.
 */
package com.zalviren.carbon.dagger.controller.home.alttext;

import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageAltTextModule_ProvideImageAltTextPresenterFactory {
    public static ImageAltTextToolbarPresenter provideImageAltTextPresenter(ImageAltTextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageAltTextPresenter());
    }
}
