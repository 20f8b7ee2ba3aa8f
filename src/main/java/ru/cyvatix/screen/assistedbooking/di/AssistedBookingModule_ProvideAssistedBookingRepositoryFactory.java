/*
 * Factory through which the assisted booking graph obtains its AssistedBookingRepository. It keeps
 * one Provider per parameter of AssistedBookingModule.provideAssistedBookingRepository. Each get()
 * pulls a value from all seven providers and passes them to that module method, so any scoping or
 * caching lies with whatever wraps this factory. The static provideAssistedBookingRepository can
 * also be called directly with ready values.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.app.Application;

import cyvatix.flights.booking.assisted.api.AeroflotApi;
import cyvatix.flights.booking.assisted.api.AssistedBookingApi;
import cyvatix.flights.booking.assisted.api.PaymentsOsApi;
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;

public final class AssistedBookingModule_ProvideAssistedBookingRepositoryFactory
    implements Factory<AssistedBookingRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<AeroflotApi> aeroflotApiProvider;

  private final Provider<PaymentsOsApi> paymentsOsApiProvider;

  private final Provider<AssistedBookingApi> assistedBookingApiProvider;

  /**
   * Provides the AssistedBookingApi of the api2 package, a different type from the one behind
   * assistedBookingApiProvider despite the shared simple name; hence the fully qualified name.
   */
  private final Provider<cyvatix.flights.booking.assisted.api2.AssistedBookingApi> assistedBookingApi2Provider;

  private final Provider<DevSettings> devSettingsProvider;

  /**
   * Supplies the init params bound on the component's Factory, so each flow's repository is built
   * with that flow's params.
   */
  private final Provider<AssistedBookingInitParams> initParamsProvider;

  public AssistedBookingModule_ProvideAssistedBookingRepositoryFactory(
      Provider<Application> applicationProvider, Provider<AeroflotApi> aeroflotApiProvider,
      Provider<PaymentsOsApi> paymentsOsApiProvider,
      Provider<AssistedBookingApi> assistedBookingApiProvider,
      Provider<cyvatix.flights.booking.assisted.api2.AssistedBookingApi> assistedBookingApi2Provider,
      Provider<DevSettings> devSettingsProvider,
      Provider<AssistedBookingInitParams> initParamsProvider) {
    this.applicationProvider = applicationProvider;
    this.aeroflotApiProvider = aeroflotApiProvider;
    this.paymentsOsApiProvider = paymentsOsApiProvider;
    this.assistedBookingApiProvider = assistedBookingApiProvider;
    this.assistedBookingApi2Provider = assistedBookingApi2Provider;
    this.devSettingsProvider = devSettingsProvider;
    this.initParamsProvider = initParamsProvider;
  }

  /**
   * Calls every provider on each invocation, in the order of the module method's parameters; a
   * provider that throws aborts the whole call.
   */
  @Override
  public AssistedBookingRepository get() {
    return provideAssistedBookingRepository(applicationProvider.get(), aeroflotApiProvider.get(), paymentsOsApiProvider.get(), assistedBookingApiProvider.get(), assistedBookingApi2Provider.get(), devSettingsProvider.get(), initParamsProvider.get());
  }

  public static AssistedBookingModule_ProvideAssistedBookingRepositoryFactory create(
      Provider<Application> applicationProvider, Provider<AeroflotApi> aeroflotApiProvider,
      Provider<PaymentsOsApi> paymentsOsApiProvider,
      Provider<AssistedBookingApi> assistedBookingApiProvider,
      Provider<cyvatix.flights.booking.assisted.api2.AssistedBookingApi> assistedBookingApi2Provider,
      Provider<DevSettings> devSettingsProvider,
      Provider<AssistedBookingInitParams> initParamsProvider) {
    return new AssistedBookingModule_ProvideAssistedBookingRepositoryFactory(applicationProvider, aeroflotApiProvider, paymentsOsApiProvider, assistedBookingApiProvider, assistedBookingApi2Provider, devSettingsProvider, initParamsProvider);
  }

  public static AssistedBookingRepository provideAssistedBookingRepository(Application application,
      AeroflotApi aeroflotApi, PaymentsOsApi paymentsOsApi, AssistedBookingApi assistedBookingApi,
      cyvatix.flights.booking.assisted.api2.AssistedBookingApi assistedBookingApi2,
      DevSettings devSettings, AssistedBookingInitParams initParams) {
    // The module method must not return null. checkNotNull throws a NullPointerException with this
    // message rather than handing null on to dependants.
    return Preconditions.checkNotNull(
        AssistedBookingModule.provideAssistedBookingRepository(application, aeroflotApi, paymentsOsApi, assistedBookingApi, assistedBookingApi2, devSettings, initParams),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
