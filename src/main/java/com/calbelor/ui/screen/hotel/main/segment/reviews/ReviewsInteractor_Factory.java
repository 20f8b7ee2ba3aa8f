/*
 * Builds ReviewsInteractor objects from two providers, one for ratings data and one for reviews
 * data. create and the constructor only store them. get resolves both on every call and passes
 * them to the interactor's constructor. newInstance takes both repositories directly.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews;

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewsInteractor_Factory implements Factory<ReviewsInteractor> {
  private final Provider<HotelRatingsRepository> ratingsRepoProvider;

  private final Provider<HotelReviewsRepository> reviewsRepoProvider;

  public ReviewsInteractor_Factory(
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider) {
    this.ratingsRepoProvider = ratingsRepoProvider;
    this.reviewsRepoProvider = reviewsRepoProvider;
  }

  @Override
  public ReviewsInteractor get() {
    // The ratings repository is resolved before the reviews repository. If the first provider
    // throws, the second is never called. A new interactor results from each call.
    return new ReviewsInteractor(ratingsRepoProvider.get(), reviewsRepoProvider.get());
  }

  public static ReviewsInteractor_Factory create(
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider) {
    return new ReviewsInteractor_Factory(ratingsRepoProvider, reviewsRepoProvider);
  }

  /**
   * Creates the interactor from two repositories already in hand, with ratings first and reviews
   * second.
   */
  public static ReviewsInteractor newInstance(
      HotelRatingsRepository ratingsRepo,
      HotelReviewsRepository reviewsRepo) {
    return new ReviewsInteractor(ratingsRepo, reviewsRepo);
  }
}
