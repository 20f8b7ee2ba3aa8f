/*
 * Creates ReviewsCountFilterPresenter objects from an interactor provider and an RxSchedulers
 * provider, returning a new presenter on every get. The interactor provider is typed as
 * ReviewsCountFilterContract.Interactor rather than a concrete class, so any implementation of
 * that contract can be passed in.
 */
package com.calbelor.ui.screen.filters.reviewscount;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewsCountFilterPresenter_Factory implements Factory<ReviewsCountFilterPresenter> {
  private final Provider<ReviewsCountFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ReviewsCountFilterPresenter_Factory(
      Provider<ReviewsCountFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ReviewsCountFilterPresenter get() {
    // Values go to the constructor exactly as the providers return them.
    // DaggerReviewsCountFilterComponent.presenter does not use this factory and builds the
    // presenter itself.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static ReviewsCountFilterPresenter_Factory create(
      Provider<ReviewsCountFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ReviewsCountFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static ReviewsCountFilterPresenter newInstance(
      ReviewsCountFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new ReviewsCountFilterPresenter(interactor, rxSchedulers);
  }
}
