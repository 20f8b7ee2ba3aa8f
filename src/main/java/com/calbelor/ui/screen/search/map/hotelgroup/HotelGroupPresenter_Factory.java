/*
 * Creates HotelGroupPresenter instances from twelve javax.inject Provider objects, one for each
 * constructor argument. The instance path is create (or the constructor) to store the providers,
 * then get() each time a presenter is needed; get() asks every provider for a value and hands the
 * twelve values to newInstance. The static newInstance lets callers that already hold the
 * collaborators build a presenter directly, with no providers involved. The factory keeps no state
 * besides the providers it was given, and it never checks any value for null.
 */
package com.calbelor.ui.screen.search.map.hotelgroup;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.search.SearchRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelGroupPresenter_Factory implements Factory<HotelGroupPresenter> {
    /**
     * Each provider field is read only by get(), which calls it again on every request, so a
     * provider decides for itself whether it returns a shared object or a fresh one.
     */
    private final Provider<SearchAnalyticsInteractor> analyticsInteractorProvider;

    private final Provider<BuildInfo> buildInfoProvider;

    private final Provider<FavoritesRepository> favoritesRepositoryProvider;

    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<FiltersRepository> filtersRepositoryProvider;

    private final Provider<SearchParams> searchParamsProvider;

    /**
     * InitialData comes through a provider like the other collaborators, so the caller supplies it
     * through the provider graph rather than as a direct argument.
     */
    private final Provider<HotelGroupComponent.InitialData> initialDataProvider;

    private final Provider<ProfilePreferences> profilePreferencesProvider;

    private final Provider<SearchRouter> routerProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

    private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

    /**
     * The providers are stored as given, without a null check; a null provider only shows up as a
     * NullPointerException on the first get().
     */
    public HotelGroupPresenter_Factory(Provider<SearchAnalyticsInteractor> analyticsInteractorProvider,
                                       Provider<BuildInfo> buildInfoProvider,
                                       Provider<FavoritesRepository> favoritesRepositoryProvider,
                                       Provider<SearchRepository> searchRepositoryProvider,
                                       Provider<FiltersRepository> filtersRepositoryProvider,
                                       Provider<SearchParams> searchParamsProvider,
                                       Provider<HotelGroupComponent.InitialData> initialDataProvider,
                                       Provider<ProfilePreferences> profilePreferencesProvider,
                                       Provider<SearchRouter> routerProvider,
                                       Provider<RxSchedulers> rxSchedulersProvider,
                                       Provider<AppAnalyticsData> appAnalyticsDataProvider,
                                       Provider<FavoritesAnalytics> favoritesAnalyticsProvider
    ) {
        this.analyticsInteractorProvider = analyticsInteractorProvider;
        this.buildInfoProvider = buildInfoProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
        this.searchParamsProvider = searchParamsProvider;
        this.initialDataProvider = initialDataProvider;
        this.profilePreferencesProvider = profilePreferencesProvider;
        this.routerProvider = routerProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.appAnalyticsDataProvider = appAnalyticsDataProvider;
        this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    }

    /**
     * Each call queries all twelve providers in constructor order and builds a new
     * HotelGroupPresenter, so two calls never return the same presenter object.
     */
    @Override
    public HotelGroupPresenter get() {
        // The providers are queried left to right before the constructor runs, so an exception
        // from any provider stops construction and no partial presenter exists.
        return newInstance(analyticsInteractorProvider.get(), buildInfoProvider.get(), favoritesRepositoryProvider.get(), searchRepositoryProvider.get(), filtersRepositoryProvider.get(), searchParamsProvider.get(), initialDataProvider.get(), profilePreferencesProvider.get(), routerProvider.get(), rxSchedulersProvider.get(), appAnalyticsDataProvider.get(), favoritesAnalyticsProvider.get());
    }

    /**
     * Static entry point that matches the public constructor's parameter list exactly and adds no
     * extra logic.
     */
    public static HotelGroupPresenter_Factory create(
            Provider<SearchAnalyticsInteractor> analyticsInteractorProvider,
            Provider<BuildInfo> buildInfoProvider,
            Provider<FavoritesRepository> favoritesRepositoryProvider,
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<FiltersRepository> filtersRepositoryProvider,
            Provider<SearchParams> searchParamsProvider,
            Provider<HotelGroupComponent.InitialData> initialDataProvider,
            Provider<ProfilePreferences> profilePreferencesProvider,
            Provider<SearchRouter> routerProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<AppAnalyticsData> appAnalyticsDataProvider,
            Provider<FavoritesAnalytics> favoritesAnalyticsProvider
    ) {
        return new HotelGroupPresenter_Factory(analyticsInteractorProvider, buildInfoProvider, favoritesRepositoryProvider, searchRepositoryProvider, filtersRepositoryProvider, searchParamsProvider, initialDataProvider, profilePreferencesProvider, routerProvider, rxSchedulersProvider, appAnalyticsDataProvider, favoritesAnalyticsProvider);
    }

    /**
     * Direct construction path for callers that already hold the collaborators; no Provider is
     * involved and arguments reach the constructor unchanged.
     */
    public static HotelGroupPresenter newInstance(SearchAnalyticsInteractor analyticsInteractor,
                                                  BuildInfo buildInfo,
                                                  FavoritesRepository favoritesRepository,
                                                  SearchRepository searchRepository,
                                                  FiltersRepository filtersRepository,
                                                  SearchParams searchParams,
                                                  HotelGroupComponent.InitialData initialData, ProfilePreferences profilePreferences,
                                                  SearchRouter router, RxSchedulers rxSchedulers, AppAnalyticsData appAnalyticsData,
                                                  FavoritesAnalytics favoritesAnalytics
    ) {
        // The arguments are passed in the same positions the HotelGroupPresenter constructor
        // declares, with initialData seventh, as in get().
        return new HotelGroupPresenter(analyticsInteractor, buildInfo, favoritesRepository, searchRepository, filtersRepository, searchParams, initialData, profilePreferences, router, rxSchedulers, appAnalyticsData, favoritesAnalytics);
    }
}
