/*
 * Supplies the objects the search feature needs by keeping sixteen upstream API objects and
 * answering each of twenty-six accessors with one call on one of them. The only way to create a
 * component is factory().create(...), which rejects null for every argument before the private
 * constructor stores them in final fields. Nothing is cached: each accessor call goes back to its
 * upstream API, and each result passes through Preconditions.checkNotNull, so a null from upstream
 * throws a NullPointerException at the accessor. Several accessors share one upstream object. For
 * example, applicationApi backs five and coreUtilsApi four, so replacing one upstream
 * implementation changes all of its accessors at once.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.favorites.FavoritesAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.CoreRateUsApi;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.search.SearchFeatureDependencies;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import cyvatix.common.navigation.AppRouter;
import dagger.internal.Preconditions;

public final class DaggerSearchFeatureDependenciesComponent implements SearchFeatureDependenciesComponent {
  /**
   * The sixteen upstream APIs are final and assigned once, so one component keeps asking the same
   * providers for as long as it lives.
   */
  private final AppAnalyticsApi appAnalyticsApi;

  private final ApplicationApi applicationApi;

  private final CoreDeveloperApi coreDeveloperApi;

  private final CoreFavoritesApi coreFavoritesApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreLocationApi coreLocationApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreRateUsApi coreRateUsApi;

  private final CoreSearchApi coreSearchApi;

  private final CoreUtilsApi coreUtilsApi;

  private final FavoritesAnalyticsApi favoritesAnalyticsApi;

  private final FeatureNavigatorApi featureNavigatorApi;

  private final FiltersAnalyticsApi filtersAnalyticsApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  private final SearchAnalyticsApi searchAnalyticsApi;

  /**
   * Private, so creation has to go through Factory.create, which has already null-checked each
   * argument; the assignments here do no checks of their own.
   */
  private DaggerSearchFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam, ApplicationApi applicationApiParam, CoreDeveloperApi coreDeveloperApiParam, CoreFavoritesApi coreFavoritesApiParam, CoreFiltersApi coreFiltersApiParam, CoreLocationApi coreLocationApiParam, CoreProfileApi coreProfileApiParam, CoreRateUsApi coreRateUsApiParam, CoreSearchApi coreSearchApiParam, CoreUtilsApi coreUtilsApiParam, FavoritesAnalyticsApi favoritesAnalyticsApiParam, FeatureNavigatorApi featureNavigatorApiParam, FiltersAnalyticsApi filtersAnalyticsApiParam, CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam, SearchAnalyticsApi searchAnalyticsApiParam) {
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreFavoritesApi = coreFavoritesApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreLocationApi = coreLocationApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreRateUsApi = coreRateUsApiParam;
    this.coreSearchApi = coreSearchApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.favoritesAnalyticsApi = favoritesAnalyticsApiParam;
    this.featureNavigatorApi = featureNavigatorApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.networkApi = networkApiParam;
    this.searchAnalyticsApi = searchAnalyticsApiParam;
  }

  /**
   * Each call returns a new Factory with no state; every create call on it yields a separate
   * component.
   */
  public static SearchFeatureDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    // appAnalyticsApi supplies only this value here. The favorites, filters and search analytics
    // come from three separate APIs passed in as their own arguments.
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences appPreferences() {
    // One of five accessors backed by applicationApi, along with appRouter, buildInfo, mrButler
    // and remoteConfigRepository.
    return Preconditions.checkNotNull(applicationApi.appPreferences(), "Cannot return null from a non-@Nullable component method");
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
  public CalbelorApi calbelorApi() {
    // The network client is fetched from networkApi on every call and null-checked then, not when
    // the component is created.
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    // coreSearchApi backs three accessors: this formatter, priceFormatter and
    // searchProgressBarInteractor.
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    // One of four accessors read from coreUtilsApi, along with rxSchedulers, stringProvider and
    // valueProvider.
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchFeatureExternalNavigator externalNavigator() {
    // Maps the generic externalNavigator accessor to the search-specific method on the navigator
    // API, so the feature only sees its own navigator type.
    return Preconditions.checkNotNull(featureNavigatorApi.searchFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesAnalytics favoriteAnalytics() {
    // The interface sets the name on this side and FavoritesAnalyticsApi sets the upstream one, so
    // this line is the only link between favoriteAnalytics and favoritesAnalytics.
    return Preconditions.checkNotNull(favoritesAnalyticsApi.favoritesAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesRepository favoritesRepository() {
    return Preconditions.checkNotNull(coreFavoritesApi.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    // Filter analytics and the filter data come from two separate APIs, filtersAnalyticsApi and
    // coreFiltersApi, so each can be supplied independently.
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationProvider locationProvider() {
    // This is the only use of coreLocationApi in this component.
    return Preconditions.checkNotNull(coreLocationApi.locationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MrButler mrButler() {
    return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PriceFormatter priceFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    // Taken from coreRateUsApi with the same method the profile component uses.
    return Preconditions.checkNotNull(coreRateUsApi.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchAnalyticsInteractor searchAnalyticsInteractor() {
    // The upstream method is called searchAnaliticsInteractor and is used by that exact name; this
    // line links it to the interface's searchAnalyticsInteractor.
    return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    // calbelorSdkApi backs this accessor and searchRepository.
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchProgressBarInteractor searchProgressBarInteractor() {
    // The third of the coreSearchApi accessors; like the others, it is fetched again on each call.
    return Preconditions.checkNotNull(coreSearchApi.searchProgressBarInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ValueProvider valueProvider() {
    // The last coreUtilsApi accessor; a null from upstream throws here, as for all the others.
    return Preconditions.checkNotNull(coreUtilsApi.valueProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Stateless, so a single instance can create any number of components.
   */
  private static final class Factory implements SearchFeatureDependenciesComponent.Factory {
    @Override
    public SearchFeatureDependenciesComponent create(AppAnalyticsApi appAnalyticsApi, ApplicationApi applicationApi, CoreDeveloperApi coreDeveloperApi, CoreFavoritesApi coreFavoritesApi, CoreFiltersApi coreFiltersApi, CoreLocationApi coreLocationApi, CoreProfileApi coreProfileApi, CoreRateUsApi coreRateUsApi, CoreSearchApi coreSearchApi, CoreUtilsApi coreUtilsApi, FavoritesAnalyticsApi favoritesAnalyticsApi, FeatureNavigatorApi featureNavigatorApi, FiltersAnalyticsApi filtersAnalyticsApi, CalbelorSdkApi calbelorSdkApi, NetworkApi networkApi, SearchAnalyticsApi searchAnalyticsApi) {
      // All sixteen arguments are null-checked before construction, so a null anywhere throws a
      // NullPointerException and no component is built.
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreDeveloperApi);
      Preconditions.checkNotNull(coreFavoritesApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(coreLocationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreRateUsApi);
      Preconditions.checkNotNull(coreSearchApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(favoritesAnalyticsApi);
      Preconditions.checkNotNull(featureNavigatorApi);
      Preconditions.checkNotNull(filtersAnalyticsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(networkApi);
      Preconditions.checkNotNull(searchAnalyticsApi);
      // Passes the references in the same order as the create parameters, which is the order the
      // constructor assigns them to fields.
      return new DaggerSearchFeatureDependenciesComponent(appAnalyticsApi, applicationApi, coreDeveloperApi, coreFavoritesApi, coreFiltersApi, coreLocationApi, coreProfileApi, coreRateUsApi, coreSearchApi, coreUtilsApi, favoritesAnalyticsApi, featureNavigatorApi, filtersAnalyticsApi, calbelorSdkApi, networkApi, searchAnalyticsApi);
    }
  }
}
