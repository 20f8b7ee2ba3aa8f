/*
 * Writes eleven dependencies into a DevSettingsFragment, either through Provider objects or
 * through static per-field setters. An instance made by the constructor or by create() keeps the
 * providers. injectMembers later pulls one value from each provider and hands it to the matching
 * static setter. The static setters can also be called on their own, as DaggerDevSettingsComponent
 * does, which skips the providers entirely. Each setter assigns a fragment field directly, so
 * those fields must be visible from this package.
 */
package ru.cyvatix.screen.dev.ui;

import android.content.SharedPreferences;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestLocalConfig;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Holds no state besides the eleven providers, one per injected field, kept in the same order as
 * the setters.
 */
public final class DevSettingsFragment_MembersInjector implements MembersInjector<DevSettingsFragment> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<FeatureFlagsOverriddenValueStorage> featureFlagsOverriddenValueStorageProvider;

  private final Provider<FeatureFlagsDefaultValueStorage> featureFlagsDefaultValueStorageProvider;

  private final Provider<AbTestLocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Providers are stored without being called or null-checked; a null provider surfaces only as a
   * NullPointerException when injectMembers runs.
   */
  public DevSettingsFragment_MembersInjector(Provider<LoginInteractor> loginInteractorProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<FeatureFlagsOverriddenValueStorage> featureFlagsOverriddenValueStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> featureFlagsDefaultValueStorageProvider,
      Provider<AbTestLocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.subscriptionsPreferencesProvider = subscriptionsPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.featureFlagsOverriddenValueStorageProvider = featureFlagsOverriddenValueStorageProvider;
    this.featureFlagsDefaultValueStorageProvider = featureFlagsDefaultValueStorageProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Returns the MembersInjector interface type. The parameters all have distinct types, so a
   * swapped argument is a compile error, not a silent mix-up.
   */
  public static MembersInjector<DevSettingsFragment> create(
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<FeatureFlagsOverriddenValueStorage> featureFlagsOverriddenValueStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> featureFlagsDefaultValueStorageProvider,
      Provider<AbTestLocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new DevSettingsFragment_MembersInjector(loginInteractorProvider, subscriptionsPreferencesProvider, sharedPreferencesProvider, searchDataRepositoryProvider, devSettingsProvider, filtersRepositoryProvider, appBuildInfoProvider, featureFlagsOverriddenValueStorageProvider, featureFlagsDefaultValueStorageProvider, localConfigProvider, remoteConfigProvider);
  }

  /**
   * Calls get() on each provider exactly once per injection, in field order; whether a value is
   * new or shared depends on the provider. An exception from any get() stops the sequence with
   * earlier fields already set.
   */
  @Override
  public void injectMembers(DevSettingsFragment instance) {
    injectLoginInteractor(instance, loginInteractorProvider.get());
    injectSubscriptionsPreferences(instance, subscriptionsPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSearchDataRepository(instance, searchDataRepositoryProvider.get());
    injectDevSettings(instance, devSettingsProvider.get());
    injectFiltersRepository(instance, filtersRepositoryProvider.get());
    injectAppBuildInfo(instance, appBuildInfoProvider.get());
    injectFeatureFlagsOverriddenValueStorage(instance, featureFlagsOverriddenValueStorageProvider.get());
    injectFeatureFlagsDefaultValueStorage(instance, featureFlagsDefaultValueStorageProvider.get());
    injectLocalConfig(instance, localConfigProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.loginInteractor")
  public static void injectLoginInteractor(DevSettingsFragment instance,
      LoginInteractor loginInteractor) {
    // Plain field assignment with no null check: a null argument is stored as-is and replaces any
    // earlier value.
    instance.loginInteractor = loginInteractor;
  }

  /**
   * DaggerDevSettingsComponent passes in a SubscriptionsPreferences that wraps the same
   * sharedPreferences getter feeding the next setter.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.subscriptionsPreferences")
  public static void injectSubscriptionsPreferences(DevSettingsFragment instance,
      SubscriptionsPreferences subscriptionsPreferences) {
    instance.subscriptionsPreferences = subscriptionsPreferences;
  }

  /**
   * Android SharedPreferences handle, injected separately from the SubscriptionsPreferences
   * wrapper above.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.sharedPreferences")
  public static void injectSharedPreferences(DevSettingsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * The component also passes this SearchDataRepository type into LoginInteractor, so the fragment
   * can hold it twice, depending on what AppComponent returns.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.searchDataRepository")
  public static void injectSearchDataRepository(DevSettingsFragment instance,
      SearchDataRepository searchDataRepository) {
    instance.searchDataRepository = searchDataRepository;
  }

  /**
   * DevSettings comes straight from the parent component with no wrapping.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.devSettings")
  public static void injectDevSettings(DevSettingsFragment instance, DevSettings devSettings) {
    instance.devSettings = devSettings;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.filtersRepository")
  public static void injectFiltersRepository(DevSettingsFragment instance,
      FiltersRepository filtersRepository) {
    instance.filtersRepository = filtersRepository;
  }

  /**
   * AppBuildInfo is written without transformation; the fragment receives exactly what the
   * provider or caller passes.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.appBuildInfo")
  public static void injectAppBuildInfo(DevSettingsFragment instance, AppBuildInfo appBuildInfo) {
    instance.appBuildInfo = appBuildInfo;
  }

  /**
   * The overridden-value and default-value storages have separate setters, and injectMembers
   * writes the overridden one first.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.featureFlagsOverriddenValueStorage")
  public static void injectFeatureFlagsOverriddenValueStorage(DevSettingsFragment instance,
      FeatureFlagsOverriddenValueStorage featureFlagsOverriddenValueStorage) {
    instance.featureFlagsOverriddenValueStorage = featureFlagsOverriddenValueStorage;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.featureFlagsDefaultValueStorage")
  public static void injectFeatureFlagsDefaultValueStorage(DevSettingsFragment instance,
      FeatureFlagsDefaultValueStorage featureFlagsDefaultValueStorage) {
    instance.featureFlagsDefaultValueStorage = featureFlagsDefaultValueStorage;
  }

  /**
   * The field is named localConfig, although its type is AbTestLocalConfig and the component reads
   * it from abTestLocalConfig().
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.localConfig")
  public static void injectLocalConfig(DevSettingsFragment instance, AbTestLocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  /**
   * Last field written by both injectMembers and the component, so an exception anywhere earlier
   * leaves it unassigned.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.dev.ui.DevSettingsFragment.remoteConfig")
  public static void injectRemoteConfig(DevSettingsFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
