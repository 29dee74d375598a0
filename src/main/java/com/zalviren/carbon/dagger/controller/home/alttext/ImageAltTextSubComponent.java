/*
 * Dagger subcomponent that fills an ImageAltTextToolbarFragment's injected members using the
 * bindings from ImageAltTextModule.
 */
package com.zalviren.carbon.dagger.controller.home.alttext;

import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ImageAltTextModule.class)
public interface ImageAltTextSubComponent {

    void inject(ImageAltTextToolbarFragment fragment);
}
