/*
 * Injection scope for RatingDetailFragment, backed by RatingModule's presenter binding.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.view.rating.RatingDetailFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {
    RatingModule.class
})
public interface RatingDetailSubComponent {

  void inject(RatingDetailFragment fragment);
}
