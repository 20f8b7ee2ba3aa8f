/*
 * Creates ReviewsPresenter objects for Dagger from five dependencies: the reviews screen's initial
 * data, the ratings and reviews repositories, hotel analytics data and Rx schedulers. Each
 * dependency arrives through a provider stored at construction. get() resolves all five in field
 * order on every call and passes them to newInstance, which invokes the presenter constructor. The
 * initial data can come from ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory, which
 * rejects null module output.
 */
package com.calbelor.ui.screen.hotel.reviews;

import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewsPresenter_Factory implements Factory<ReviewsPresenter> {
  /**
   * ReviewsInitialData comes from the reviews module. The ratings repository, by contrast, is
   * built by HotelRatingsRepository_Factory from a HotelInfoRepository.
   */
  private final Provider<ReviewsInitialData> initialDataProvider;

  private final Provider<HotelRatingsRepository> ratingsRepoProvider;

  private final Provider<HotelReviewsRepository> reviewsRepoProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ReviewsPresenter_Factory(Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.initialDataProvider = initialDataProvider;
    this.ratingsRepoProvider = ratingsRepoProvider;
    this.reviewsRepoProvider = reviewsRepoProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ReviewsPresenter get() {
    // Nothing is cached here: two get() calls give two presenters, each holding whatever the
    // providers return at that moment.
    return newInstance(initialDataProvider.get(), ratingsRepoProvider.get(), reviewsRepoProvider.get(), analyticsDataProvider.get(), rxSchedulersProvider.get());
  }

  public static ReviewsPresenter_Factory create(
      Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ReviewsPresenter_Factory(initialDataProvider, ratingsRepoProvider, reviewsRepoProvider, analyticsDataProvider, rxSchedulersProvider);
  }

  public static ReviewsPresenter newInstance(ReviewsInitialData initialData,
      HotelRatingsRepository ratingsRepo, HotelReviewsRepository reviewsRepo,
      HotelAnalyticsData analyticsData, RxSchedulers rxSchedulers) {
    return new ReviewsPresenter(initialData, ratingsRepo, reviewsRepo, analyticsData, rxSchedulers);
  }
}
