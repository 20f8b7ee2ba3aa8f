/*
 * Creates SearchProgressBarInteractorImpl for Dagger from a SearchRepository and an RxSchedulers.
 * The factory only holds the two providers. Each get() takes one value from each, repository
 * first, and passes them to newInstance, so every call yields a separate interactor.
 */
package com.calbelor.core.search.progress;

import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProgressBarInteractorImpl_Factory implements Factory<SearchProgressBarInteractorImpl> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public SearchProgressBarInteractorImpl_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SearchProgressBarInteractorImpl get() {
    // Each call builds a new interactor; a caller that wants one shared instance has to cache the
    // result.
    return newInstance(searchRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static SearchProgressBarInteractorImpl_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SearchProgressBarInteractorImpl_Factory(searchRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Static path for callers that already hold both values.
   */
  public static SearchProgressBarInteractorImpl newInstance(SearchRepository searchRepository,
      RxSchedulers rxSchedulers) {
    return new SearchProgressBarInteractorImpl(searchRepository, rxSchedulers);
  }
}
