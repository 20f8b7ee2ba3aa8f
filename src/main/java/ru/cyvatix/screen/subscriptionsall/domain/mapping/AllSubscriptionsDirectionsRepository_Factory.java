/*
 * Assembles AllSubscriptionsDirectionsRepository from six collaborators: the common repository,
 * the subscription update, task and direction repositories, a SearchManager and a
 * SearchParamsRepository. The constructor and create() only store Providers, and nothing is
 * resolved until get() pulls one value from each provider and passes them to newInstance.
 * newInstance fixes the argument order the repository constructor expects. It can also be called
 * directly with ready objects, which skips the providers entirely.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.search.SearchManager;

public final class AllSubscriptionsDirectionsRepository_Factory implements Factory<AllSubscriptionsDirectionsRepository> {
  /**
   * The common repository arrives through a Provider like the other five. The same
   * AllSubscriptionsCommonRepository type also reaches the other factories here through their own
   * providers, and whether they share one object depends only on what those providers return.
   */
  private final Provider<AllSubscriptionsCommonRepository> allSubscriptionsCommonRepositoryProvider;

  private final Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider;

  private final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  private final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public AllSubscriptionsDirectionsRepository_Factory(
      Provider<AllSubscriptionsCommonRepository> allSubscriptionsCommonRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.allSubscriptionsCommonRepositoryProvider = allSubscriptionsCommonRepositoryProvider;
    this.subscriptionsUpdateRepositoryProvider = subscriptionsUpdateRepositoryProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public AllSubscriptionsDirectionsRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the common repository first to the search params last. If any get() throws, the later
    // providers are not queried and no repository is created. Each successful call builds a new
    // AllSubscriptionsDirectionsRepository.
    return newInstance(allSubscriptionsCommonRepositoryProvider.get(), subscriptionsUpdateRepositoryProvider.get(), subscriptionTasksRepositoryProvider.get(), directionSubscriptionsRepositoryProvider.get(), searchManagerProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static AllSubscriptionsDirectionsRepository_Factory create(
      Provider<AllSubscriptionsCommonRepository> allSubscriptionsCommonRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    // Static entry point that stores the six providers without calling any of them, so wiring up
    // this factory has no effect on the dependencies themselves.
    return new AllSubscriptionsDirectionsRepository_Factory(allSubscriptionsCommonRepositoryProvider, subscriptionsUpdateRepositoryProvider, subscriptionTasksRepositoryProvider, directionSubscriptionsRepositoryProvider, searchManagerProvider, searchParamsRepositoryProvider);
  }

  public static AllSubscriptionsDirectionsRepository newInstance(
      AllSubscriptionsCommonRepository allSubscriptionsCommonRepository,
      SubscriptionsUpdateRepository subscriptionsUpdateRepository,
      SubscriptionTasksRepository subscriptionTasksRepository,
      DirectionSubscriptionsRepository directionSubscriptionsRepository,
      SearchManager searchManager, SearchParamsRepository searchParamsRepository) {
    // The parameter order must match the AllSubscriptionsDirectionsRepository constructor. Because
    // all six types differ, passing them in the wrong order fails to compile rather than silently
    // swapping dependencies.
    return new AllSubscriptionsDirectionsRepository(allSubscriptionsCommonRepository, subscriptionsUpdateRepository, subscriptionTasksRepository, directionSubscriptionsRepository, searchManager, searchParamsRepository);
  }
}
