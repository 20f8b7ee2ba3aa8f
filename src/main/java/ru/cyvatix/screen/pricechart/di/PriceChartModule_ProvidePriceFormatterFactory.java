/*
 * Adapts the module's static price formatter method into a Provider. Each get resolves the app
 * preferences, search params and string provider, then hands them to that method. A null result
 * throws NullPointerException with the message below. Nothing is cached in this class; in the
 * price chart component it sits under DoubleCheck, so one formatter is shared per component.
 */
package ru.cyvatix.screen.pricechart.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.PassengerPriceHintFormatter;

public final class PriceChartModule_ProvidePriceFormatterFactory
    implements Factory<PassengerPriceHintFormatter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchParams> searchParamsProvider;

  private final Provider<StringProvider> stringProvider;

  public PriceChartModule_ProvidePriceFormatterFactory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<StringProvider> stringProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PassengerPriceHintFormatter get() {
    // The three providers are resolved in parameter order on each call; in the chart component the
    // search params provider is memoized, so every formatter built there uses the same
    // SearchParams.
    return providePriceFormatter(
        appPreferencesProvider.get(), searchParamsProvider.get(), stringProvider.get());
  }

  public static PriceChartModule_ProvidePriceFormatterFactory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<StringProvider> stringProvider) {
    return new PriceChartModule_ProvidePriceFormatterFactory(
        appPreferencesProvider, searchParamsProvider, stringProvider);
  }

  /**
   * A static bridge that needs no module instance; if the module returns null, it throws
   * NullPointerException with the message shown.
   */
  public static PassengerPriceHintFormatter providePriceFormatter(
      AppPreferences appPreferences,
      SearchParams searchParams,
      StringProvider stringProvider) {
    return checkNotNull(
        PriceChartModule.providePriceFormatter(appPreferences, searchParams, stringProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
