/*
 * Binds RatingDetailFragmentPresenter to RatingDetailFragmentPresenterImpl, combining a session
 * interactor, an item interactor and the review manager. Each call builds a new presenter from
 * inputs the surrounding graph supplies.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class RatingModule {

  /**
   * Package-private so the factory in this package can invoke it directly.
   */
  @SuppressWarnings("unused")
  @Provides
  RatingDetailFragmentPresenter provideRatingDetailFragmentPresenter(SessionInteractor sessionInteractor,
      ItemInteractor itemInteractor, CarbonReviewManager carbonReviewManager) {
    return new RatingDetailFragmentPresenterImpl(sessionInteractor, itemInteractor, carbonReviewManager);
  }
}
