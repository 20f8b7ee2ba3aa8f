/*
 * Builds CurrencyRatesRepository instances from a DeviceDataProvider and a SharedPreferences.
 * get() resolves both providers and passes them through newInstance to the repository constructor.
 */
package ru.cyvatix.repositories.currencies;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;

public final class CurrencyRatesRepository_Factory implements Factory<CurrencyRatesRepository> {
  /**
   * Holds a Provider wrapping a DeviceDataProvider, not the device data object itself.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<SharedPreferences> spProvider;

  public CurrencyRatesRepository_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SharedPreferences> spProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.spProvider = spProvider;
  }

  @Override
  public CurrencyRatesRepository get() {
    // Device data is resolved before the preferences, and a new repository is returned on every
    // call.
    return newInstance(deviceDataProvider.get(), spProvider.get());
  }

  public static CurrencyRatesRepository_Factory create(
      Provider<DeviceDataProvider> deviceDataProvider, Provider<SharedPreferences> spProvider) {
    return new CurrencyRatesRepository_Factory(deviceDataProvider, spProvider);
  }

  public static CurrencyRatesRepository newInstance(DeviceDataProvider deviceDataProvider,
      SharedPreferences sp) {
    return new CurrencyRatesRepository(deviceDataProvider, sp);
  }
}
