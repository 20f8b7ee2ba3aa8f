/*
 * Builds CityFavoritesRouter objects for Dagger from device info, the favorites feature's external
 * navigator and the app router. Each get() resolves the three providers in that order and passes
 * them through newInstance to the router constructor, so every call returns a new router.
 */
package com.calbelor.feature.favorites.city;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityFavoritesRouter_Factory implements Factory<CityFavoritesRouter> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FavoritesFeatureExternalNavigator> externalNavigatorProvider;

  private final Provider<AppRouter> appRouterProvider;

  public CityFavoritesRouter_Factory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<FavoritesFeatureExternalNavigator> externalNavigatorProvider,
      Provider<AppRouter> appRouterProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public CityFavoritesRouter get() {
    // The three providers are called from left to right. An exception in one stops the calls after
    // it, and no router is built.
    return newInstance(deviceInfoProvider.get(), externalNavigatorProvider.get(), appRouterProvider.get());
  }

  public static CityFavoritesRouter_Factory create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<FavoritesFeatureExternalNavigator> externalNavigatorProvider,
      Provider<AppRouter> appRouterProvider) {
    return new CityFavoritesRouter_Factory(deviceInfoProvider, externalNavigatorProvider, appRouterProvider);
  }

  /**
   * Builds a router from dependencies that are already resolved. This argument order must match
   * the CityFavoritesRouter constructor.
   */
  public static CityFavoritesRouter newInstance(DeviceInfo deviceInfo,
      FavoritesFeatureExternalNavigator externalNavigator, AppRouter appRouter) {
    return new CityFavoritesRouter(deviceInfo, externalNavigator, appRouter);
  }
}
