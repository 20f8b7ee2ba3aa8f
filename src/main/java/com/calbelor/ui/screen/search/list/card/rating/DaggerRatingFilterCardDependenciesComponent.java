/*
 * Adapts five separate API objects into the single RatingFilterCardDependencies view that the
 * rating card component consumes. The Factory rejects any null API up front, and each accessor
 * then delegates to the API that owns its value. Schedulers come from the core utilities API and
 * search analytics data from the search analytics API. Three analytics values come from the
 * filters analytics API, the filters repository from the core filters API, and the search
 * repository from the SDK API. No results are stored, so each accessor call reaches the underlying
 * API again and returns whatever that API returns at that moment.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerRatingFilterCardDependenciesComponent implements RatingFilterCardDependenciesComponent {
    private final FiltersAnalyticsApi filtersAnalyticsApi;

    private final CoreFiltersApi coreFiltersApi;

    private final CoreUtilsApi coreUtilsApi;

    private final SearchAnalyticsApi searchAnalyticsApi;

    private final CalbelorSdkApi calbelorSdkApi;

    /**
     * The parameter order differs from the field assignment order. Only the names bind values to
     * fields, and the Factory passes its arguments in this parameter order.
     */
    private DaggerRatingFilterCardDependenciesComponent(CoreUtilsApi coreUtilsApiParam, FiltersAnalyticsApi filtersAnalyticsApiParam, CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam, SearchAnalyticsApi searchAnalyticsApiParam) {
        this.filtersAnalyticsApi = filtersAnalyticsApiParam;
        this.coreFiltersApi = coreFiltersApiParam;
        this.coreUtilsApi = coreUtilsApiParam;
        this.searchAnalyticsApi = searchAnalyticsApiParam;
        this.calbelorSdkApi = calbelorSdkApiParam;
    }

    public static RatingFilterCardDependenciesComponent.Factory factory() {
        return new Factory();
    }

    @Override
    public RxSchedulers rxSchedulers(
    ) {
        // Every accessor wraps its delegate call in checkNotNull, so a null from any API surfaces
        // at this boundary as a NullPointerException with the non-nullable component message.
        return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SearchAnalyticsData searchAnalyticsData(
    ) {
        return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FiltersAnalyticsInteractor filtersAnalyticsInteractor(
    ) {
        // filtersAnalyticsInteractor, filtersAnalytics and filtersAnalyticsData all delegate to
        // the same filtersAnalyticsApi instance.
        return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FiltersAnalytics filtersAnalytics(
    ) {
        return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FiltersRepository filtersRepository(
    ) {
        return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FiltersAnalyticsData filtersAnalyticsData(
    ) {
        return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SearchRepository searchRepository(
    ) {
        return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }

    private static final class Factory implements RatingFilterCardDependenciesComponent.Factory {
        @Override
        public RatingFilterCardDependenciesComponent create(CoreUtilsApi coreUtilsApi, FiltersAnalyticsApi filtersAnalyticsApi, CoreFiltersApi coreFiltersApi, CalbelorSdkApi calbelorSdkApi, SearchAnalyticsApi searchAnalyticsApi) {
            // All five APIs are checked before construction, so a partially supplied set fails at
            // create time instead of on the first accessor call that needs the missing one.
            Preconditions.checkNotNull(coreUtilsApi);
            Preconditions.checkNotNull(filtersAnalyticsApi);
            Preconditions.checkNotNull(coreFiltersApi);
            Preconditions.checkNotNull(calbelorSdkApi);
            Preconditions.checkNotNull(searchAnalyticsApi);
            return new DaggerRatingFilterCardDependenciesComponent(coreUtilsApi, filtersAnalyticsApi, coreFiltersApi, calbelorSdkApi, searchAnalyticsApi);
        }
    }
}
