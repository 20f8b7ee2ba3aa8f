/*
 * Creates GatesPresenter objects from five providers. get() resolves one value from each provider
 * and hands them to newInstance, which calls the presenter constructor. Every get() therefore
 * yields a new presenter, and any reuse comes from a caching wrapper such as the DoubleCheck in
 * DaggerGatesComponent.
 */
package com.calbelor.ui.screen.search.gates;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatesPresenter_Factory implements Factory<GatesPresenter> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The providers are stored without null checks, so a null provider fails only when get() calls
   * it.
   */
  public GatesPresenter_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<StringProvider> stringProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.stringProvider = stringProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public GatesPresenter get() {
    // Providers are asked in constructor-parameter order. If any get() throws, the later providers
    // are not called and no presenter is built.
    return newInstance(
        searchRepositoryProvider.get(),
        deviceInfoProvider.get(),
        developerPreferencesProvider.get(),
        stringProvider.get(),
        rxSchedulersProvider.get());
  }

  public static GatesPresenter_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<StringProvider> stringProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new GatesPresenter_Factory(
        searchRepositoryProvider,
        deviceInfoProvider,
        developerPreferencesProvider,
        stringProvider,
        rxSchedulersProvider);
  }

  /**
   * Static entry point for callers that already hold the resolved values. The argument order must
   * match the GatesPresenter constructor.
   */
  public static GatesPresenter newInstance(
      SearchRepository searchRepository,
      DeviceInfo deviceInfo,
      DeveloperPreferences developerPreferences,
      StringProvider stringProvider,
      RxSchedulers rxSchedulers) {
    return new GatesPresenter(
        searchRepository, deviceInfo, developerPreferences, stringProvider, rxSchedulers);
  }
}
