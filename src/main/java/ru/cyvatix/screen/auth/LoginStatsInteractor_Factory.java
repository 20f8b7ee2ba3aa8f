/*
 * Supplies LoginStatsInteractor instances through dagger's Factory interface. The app statistics
 * and profile storage providers are stored, then resolved on each get and handed to newInstance.
 */
package ru.cyvatix.screen.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.statistics.AsAppStatistics;

public final class LoginStatsInteractor_Factory implements Factory<LoginStatsInteractor> {
  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  public LoginStatsInteractor_Factory(Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  /**
   * Neither dependency is fetched before this call, and each call yields a separate interactor.
   */
  @Override
  public LoginStatsInteractor get() {
    return newInstance(asAppStatisticsProvider.get(), profileStorageProvider.get());
  }

  public static LoginStatsInteractor_Factory create(
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new LoginStatsInteractor_Factory(asAppStatisticsProvider, profileStorageProvider);
  }

  /**
   * Builds the interactor from ready values, bypassing the providers.
   */
  public static LoginStatsInteractor newInstance(AsAppStatistics asAppStatistics,
      ProfileStorage profileStorage) {
    return new LoginStatsInteractor(asAppStatistics, profileStorage);
  }
}
