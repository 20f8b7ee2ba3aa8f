/*
 * Dagger factory that assembles a CurrenciesPresenter from five dependencies: AppPreferences,
 * CurrenciesInteractor, SearchManager, HotelsSearchInteractor and CurrenciesRouter. get() resolves
 * every provider once, in that order, and passes the values to newInstance, which builds a new
 * presenter each time. The constructor, create() and newInstance all take their arguments in this
 * same order.
 */
package ru.cyvatix.screen.currencies;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.search.SearchManager;

public final class CurrenciesPresenter_Factory implements Factory<CurrenciesPresenter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CurrenciesInteractor> currenciesInteractorProvider;

  private final Provider<SearchManager> searchManagerProvider;

  /**
   * The field name differs from its type name, HotelsSearchInteractor; its value becomes the
   * presenter's searchHotelsInteractor argument.
   */
  private final Provider<HotelsSearchInteractor> searchHotelsInteractorProvider;

  private final Provider<CurrenciesRouter> routerProvider;

  public CurrenciesPresenter_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrenciesInteractor> currenciesInteractorProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<HotelsSearchInteractor> searchHotelsInteractorProvider,
      Provider<CurrenciesRouter> routerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.currenciesInteractorProvider = currenciesInteractorProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.searchHotelsInteractorProvider = searchHotelsInteractorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CurrenciesPresenter get() {
    // Providers are called in argument order, so any work done while resolving happens for
    // preferences first and for the router last.
    return newInstance(appPreferencesProvider.get(), currenciesInteractorProvider.get(),
        searchManagerProvider.get(), searchHotelsInteractorProvider.get(), routerProvider.get());
  }

  public static CurrenciesPresenter_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrenciesInteractor> currenciesInteractorProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<HotelsSearchInteractor> searchHotelsInteractorProvider,
      Provider<CurrenciesRouter> routerProvider) {
    return new CurrenciesPresenter_Factory(appPreferencesProvider, currenciesInteractorProvider,
        searchManagerProvider, searchHotelsInteractorProvider, routerProvider);
  }

  public static CurrenciesPresenter newInstance(AppPreferences appPreferences,
      CurrenciesInteractor currenciesInteractor, SearchManager searchManager,
      HotelsSearchInteractor searchHotelsInteractor, CurrenciesRouter router) {
    // Each call builds a new presenter from the given values, with no null checks.
    return new CurrenciesPresenter(appPreferences, currenciesInteractor, searchManager,
        searchHotelsInteractor, router);
  }
}
