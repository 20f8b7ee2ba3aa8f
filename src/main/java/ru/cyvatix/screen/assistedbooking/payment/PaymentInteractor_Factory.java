/*
 * Creates PaymentInteractor objects from seven providers covering the booking values, the
 * repository, the data store, developer settings and strings. The component calls create to obtain
 * a factory; each later get pulls one value from every provider and passes them to newInstance,
 * which calls the constructor directly. newInstance can also be used with plain values when no
 * providers are at hand. The factory keeps no cache, so every get builds a new interactor unless
 * the caller wraps it, as the component does with DoubleCheck.
 */
package ru.cyvatix.screen.assistedbooking.payment;

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.model.AssistedBookingParams;
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository;
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore;

public final class PaymentInteractor_Factory implements Factory<PaymentInteractor> {
  /**
   * The provider fields are stored without null checks, so a null provider only fails with
   * NullPointerException when get runs.
   */
  private final Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  private final Provider<AssistedBookingParams> assistedBookingParamsProvider;

  private final Provider<AssistedBookingInitData> assistedBookingInitDataProvider;

  private final Provider<AssistedBookingRepository> assistedBookingRepositoryProvider;

  private final Provider<AssistedBookingDataStore> assistedBookingDataStoreProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<StringProvider> stringsProvider;

  public PaymentInteractor_Factory(
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider,
      Provider<AssistedBookingParams> assistedBookingParamsProvider,
      Provider<AssistedBookingInitData> assistedBookingInitDataProvider,
      Provider<AssistedBookingRepository> assistedBookingRepositoryProvider,
      Provider<AssistedBookingDataStore> assistedBookingDataStoreProvider,
      Provider<DevSettings> devSettingsProvider, Provider<StringProvider> stringsProvider) {
    this.assistedBookingInitParamsProvider = assistedBookingInitParamsProvider;
    this.assistedBookingParamsProvider = assistedBookingParamsProvider;
    this.assistedBookingInitDataProvider = assistedBookingInitDataProvider;
    this.assistedBookingRepositoryProvider = assistedBookingRepositoryProvider;
    this.assistedBookingDataStoreProvider = assistedBookingDataStoreProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public PaymentInteractor get() {
    // Providers are queried in constructor-parameter order on each call; with the component's
    // adapters this means a fresh Dependencies lookup for the repository, data store, settings and
    // strings every time.
    return newInstance(assistedBookingInitParamsProvider.get(), assistedBookingParamsProvider.get(), assistedBookingInitDataProvider.get(), assistedBookingRepositoryProvider.get(), assistedBookingDataStoreProvider.get(), devSettingsProvider.get(), stringsProvider.get());
  }

  public static PaymentInteractor_Factory create(
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider,
      Provider<AssistedBookingParams> assistedBookingParamsProvider,
      Provider<AssistedBookingInitData> assistedBookingInitDataProvider,
      Provider<AssistedBookingRepository> assistedBookingRepositoryProvider,
      Provider<AssistedBookingDataStore> assistedBookingDataStoreProvider,
      Provider<DevSettings> devSettingsProvider, Provider<StringProvider> stringsProvider) {
    return new PaymentInteractor_Factory(assistedBookingInitParamsProvider, assistedBookingParamsProvider, assistedBookingInitDataProvider, assistedBookingRepositoryProvider, assistedBookingDataStoreProvider, devSettingsProvider, stringsProvider);
  }

  /**
   * The argument order must match the PaymentInteractor constructor exactly, because several
   * parameters could be swapped only if their types matched; here every type differs, so a
   * mismatch would not compile.
   */
  public static PaymentInteractor newInstance(AssistedBookingInitParams assistedBookingInitParams,
      AssistedBookingParams assistedBookingParams,
      AssistedBookingInitData assistedBookingInitData,
      AssistedBookingRepository assistedBookingRepository,
      AssistedBookingDataStore assistedBookingDataStore, DevSettings devSettings,
      StringProvider strings) {
    return new PaymentInteractor(assistedBookingInitParams, assistedBookingParams, assistedBookingInitData, assistedBookingRepository, assistedBookingDataStore, devSettings, strings);
  }
}
