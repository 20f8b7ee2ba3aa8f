/*
 * Assembles the hotel feature's dependencies from seventeen upstream APIs, covering analytics,
 * application services, account sync, developer settings, favorites, feedback email, filters,
 * location, profile, search, utilities, navigation, the SDK, networking and network keys. Each
 * accessor forwards to exactly one upstream method and null-checks its result, so a null from
 * upstream surfaces as a NullPointerException at the point of request. The component is built only
 * through factory().create(...), which checks every API for null before calling the private
 * constructor. Several APIs back more than one accessor, so dropping an API from the factory
 * affects every accessor listed against it below.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.email.CoreFeedbackEmailApi;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;
import dagger.internal.Preconditions;

/**
 * All state is the seventeen final API references set by the constructor; nothing is stored after
 * creation and no accessor result is cached.
 */
public final class DaggerHotelFeatureDependenciesComponent implements HotelFeatureDependenciesComponent {
  /**
   * Of these fields, coreUtilsApi backs six accessors (colorProvider, deviceInfo,
   * distanceFormatter, rxSchedulers, stringProvider, valueProvider) and applicationApi backs five
   * (appRouter, application, buildInfo, mrButler, remoteConfigRepository); most others back one to
   * three.
   */
  private final AppAnalyticsApi appAnalyticsApi;

  private final ApplicationApi applicationApi;

  private final BaseAnalyticsApi baseAnalyticsApi;

  private final CoreAccountDataSyncApi coreAccountDataSyncApi;

  private final CoreDeveloperApi coreDeveloperApi;

  private final CoreFavoritesApi coreFavoritesApi;

  private final CoreFeedbackEmailApi coreFeedbackEmailApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreLocationApi coreLocationApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreSearchApi coreSearchApi;

  private final CoreUtilsApi coreUtilsApi;

  private final FeatureNavigatorApi featureNavigatorApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  private final NetworkKeysApi networkKeysApi;

  private final SearchAnalyticsApi searchAnalyticsApi;

  /**
   * Stores the arguments without checking them; the null checks happen in Factory.create, the only
   * caller in this file.
   */
  private DaggerHotelFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam, ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam, CoreAccountDataSyncApi coreAccountDataSyncApiParam, CoreDeveloperApi coreDeveloperApiParam, CoreFavoritesApi coreFavoritesApiParam, CoreFeedbackEmailApi coreFeedbackEmailApiParam, CoreFiltersApi coreFiltersApiParam, CoreLocationApi coreLocationApiParam, CoreProfileApi coreProfileApiParam, CoreSearchApi coreSearchApiParam, CoreUtilsApi coreUtilsApiParam, FeatureNavigatorApi featureNavigatorApiParam, CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam, NetworkKeysApi networkKeysApiParam, SearchAnalyticsApi searchAnalyticsApiParam) {
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.coreAccountDataSyncApi = coreAccountDataSyncApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreFavoritesApi = coreFavoritesApiParam;
    this.coreFeedbackEmailApi = coreFeedbackEmailApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreLocationApi = coreLocationApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreSearchApi = coreSearchApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.featureNavigatorApi = featureNavigatorApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.networkApi = networkApiParam;
    this.networkKeysApi = networkKeysApiParam;
    this.searchAnalyticsApi = searchAnalyticsApiParam;
  }

  /**
   * The only public way to obtain an instance; a new factory object is returned on each call.
   */
  public static HotelFeatureDependenciesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * baseAnalyticsApi backs both this accessor and statisticsTracker.
   */
  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * appAnalyticsApi backs both this accessor and appAnalyticsData.
   */
  @Override
  public AppAnalytics appAnalytics() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * authProcessor is the only value taken from coreAccountDataSyncApi.
   */
  @Override
  public AuthProcessor authProcessor() {
    return Preconditions.checkNotNull(coreAccountDataSyncApi.authProcessor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * networkApi backs both this accessor and urlShortener.
   */
  @Override
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ColorProvider colorProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.colorProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * coreSearchApi backs three accessors: this one, priceFormatter and searchProgressBarInteractor.
   */
  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * developerPreferences is the only value taken from coreDeveloperApi.
   */
  @Override
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The accessor name and the upstream method name differ: externalNavigator reads
   * featureNavigatorApi.hotelFeatureNavigator(), so searching for one name will not find the
   * other.
   */
  @Override
  public HotelFeatureExternalNavigator externalNavigator() {
    return Preconditions.checkNotNull(featureNavigatorApi.hotelFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesRepository favoritesRepository() {
    return Preconditions.checkNotNull(coreFavoritesApi.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return Preconditions.checkNotNull(coreFeedbackEmailApi.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * coreLocationApi backs three accessors: this one, locationProvider and
   * nearestLocationsProvider.
   */
  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    return Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationProvider locationProvider() {
    return Preconditions.checkNotNull(coreLocationApi.locationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MrButler mrButler() {
    return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return Preconditions.checkNotNull(coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PriceFormatter priceFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * profilePreferences is the only value taken from coreProfileApi.
   */
  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The remote config repository comes from applicationApi, not from a dedicated config API.
   */
  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The upstream methods are spelled searchAnalitics and searchAnaliticsData, so a rename on the
   * SearchAnalyticsApi side must also be made in these two calls.
   */
  @Override
  public SearchAnalytics searchAnalytics() {
    return Preconditions.checkNotNull(searchAnalyticsApi.searchAnalitics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchAnalyticsData searchAnalyticsData() {
    return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchProgressBarInteractor searchProgressBarInteractor() {
    return Preconditions.checkNotNull(coreSearchApi.searchProgressBarInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * searchRepository is the only value taken from calbelorSdkApi.
   */
  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The token is a plain String from networkKeysApi; the null check means a missing token fails
   * here instead of reaching the hotel feature as null.
   */
  @Override
  public String token() {
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UrlShortener urlShortener() {
    return Preconditions.checkNotNull(networkApi.urlShortener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ValueProvider valueProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.valueProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Implements the factory interface by checking and passing on its seventeen arguments; it keeps
   * no state of its own.
   */
  private static final class Factory implements HotelFeatureDependenciesComponent.Factory {
    @Override
    public HotelFeatureDependenciesComponent create(AppAnalyticsApi appAnalyticsApi, ApplicationApi applicationApi, BaseAnalyticsApi baseAnalyticsApi, CoreAccountDataSyncApi coreAccountDataSyncApi, CoreDeveloperApi coreDeveloperApi, CoreFavoritesApi coreFavoritesApi, CoreFeedbackEmailApi coreFeedbackEmailApi, CoreFiltersApi coreFiltersApi, CoreLocationApi coreLocationApi, CoreProfileApi coreProfileApi, CoreSearchApi coreSearchApi, CoreUtilsApi coreUtilsApi, FeatureNavigatorApi featureNavigatorApi, CalbelorSdkApi calbelorSdkApi, NetworkApi networkApi, NetworkKeysApi networkKeysApi, SearchAnalyticsApi searchAnalyticsApi) {
      // The checks run in parameter order, and the first null argument throws a
      // NullPointerException, so no component is created.
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(baseAnalyticsApi);
      Preconditions.checkNotNull(coreAccountDataSyncApi);
      Preconditions.checkNotNull(coreDeveloperApi);
      Preconditions.checkNotNull(coreFavoritesApi);
      Preconditions.checkNotNull(coreFeedbackEmailApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(coreLocationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreSearchApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(featureNavigatorApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(networkApi);
      Preconditions.checkNotNull(networkKeysApi);
      Preconditions.checkNotNull(searchAnalyticsApi);
      // The arguments are passed in the constructor's parameter order; every parameter has a
      // distinct type, so a swapped argument would not compile.
      return new DaggerHotelFeatureDependenciesComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreAccountDataSyncApi, coreDeveloperApi, coreFavoritesApi, coreFeedbackEmailApi, coreFiltersApi, coreLocationApi, coreProfileApi, coreSearchApi, coreUtilsApi, featureNavigatorApi, calbelorSdkApi, networkApi, networkKeysApi, searchAnalyticsApi);
    }
  }
}
