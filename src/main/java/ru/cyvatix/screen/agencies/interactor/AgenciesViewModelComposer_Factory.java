/*
 * Builds AgenciesViewModelComposer objects for Dagger by calling the composer's constructor
 * directly with five dependencies. The providers are stored at construction. Each get() call takes
 * one value from each provider, in the order device data, autofill, remote config, build info and
 * assisted booking type, and passes them to newInstance. Unlike the module factories, this path
 * involves no module and applies no null check, because a constructor call cannot yield null.
 */
package ru.cyvatix.screen.agencies.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class AgenciesViewModelComposer_Factory implements Factory<AgenciesViewModelComposer> {
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<AutofillRepository> autofillRepositoryProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  public AgenciesViewModelComposer_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AutofillRepository> autofillRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.autofillRepositoryProvider = autofillRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
  }

  @Override
  public AgenciesViewModelComposer get() {
    // The providers are read left to right on each call, and each call builds a new composer
    // instead of returning a stored one.
    return newInstance(deviceDataProvider.get(), autofillRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), appBuildInfoProvider.get(), assistedBookingTypeProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static AgenciesViewModelComposer_Factory create(
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AutofillRepository> autofillRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider) {
    return new AgenciesViewModelComposer_Factory(deviceDataProvider, autofillRepositoryProvider, remoteConfigRepositoryProvider, appBuildInfoProvider, assistedBookingTypeProvider);
  }

  /**
   * Constructs the composer from ready values and forwards the arguments unchanged, so their order
   * must match the constructor of AgenciesViewModelComposer.
   */
  public static AgenciesViewModelComposer newInstance(DeviceDataProvider deviceDataProvider,
      AutofillRepository autofillRepository,
      AsRemoteConfigRepository remoteConfigRepository, AppBuildInfo appBuildInfo,
      AssistedBookingTypeProvider assistedBookingTypeProvider) {
    return new AgenciesViewModelComposer(deviceDataProvider, autofillRepository, remoteConfigRepository, appBuildInfo, assistedBookingTypeProvider);
  }
}
