/*
 * Creates AssistedBookingFirstStepInteractor instances for the first step graph from eighteen
 * providers. The constructor and create() only store the providers; nothing is resolved until
 * get(). get() asks every provider for a value and hands all of them to newInstance, which calls
 * the interactor's constructor in the same argument order. Because each provider is asked on every
 * call, whether two interactors share a repository depends on how those providers were set up, not
 * on this class. newInstance can also build an interactor directly from ready values.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class AssistedBookingFirstStepInteractor_Factory implements Factory<AssistedBookingFirstStepInteractor> {
  /**
   * Each field holds a Provider rather than a value, so a dependency is obtained only when an
   * interactor is requested, and anew for each request.
   */
  private final Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  /**
   * ViewModelBuilder, the statistics interactor and the view model cacher have no getter in the
   * component's Dependencies. Their providers therefore come from within the first step graph, not
   * from the parent flow.
   */
  private final Provider<ViewModelBuilder> viewModelBuilderProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  private final Provider<DocumentDetailsInteractor> documentDetailsInteractorProvider;

  private final Provider<AssistedBookingFirstStepStatisticsInteractor> statisticsInteractorProvider;

  private final Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

  /**
   * The name repeats Provider because the provided type is itself DeviceDataProvider.
   */
  private final Provider<DeviceDataProvider> deviceDataProviderProvider;

  private final Provider<AssistedBookingFirstStepViewModelCacher> viewModelCacherProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<BuyRepository> buyRepositoryProvider;

  /**
   * Supplies the AssistedBookingDataStore that the first step component reads from the parent flow
   * through its Dependencies getter.
   */
  private final Provider<AssistedBookingDataStore> dataStoreProvider;

  private final Provider<AssistedBookingInitData> assistedBookingInitDataProvider;

  /**
   * The init params also come through the first step Factory argument rather than Dependencies,
   * which has no getter for them.
   */
  private final Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no objects
   * early and cannot fail on a dependency that throws.
   */
  public AssistedBookingFirstStepInteractor_Factory(Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ViewModelBuilder> viewModelBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<DocumentDetailsInteractor> documentDetailsInteractorProvider,
      Provider<AssistedBookingFirstStepStatisticsInteractor> statisticsInteractorProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProviderProvider,
      Provider<AssistedBookingFirstStepViewModelCacher> viewModelCacherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<AssistedBookingDataStore> dataStoreProvider,
      Provider<AssistedBookingInitData> assistedBookingInitDataProvider,
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider) {
    this.selectedPassengersRepositoryProvider = selectedPassengersRepositoryProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.viewModelBuilderProvider = viewModelBuilderProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.documentDetailsInteractorProvider = documentDetailsInteractorProvider;
    this.statisticsInteractorProvider = statisticsInteractorProvider;
    this.browserStatisticsInteractorProvider = browserStatisticsInteractorProvider;
    this.deviceDataProviderProvider = deviceDataProviderProvider;
    this.viewModelCacherProvider = viewModelCacherProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.buyRepositoryProvider = buyRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.assistedBookingInitDataProvider = assistedBookingInitDataProvider;
    this.assistedBookingInitParamsProvider = assistedBookingInitParamsProvider;
  }

  /**
   * Resolves the providers left to right in the constructor's parameter order. If one throws, the
   * later ones are not called and no interactor is created. A new interactor is built on every
   * call, because this class keeps no instance.
   */
  @Override
  public AssistedBookingFirstStepInteractor get() {
    return newInstance(selectedPassengersRepositoryProvider.get(), documentsRepositoryProvider.get(), profileStorageProvider.get(), viewModelBuilderProvider.get(), currencyRatesRepositoryProvider.get(), documentDetailsInteractorProvider.get(), statisticsInteractorProvider.get(), browserStatisticsInteractorProvider.get(), deviceDataProviderProvider.get(), viewModelCacherProvider.get(), settingsRepositoryProvider.get(), profileRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), appBuildInfoProvider.get(), buyRepositoryProvider.get(), dataStoreProvider.get(), assistedBookingInitDataProvider.get(), assistedBookingInitParamsProvider.get());
  }

  /**
   * Static creator that takes the providers in the constructor's order and returns a new factory
   * around them.
   */
  public static AssistedBookingFirstStepInteractor_Factory create(Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ViewModelBuilder> viewModelBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<DocumentDetailsInteractor> documentDetailsInteractorProvider,
      Provider<AssistedBookingFirstStepStatisticsInteractor> statisticsInteractorProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProviderProvider,
      Provider<AssistedBookingFirstStepViewModelCacher> viewModelCacherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<AssistedBookingDataStore> dataStoreProvider,
      Provider<AssistedBookingInitData> assistedBookingInitDataProvider,
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider) {
    return new AssistedBookingFirstStepInteractor_Factory(selectedPassengersRepositoryProvider, documentsRepositoryProvider, profileStorageProvider, viewModelBuilderProvider, currencyRatesRepositoryProvider, documentDetailsInteractorProvider, statisticsInteractorProvider, browserStatisticsInteractorProvider, deviceDataProviderProvider, viewModelCacherProvider, settingsRepositoryProvider, profileRepositoryProvider, remoteConfigRepositoryProvider, appBuildInfoProvider, buyRepositoryProvider, dataStoreProvider, assistedBookingInitDataProvider, assistedBookingInitParamsProvider);
  }

  /**
   * Builds the interactor straight from ready values, bypassing every provider. The arguments must
   * keep the constructor's order; all eighteen parameter types differ, so swapping any two
   * arguments is rejected by type checking.
   */
  public static AssistedBookingFirstStepInteractor newInstance(SelectedPassengersRepository selectedPassengersRepository,
      DocumentsRepository documentsRepository,
      ProfileStorage profileStorage,
      ViewModelBuilder viewModelBuilder,
      CurrencyRatesRepository currencyRatesRepository,
      DocumentDetailsInteractor documentDetailsInteractor,
      AssistedBookingFirstStepStatisticsInteractor statisticsInteractor,
      BrowserStatisticsInteractor browserStatisticsInteractor,
      DeviceDataProvider deviceDataProvider,
      AssistedBookingFirstStepViewModelCacher viewModelCacher,
      SettingsRepository settingsRepository,
      ProfileRepository profileRepository,
      AsRemoteConfigRepository remoteConfigRepository,
      AppBuildInfo appBuildInfo,
      BuyRepository buyRepository,
      AssistedBookingDataStore dataStore,
      AssistedBookingInitData assistedBookingInitData,
      AssistedBookingInitParams assistedBookingInitParams) {
    // Passes the arguments unchanged, with no null check such as the repository factory's
    // checkNotNull, so a null value reaches the constructor as is.
    return new AssistedBookingFirstStepInteractor(selectedPassengersRepository, documentsRepository, profileStorage, viewModelBuilder, currencyRatesRepository, documentDetailsInteractor, statisticsInteractor, browserStatisticsInteractor, deviceDataProvider, viewModelCacher, settingsRepository, profileRepository, remoteConfigRepository, appBuildInfo, buyRepository, dataStore, assistedBookingInitData, assistedBookingInitParams);
  }
}
