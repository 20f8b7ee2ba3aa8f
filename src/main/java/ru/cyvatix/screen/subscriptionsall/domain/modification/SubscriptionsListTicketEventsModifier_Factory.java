/*
 * Produces SubscriptionsListTicketEventsModifier from the tickets repository and the common
 * repository. Both are resolved through their Providers on each get() and handed to newInstance.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository;

public final class SubscriptionsListTicketEventsModifier_Factory implements Factory<SubscriptionsListTicketEventsModifier> {
  private final Provider<AllSubscriptionsTicketsRepository> ticketsRepositoryProvider;

  private final Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider;

  public SubscriptionsListTicketEventsModifier_Factory(
      Provider<AllSubscriptionsTicketsRepository> ticketsRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    // The tickets repository's factory also requires a common repository, so the modifier sees
    // that type both directly and through ticketsRepository.
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SubscriptionsListTicketEventsModifier get() {
    // Tickets come first, then common, left to right. If the tickets provider throws, the common
    // one is never queried. Each call creates a new modifier.
    return newInstance(ticketsRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static SubscriptionsListTicketEventsModifier_Factory create(
      Provider<AllSubscriptionsTicketsRepository> ticketsRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    // Keeps the two providers without calling either of them.
    return new SubscriptionsListTicketEventsModifier_Factory(ticketsRepositoryProvider, commonRepositoryProvider);
  }

  public static SubscriptionsListTicketEventsModifier newInstance(
      AllSubscriptionsTicketsRepository ticketsRepository,
      AllSubscriptionsCommonRepository commonRepository) {
    return new SubscriptionsListTicketEventsModifier(ticketsRepository, commonRepository);
  }
}
