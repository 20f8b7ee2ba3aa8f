/*
 * Builds one CalbelorActivityDelegate from ten feature APIs that the caller passes to the factory.
 * The call path is factory(), then Factory.create, which rejects null APIs, then the private
 * constructor, then initialize. initialize wraps each needed API accessor in a small Provider
 * adapter and wires a GatesLogosPrefetcher and a SearchResultsNotifier through DoubleCheck. It
 * then wires the delegate on top of those providers. calbelorActivityDelegate() is the only way
 * out. Each adapter forwards to its API on every get() and throws NullPointerException if the API
 * returns null.
 */
package com.calbelor;

import android.app.Application;
import android.content.res.Resources;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.appsflyer.AppsFlyer;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.deeplink.DeeplinkResolverApi;
import com.calbelor.deeplink.DeeplinkResolverInteractor;
import com.calbelor.gates.GatesLogosPrefetcher;
import com.calbelor.gates.GatesLogosPrefetcher_Factory;
import com.calbelor.notifier.SearchResultsNotifier;
import com.calbelor.notifier.SearchResultsNotifier_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.AppForegroundStateProvider;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that builds one CalbelorActivityDelegate from ten upstream feature APIs. Only the
 * delegate, the notifier and the logo prefetcher are held as single instances; every other
 * dependency is fetched from its API on each use.
 */
public final class DaggerCalbelorActivityDelegateComponent implements CalbelorActivityDelegateComponent {
  /**
   * Every provider field is assigned exactly once, in initialize, and is not reassigned
   * afterwards. Most hold an adapter that asks an upstream API again on each get().
   */
  private Provider<AccountDataSynchronizer> accountDataSynchronizerProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<AppsFlyer> appsFlyerProvider;

  private Provider<CurrencyRepository> currencyRepositoryProvider;

  private Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  private Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Holds a DoubleCheck wrapper, so the first get() builds the prefetcher through its factory and
   * later get() calls return that same instance for this component's lifetime.
   */
  private Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider;

  private Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  private Provider<NearestLocationsProvider> nearestLocationsProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchPreferences> searchPreferencesProvider;

  /**
   * This field and the repository, foreground-state, string and search-analytics fields below are
   * read only to build the notifier. In the shown code they are never passed to the delegate
   * directly.
   */
  private Provider<Application> applicationProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<AppForegroundStateProvider> appForegroundStateProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<SearchAnalytics> searchAnaliticsProvider;

  private Provider<SearchAnalyticsData> searchAnaliticsDataProvider;

  /**
   * Also wrapped in DoubleCheck, so the delegate and anything else that pulls this provider share
   * one notifier per component.
   */
  private Provider<SearchResultsNotifier> searchResultsNotifierProvider;

  /**
   * The only field read outside initialize, through calbelorActivityDelegate().
   */
  private Provider<CalbelorActivityDelegate> calbelorActivityDelegateProvider;

  /**
   * Private, so the only route in is Factory.create, which has already null-checked every
   * argument.
   */
  private DaggerCalbelorActivityDelegateComponent(
      AppAnalyticsApi appAnalyticsApi,
      ApplicationApi applicationApi,
      BaseAnalyticsApi baseAnalyticsApi,
      CoreAccountDataSyncApi coreAccountDataSyncApi,
      CoreLocationApi coreLocationApi,
      CoreProfileApi coreProfileApi,
      CoreUtilsApi coreUtilsApi,
      DeeplinkResolverApi deeplinkResolverApi,
      CalbelorSdkApi calbelorSdkApi,
      SearchAnalyticsApi searchAnalyticsApi) {

    // The APIs are not stored as fields of the component. Only the adapters built in initialize
    // keep references to them.
    initialize(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreAccountDataSyncApi, coreLocationApi, coreProfileApi, coreUtilsApi, deeplinkResolverApi, calbelorSdkApi, searchAnalyticsApi);
  }

  /**
   * The returned Factory holds no state. Each create call on it yields an independent component
   * with its own delegate, notifier and prefetcher instances.
   */
  public static CalbelorActivityDelegateComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Wires every provider field once, from the constructor. Only the fields passed to
   * CalbelorActivityDelegate_Factory and its scoped inputs are used; nothing here calls get(), so
   * no upstream object is created until the delegate is first requested.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppAnalyticsApi appAnalyticsApi, final ApplicationApi applicationApi, final BaseAnalyticsApi baseAnalyticsApi, final CoreAccountDataSyncApi coreAccountDataSyncApi, final CoreLocationApi coreLocationApi, final CoreProfileApi coreProfileApi, final CoreUtilsApi coreUtilsApi, final DeeplinkResolverApi deeplinkResolverApi,
      final CalbelorSdkApi calbelorSdkApi, final SearchAnalyticsApi searchAnalyticsApi) {

    // Adapters come first because the scoped factories below take these fields as arguments. A
    // field passed before it is assigned would hand the factory a null provider.
    this.accountDataSynchronizerProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AccountDataSynchronizerProvider(coreAccountDataSyncApi);
    this.appAnalyticsProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AppAnalyticsProvider(appAnalyticsApi);
    this.appAnalyticsDataProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AppAnalyticsDataProvider(appAnalyticsApi);
    this.appAnalyticsInteractorProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AppAnalyticsInteractorProvider(appAnalyticsApi);
    this.appPreferencesProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AppPreferencesProvider(applicationApi);
    this.appRouterProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AppRouterProvider(applicationApi);
    this.buildInfoProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.BuildInfoProvider(applicationApi);
    this.appsFlyerProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AppsFlyerProvider(baseAnalyticsApi);
    this.currencyRepositoryProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.CurrencyRepositoryProvider(calbelorSdkApi);
    this.deeplinkResolverInteractorProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.DeeplinkResolverInteractorProvider(deeplinkResolverApi);
    this.favoritesSynchronizerProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.FavoritesSynchronizerProvider(coreAccountDataSyncApi);
    this.resourcesProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.ResourcesProvider(applicationApi);
    this.deviceInfoProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.DeviceInfoProvider(coreUtilsApi);
    // Depends only on the resources and device-info adapters assigned just above. Neither is
    // called until the prefetcher is first requested.
    this.gatesLogosPrefetcherProvider = DoubleCheck.provider(GatesLogosPrefetcher_Factory.create(resourcesProvider, deviceInfoProvider));
    // Assigned to the field named lastKnownLocationProvider. The adapter class carries a trailing
    // underscore, which keeps it from clashing with the imported LastKnownLocationProvider type.
    this.lastKnownLocationProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.LastKnownLocationProvider_(coreLocationApi);
    this.nearestLocationsProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.NearestLocationsProviderProvider(coreLocationApi);
    this.profilePreferencesProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.ProfilePreferencesProvider(coreProfileApi);
    // Shared by the notifier and the delegate. The adapter does not cache, so each get() returns
    // whatever coreUtilsApi.rxSchedulers() gives at that moment.
    this.rxSchedulersProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.RxSchedulersProvider(coreUtilsApi);
    this.searchPreferencesProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.SearchPreferencesProvider(calbelorSdkApi);
    this.applicationProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.ApplicationProvider(applicationApi);
    this.searchRepositoryProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.SearchRepositoryProvider(calbelorSdkApi);
    this.appForegroundStateProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.AppForegroundStateProviderProvider(coreUtilsApi);
    this.stringProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.StringProviderProvider(coreUtilsApi);
    this.searchAnaliticsProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.SearchAnaliticsProvider(searchAnalyticsApi);
    this.searchAnaliticsDataProvider = new com.calbelor.DaggerCalbelorActivityDelegateComponent.SearchAnaliticsDataProvider(searchAnalyticsApi);
    // Takes seven providers, in the order application, search repository, foreground state,
    // strings, schedulers, search analytics and search analytics data. This order must match what
    // SearchResultsNotifier_Factory.create expects.
    this.searchResultsNotifierProvider = DoubleCheck.provider(SearchResultsNotifier_Factory.create(applicationProvider, searchRepositoryProvider, appForegroundStateProvider, stringProvider, rxSchedulersProvider, searchAnaliticsProvider, searchAnaliticsDataProvider));
    // Built last because it consumes providers from every earlier step, including the two scoped
    // ones at 141 and 153; each field must be assigned before it is passed here, or the factory
    // would receive null. DoubleCheck makes the delegate a single instance per component, so
    // repeated calbelorActivityDelegate() calls return the same object.
    this.calbelorActivityDelegateProvider = DoubleCheck.provider(CalbelorActivityDelegate_Factory.create(accountDataSynchronizerProvider, appAnalyticsProvider, appAnalyticsDataProvider, appAnalyticsInteractorProvider, appPreferencesProvider, appRouterProvider, buildInfoProvider, appsFlyerProvider, currencyRepositoryProvider, deeplinkResolverInteractorProvider, favoritesSynchronizerProvider, gatesLogosPrefetcherProvider, lastKnownLocationProvider, nearestLocationsProvider, profilePreferencesProvider, rxSchedulersProvider, searchPreferencesProvider, searchResultsNotifierProvider));
  }

  @Override
  public CalbelorActivityDelegate calbelorActivityDelegate() {
    // initialize never calls get(), so a null returned by any upstream API is reported by an
    // adapter's check no earlier than the first call here.
    return calbelorActivityDelegateProvider.get();
  }

  /**
   * Implements the component's factory interface. Its create method is the one place where the ten
   * APIs enter.
   */
  private static final class Factory implements CalbelorActivityDelegateComponent.Factory {
    @Override
    public CalbelorActivityDelegateComponent create(AppAnalyticsApi appAnalyticsApi,
        ApplicationApi applicationApi, BaseAnalyticsApi baseAnalyticsApi,
        CoreAccountDataSyncApi coreAccountDataSyncApi, CoreLocationApi coreLocationApi,
        CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi,
        DeeplinkResolverApi deeplinkResolverApi, CalbelorSdkApi calbelorSdkApi,
        SearchAnalyticsApi searchAnalyticsApi) {
      // Each argument is checked in parameter order, so the first null raises NullPointerException
      // before any component or provider is built. For example, if both coreLocationApi and
      // calbelorSdkApi are null, the coreLocationApi check throws first.
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(baseAnalyticsApi);
      Preconditions.checkNotNull(coreAccountDataSyncApi);
      Preconditions.checkNotNull(coreLocationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(deeplinkResolverApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(searchAnalyticsApi);
      return new DaggerCalbelorActivityDelegateComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreAccountDataSyncApi, coreLocationApi, coreProfileApi, coreUtilsApi, deeplinkResolverApi, calbelorSdkApi, searchAnalyticsApi);
    }
  }

  /**
   * This adapter shows the pattern every nested Provider below follows. It keeps one API reference
   * from the constructor and forwards a single accessor on each get().
   */
  private static class AccountDataSynchronizerProvider implements Provider<AccountDataSynchronizer> {
    private final CoreAccountDataSyncApi coreAccountDataSyncApi;

    AccountDataSynchronizerProvider(CoreAccountDataSyncApi coreAccountDataSyncApi) {
      this.coreAccountDataSyncApi = coreAccountDataSyncApi;
    }

    @Override
    public AccountDataSynchronizer get() {
      // checkNotNull returns the value unchanged when it is non-null. A null return throws
      // NullPointerException with the given message. Nothing is cached, so whether repeated calls
      // yield one object depends on the API.
      return Preconditions.checkNotNull(coreAccountDataSyncApi.accountDataSynchronizer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads from the same AppAnalyticsApi instance as the two adapters that follow. Each one calls a
   * different accessor on it.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppAnalyticsApi appAnalyticsApi;

    AppAnalyticsProvider(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards appAnalyticsData() on every get(). The result is not stored here.
   */
  private static class AppAnalyticsDataProvider implements Provider<AppAnalyticsData> {
    private final AppAnalyticsApi appAnalyticsApi;

    AppAnalyticsDataProvider(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalyticsData get() {
      return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards appAnalyticsInteractor() on every get(), with the same null rule as the other
   * adapters.
   */
  private static class AppAnalyticsInteractorProvider implements Provider<AppAnalyticsInteractor> {
    private final AppAnalyticsApi appAnalyticsApi;

    AppAnalyticsInteractorProvider(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalyticsInteractor get() {
      return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of five adapters over ApplicationApi. They cover preferences, router, build info,
   * resources and the Application itself.
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    private final ApplicationApi applicationApi;

    AppPreferencesProvider(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(applicationApi.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppRouterProvider implements Provider<AppRouter> {
    private final ApplicationApi applicationApi;

    AppRouterProvider(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies BuildInfo to the delegate's factory only. No other factory in initialize takes it.
   */
  private static class BuildInfoProvider implements Provider<BuildInfo> {
    private final ApplicationApi applicationApi;

    BuildInfoProvider(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only adapter over BaseAnalyticsApi. It forwards appsFlyer() unchanged apart from the null
   * check.
   */
  private static class AppsFlyerProvider implements Provider<AppsFlyer> {
    private final BaseAnalyticsApi baseAnalyticsApi;

    AppsFlyerProvider(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = baseAnalyticsApi;
    }

    @Override
    public AppsFlyer get() {
      return Preconditions.checkNotNull(baseAnalyticsApi.appsFlyer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of three adapters over CalbelorSdkApi. Currency and search preferences go to the delegate,
   * and the search repository goes to the notifier.
   */
  private static class CurrencyRepositoryProvider implements Provider<CurrencyRepository> {
    private final CalbelorSdkApi calbelorSdkApi;

    CurrencyRepositoryProvider(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public CurrencyRepository get() {
      return Preconditions.checkNotNull(calbelorSdkApi.currencyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The sole consumer of DeeplinkResolverApi. Its provider is passed straight to the delegate's
   * factory.
   */
  private static class DeeplinkResolverInteractorProvider implements Provider<DeeplinkResolverInteractor> {
    private final DeeplinkResolverApi deeplinkResolverApi;

    DeeplinkResolverInteractorProvider(DeeplinkResolverApi deeplinkResolverApi) {
      this.deeplinkResolverApi = deeplinkResolverApi;
    }

    @Override
    public DeeplinkResolverInteractor get() {
      return Preconditions.checkNotNull(deeplinkResolverApi.deeplinkResolverInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads from the same CoreAccountDataSyncApi as AccountDataSynchronizerProvider but calls
   * favoritesSynchronizer() instead.
   */
  private static class FavoritesSynchronizerProvider implements Provider<FavoritesSynchronizer> {
    private final CoreAccountDataSyncApi coreAccountDataSyncApi;

    FavoritesSynchronizerProvider(CoreAccountDataSyncApi coreAccountDataSyncApi) {
      this.coreAccountDataSyncApi = coreAccountDataSyncApi;
    }

    @Override
    public FavoritesSynchronizer get() {
      return Preconditions.checkNotNull(coreAccountDataSyncApi.favoritesSynchronizer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to GatesLogosPrefetcher_Factory. The delegate receives resources indirectly,
   * through the prefetcher, if at all.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final ApplicationApi applicationApi;

    ResourcesProvider(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(applicationApi.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Also consumed only by the prefetcher's factory. The null check therefore runs only when the
   * prefetcher is first built.
   */
  private static class DeviceInfoProvider implements Provider<DeviceInfo> {
    private final CoreUtilsApi coreUtilsApi;

    DeviceInfoProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The underscore matters because a nested class named LastKnownLocationProvider would shadow the
   * imported type inside this class. The type argument below would then refer to the adapter
   * itself.
   */
  private static class LastKnownLocationProvider_ implements Provider<LastKnownLocationProvider> {
    private final CoreLocationApi coreLocationApi;

    LastKnownLocationProvider_(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = coreLocationApi;
    }

    @Override
    public LastKnownLocationProvider get() {
      return Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the same CoreLocationApi as the adapter above. Each get() calls
   * nearestLocationsProvider() again.
   */
  private static class NearestLocationsProviderProvider implements Provider<NearestLocationsProvider> {
    private final CoreLocationApi coreLocationApi;

    NearestLocationsProviderProvider(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = coreLocationApi;
    }

    @Override
    public NearestLocationsProvider get() {
      return Preconditions.checkNotNull(coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only adapter over CoreProfileApi. It feeds profile preferences to the delegate.
   */
  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final CoreProfileApi coreProfileApi;

    ProfilePreferencesProvider(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = coreProfileApi;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the notifier and the delegate. If the API returns a fresh object per call, the two
   * can end up holding different instances.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final CoreUtilsApi coreUtilsApi;

    RxSchedulersProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards searchPreferences() from the SDK API on each request, with the same null check.
   */
  private static class SearchPreferencesProvider implements Provider<SearchPreferences> {
    private final CalbelorSdkApi calbelorSdkApi;

    SearchPreferencesProvider(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the notifier's factory. A null Application fails there when the notifier is
   * first built.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final ApplicationApi applicationApi;

    ApplicationProvider(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the notifier. The delegate does not take the search repository directly in the
   * shown wiring.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final CalbelorSdkApi calbelorSdkApi;

    SearchRepositoryProvider(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the foreground-state object to the notifier only. It is asked again on each get().
   */
  private static class AppForegroundStateProviderProvider implements Provider<AppForegroundStateProvider> {
    private final CoreUtilsApi coreUtilsApi;

    AppForegroundStateProviderProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public AppForegroundStateProvider get() {
      return Preconditions.checkNotNull(coreUtilsApi.appForegroundStateProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the notifier's string lookups. Each get() calls coreUtilsApi.stringProvider() again.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final CoreUtilsApi coreUtilsApi;

    StringProviderProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the API's searchAnalitics() accessor, spelled as the API declares it. The same spelling
   * carries into this class and its field name.
   */
  private static class SearchAnaliticsProvider implements Provider<SearchAnalytics> {
    private final SearchAnalyticsApi searchAnalyticsApi;

    SearchAnaliticsProvider(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = searchAnalyticsApi;
    }

    @Override
    public SearchAnalytics get() {
      return Preconditions.checkNotNull(searchAnalyticsApi.searchAnalitics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls searchAnaliticsData() on the same SearchAnalyticsApi as the adapter above. Its result is
   * consumed only by the notifier.
   */
  private static class SearchAnaliticsDataProvider implements Provider<SearchAnalyticsData> {
    private final SearchAnalyticsApi searchAnalyticsApi;

    SearchAnaliticsDataProvider(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = searchAnalyticsApi;
    }

    @Override
    public SearchAnalyticsData get() {
      return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
