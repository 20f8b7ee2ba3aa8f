/*
 * Bundles the feature-level APIs handed to its factory and exposes the single services a distance
 * filter card uses, each accessor passing the call to one of those APIs. Its accessor names match
 * the methods the card component's adapters call on DistanceFilterCardDependencies, such as
 * filtersRepository(), stringProvider() and rxSchedulers(). The factory null-checks every input
 * before construction. The instance caches no results, so each accessor call reaches the
 * underlying API again.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerDistanceFilterCardDependenciesComponent
    implements DistanceFilterCardDependenciesComponent {
  /**
   * Source of the three analytics accessors: filtersAnalytics, filtersAnalyticsData and
   * filtersAnalyticsInteractor.
   */
  private final FiltersAnalyticsApi filtersAnalyticsApi;

  private final CoreProfileApi coreProfileApi;

  /**
   * Supplies three accessors: distanceFormatter, rxSchedulers and stringProvider.
   */
  private final CoreUtilsApi coreUtilsApi;

  /**
   * Backs filtersRepository(), which the card component reads when building its Interactor.
   */
  private final CoreFiltersApi coreFiltersApi;

  private final SearchAnalyticsApi searchAnalyticsApi;

  private DaggerDistanceFilterCardDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      FiltersAnalyticsApi filtersAnalyticsApiParam,
      CoreFiltersApi coreFiltersApiParam,
      SearchAnalyticsApi searchAnalyticsApiParam) {

    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.searchAnalyticsApi = searchAnalyticsApiParam;
  }

  public static DistanceFilterCardDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    // Nothing is stored between calls. A null from the API throws a NullPointerException with this
    // message, as in every accessor below.
    return Preconditions.checkNotNull(
        coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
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
   * Same name as the method the card component's FiltersAnalyticsInteractorDependency calls while
   * building the presenter.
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

  /**
   * Backs profilePreferences(), the third of the four inputs the card component's interactor
   * factory pulls.
   */
  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(
        coreProfileApi.profilePreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(
        coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchAnalyticsData searchAnalyticsData() {
    return Preconditions.checkNotNull(
        searchAnalyticsApi.searchAnaliticsData(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        coreUtilsApi.stringProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements DistanceFilterCardDependenciesComponent.Factory {
    @Override
    public DistanceFilterCardDependenciesComponent create(
        ApplicationApi applicationApi,
        CoreProfileApi coreProfileApi,
        CoreUtilsApi coreUtilsApi,
        FiltersAnalyticsApi filtersAnalyticsApi,
        CoreFiltersApi coreFiltersApi,
        SearchAnalyticsApi searchAnalyticsApi) {
      // All six inputs are checked up front, so a missing API fails at creation rather than on the
      // first accessor call.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(filtersAnalyticsApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(searchAnalyticsApi);
      return new DaggerDistanceFilterCardDependenciesComponent(
          applicationApi,
          coreProfileApi,
          coreUtilsApi,
          filtersAnalyticsApi,
          coreFiltersApi,
          searchAnalyticsApi);
    }
  }
}
