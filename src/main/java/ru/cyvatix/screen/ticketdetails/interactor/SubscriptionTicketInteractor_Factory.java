/*
 * Builds SubscriptionTicketInteractor objects for Dagger. The factory keeps one Provider per
 * constructor dependency. Each get() asks all thirteen providers for a value and hands the values,
 * in constructor order, to newInstance, which calls the constructor. The public constructor and
 * create are two equivalent ways to make the factory. newInstance can also be called directly with
 * objects already in hand, which skips the providers. The factory keeps no state beyond these
 * providers and holds no reference to any interactor it returns.
 */
package ru.cyvatix.screen.ticketdetails.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;
import ru.cyvatix.utils.AppBuildInfo;

public final class SubscriptionTicketInteractor_Factory implements Factory<SubscriptionTicketInteractor> {
  /**
   * The thirteen fields are final and set once in the constructor. None is checked for null, so a
   * missing Provider only shows up as a NullPointerException when get() runs.
   */
  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<TicketHintsRepository> hintsRepositoryProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider;

  private final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of DeviceDataProvider. In get(),
   * deviceDataProvider.get() returns the DeviceDataProvider object itself.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<BuyRepository> buyRepositoryProvider;

  private final Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider;

  private final Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * This is likewise a Provider wrapping an AssistedBookingTypeProvider, not the
   * AssistedBookingTypeProvider itself.
   */
  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  /**
   * TicketItemsBuilder is a dependency here and also of TicketDetailsInteractor.
   * TicketItemsBuilder_Factory is the factory that constructs that type.
   */
  private final Provider<TicketItemsBuilder> ticketItemsBuilderProvider;

  public SubscriptionTicketInteractor_Factory(
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<TicketHintsRepository> hintsRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<TicketItemsBuilder> ticketItemsBuilderProvider) {
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.hintsRepositoryProvider = hintsRepositoryProvider;
    this.subscriptionsHandlerProvider = subscriptionsHandlerProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.buyRepositoryProvider = buyRepositoryProvider;
    this.subscriptionsUpdateRepositoryProvider = subscriptionsUpdateRepositoryProvider;
    this.ticketSubscriptionsRepositoryProvider = ticketSubscriptionsRepositoryProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.ticketItemsBuilderProvider = ticketItemsBuilderProvider;
  }

  @Override
  public SubscriptionTicketInteractor get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order,
    // abTestRepositoryProvider first and ticketItemsBuilderProvider last. If one of them throws,
    // the later ones are not called and no interactor is built. newInstance always runs the
    // constructor, so each call returns a new interactor. For example, two get() calls make 26
    // provider calls and return two separate interactors.
    return newInstance(abTestRepositoryProvider.get(), hintsRepositoryProvider.get(), subscriptionsHandlerProvider.get(), subscriptionTasksRepositoryProvider.get(), deviceDataProvider.get(), buyRepositoryProvider.get(), subscriptionsUpdateRepositoryProvider.get(), ticketSubscriptionsRepositoryProvider.get(), baggageInfoRepositoryProvider.get(), appBuildInfoProvider.get(), subscriptionsStatisticsProvider.get(), assistedBookingTypeProvider.get(), ticketItemsBuilderProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes the same thirteen providers in the same order
   * and only wraps them, without calling any of them.
   */
  public static SubscriptionTicketInteractor_Factory create(
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<TicketHintsRepository> hintsRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<TicketItemsBuilder> ticketItemsBuilderProvider) {
    return new SubscriptionTicketInteractor_Factory(abTestRepositoryProvider, hintsRepositoryProvider, subscriptionsHandlerProvider, subscriptionTasksRepositoryProvider, deviceDataProvider, buyRepositoryProvider, subscriptionsUpdateRepositoryProvider, ticketSubscriptionsRepositoryProvider, baggageInfoRepositoryProvider, appBuildInfoProvider, subscriptionsStatisticsProvider, assistedBookingTypeProvider, ticketItemsBuilderProvider);
  }

  /**
   * Arguments map by position onto the interactor's constructor. Every parameter has a distinct
   * type, so a reordering here or in get() fails to compile rather than silently swapping
   * dependencies. Here deviceDataProvider and assistedBookingTypeProvider are the dependency
   * objects themselves, not Provider wrappers.
   */
  public static SubscriptionTicketInteractor newInstance(AbTestRepository abTestRepository,
      TicketHintsRepository hintsRepository, SubscriptionsDBHandler subscriptionsHandler,
      SubscriptionTasksRepository subscriptionTasksRepository, DeviceDataProvider deviceDataProvider,
      BuyRepository buyRepository, SubscriptionsUpdateRepository subscriptionsUpdateRepository,
      TicketSubscriptionsRepository ticketSubscriptionsRepository,
      BaggageInfoRepository baggageInfoRepository, AppBuildInfo appBuildInfo,
      SubscriptionsStatistics subscriptionsStatistics,
      AssistedBookingTypeProvider assistedBookingTypeProvider,
      TicketItemsBuilder ticketItemsBuilder) {
    return new SubscriptionTicketInteractor(abTestRepository, hintsRepository, subscriptionsHandler, subscriptionTasksRepository, deviceDataProvider, buyRepository, subscriptionsUpdateRepository, ticketSubscriptionsRepository, baggageInfoRepository, appBuildInfo, subscriptionsStatistics, assistedBookingTypeProvider, ticketItemsBuilder);
  }
}
