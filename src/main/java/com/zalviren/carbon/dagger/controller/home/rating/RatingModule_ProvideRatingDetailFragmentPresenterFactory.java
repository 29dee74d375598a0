/*
 * Supplies RatingDetailFragmentPresenter to the graph. get() resolves a SessionInteractor, an
 * ItemInteractor and a CarbonReviewManager, in that order, from the stored providers. It passes
 * them with the RatingModule to the static helper, which calls
 * provideRatingDetailFragmentPresenter and throws NullPointerException if the result is null.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingModule_ProvideRatingDetailFragmentPresenterFactory implements Provider<RatingDetailFragmentPresenter> {
  private final RatingModule module;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<ItemInteractor> itemInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  public RatingModule_ProvideRatingDetailFragmentPresenterFactory(RatingModule module,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ItemInteractor> itemInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.itemInteractorProvider = itemInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
  }

  // All three providers are queried on every call, and the module constructs a new presenter each
  // time. If one provider throws, the providers after it are not called and no presenter is built.
  @Override
  public RatingDetailFragmentPresenter get() {
    return provideRatingDetailFragmentPresenter(module, sessionInteractorProvider.get(), itemInteractorProvider.get(), carbonReviewManagerProvider.get());
  }

  // Lets a caller build the presenter from collaborators already in hand, with no factory
  // instance, while keeping the same null check.
  public static RatingDetailFragmentPresenter provideRatingDetailFragmentPresenter(
      RatingModule instance, SessionInteractor sessionInteractor, ItemInteractor itemInteractor,
      CarbonReviewManager carbonReviewManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatingDetailFragmentPresenter(sessionInteractor, itemInteractor, carbonReviewManager));
  }
}
