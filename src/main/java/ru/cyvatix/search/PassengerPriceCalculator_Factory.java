/*
 * Builds PassengerPriceCalculator objects for Dagger. On each get() call it resolves an
 * AppPreferences and a Passengers value from two providers and hands them to the constructor via
 * newInstance; create wraps the given providers in a new factory.
 */
package ru.cyvatix.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.preferences.AppPreferences;

public final class PassengerPriceCalculator_Factory implements Factory<PassengerPriceCalculator> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Passengers> passengersProvider;

  public PassengerPriceCalculator_Factory(
      Provider<AppPreferences> appPreferencesProvider, Provider<Passengers> passengersProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.passengersProvider = passengersProvider;
  }

  @Override
  public PassengerPriceCalculator get() {
    // Both providers are queried anew on each call and nothing is stored, so two get() calls yield
    // two separate calculators.
    return newInstance(appPreferencesProvider.get(), passengersProvider.get());
  }

  public static PassengerPriceCalculator_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Passengers> passengersProvider) {
    return new PassengerPriceCalculator_Factory(appPreferencesProvider, passengersProvider);
  }

  /** Proxies {@link PassengerPriceCalculator#PassengerPriceCalculator(AppPreferences, Passengers)}. */
  public static PassengerPriceCalculator newInstance(
      AppPreferences appPreferences, Passengers passengers) {
    return new PassengerPriceCalculator(appPreferences, passengers);
  }
}
