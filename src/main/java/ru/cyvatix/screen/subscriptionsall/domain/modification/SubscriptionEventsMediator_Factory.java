/*
 * Assembles SubscriptionEventsMediator from five collaborators: the directions, ticket, flexible
 * and update event modifiers, plus RemoveOutdatedModifier. All five types live in this package, so
 * the only imports needed are Factory and Provider. get() resolves each modifier through its
 * Provider and passes the results to newInstance, which calls the mediator constructor.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionEventsMediator_Factory implements Factory<SubscriptionEventsMediator> {
  /**
   * The field order mirrors the constructor parameters of SubscriptionEventsMediator, starting
   * with the direction modifier and ending with RemoveOutdatedModifier.
   */
  private final Provider<SubscriptionsListDirectionsEventsModifier> directionEventsModifierProvider;

  private final Provider<SubscriptionsListTicketEventsModifier> ticketEventsModifierProvider;

  private final Provider<SubscriptionsListFlexibleEventsModifier> flexibleEventsModifierProvider;

  private final Provider<SubscriptionsListUpdateEventsModifier> updateEventsModifierProvider;

  private final Provider<RemoveOutdatedModifier> removeOutdatedModifierProvider;

  public SubscriptionEventsMediator_Factory(
      Provider<SubscriptionsListDirectionsEventsModifier> directionEventsModifierProvider,
      Provider<SubscriptionsListTicketEventsModifier> ticketEventsModifierProvider,
      Provider<SubscriptionsListFlexibleEventsModifier> flexibleEventsModifierProvider,
      Provider<SubscriptionsListUpdateEventsModifier> updateEventsModifierProvider,
      Provider<RemoveOutdatedModifier> removeOutdatedModifierProvider) {
    this.directionEventsModifierProvider = directionEventsModifierProvider;
    this.ticketEventsModifierProvider = ticketEventsModifierProvider;
    this.flexibleEventsModifierProvider = flexibleEventsModifierProvider;
    this.updateEventsModifierProvider = updateEventsModifierProvider;
    this.removeOutdatedModifierProvider = removeOutdatedModifierProvider;
  }

  @Override
  public SubscriptionEventsMediator get() {
    // The five providers are called left to right once per get(), and a new mediator is created
    // from the results. If any provider throws, the later modifiers are never requested. Each of
    // these modifiers takes an AllSubscriptionsCommonRepository in its own factory, so the
    // mediator reaches that repository only through whatever instances those providers hand out.
    return newInstance(directionEventsModifierProvider.get(), ticketEventsModifierProvider.get(), flexibleEventsModifierProvider.get(), updateEventsModifierProvider.get(), removeOutdatedModifierProvider.get());
  }

  public static SubscriptionEventsMediator_Factory create(
      Provider<SubscriptionsListDirectionsEventsModifier> directionEventsModifierProvider,
      Provider<SubscriptionsListTicketEventsModifier> ticketEventsModifierProvider,
      Provider<SubscriptionsListFlexibleEventsModifier> flexibleEventsModifierProvider,
      Provider<SubscriptionsListUpdateEventsModifier> updateEventsModifierProvider,
      Provider<RemoveOutdatedModifier> removeOutdatedModifierProvider) {
    return new SubscriptionEventsMediator_Factory(directionEventsModifierProvider, ticketEventsModifierProvider, flexibleEventsModifierProvider, updateEventsModifierProvider, removeOutdatedModifierProvider);
  }

  public static SubscriptionEventsMediator newInstance(
      SubscriptionsListDirectionsEventsModifier directionEventsModifier,
      SubscriptionsListTicketEventsModifier ticketEventsModifier,
      SubscriptionsListFlexibleEventsModifier flexibleEventsModifier,
      SubscriptionsListUpdateEventsModifier updateEventsModifier,
      RemoveOutdatedModifier removeOutdatedModifier) {
    return new SubscriptionEventsMediator(directionEventsModifier, ticketEventsModifier, flexibleEventsModifier, updateEventsModifier, removeOutdatedModifier);
  }
}
