/*
 * Creates PriceCalendarRepository instances from four dependencies: the min-prices service, device
 * data, Rx schedulers and app preferences. get() resolves every provider on each call and
 * newInstance builds a new repository from those values, so no repository is cached here. create
 * wraps the providers for later use, while newInstance suits callers that already hold resolved
 * values.
 */
package ru.cyvatix.screen.pricecalendar;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.source.DeviceDataProvider;

public final class PriceCalendarRepository_Factory implements Factory<PriceCalendarRepository> {
  private final Provider<MinPricesService> minPricesServiceProvider;

  /**
   * Holds a Provider, like the other fields; get() calls get() on it to obtain the
   * DeviceDataProvider.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public PriceCalendarRepository_Factory(Provider<MinPricesService> minPricesServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.minPricesServiceProvider = minPricesServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PriceCalendarRepository get() {
    // Resolves all four providers on each call, in constructor-argument order. Unless a provider
    // returns a shared object, each repository receives its own dependencies.
    return newInstance(minPricesServiceProvider.get(), deviceDataProvider.get(), rxSchedulersProvider.get(), appPreferencesProvider.get());
  }

  public static PriceCalendarRepository_Factory create(
      Provider<MinPricesService> minPricesServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new PriceCalendarRepository_Factory(minPricesServiceProvider, deviceDataProvider, rxSchedulersProvider, appPreferencesProvider);
  }

  public static PriceCalendarRepository newInstance(MinPricesService minPricesService,
      DeviceDataProvider deviceDataProvider, RxSchedulers rxSchedulers,
      AppPreferences appPreferences) {
    return new PriceCalendarRepository(minPricesService, deviceDataProvider, rxSchedulers, appPreferences);
  }
}
