/*
 * Supplies TicketHintsRepository objects from five providers: a MobileIntelligenceApi service, app
 * preferences, device data, the mobile intelligence repository and baggage info. The providers are
 * kept as given, and get resolves each once and passes the results to newInstance, which calls the
 * repository constructor, so each get call yields a new repository.
 */
package ru.cyvatix.repositories.ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class TicketHintsRepository_Factory implements Factory<TicketHintsRepository> {
  /**
   * Both an API service and a MobileIntelligenceRepository are injected: the
   * MobileIntelligenceApi.Service is passed first and the repository fourth.
   */
  private final Provider<MobileIntelligenceApi.Service> apiServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  public TicketHintsRepository_Factory(
      Provider<MobileIntelligenceApi.Service> apiServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.mobileIntelligenceRepositoryProvider = mobileIntelligenceRepositoryProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
  }

  @Override
  public TicketHintsRepository get() {
    // Providers are called left to right in field order; if one throws, the later ones are not
    // called and no repository is created.
    return newInstance(apiServiceProvider.get(), appPreferencesProvider.get(), deviceDataProvider.get(), mobileIntelligenceRepositoryProvider.get(), baggageInfoRepositoryProvider.get());
  }

  public static TicketHintsRepository_Factory create(
      Provider<MobileIntelligenceApi.Service> apiServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    return new TicketHintsRepository_Factory(apiServiceProvider, appPreferencesProvider, deviceDataProvider, mobileIntelligenceRepositoryProvider, baggageInfoRepositoryProvider);
  }

  /**
   * Static path for callers that hold ready instances, with parameters in the same order as the
   * repository constructor and as get uses.
   */
  public static TicketHintsRepository newInstance(MobileIntelligenceApi.Service apiService,
      AppPreferences appPreferences, DeviceDataProvider deviceDataProvider,
      MobileIntelligenceRepository mobileIntelligenceRepository,
      BaggageInfoRepository baggageInfoRepository) {
    return new TicketHintsRepository(apiService, appPreferences, deviceDataProvider, mobileIntelligenceRepository, baggageInfoRepository);
  }
}
