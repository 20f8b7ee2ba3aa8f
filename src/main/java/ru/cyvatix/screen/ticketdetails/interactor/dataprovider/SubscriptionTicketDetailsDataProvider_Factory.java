/*
 * Supplies SubscriptionTicketComponent's data provider from three things: the subscriptions
 * database handler, the places repository, and the ticket id string passed to
 * SubscriptionTicketComponent.Factory.create. The component's @ScreenScope binding keeps one
 * provider instance per screen.
 */
package ru.cyvatix.screen.ticketdetails.interactor.dataprovider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

/**
 * Builds a new SubscriptionTicketDetailsDataProvider on every get() call from its three
 * providers; the ticket id is the one bound with @SubscriptionTicketId.
 */
public final class SubscriptionTicketDetailsDataProvider_Factory implements Factory<SubscriptionTicketDetailsDataProvider> {
  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<String> ticketIdProvider;

  public SubscriptionTicketDetailsDataProvider_Factory(
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<PlacesRepository> placesRepositoryProvider, Provider<String> ticketIdProvider) {
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.ticketIdProvider = ticketIdProvider;
  }

  @Override
  public SubscriptionTicketDetailsDataProvider get() {
    // The ticket id goes last, matching the constructor's third parameter.
    return newInstance(subscriptionsDBHandlerProvider.get(), placesRepositoryProvider.get(), ticketIdProvider.get());
  }

  public static SubscriptionTicketDetailsDataProvider_Factory create(
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<PlacesRepository> placesRepositoryProvider, Provider<String> ticketIdProvider) {
    return new SubscriptionTicketDetailsDataProvider_Factory(subscriptionsDBHandlerProvider, placesRepositoryProvider, ticketIdProvider);
  }

  /**
   * Takes the id as a raw String, so a caller must pass the subscribed ticket's id itself.
   */
  public static SubscriptionTicketDetailsDataProvider newInstance(
      SubscriptionsDBHandler subscriptionsDBHandler, PlacesRepository placesRepository,
      String ticketId) {
    return new SubscriptionTicketDetailsDataProvider(subscriptionsDBHandler, placesRepository, ticketId);
  }
}
