/*
 * Builds MailingRepository objects for Dagger from five providers: app preferences, a currencies
 * repository, device data, a Firebase instance ID interface and the MailingService. The factory
 * only stores the providers. get resolves all five and forwards them through newInstance to the
 * repository constructor in that fixed order.
 */
package ru.cyvatix.repositories.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mailing.MailingService;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class MailingRepository_Factory implements Factory<MailingRepository> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix, but it still holds a Provider.
   * Calling get on it yields the DeviceDataProvider instance, not device data itself.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  private final Provider<MailingService> mailingServiceProvider;

  public MailingRepository_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<MailingService> mailingServiceProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.mailingServiceProvider = mailingServiceProvider;
  }

  @Override
  public MailingRepository get() {
    // All five providers are resolved on each call, left to right. If any provider throws, no
    // repository is built and the exception reaches the caller.
    return newInstance(appPreferencesProvider.get(), currenciesRepositoryProvider.get(), deviceDataProvider.get(), firebaseInstanceIdProvider.get(), mailingServiceProvider.get());
  }

  public static MailingRepository_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<MailingService> mailingServiceProvider) {
    return new MailingRepository_Factory(appPreferencesProvider, currenciesRepositoryProvider, deviceDataProvider, firebaseInstanceIdProvider, mailingServiceProvider);
  }

  /**
   * Direct construction path that takes already-resolved dependencies in the same order as the
   * fields above and passes them unchanged to the MailingRepository constructor.
   */
  public static MailingRepository newInstance(AppPreferences appPreferences,
      CurrenciesRepository currenciesRepository, DeviceDataProvider deviceDataProvider,
      FirebaseInstanceIdInterface firebaseInstanceId, MailingService mailingService) {
    return new MailingRepository(appPreferences, currenciesRepository, deviceDataProvider, firebaseInstanceId, mailingService);
  }
}
