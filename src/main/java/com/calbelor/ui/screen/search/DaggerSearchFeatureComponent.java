/*
 * Builds the object graph for the search screen. A factory takes an external dependencies object,
 * wraps each of its accessor methods in a Provider that rejects null, and chains those providers
 * into factories for the initial search data, search parameters, router and presenter. Those four
 * are wrapped in DoubleCheck, so each component instance hands out one shared instance of each,
 * created on first request. Two inner subcomponents, one for the results list and one for the
 * results map, reuse the parent's provider fields and add their own cached interactors, routers
 * and presenters. The constructor runs initialize once, so every provider field is set before any
 * accessor or subcomponent can read it.
 */
package com.calbelor.ui.screen.search;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.UserLocationInteractor;
import com.calbelor.ui.screen.map.UserLocationInteractor_Factory;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.calbelor.ui.screen.search.list.ResultsListComponent;
import com.calbelor.ui.screen.search.list.ResultsListPresenter;
import com.calbelor.ui.screen.search.list.ResultsListPresenter_Factory;
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor;
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor_Factory;
import com.calbelor.ui.screen.search.list.interactor.ResultsProcessor;
import com.calbelor.ui.screen.search.list.interactor.ResultsProcessor_Factory;
import com.calbelor.ui.screen.search.map.ResultsMapComponent;
import com.calbelor.ui.screen.search.map.ResultsMapModule;
import com.calbelor.ui.screen.search.map.ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory;
import com.calbelor.ui.screen.search.map.ResultsMapPresenter;
import com.calbelor.ui.screen.search.map.ResultsMapPresenter_Factory;
import com.calbelor.ui.screen.search.map.ResultsMapRouter;
import com.calbelor.ui.screen.search.map.ResultsMapRouter_Factory;
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer;
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer_Factory;
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor;
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor_Factory;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements SearchFeatureComponent by holding one Provider per outside dependency or screen
 * object. Instances can only be obtained through factory(), because the constructor is private.
 */
public final class DaggerSearchFeatureComponent implements SearchFeatureComponent {
  /**
   * Kept alongside the provider fields because searchPreferences() and the map subcomponent's
   * valueProvider() call the dependencies object directly instead of going through a Provider.
   */
  private final SearchFeatureDependencies searchFeatureDependencies;

  private Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider;

  private Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Cached per component. Once the module method has produced a value from the search repository,
   * later requests return that same object, and searchParams is derived from it.
   */
  private Provider<SearchInitialData> searchInitialDataProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<SearchFeatureExternalNavigator> externalNavigatorProvider;

  /**
   * Derived from the cached initial data rather than from the repository directly, so both values
   * describe the same search for the life of the component.
   */
  private Provider<SearchParams> searchParamsProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * Cached, so the parent presenter, the list subcomponent and the map subcomponent all receive
   * this one router instance.
   */
  private Provider<SearchRouter> searchRouterProvider;

  /**
   * Cached presenter for the whole search screen. Its inputs are all parent-level providers
   * assigned before it in initialize.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<DeveloperPreferences> developerPreferencesProvider;

  private Provider<FavoritesAnalytics> favoriteAnalyticsProvider;

  private Provider<ValueProvider> valueProvider;

  private Provider<PriceFormatter> priceFormatterProvider;

  private Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private Provider<CalbelorApi> calbelorApiProvider;

  private Provider<SearchPreferences> searchPreferencesProvider;

  private Provider<MrButler> mrButlerProvider;

  private Provider<LocationProvider> locationProvider;

  /**
   * The module parameter is used only while initialize runs and is not stored. The dependencies
   * object is stored for the accessors that bypass providers.
   */
  private DaggerSearchFeatureComponent(
      SearchScreenModule searchScreenModuleParam,
      SearchFeatureDependencies searchFeatureDependenciesParam) {
    // Assigned before initialize so the field is already set when any accessor or inner
    // subcomponent reads it.
    this.searchFeatureDependencies = searchFeatureDependenciesParam;
    initialize(searchScreenModuleParam, searchFeatureDependenciesParam);
  }

  /**
   * Entry point for building a component. The returned factory's create must be given a non-null
   * dependencies object.
   */
  public static SearchFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assigns providers in dependency order. Each factory call reads the current field values, so a
   * provider must be assigned before a later line passes it on. For example, the search repository
   * provider is set before the initial data provider, which is set before the params provider.
   * Moving the params assignment above the initial data assignment would pass a null provider into
   * that factory.
   */
  private void initialize(final SearchScreenModule searchScreenModuleParam,
      final SearchFeatureDependencies searchFeatureDependenciesParam) {
    // Dependency wrappers like this one add no caching: each get() calls the matching dependencies
    // method again.
    this.appAnalyticsDataProvider = new AppAnalyticsDataDependency(searchFeatureDependenciesParam);
    this.buildInfoProvider = new BuildInfoDependency(searchFeatureDependenciesParam);
    this.deviceInfoProvider = new DeviceInfoDependency(searchFeatureDependenciesParam);
    this.filtersAnalyticsInteractorProvider = new FiltersAnalyticsInteractorDependency(searchFeatureDependenciesParam);
    this.filtersRepositoryProvider = new FiltersRepositoryDependency(searchFeatureDependenciesParam);
    this.searchProgressBarInteractorProvider = new SearchProgressBarInteractorDependency(searchFeatureDependenciesParam);
    this.rateUsConditionsTrackerProvider = new RateUsConditionsTrackerDependency(searchFeatureDependenciesParam);
    this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryDependency(searchFeatureDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersDependency(searchFeatureDependenciesParam);
    this.searchAnalyticsInteractorProvider = new SearchAnalyticsInteractorDependency(searchFeatureDependenciesParam);
    this.searchRepositoryProvider = new SearchRepositoryDependency(searchFeatureDependenciesParam);
    // DoubleCheck makes the first successful get() run the module method, and later calls return
    // the stored result. It locks around creation, so concurrent first calls still end up with one
    // instance.
    this.searchInitialDataProvider = DoubleCheck.provider(SearchScreenModule_SearchInitialDataFactory.create(searchScreenModuleParam, searchRepositoryProvider));
    this.appRouterProvider = new AppRouterDependency(searchFeatureDependenciesParam);
    this.externalNavigatorProvider = new ExternalNavigatorDependency(searchFeatureDependenciesParam);
    // Must follow the line above because the params factory takes the cached initial data
    // provider, not the repository.
    this.searchParamsProvider = DoubleCheck.provider(SearchScreenModule_SearchParamsFactory.create(searchScreenModuleParam, searchInitialDataProvider));
    this.stringProvider = new StringProviderDependency(searchFeatureDependenciesParam);
    // The router needs the cached params, so it is built after them. Caching it means every
    // consumer of searchRouterProvider shares one router.
    this.searchRouterProvider = DoubleCheck.provider(SearchRouter_Factory.create(appRouterProvider, deviceInfoProvider, externalNavigatorProvider, searchParamsProvider, stringProvider));
    // The presenter is built last at parent level because it takes the initial data and router
    // providers assigned just above. None of the providers assigned after this line feed it.
    this.searchPresenterProvider = DoubleCheck.provider(SearchPresenter_Factory.create(appAnalyticsDataProvider, buildInfoProvider, deviceInfoProvider, filtersAnalyticsInteractorProvider, filtersRepositoryProvider, searchProgressBarInteractorProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchAnalyticsInteractorProvider, searchInitialDataProvider, searchRepositoryProvider, searchRouterProvider));
    // From here on, the providers are not used by the parent's own objects. They are read by the
    // list and map subcomponents when those are created.
    this.favoritesRepositoryProvider = new FavoritesRepositoryDependency(searchFeatureDependenciesParam);
    this.profilePreferencesProvider = new ProfilePreferencesDependency(searchFeatureDependenciesParam);
    this.appPreferencesProvider = new AppPreferencesDependency(searchFeatureDependenciesParam);
    this.developerPreferencesProvider = new DeveloperPreferencesDependency(searchFeatureDependenciesParam);
    this.favoriteAnalyticsProvider = new FavoriteAnalyticsDependency(searchFeatureDependenciesParam);
    this.valueProvider = new ValueProviderDependency(searchFeatureDependenciesParam);
    this.priceFormatterProvider = new PriceFormatterDependency(searchFeatureDependenciesParam);
    this.currencySignFormatterProvider = new CurrencySignFormatterDependency(searchFeatureDependenciesParam);
    this.calbelorApiProvider = new CalbelorApiDependency(searchFeatureDependenciesParam);
    this.searchPreferencesProvider = new SearchPreferencesDependency(searchFeatureDependenciesParam);
    this.mrButlerProvider = new MrButlerDependency(searchFeatureDependenciesParam);
    this.locationProvider = new LocationProviderDependency(searchFeatureDependenciesParam);
  }

  /**
   * Repeated calls on one component return the same presenter, which is created on the first call.
   */
  @Override
  public SearchPresenter presenter() {
    return searchPresenterProvider.get();
  }

  /**
   * Same cached router that the presenter and both subcomponents receive.
   */
  @Override
  public SearchRouter router() {
    return searchRouterProvider.get();
  }

  /**
   * Returns the cached object that searchParams was derived from, so the two accessors stay
   * consistent.
   */
  @Override
  public SearchInitialData searchInitialData() {
    return searchInitialDataProvider.get();
  }

  /**
   * Cached after the first call, which also triggers creation of the initial data if nothing has
   * requested it yet.
   */
  @Override
  public SearchParams searchParams() {
    return searchParamsProvider.get();
  }

  /**
   * Unlike the other accessors, this bypasses the provider fields and asks the dependencies object
   * on every call. A null result throws NullPointerException with the given message instead of
   * being returned.
   */
  @Override
  public SearchPreferences searchPreferences() {
    return Preconditions.checkNotNull(searchFeatureDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call builds a new subcomponent with its own cached list objects. Two calls give two
   * different list presenters that still share this component's router, params and repositories.
   */
  @Override
  public ResultsListComponent resultsListComponent() {
    return new ResultsListComponentImpl();
  }

  /**
   * Each call builds a new subcomponent with its own ResultsMapModule and its own cached map
   * objects. The router, params and other parent providers are shared between calls.
   */
  @Override
  public ResultsMapComponent resultsMapComponent() {
    return new ResultsMapComponentImpl();
  }

  /**
   * All wrappers below follow this pattern. Each keeps the dependencies object and, on every
   * get(), forwards to one accessor and rejects null through Preconditions.checkNotNull, which
   * throws NullPointerException carrying the message. Nothing is stored, so any caching is up to
   * the dependencies object.
   */
  private static class AppAnalyticsDataDependency implements Provider<AppAnalyticsData> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    AppAnalyticsDataDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public AppAnalyticsData get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoDependency implements Provider<BuildInfo> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    BuildInfoDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeviceInfoDependency implements Provider<DeviceInfo> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    DeviceInfoDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersAnalyticsInteractorDependency implements Provider<FiltersAnalyticsInteractor> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    FiltersAnalyticsInteractorDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FiltersAnalyticsInteractor get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersRepositoryDependency implements Provider<FiltersRepository> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    FiltersRepositoryDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchProgressBarInteractorDependency implements Provider<SearchProgressBarInteractor> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    SearchProgressBarInteractorDependency(
        SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchProgressBarInteractor get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.searchProgressBarInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RateUsConditionsTrackerDependency implements Provider<RateUsConditionsTracker> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    RateUsConditionsTrackerDependency(
        SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public RateUsConditionsTracker get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteConfigRepositoryDependency implements Provider<HlRemoteConfigRepository> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    RemoteConfigRepositoryDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersDependency implements Provider<RxSchedulers> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    RxSchedulersDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchAnalyticsInteractorDependency implements Provider<SearchAnalyticsInteractor> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    SearchAnalyticsInteractorDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchAnalyticsInteractor get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.searchAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The repository is read by the module when it builds the initial data, and also directly by the
   * presenter and by the list and map objects. Only the initial data derived from it is cached in
   * this component.
   */
  private static class SearchRepositoryDependency implements Provider<SearchRepository> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    SearchRepositoryDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the router, the map router and the map presenter. Each get() asks the dependencies
   * object again.
   */
  private static class AppRouterDependency implements Provider<AppRouter> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    AppRouterDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed by the router and by the list presenter, which both receive this same provider.
   */
  private static class ExternalNavigatorDependency implements Provider<SearchFeatureExternalNavigator> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    ExternalNavigatorDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchFeatureExternalNavigator get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of the most widely shared inputs: the router, the results processor, the map interactor,
   * the map router and the zone selector all take this provider.
   */
  private static class StringProviderDependency implements Provider<StringProvider> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    StringProviderDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the list and map subcomponents, by their processor, interactors, routers and
   * presenter. No parent-level object receives it.
   */
  private static class FavoritesRepositoryDependency implements Provider<FavoritesRepository> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    FavoritesRepositoryDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FavoritesRepository get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesDependency implements Provider<ProfilePreferences> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    ProfilePreferencesDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppPreferencesDependency implements Provider<AppPreferences> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    AppPreferencesDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeveloperPreferencesDependency implements Provider<DeveloperPreferences> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    DeveloperPreferencesDependency(
        SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public DeveloperPreferences get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FavoriteAnalyticsDependency implements Provider<FavoritesAnalytics> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    FavoriteAnalyticsDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FavoritesAnalytics get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.favoriteAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the results clusterer. The map subcomponent's valueProvider() accessor reaches the same
   * dependencies method by its own path, not through this wrapper.
   */
  private static class ValueProviderDependency implements Provider<ValueProvider> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    ValueProviderDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public ValueProvider get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.valueProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PriceFormatterDependency implements Provider<PriceFormatter> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    PriceFormatterDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public PriceFormatter get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CurrencySignFormatterDependency implements Provider<CurrencySignFormatter> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    CurrencySignFormatterDependency(
        SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public CurrencySignFormatter get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalbelorApiDependency implements Provider<CalbelorApi> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    CalbelorApiDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public CalbelorApi get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the map presenter. The parent's searchPreferences() accessor calls the dependencies
   * method itself rather than using this wrapper.
   */
  private static class SearchPreferencesDependency implements Provider<SearchPreferences> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    SearchPreferencesDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This wrapper and the location provider wrapper below are the two inputs of the user location
   * interactor in the map subcomponent.
   */
  private static class MrButlerDependency implements Provider<MrButler> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    MrButlerDependency(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public MrButler get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.mrButler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationProviderDependency implements Provider<LocationProvider> {
    private final SearchFeatureDependencies searchFeatureDependencies;

    LocationProviderDependency(
        SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(searchFeatureDependencies.locationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Checks for null before anything else, so a missing dependencies object fails here with
   * NullPointerException rather than later inside a provider. Each component gets its own new
   * SearchScreenModule instance.
   */
  private static final class Factory implements SearchFeatureComponent.Factory {
    @Override
    public SearchFeatureComponent create(SearchFeatureDependencies searchFeatureDependencies) {
      Preconditions.checkNotNull(searchFeatureDependencies);
      return new DaggerSearchFeatureComponent(new SearchScreenModule(), searchFeatureDependencies);
    }
  }

  /**
   * Inner, non-static class, so it reads the enclosing component's provider fields directly. It
   * relies on the parent's initialize having finished, which the parent constructor guarantees
   * before the component can be returned.
   */
  private final class ResultsListComponentImpl implements ResultsListComponent {
    private Provider<ResultsProcessor> resultsProcessorProvider;

    private Provider<ResultsListInteractor> resultsListInteractorProvider;

    private Provider<ResultsListPresenter> resultsListPresenterProvider;

    /**
     * Providers are set up eagerly in the constructor, but nothing is created until presenter() is
     * called.
     */
    private ResultsListComponentImpl() {

      initialize();
    }

    /**
     * Order matters as in the parent: processor, then interactor, then presenter, because each
     * factory captures the provider assigned on the line before. All three are cached per
     * subcomponent, so one subcomponent holds a single processor, interactor and presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.resultsProcessorProvider = DoubleCheck.provider(ResultsProcessor_Factory.create(buildInfoProvider, deviceInfoProvider, searchParamsProvider, favoritesRepositoryProvider, profilePreferencesProvider, searchRepositoryProvider, filtersRepositoryProvider, stringProvider));
      this.resultsListInteractorProvider = DoubleCheck.provider(ResultsListInteractor_Factory.create(deviceInfoProvider, filtersRepositoryProvider, favoritesRepositoryProvider, rxSchedulersProvider, profilePreferencesProvider, resultsProcessorProvider));
      this.resultsListPresenterProvider = DoubleCheck.provider(ResultsListPresenter_Factory.create(resultsListInteractorProvider, searchAnalyticsInteractorProvider, searchRepositoryProvider, filtersRepositoryProvider, favoritesRepositoryProvider, externalNavigatorProvider, appPreferencesProvider, developerPreferencesProvider, rxSchedulersProvider, searchRouterProvider, appAnalyticsDataProvider, favoriteAnalyticsProvider));
    }

    /**
     * Returns the same list presenter on every call to this subcomponent. A different subcomponent
     * has its own presenter.
     */
    @Override
    public ResultsListPresenter presenter() {
      return resultsListPresenterProvider.get();
    }

    /**
     * Returns the parent's cached router, so the list and the parent screen use one router
     * instance.
     */
    @Override
    public SearchRouter router() {
      return searchRouterProvider.get();
    }
  }

  /**
   * Inner class like the list subcomponent. It adds a module of its own and reads the parent's
   * provider fields for everything else.
   */
  private final class ResultsMapComponentImpl implements ResultsMapComponent {
    private final ResultsMapModule resultsMapModule;

    private Provider<ResultsClusterer> resultsClustererProvider;

    private Provider<PoiZoneSelectorInteractor> providePoiZoneSelectorInteractorProvider;

    private Provider<ResultsMapInteractor> resultsMapInteractorProvider;

    private Provider<ResultsMapRouter> resultsMapRouterProvider;

    private Provider<UserLocationInteractor> userLocationInteractorProvider;

    private Provider<ResultsMapPresenter> resultsMapPresenterProvider;

    /**
     * A new ResultsMapModule per map subcomponent, created before initialize because the zone
     * selector factory needs it.
     */
    private ResultsMapComponentImpl() {
      this.resultsMapModule = new ResultsMapModule();

      initialize();
    }

    /**
     * The clusterer and the zone selector are assigned first because the map interactor takes
     * both. The selector is cached, so the interactor and the map router receive the same selector
     * instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.resultsClustererProvider = DoubleCheck.provider(ResultsClusterer_Factory.create(valueProvider));
      this.providePoiZoneSelectorInteractorProvider = DoubleCheck.provider(ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory.create(resultsMapModule, calbelorApiProvider, searchParamsProvider, stringProvider));
      this.resultsMapInteractorProvider = DoubleCheck.provider(ResultsMapInteractor_Factory.create(searchRepositoryProvider, filtersRepositoryProvider, searchParamsProvider, stringProvider, resultsClustererProvider, profilePreferencesProvider, favoritesRepositoryProvider, priceFormatterProvider, currencySignFormatterProvider, providePoiZoneSelectorInteractorProvider));
      this.resultsMapRouterProvider = DoubleCheck.provider(ResultsMapRouter_Factory.create(appAnalyticsDataProvider, appRouterProvider, buildInfoProvider, deviceInfoProvider, favoriteAnalyticsProvider, favoritesRepositoryProvider, filtersRepositoryProvider, providePoiZoneSelectorInteractorProvider, profilePreferencesProvider, searchRouterProvider, rxSchedulersProvider, searchAnalyticsInteractorProvider, searchParamsProvider, searchRepositoryProvider, searchRouterProvider, stringProvider));
      // The only provider in this subcomponent not wrapped in DoubleCheck, so this code adds no
      // caching for the user location interactor. What each get() returns depends on its factory.
      this.userLocationInteractorProvider = UserLocationInteractor_Factory.create(mrButlerProvider, locationProvider);
      // The presenter comes last because it consumes the map interactor, map router and user
      // location providers assigned above, plus the parent's cached router and params.
      this.resultsMapPresenterProvider = DoubleCheck.provider(ResultsMapPresenter_Factory.create(resultsMapInteractorProvider, buildInfoProvider, rxSchedulersProvider, searchPreferencesProvider, appRouterProvider, searchRouterProvider, resultsMapRouterProvider, searchParamsProvider, deviceInfoProvider, userLocationInteractorProvider));
    }

    /**
     * Goes to the dependencies object on each call rather than through the parent's valueProvider
     * field. A null value throws NullPointerException with the message.
     */
    @Override
    public ValueProvider valueProvider() {
      return Preconditions.checkNotNull(searchFeatureDependencies.valueProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the single cached map presenter of this subcomponent, created on the first call.
     */
    @Override
    public ResultsMapPresenter presenter() {
      return resultsMapPresenterProvider.get();
    }
  }
}
