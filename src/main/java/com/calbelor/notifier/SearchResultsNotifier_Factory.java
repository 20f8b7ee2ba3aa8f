/*
 * Builds SearchResultsNotifier objects from seven injected providers. The constructor only stores
 * the providers. Each get() call then asks every provider for one value, in a fixed order, and
 * hands the results to newInstance, which calls the notifier constructor directly. create is a
 * static route to the same constructor for wiring code, and newInstance serves callers that
 * already hold all seven objects. Nothing is cached here, so each get() yields a new notifier
 * unless the caller wraps this factory in a memoizing provider such as DoubleCheck.
 */
package com.calbelor.notifier;

import android.app.Application;

import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.AppForegroundStateProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this class is also a javax.inject Provider, so it can be wrapped or passed
 * wherever a Provider of SearchResultsNotifier is expected.
 */
public final class SearchResultsNotifier_Factory implements Factory<SearchResultsNotifier> {
  /**
   * The seven provider fields are set once and held for the factory's lifetime; they are read only
   * inside get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<AppForegroundStateProvider> appForegroundStateProvider;

  private final Provider<StringProvider> stringsProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  public SearchResultsNotifier_Factory(Provider<Application> applicationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider,
      Provider<StringProvider> stringsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider) {
    this.applicationProvider = applicationProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appForegroundStateProvider = appForegroundStateProvider;
    this.stringsProvider = stringsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
  }

  @Override
  public SearchResultsNotifier get() {
    // The providers are queried on every call, so how long each dependency lives is decided by the
    // provider that was passed in, not here; the values are passed through unchecked.
    return newInstance(applicationProvider.get(), searchRepositoryProvider.get(), appForegroundStateProvider.get(), stringsProvider.get(), rxSchedulersProvider.get(), searchAnalyticsProvider.get(), searchAnalyticsDataProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the parameter order is the same as the constructor's
   * and as get()'s argument order.
   */
  public static SearchResultsNotifier_Factory create(
      Provider<Application> applicationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider,
      Provider<StringProvider> stringsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider) {
    return new SearchResultsNotifier_Factory(applicationProvider, searchRepositoryProvider, appForegroundStateProvider, stringsProvider, rxSchedulersProvider, searchAnalyticsProvider, searchAnalyticsDataProvider);
  }

  /**
   * The argument order mirrors the SearchResultsNotifier constructor; all seven types differ, so a
   * mismatched order would fail to compile rather than swap values silently.
   */
  public static SearchResultsNotifier newInstance(Application application,
      SearchRepository searchRepository, AppForegroundStateProvider appForegroundStateProvider,
      StringProvider strings, RxSchedulers rxSchedulers, SearchAnalytics searchAnalytics,
      SearchAnalyticsData searchAnalyticsData) {
    return new SearchResultsNotifier(application, searchRepository, appForegroundStateProvider, strings, rxSchedulers, searchAnalytics, searchAnalyticsData);
  }
}
