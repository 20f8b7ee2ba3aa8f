/*
 * Produces SettingsInteractor instances from twelve providers, one per constructor parameter. The
 * constructor and create only store the providers. get resolves every provider in parameter order
 * and forwards the values to newInstance, which calls the SettingsInteractor constructor. Nothing
 * is cached here, so each get call yields a new SettingsInteractor, and whether its dependencies
 * are shared is decided by the providers passed in.
 */
package ru.cyvatix.screen.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

/**
 * Can be used wherever a Provider of SettingsInteractor is expected. Callers that already hold the
 * twelve dependencies can call newInstance directly instead.
 */
public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * Holds the CommonSubscriptionsRepository provider. The field and parameter names drop the
   * Common prefix, but the type is the same one SettingsInteractor receives.
   */
  private final Provider<CommonSubscriptionsRepository> subscriptionsRepositoryProvider;

  /**
   * Queried anew on every get. If this provider returns a new object per call, each
   * SettingsInteractor ends up with its own WidgetSettingsRepository.
   */
  private final Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

  private final Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider;

  /**
   * SearchManager and SearchParamsRepository are passed as the last two arguments, matching their
   * position in the SettingsInteractor constructor.
   */
  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * Stores the providers without null checks; a null provider shows up only as a
   * NullPointerException on the first get.
   */
  public SettingsInteractor_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<CommonSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider,
      Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.widgetSettingsRepositoryProvider = widgetSettingsRepositoryProvider;
    this.persistentCacheInvalidatorProvider = persistentCacheInvalidatorProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  /**
   * Providers are asked in parameter order, so any side effects of resolving them follow that
   * order. If one throws, the later providers are not called and no SettingsInteractor is created.
   */
  @Override
  public SettingsInteractor get() {
    return newInstance(
        appPreferencesProvider.get(),
        devSettingsProvider.get(),
        firebaseRepositoryProvider.get(),
        placesRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        profileStorageProvider.get(),
        localeRepositoryProvider.get(),
        subscriptionsRepositoryProvider.get(),
        widgetSettingsRepositoryProvider.get(),
        persistentCacheInvalidatorProvider.get(),
        searchManagerProvider.get(),
        searchParamsRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call and takes the providers in the same order as the
   * constructor.
   */
  public static SettingsInteractor_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<CommonSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider,
      Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new SettingsInteractor_Factory(
        appPreferencesProvider,
        devSettingsProvider,
        firebaseRepositoryProvider,
        placesRepositoryProvider,
        profileRepositoryProvider,
        profileStorageProvider,
        localeRepositoryProvider,
        subscriptionsRepositoryProvider,
        widgetSettingsRepositoryProvider,
        persistentCacheInvalidatorProvider,
        searchManagerProvider,
        searchParamsRepositoryProvider);
  }

  /**
   * Adds no checks or defaults: the twelve values, nulls included, reach the SettingsInteractor
   * constructor exactly as given and in the same order.
   */
  public static SettingsInteractor newInstance(
      AppPreferences appPreferences,
      DevSettings devSettings,
      FirebaseRepository firebaseRepository,
      PlacesRepository placesRepository,
      ProfileRepository profileRepository,
      ProfileStorage profileStorage,
      LocaleRepository localeRepository,
      CommonSubscriptionsRepository subscriptionsRepository,
      WidgetSettingsRepository widgetSettingsRepository,
      PersistentCacheInvalidator persistentCacheInvalidator,
      SearchManager searchManager,
      SearchParamsRepository searchParamsRepository) {
    // DaggerSettingsComponent's getSettingsInteractor calls this same constructor directly,
    // without going through this factory or its providers.
    return new SettingsInteractor(
        appPreferences,
        devSettings,
        firebaseRepository,
        placesRepository,
        profileRepository,
        profileStorage,
        localeRepository,
        subscriptionsRepository,
        widgetSettingsRepository,
        persistentCacheInvalidator,
        searchManager,
        searchParamsRepository);
  }
}
