/*
 * Builds SearchFormPresenter instances from ten injected providers. The constructor and the static
 * create method only store the providers, and nothing is resolved until get() runs. get() asks
 * every provider for one object per call and passes the results, in constructor order, to
 * newInstance. newInstance is the only place that calls the SearchFormPresenter constructor, so
 * code that already holds the ten objects can call it directly and skip the providers.
 */
package com.calbelor.ui.screen.searchform.nested;

import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormPresenter_Factory implements Factory<SearchFormPresenter> {
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<SearchFormDataInteractor> dataInteractorProvider;

  private final Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  /**
   * The field is a Provider of the LastKnownLocationProvider type, so locationProvider.get()
   * yields that provider object rather than a location; the other fields ending in Provider follow
   * the same pattern.
   */
  private final Provider<LastKnownLocationProvider> locationProvider;

  private final Provider<MrButler> mrButlerProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<SearchFormRouter> routerProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  /**
   * Only assigns fields and calls no provider, so a provider whose dependencies are not ready yet
   * can still be passed in, as long as it can produce its object by the time get() is called.
   */
  public SearchFormPresenter_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<LastKnownLocationProvider> locationProvider,
      Provider<MrButler> mrButlerProvider, 
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchFormRouter> routerProvider, 
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.dataInteractorProvider = dataInteractorProvider;
    this.destinationHistoryStorageProvider = destinationHistoryStorageProvider;
    this.locationProvider = locationProvider;
    this.mrButlerProvider = mrButlerProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.routerProvider = routerProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appAnalyticsInteractorProvider = appAnalyticsInteractorProvider;
  }

  @Override
  public SearchFormPresenter get() {
    // Each call resolves all ten providers once, left to right, and constructs a new
    // SearchFormPresenter. Whether the arguments are fresh or shared instances is decided by each
    // provider, not here. If a provider throws, the exception leaves get() and no presenter is
    // built.
    return newInstance(buildInfoProvider.get(), dataInteractorProvider.get(), destinationHistoryStorageProvider.get(), locationProvider.get(), mrButlerProvider.get(), profilePreferencesProvider.get(), routerProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get(), appAnalyticsInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten providers in the same order; it
   * resolves nothing either.
   */
  public static SearchFormPresenter_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<LastKnownLocationProvider> locationProvider,
      Provider<MrButler> mrButlerProvider, 
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchFormRouter> routerProvider, 
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider) {
    return new SearchFormPresenter_Factory(buildInfoProvider, dataInteractorProvider, destinationHistoryStorageProvider, locationProvider, mrButlerProvider, profilePreferencesProvider, routerProvider, searchPreferencesProvider, searchRepositoryProvider, appAnalyticsInteractorProvider);
  }

  public static SearchFormPresenter newInstance(BuildInfo buildInfo,
      SearchFormDataInteractor dataInteractor, DestinationHistoryStorage destinationHistoryStorage,
      LastKnownLocationProvider locationProvider, MrButler mrButler,
      ProfilePreferences profilePreferences, SearchFormRouter router,
      SearchPreferences searchPreferences, SearchRepository searchRepository,
      AppAnalyticsInteractor appAnalyticsInteractor) {
    // Arguments are positional and follow the SearchFormPresenter constructor, from buildInfo
    // first to appAnalyticsInteractor last. When a dependency is added or removed, this call,
    // get(), create and the constructor above must change together.
    return new SearchFormPresenter(buildInfo, dataInteractor, destinationHistoryStorage, locationProvider, mrButler, profilePreferences, router, searchPreferences, searchRepository, appAnalyticsInteractor);
  }
}
