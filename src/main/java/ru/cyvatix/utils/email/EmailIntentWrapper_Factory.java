/*
 * Supplies EmailIntentWrapper instances to the Dagger graph from five providers. The constructor
 * or create stores the providers. Each get call then pulls a value from every provider and passes
 * them, in constructor order, to newInstance. newInstance can also be called directly when the
 * dependencies are already at hand. Nothing is cached here, so whether an instance is shared
 * depends on the providers' own scoping.
 */
package ru.cyvatix.utils.email;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class EmailIntentWrapper_Factory implements Factory<EmailIntentWrapper> {
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<UserIdentificationPrefs> userPrefsProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  public EmailIntentWrapper_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserIdentificationPrefs> userPrefsProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public EmailIntentWrapper get() {
    // Each get resolves every dependency at call time, so any lookup or creation cost in a
    // provider is paid per produced instance.
    return newInstance(
        deviceDataProvider.get(), 
        appBuildInfoProvider.get(), 
        profileStorageProvider.get(), 
        userPrefsProvider.get(), 
        localeRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, used when the graph is assembled from
   * providers.
   */
  public static EmailIntentWrapper_Factory create(
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserIdentificationPrefs> userPrefsProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {  
    return new EmailIntentWrapper_Factory(deviceDataProvider, appBuildInfoProvider, profileStorageProvider, userPrefsProvider, localeRepositoryProvider);
  }

  public static EmailIntentWrapper newInstance(
      DeviceDataProvider deviceDataProvider,
      AppBuildInfo appBuildInfo,
      ProfileStorage profileStorage,
      UserIdentificationPrefs userPrefs,
      LocaleRepository localeRepository) {
    return new EmailIntentWrapper(deviceDataProvider, appBuildInfo, profileStorage, userPrefs, localeRepository);
  }
}
