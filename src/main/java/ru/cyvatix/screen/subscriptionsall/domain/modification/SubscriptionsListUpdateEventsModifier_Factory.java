/*
 * Builds SubscriptionsListUpdateEventsModifier, which needs the screen-level tickets and
 * directions repositories, the TicketSubscriptionsRepository and DirectionSubscriptionsRepository
 * that their factories also take, and the common repository. The factory stores five Providers.
 * get() queries each one and passes the results to newInstance, which calls the modifier
 * constructor.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository;

public final class SubscriptionsListUpdateEventsModifier_Factory implements Factory<SubscriptionsListUpdateEventsModifier> {
  private final Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider;

  private final Provider<AllSubscriptionsTicketsRepository> ticketsRepositoryProvider;

  /**
   * This is the same TicketSubscriptionsRepository type that
   * AllSubscriptionsTicketsRepository_Factory takes. The modifier can therefore reach ticket
   * subscriptions both directly and through ticketsRepository.
   */
  private final Provider<TicketSubscriptionsRepository> rawTicketsRepositoryProvider;

  private final Provider<AllSubscriptionsDirectionsRepository> directionsRepositoryProvider;

  /**
   * Likewise, DirectionSubscriptionsRepository is also a dependency of
   * AllSubscriptionsDirectionsRepository_Factory.
   */
  private final Provider<DirectionSubscriptionsRepository> rawDirectionsRepositoryProvider;

  public SubscriptionsListUpdateEventsModifier_Factory(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider,
      Provider<AllSubscriptionsTicketsRepository> ticketsRepositoryProvider,
      Provider<TicketSubscriptionsRepository> rawTicketsRepositoryProvider,
      Provider<AllSubscriptionsDirectionsRepository> directionsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> rawDirectionsRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.rawTicketsRepositoryProvider = rawTicketsRepositoryProvider;
    this.directionsRepositoryProvider = directionsRepositoryProvider;
    this.rawDirectionsRepositoryProvider = rawDirectionsRepositoryProvider;
  }

  @Override
  public SubscriptionsListUpdateEventsModifier get() {
    // Providers are queried in parameter order: common, tickets, raw tickets, directions, raw
    // directions. Any exception stops the chain before the modifier is built, and each successful
    // call produces a new one.
    return newInstance(commonRepositoryProvider.get(), ticketsRepositoryProvider.get(), rawTicketsRepositoryProvider.get(), directionsRepositoryProvider.get(), rawDirectionsRepositoryProvider.get());
  }

  public static SubscriptionsListUpdateEventsModifier_Factory create(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider,
      Provider<AllSubscriptionsTicketsRepository> ticketsRepositoryProvider,
      Provider<TicketSubscriptionsRepository> rawTicketsRepositoryProvider,
      Provider<AllSubscriptionsDirectionsRepository> directionsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> rawDirectionsRepositoryProvider) {
    return new SubscriptionsListUpdateEventsModifier_Factory(commonRepositoryProvider, ticketsRepositoryProvider, rawTicketsRepositoryProvider, directionsRepositoryProvider, rawDirectionsRepositoryProvider);
  }

  public static SubscriptionsListUpdateEventsModifier newInstance(
      AllSubscriptionsCommonRepository commonRepository,
      AllSubscriptionsTicketsRepository ticketsRepository,
      TicketSubscriptionsRepository rawTicketsRepository,
      AllSubscriptionsDirectionsRepository directionsRepository,
      DirectionSubscriptionsRepository rawDirectionsRepository) {
    // All five parameter types differ, so passing them out of order would not compile. The order
    // still has to follow the constructor declaration.
    return new SubscriptionsListUpdateEventsModifier(commonRepository, ticketsRepository, rawTicketsRepository, directionsRepository, rawDirectionsRepository);
  }
}
