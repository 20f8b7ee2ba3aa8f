/*
 * Creates PriceChartSuggestionProviderDelegate objects from history, search-parameter, preference,
 * search-source and feature-flag dependencies. The constructor stores the providers once. Each
 * get() resolves all five and hands them to newInstance, which calls the delegate constructor. The
 * static create and newInstance methods repeat these two steps for callers without a factory
 * instance.
 */
package ru.cyvatix.screen.searching.suggestions.pricechart;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.search.searchsource.SearchSourceStore;

public final class PriceChartSuggestionProviderDelegate_Factory implements Factory<PriceChartSuggestionProviderDelegate> {
  /**
   * These final fields are set once in the constructor, and the factory holds no other state
   * between get() calls.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<SearchSourceStore> searchSourceStoreProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public PriceChartSuggestionProviderDelegate_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<SearchSourceStore> searchSourceStoreProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.searchSourceStoreProvider = searchSourceStoreProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public PriceChartSuggestionProviderDelegate get() {
    // Resolution order is history, search params, prefs, search source, then feature flags. If one
    // provider throws, the later ones are not called and no delegate is built.
    return newInstance(
        historyRepositoryProvider.get(), searchParamsRepositoryProvider.get(), prefsProvider.get(), searchSourceStoreProvider.get(), featureFlagsRepositoryProvider.get());
  }

  public static PriceChartSuggestionProviderDelegate_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<SearchSourceStore> searchSourceStoreProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new PriceChartSuggestionProviderDelegate_Factory(historyRepositoryProvider, searchParamsRepositoryProvider, prefsProvider, searchSourceStoreProvider, featureFlagsRepositoryProvider);
  }

  public static PriceChartSuggestionProviderDelegate newInstance(
      HistoryRepository historyRepository, SearchParamsRepository searchParamsRepository,
      AppPreferences prefs, SearchSourceStore searchSourceStore,
      FeatureFlagsRepository featureFlagsRepository) {
    // Always constructs a new delegate, with no caching of its own, so repeated calls never return
    // the same object.
    return new PriceChartSuggestionProviderDelegate(historyRepository, searchParamsRepository, prefs, searchSourceStore, featureFlagsRepository);
  }
}
