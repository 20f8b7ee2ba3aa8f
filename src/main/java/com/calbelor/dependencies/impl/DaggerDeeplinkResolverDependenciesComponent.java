/*
 * Exposes nine dependencies through DeeplinkResolverDependenciesComponent by forwarding each
 * accessor to one of six upstream API objects. The only way in is factory(), whose Factory
 * null-checks all six APIs and hands them to the private constructor, which just stores them.
 * Nothing is built or cached here. Every accessor call asks its upstream API again and turns a
 * null answer into a NullPointerException, so whether repeated calls share an instance is decided
 * upstream.
 */
package com.calbelor.dependencies.impl;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Holds nothing but the six final API references, which never change after the factory returns the
 * instance.
 */
public final class DaggerDeeplinkResolverDependenciesComponent implements DeeplinkResolverDependenciesComponent {
  private final CoreProfileApi coreProfileApi;

  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreDatabaseApi coreDatabaseApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  /**
   * Private so that only Factory.create, after its null checks, can build an instance; the
   * constructor itself checks nothing.
   */
  private DaggerDeeplinkResolverDependenciesComponent(CoreProfileApi coreProfileApi,
      ApplicationApi applicationApi, CoreUtilsApi coreUtilsApi, CoreDatabaseApi coreDatabaseApi,
      CalbelorSdkApi calbelorSdkApi, NetworkApi networkApi) {
    this.coreProfileApi = coreProfileApi;
    this.applicationApi = applicationApi;
    this.coreUtilsApi = coreUtilsApi;
    this.coreDatabaseApi = coreDatabaseApi;
    this.calbelorSdkApi = calbelorSdkApi;
    this.networkApi = networkApi;

  }

  /**
   * Returns a fresh, stateless Factory on each call; callers then pass all six APIs to its create
   * method.
   */
  public static DeeplinkResolverDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AppRouter appRouter() {
    // appRouter() is not marked @Nullable, so a null from applicationApi becomes a
    // NullPointerException with this message here instead of reaching the caller later.
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UrlShortener urlShortener() {
    // Both urlShortener and calbelorApi come from networkApi; changing which API supplies one
    // does not affect the other.
    return Preconditions.checkNotNull(networkApi.urlShortener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    return Preconditions.checkNotNull(coreDatabaseApi.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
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
  public SearchPreferences searchPreferences() {
    // searchPreferences and searchRepository both come from calbelorSdkApi, so that one object
    // must serve both.
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Keeps no state between calls, so one Factory can create any number of independent components.
   */
  private static final class Factory implements DeeplinkResolverDependenciesComponent.Factory {
    @Override
    public DeeplinkResolverDependenciesComponent create(CoreProfileApi coreProfileApi,
        ApplicationApi applicationApi, CoreUtilsApi coreUtilsApi, CoreDatabaseApi coreDatabaseApi,
        CalbelorSdkApi calbelorSdkApi, NetworkApi networkApi) {
      // Checks all six APIs up front, in parameter order, so a missing one fails at creation
      // rather than on the first accessor call that needs it.
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(coreDatabaseApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(networkApi);
      // Arguments must follow the private constructor's parameter order; the six types all differ,
      // so a swap would not compile.
      return new DaggerDeeplinkResolverDependenciesComponent(coreProfileApi, applicationApi, coreUtilsApi, coreDatabaseApi, calbelorSdkApi, networkApi);
    }
  }
}
