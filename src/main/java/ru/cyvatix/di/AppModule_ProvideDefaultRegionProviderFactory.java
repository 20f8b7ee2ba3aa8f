/*
 * Supplies DefaultRegionProvider to Dagger by calling AppModule.provideDefaultRegionProvider with
 * four graph dependencies: AppPreferences, AppBuildInfo, a RegionProvider and
 * AsRemoteConfigRepository. On each call, get() resolves all four and passes them, together with
 * the held module, to the static method. That method rejects a null result with a
 * NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.provider.DefaultRegionProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppModule_ProvideDefaultRegionProviderFactory
    implements Factory<DefaultRegionProvider> {
  private final AppModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * Provider of the RegionProvider input; unlike its neighbours the field name lacks a Provider
   * suffix, yet it holds the javax.inject Provider wrapping the dependency, not the dependency
   * itself.
   */
  private final Provider<RegionProvider> regionProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public AppModule_ProvideDefaultRegionProviderFactory(
      AppModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<RegionProvider> regionProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.regionProvider = regionProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public DefaultRegionProvider get() {
    // Arguments are evaluated left to right, so providers are asked in the order preferences,
    // build info, region, remote config; if one throws, the later ones are never asked.
    return provideDefaultRegionProvider(
        module,
        appPreferencesProvider.get(),
        buildInfoProvider.get(),
        regionProvider.get(),
        remoteConfigRepositoryProvider.get());
  }

  public static AppModule_ProvideDefaultRegionProviderFactory create(
      AppModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<RegionProvider> regionProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new AppModule_ProvideDefaultRegionProviderFactory(
        module,
        appPreferencesProvider,
        buildInfoProvider,
        regionProvider,
        remoteConfigRepositoryProvider);
  }

  /**
   * Each argument is passed straight through in the order the module method takes them; a null
   * return becomes a NullPointerException with the message below.
   */
  public static DefaultRegionProvider provideDefaultRegionProvider(
      AppModule instance,
      AppPreferences appPreferences,
      AppBuildInfo appBuildInfo,
      RegionProvider regionProvider,
      AsRemoteConfigRepository remoteConfigRepository) {
    return Preconditions.checkNotNull(
        instance.provideDefaultRegionProvider(
            appPreferences,
            appBuildInfo,
            regionProvider,
            remoteConfigRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
