/*
 * Supplies SummarizedReviewsPresenter with ReviewsInitialData, a HotelRatingsRepository and
 * RxSchedulers. It shares the initial data and ratings repository types with
 * DetailedReviewsInteractor_Factory, but takes no reviews repository, so this presenter works only
 * from ratings. The constructor stores the providers, get() resolves them on each call, and
 * newInstance calls the presenter constructor.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized;

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummarizedReviewsPresenter_Factory implements Factory<SummarizedReviewsPresenter> {
  private final Provider<ReviewsInitialData> initialDataProvider;

  private final Provider<HotelRatingsRepository> ratingsRepoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public SummarizedReviewsPresenter_Factory(Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.initialDataProvider = initialDataProvider;
    this.ratingsRepoProvider = ratingsRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * The providers are resolved in the order initial data, ratings repository, schedulers, and a
   * new presenter is returned on each call.
   */
  @Override
  public SummarizedReviewsPresenter get() {
    return newInstance(initialDataProvider.get(), ratingsRepoProvider.get(), rxSchedulersProvider.get());
  }

  public static SummarizedReviewsPresenter_Factory create(
      Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SummarizedReviewsPresenter_Factory(initialDataProvider, ratingsRepoProvider, rxSchedulersProvider);
  }

  /**
   * Argument order follows the presenter constructor, and callers holding concrete values can use
   * this method without providers.
   */
  public static SummarizedReviewsPresenter newInstance(ReviewsInitialData initialData,
      HotelRatingsRepository ratingsRepo, RxSchedulers rxSchedulers) {
    return new SummarizedReviewsPresenter(initialData, ratingsRepo, rxSchedulers);
  }
}
