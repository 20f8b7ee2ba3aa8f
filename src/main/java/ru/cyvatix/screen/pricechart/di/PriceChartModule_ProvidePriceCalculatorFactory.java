/*
 * Adapts the module's static price calculator method into a Provider. Each get resolves the app
 * preferences and the search params, then passes them to that method, and throws
 * NullPointerException if it returns null. Nothing is cached here; the price chart component wraps
 * this factory in DoubleCheck so that one calculator serves the whole component.
 */
package ru.cyvatix.screen.pricechart.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.search.PassengerPriceCalculator;

public final class PriceChartModule_ProvidePriceCalculatorFactory
    implements Factory<PassengerPriceCalculator> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchParams> searchParamsProvider;

  public PriceChartModule_ProvidePriceCalculatorFactory(
      Provider<AppPreferences> appPreferencesProvider, Provider<SearchParams> searchParamsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchParamsProvider = searchParamsProvider;
  }

  @Override
  public PassengerPriceCalculator get() {
    // The preferences are resolved before the search params, matching the order of the module
    // method's parameters.
    return providePriceCalculator(appPreferencesProvider.get(), searchParamsProvider.get());
  }

  public static PriceChartModule_ProvidePriceCalculatorFactory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<SearchParams> searchParamsProvider) {
    return new PriceChartModule_ProvidePriceCalculatorFactory(
        appPreferencesProvider, searchParamsProvider);
  }

  /**
   * The module method is static, so no module instance is needed here, unlike in the calendar
   * presenter factory.
   */
  public static PassengerPriceCalculator providePriceCalculator(
      AppPreferences appPreferences, SearchParams searchParams) {
    return checkNotNull(
        PriceChartModule.providePriceCalculator(appPreferences, searchParams),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
