/*
 * Creates SubscriptionSuggestionProviderDelegate objects from search history, search parameters,
 * direction subscriptions, subscription availability and feature flags. The constructor saves one
 * Provider for each. get() asks all five for a value in that order and passes them to newInstance,
 * which invokes the delegate constructor. Nothing is resolved until get() is called. create and
 * newInstance expose the same steps statically, so a factory can be built, or a delegate made from
 * values already resolved, without using the constructor directly.
 */
package ru.cyvatix.screen.searching.suggestions.subscriptions;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;

public final class SubscriptionSuggestionProviderDelegate_Factory implements Factory<SubscriptionSuggestionProviderDelegate> {
  /**
   * Each final field holds the Provider for one argument passed to the delegate's constructor.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  private final Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public SubscriptionSuggestionProviderDelegate_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;
    this.subscriptionAvailabilityInteractorProvider = subscriptionAvailabilityInteractorProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public SubscriptionSuggestionProviderDelegate get() {
    // Every call resolves the five providers in turn and returns a distinct delegate. Whether its
    // dependencies are shared with earlier delegates is up to the providers. A null provider
    // throws NullPointerException here rather than when the factory was made. If a provider
    // throws, the ones after it are skipped.
    return newInstance(
        historyRepositoryProvider.get(), searchParamsRepositoryProvider.get(), directionSubscriptionsRepositoryProvider.get(), subscriptionAvailabilityInteractorProvider.get(), featureFlagsRepositoryProvider.get());
  }

  public static SubscriptionSuggestionProviderDelegate_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    // Equivalent to calling the constructor, with no added checks.
    return new SubscriptionSuggestionProviderDelegate_Factory(historyRepositoryProvider, searchParamsRepositoryProvider, directionSubscriptionsRepositoryProvider, subscriptionAvailabilityInteractorProvider, featureFlagsRepositoryProvider);
  }

  public static SubscriptionSuggestionProviderDelegate newInstance(
      HistoryRepository historyRepository, SearchParamsRepository searchParamsRepository,
      DirectionSubscriptionsRepository directionSubscriptionsRepository,
      SubscriptionAvailabilityInteractor subscriptionAvailabilityInteractor,
      FeatureFlagsRepository featureFlagsRepository) {
    // Arguments reach the constructor in the order of this method's parameters, so a change to the
    // constructor's parameter order has to be mirrored here and in get().
    return new SubscriptionSuggestionProviderDelegate(historyRepository, searchParamsRepository, directionSubscriptionsRepository, subscriptionAvailabilityInteractor, featureFlagsRepository);
  }
}
