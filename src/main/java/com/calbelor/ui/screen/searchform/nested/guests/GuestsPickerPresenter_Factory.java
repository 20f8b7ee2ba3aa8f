/*
 * Builds GuestsPickerPresenter instances for Dagger. get() pulls a data interactor and a router
 * from the two providers and passes them to newInstance. The factory keeps no presenter, so each
 * get() builds a new one unless a caller wraps this factory in a caching provider.
 */
package com.calbelor.ui.screen.searchform.nested.guests;

import com.calbelor.ui.screen.searchform.nested.SearchFormRouter;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestsPickerPresenter_Factory implements Factory<GuestsPickerPresenter> {
  private final Provider<SearchFormDataInteractor> dataInteractorProvider;

  private final Provider<SearchFormRouter> routerProvider;

  public GuestsPickerPresenter_Factory(Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<SearchFormRouter> routerProvider) {
    this.dataInteractorProvider = dataInteractorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public GuestsPickerPresenter get() {
    // Java evaluates the arguments left to right, so the interactor provider is queried before the
    // router provider on every call.
    return newInstance(dataInteractorProvider.get(), routerProvider.get());
  }

  public static GuestsPickerPresenter_Factory create(
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<SearchFormRouter> routerProvider) {
    return new GuestsPickerPresenter_Factory(dataInteractorProvider, routerProvider);
  }

  /**
   * Lets callers that already hold both values build a presenter without going through providers.
   */
  public static GuestsPickerPresenter newInstance(SearchFormDataInteractor dataInteractor,
      SearchFormRouter router) {
    return new GuestsPickerPresenter(dataInteractor, router);
  }
}
