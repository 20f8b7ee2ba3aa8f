/*
 * Dagger factory that builds a BuyReviewRepository from a BuyReviewApi.Service provider; get()
 * fetches the service and constructs a new repository through newInstance on each call, and
 * create() wraps a provider in a new factory.
 */
package ru.cyvatix.repositories.review;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.buyreview.BuyReviewApi;

public final class BuyReviewRepository_Factory implements Factory<BuyReviewRepository> {
  /**
   * Source of the API service passed to each new repository.
   */
  private final Provider<BuyReviewApi.Service> apiServiceProvider;

  public BuyReviewRepository_Factory(
      Provider<BuyReviewApi.Service> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BuyReviewRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static BuyReviewRepository_Factory create(
      Provider<BuyReviewApi.Service> apiServiceProvider) {
    return new BuyReviewRepository_Factory(apiServiceProvider);
  }

  public static BuyReviewRepository newInstance(
      BuyReviewApi.Service apiService) {
    return new BuyReviewRepository(apiService);
  }
}
