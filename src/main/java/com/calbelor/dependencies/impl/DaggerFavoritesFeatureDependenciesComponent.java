/*
 * Exposes the favorites feature's dependencies, forwarding most accessors to upstream APIs and
 * building its own external navigator. Factory.create null-checks all eight APIs it receives
 * before calling the private constructor, which stores the APIs the accessors read. Every accessor
 * re-queries its source on each call and throws a NullPointerException if that source returns
 * null. externalNavigator is the one accessor that assembles an object here: it combines two
 * screen navigators from screenNavigatorApi into a new FavoritesFeatureNavigatorImpl.
 */
package com.calbelor.dependencies.impl;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.favorites.FavoritesAnalyticsApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.dependencies.navigator.FavoritesFeatureNavigatorImpl;
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator;
import com.calbelor.navigator.ScreenNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerFavoritesFeatureDependenciesComponent implements FavoritesFeatureDependenciesComponent {
  private final CoreFavoritesApi coreFavoritesApi;

  private final CoreProfileApi coreProfileApi;

  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final ScreenNavigatorApi screenNavigatorApi;

  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * Takes its arguments in the same order as Factory.create, which passes them straight through.
   */
  private DaggerFavoritesFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApi,
      ApplicationApi applicationApi, CoreFavoritesApi coreFavoritesApi,
      CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi,
      FavoritesAnalyticsApi favoritesAnalyticsApi, CalbelorSdkApi calbelorSdkApi,
      ScreenNavigatorApi screenNavigatorApi) {
    this.coreFavoritesApi = coreFavoritesApi;
    this.coreProfileApi = coreProfileApi;
    this.applicationApi = applicationApi;
    this.coreUtilsApi = coreUtilsApi;
    this.screenNavigatorApi = screenNavigatorApi;
    this.calbelorSdkApi = calbelorSdkApi;

  }

  public static FavoritesFeatureDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    // coreUtilsApi backs three accessors here: deviceInfo, rxSchedulers and stringProvider.
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesFeatureExternalNavigator externalNavigator() {
    // Builds a new navigator on each call, so two calls never return the same object; its screen
    // navigators are fetched from screenNavigatorApi at that moment.
    return getFavoritesFeatureNavigatorImpl();
  }

  @Override
  public FavoritesRepository favoritesRepository() {
    return Preconditions.checkNotNull(coreFavoritesApi.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fetches hotelScreenNavigator and then searchFormScreenNavigator. If either is null, the
   * NullPointerException is thrown before the constructor runs, so no navigator is created with a
   * missing part.
   */
  private FavoritesFeatureNavigatorImpl getFavoritesFeatureNavigatorImpl() {
    return new FavoritesFeatureNavigatorImpl(Preconditions.checkNotNull(screenNavigatorApi.hotelScreenNavigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(screenNavigatorApi.searchFormScreenNavigator(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Stateless; each create call yields an independent component.
   */
  private static final class Factory implements FavoritesFeatureDependenciesComponent.Factory {
    @Override
    public FavoritesFeatureDependenciesComponent create(AppAnalyticsApi appAnalyticsApi,
        ApplicationApi applicationApi, CoreFavoritesApi coreFavoritesApi,
        CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi,
        FavoritesAnalyticsApi favoritesAnalyticsApi, CalbelorSdkApi calbelorSdkApi,
        ScreenNavigatorApi screenNavigatorApi) {
      // All eight arguments must be non-null. The checks run in parameter order, so the first null
      // argument stops the call before any component exists.
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreFavoritesApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(favoritesAnalyticsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(screenNavigatorApi);
      // Arguments pass through in the constructor's parameter order; all eight types differ, so a
      // reorder would not compile.
      return new DaggerFavoritesFeatureDependenciesComponent(appAnalyticsApi, applicationApi, coreFavoritesApi, coreProfileApi, coreUtilsApi, favoritesAnalyticsApi, calbelorSdkApi, screenNavigatorApi);
    }
  }
}
