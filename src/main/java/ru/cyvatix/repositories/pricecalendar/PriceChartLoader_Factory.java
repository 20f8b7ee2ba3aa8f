/*
 * Builds PriceChartLoader objects for Dagger from three providers: app preferences, search
 * parameters and a PriceChartRepository. The providers are stored at construction and only
 * resolved inside get, so creating the factory creates none of the dependencies.
 */
package ru.cyvatix.repositories.pricecalendar;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class PriceChartLoader_Factory implements Factory<PriceChartLoader> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchParamsRepository> seachParamsRepositoryProvider;

  private final Provider<PriceChartRepository> priceChartRepositoryProvider;

  public PriceChartLoader_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsRepository> seachParamsRepositoryProvider,
      Provider<PriceChartRepository> priceChartRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.seachParamsRepositoryProvider = seachParamsRepositoryProvider;
    this.priceChartRepositoryProvider = priceChartRepositoryProvider;
  }

  @Override
  public PriceChartLoader get() {
    // Each call resolves all three providers left to right and hands the results to newInstance.
    // Its parameter order must match the PriceChartLoader constructor, and because the three types
    // differ, swapping two arguments fails at compile time.
    return newInstance(appPreferencesProvider.get(), seachParamsRepositoryProvider.get(), priceChartRepositoryProvider.get());
  }

  public static PriceChartLoader_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsRepository> seachParamsRepositoryProvider,
      Provider<PriceChartRepository> priceChartRepositoryProvider) {
    return new PriceChartLoader_Factory(appPreferencesProvider, seachParamsRepositoryProvider, priceChartRepositoryProvider);
  }

  /**
   * Static entry point that bypasses the providers, for use when all three dependencies are
   * already at hand.
   */
  public static PriceChartLoader newInstance(AppPreferences appPreferences,
      SearchParamsRepository seachParamsRepository, PriceChartRepository priceChartRepository) {
    return new PriceChartLoader(appPreferences, seachParamsRepository, priceChartRepository);
  }
}
