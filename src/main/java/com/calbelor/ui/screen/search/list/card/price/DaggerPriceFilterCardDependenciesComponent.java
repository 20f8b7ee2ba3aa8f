/*
 * Adapts a set of feature APIs into one object that hands out the price filter card's
 * collaborators. Each accessor forwards to exactly one stored API and null-checks what it returns,
 * throwing NullPointerException with a fixed message when that API yields null. Nothing is cached:
 * every accessor call queries its API again, so whether callers see the same instance each time is
 * up to that API. Instances come only from the nested Factory, reached through factory(), which
 * requires all eight API arguments to be non-null before it constructs anything.
 */
package com.calbelor.ui.screen.search.list.card.price;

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
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerPriceFilterCardDependenciesComponent implements PriceFilterCardDependenciesComponent {
  /**
   * Backs both currencySignFormatter() and priceFormatter().
   */
  private final CoreSearchApi coreSearchApi;

  /**
   * Backs filtersAnalytics(), filtersAnalyticsData() and filtersAnalyticsInteractor(). The last of
   * these is the one the card presenter receives.
   */
  private final FiltersAnalyticsApi filtersAnalyticsApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  private final SearchAnalyticsApi searchAnalyticsApi;

  /**
   * Backs both searchPreferences() and searchRepository(). The repository goes to the interactor
   * and the preferences go to the presenter.
   */
  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * Reached only through Factory.create, which has already rejected nulls, so these final fields
   * stay non-null for the component's lifetime.
   */
  private DaggerPriceFilterCardDependenciesComponent(ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      FiltersAnalyticsApi filtersAnalyticsApiParam,
      CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam,
      SearchAnalyticsApi searchAnalyticsApiParam,
      CoreSearchApi coreSearchApiParam) {
    this.coreSearchApi = coreSearchApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.searchAnalyticsApi = searchAnalyticsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  /**
   * Each call returns a new Factory, which holds no state.
   */
  public static PriceFilterCardDependenciesComponent.Factory factory() {
    return new DaggerPriceFilterCardDependenciesComponent.Factory();
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    // This shows the pattern every accessor follows: if coreSearchApi.currencySignFormatter()
    // returns null, this throws NullPointerException with the message below instead of handing
    // null on to the interactor.
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalytics filtersAnalytics() {
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PriceFormatter priceFormatter() {
    // Uses the same CoreSearchApi as currencySignFormatter(). The price card component calls this
    // twice per presenter build, once for the interactor and once for the presenter.
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // The price card component passes schedulers only to the presenter, not to the interactor.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchAnalyticsData searchAnalyticsData() {
    return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    // Called once per presenter build to give the interactor its repository.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements PriceFilterCardDependenciesComponent.Factory {
    @Override
    public PriceFilterCardDependenciesComponent create(ApplicationApi applicationApi,
        CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi,
        FiltersAnalyticsApi filtersAnalyticsApi, CoreFiltersApi coreFiltersApi,
        CalbelorSdkApi calbelorSdkApi, SearchAnalyticsApi searchAnalyticsApi,
        CoreSearchApi coreSearchApi) {
      // All eight arguments are checked before anything is constructed, so a missing API fails
      // here with NullPointerException rather than later on first use.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(filtersAnalyticsApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(searchAnalyticsApi);
      Preconditions.checkNotNull(coreSearchApi);
      return new DaggerPriceFilterCardDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, filtersAnalyticsApi, coreFiltersApi, calbelorSdkApi, searchAnalyticsApi, coreSearchApi);
    }
  }
}
