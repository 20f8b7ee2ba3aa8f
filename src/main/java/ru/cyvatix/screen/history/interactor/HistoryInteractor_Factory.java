/*
 * Lets Dagger create HistoryInteractor instances from eight Providers. The constructor or create()
 * stores the Providers, and each get() call resolves all of them and passes the results to
 * newInstance. newInstance is the single place where the constructor is called. The static
 * create() and newInstance give the same wiring without an instance or without Providers,
 * respectively.
 */
package ru.cyvatix.screen.history.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.history.factory.HistoryViewModelFactory;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HistoryInteractor_Factory implements Factory<HistoryInteractor> {
  // One Provider per constructor argument; each is resolved only when get() runs, not when this
  // factory is created.
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  // Plain Android SharedPreferences, kept separate from the AppPreferences supplied by the first
  // Provider.
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  // Supplies the HistoryViewModelFactory, which its own HistoryViewModelFactory_Factory can
  // produce.
  private final Provider<HistoryViewModelFactory> viewModelFactoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  public HistoryInteractor_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<HistoryViewModelFactory> viewModelFactoryProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public HistoryInteractor get() {
    // Resolves the Providers left to right in constructor order, so a failure in an earlier
    // Provider stops the later ones from being queried. The result is a new HistoryInteractor on
    // every call.
    return newInstance(appPreferencesProvider.get(), deviceDataProvider.get(), historyRepositoryProvider.get(), preferencesProvider.get(), searchManagerProvider.get(), searchParamsStorageProvider.get(), viewModelFactoryProvider.get(), profileStorageProvider.get());
  }

  // Same as the public constructor; the parameter order must stay aligned with both the
  // constructor and newInstance.
  public static HistoryInteractor_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<HistoryViewModelFactory> viewModelFactoryProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new HistoryInteractor_Factory(appPreferencesProvider, deviceDataProvider, historyRepositoryProvider, preferencesProvider, searchManagerProvider, searchParamsStorageProvider, viewModelFactoryProvider, profileStorageProvider);
  }

  // Because the arguments are positional and several share no type check beyond their class,
  // reordering HistoryInteractor's constructor requires updating this method and get() together.
  public static HistoryInteractor newInstance(AppPreferences appPreferences,
      DeviceDataProvider deviceDataProvider, HistoryRepository historyRepository,
      SharedPreferences preferences, SearchManager searchManager,
      SearchParamsStorage searchParamsStorage, HistoryViewModelFactory viewModelFactory,
      ProfileStorage profileStorage) {
    return new HistoryInteractor(appPreferences, deviceDataProvider, historyRepository, preferences, searchManager, searchParamsStorage, viewModelFactory, profileStorage);
  }
}
