/*
 * Builds a DetailedReviewsInteractor from five dependencies (value provider, initial review data,
 * ratings repository, reviews repository and device info) through Dagger's Factory contract. The
 * constructor keeps one Provider per dependency and does no work of its own. Each get() resolves
 * every provider and hands the values to newInstance, which is the single call site of the
 * interactor's constructor. create() builds the factory from the same five providers, and
 * newInstance serves callers that already hold concrete values.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed;

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedReviewsInteractor_Factory implements Factory<DetailedReviewsInteractor> {
  /**
   * Each Provider is only stored here and is resolved later, once per get(), so a provider that
   * builds a new value on every call yields new dependencies for every interactor.
   */
  private final Provider<ValueProvider> valueProvider;

  private final Provider<ReviewsInitialData> initialDataProvider;

  private final Provider<HotelRatingsRepository> ratingsRepoProvider;

  private final Provider<HotelReviewsRepository> reviewsRepoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public DetailedReviewsInteractor_Factory(Provider<ValueProvider> valueProvider,
      Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.valueProvider = valueProvider;
    this.initialDataProvider = initialDataProvider;
    this.ratingsRepoProvider = ratingsRepoProvider;
    this.reviewsRepoProvider = reviewsRepoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * The five providers are resolved left to right in argument order, from valueProvider to
   * deviceInfoProvider, and a new interactor is returned on every call because this factory caches
   * nothing.
   */
  @Override
  public DetailedReviewsInteractor get() {
    return newInstance(valueProvider.get(), initialDataProvider.get(), ratingsRepoProvider.get(), reviewsRepoProvider.get(), deviceInfoProvider.get());
  }

  public static DetailedReviewsInteractor_Factory create(
      Provider<ValueProvider> valueProvider,
      Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new DetailedReviewsInteractor_Factory(valueProvider, initialDataProvider, ratingsRepoProvider, reviewsRepoProvider, deviceInfoProvider);
  }

  /**
   * The argument order must match the interactor constructor, since both get() and direct callers
   * rely on this method to map values onto it.
   */
  public static DetailedReviewsInteractor newInstance(ValueProvider valueProvider,
      ReviewsInitialData initialData, HotelRatingsRepository ratingsRepo,
      HotelReviewsRepository reviewsRepo, DeviceInfo deviceInfo) {
    return new DetailedReviewsInteractor(valueProvider, initialData, ratingsRepo, reviewsRepo, deviceInfo);
  }
}
