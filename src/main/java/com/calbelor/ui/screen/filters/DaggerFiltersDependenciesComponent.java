/*
 * Gathers the feature's inputs from six stored API objects and exposes each value through a single
 * getter that forwards to the API owning it. Nothing is cached or built here: every call asks the
 * owning API again and rejects a null result with NullPointerException. The getter names match the
 * calls DaggerFiltersComponent makes on FiltersDependencies. Instances are made only through
 * factory().create(...).
 */
package com.calbelor.ui.screen.filters;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerFiltersDependenciesComponent implements FiltersDependenciesComponent {
  /**
   * Source of device info, distance formatting, Rx schedulers and strings.
   */
  private final CoreUtilsApi coreUtilsApi;

  /**
   * Source of the filters repository only.
   */
  private final CoreFiltersApi coreFiltersApi;

  /**
   * Source of profile preferences.
   */
  private final CoreProfileApi coreProfileApi;

  /**
   * Source of the search repository.
   */
  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * Source of the filters analytics, its data and the analytics interactor.
   */
  private final FiltersAnalyticsApi filtersAnalyticsApi;

  /**
   * Source of app preferences, the app router and build info.
   */
  private final ApplicationApi applicationApi;

  /**
   * Private so that callers go through Factory, which null-checks every argument first. Parameter
   * order matches Factory.create, not the order the fields are declared in.
   */
  private DaggerFiltersDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreFiltersApi coreFiltersApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      FiltersAnalyticsApi filtersAnalyticsApiParam,
      CalbelorSdkApi calbelorSdkApiParam,
      SearchAnalyticsApi searchAnalyticsApiParam) {

    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static FiltersDependenciesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Like every getter here, it forwards without caching, and a null from the API throws
   * NullPointerException with this message instead of passing null on to DaggerFiltersComponent.
   */
  @Override
  public AppPreferences appPreferences() {
    return Preconditions.checkNotNull(
        applicationApi.appPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Feeds DaggerFiltersComponent's app router adapter, which calls this each time its provider is
   * asked.
   */
  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(
        applicationApi.appRouter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(
        applicationApi.buildInfo(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(
        coreUtilsApi.deviceInfo(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(
        coreUtilsApi.distanceFormatter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalytics filtersAnalytics() {
    return Preconditions.checkNotNull(
        filtersAnalyticsApi.filtersAnalytics(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return Preconditions.checkNotNull(
        filtersAnalyticsApi.filtersAnalyticsData(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Read by DaggerFiltersComponent each time it builds a presenter, so a new value from the API is
   * seen by later presenters.
   */
  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    return Preconditions.checkNotNull(
        filtersAnalyticsApi.filtersAnalyticsInteractor(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(
        coreFiltersApi.filtersRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(
        coreProfileApi.profilePreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(
        coreUtilsApi.rxSchedulers(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
        calbelorSdkApi.searchRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        coreUtilsApi.stringProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Checks all seven arguments before constructing, so a null one fails at creation instead of
   * later, on first use of a getter.
   */
  private static final class Factory implements FiltersDependenciesComponent.Factory {
    @Override
    public FiltersDependenciesComponent create(ApplicationApi applicationApi,
        CoreFiltersApi coreFiltersApi, CoreProfileApi coreProfileApi,
        CoreUtilsApi coreUtilsApi, FiltersAnalyticsApi filtersAnalyticsApi,
        CalbelorSdkApi calbelorSdkApi, SearchAnalyticsApi searchAnalyticsApi) {
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(filtersAnalyticsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(searchAnalyticsApi);
      return new DaggerFiltersDependenciesComponent(applicationApi,
          coreFiltersApi,
          coreProfileApi,
          coreUtilsApi,
          filtersAnalyticsApi,
          calbelorSdkApi,
          searchAnalyticsApi);
    }
  }
}
