/*
 * Dagger factory for SegmentFiltersPresenter. It holds providers for the segment filters
 * interactor and for SegmentFiltersRouter, and each get call draws one value from each provider
 * and passes them to newInstance.
 */
package ru.cyvatix.screen.filters.ui.segment.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SegmentFiltersPresenter_Factory implements Factory<SegmentFiltersPresenter> {
  private final Provider<SegmentFiltersContract.Interactor> interactorProvider;

  private final Provider<SegmentFiltersRouter> routerProvider;

  public SegmentFiltersPresenter_Factory(
      Provider<SegmentFiltersContract.Interactor> interactorProvider,
      Provider<SegmentFiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SegmentFiltersPresenter get() {
    // Nothing is memoized here, so each get builds a separate presenter, and any sharing depends
    // on the providers passed to create.
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  public static SegmentFiltersPresenter_Factory create(
      Provider<SegmentFiltersContract.Interactor> interactorProvider,
      Provider<SegmentFiltersRouter> routerProvider) {
    return new SegmentFiltersPresenter_Factory(interactorProvider, routerProvider);
  }

  public static SegmentFiltersPresenter newInstance(SegmentFiltersContract.Interactor interactor,
      SegmentFiltersRouter router) {
    return new SegmentFiltersPresenter(interactor, router);
  }
}
