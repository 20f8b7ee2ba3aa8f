/*
 * Constructs SubscriptionTicketPresenter objects for Dagger from nine providers. They cover the
 * subscription ticket interactor, sharing, the details and mail routers, assisted booking type,
 * performance tracking, user identification prefs, search data and ticket statistics. The
 * constructor and the static create only capture the providers, which are consulted when get()
 * runs. get() resolves all nine and forwards them by position to newInstance, which calls the
 * presenter constructor in that order.
 */
package ru.cyvatix.screen.ticketdetails.presenter;

import cyvatix.common.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor;

public final class SubscriptionTicketPresenter_Factory implements Factory<SubscriptionTicketPresenter> {
  /**
   * Typed for the subscription flow's own interactor, while the sibling
   * TicketDetailsPresenter_Factory takes a TicketDetailsInteractor in this first slot.
   */
  private final Provider<SubscriptionTicketInteractor> interactorProvider;

  private final Provider<TicketSharingInteractor> ticketSharingInteractorProvider;

  private final Provider<TicketDetailsRouter> routerProvider;

  private final Provider<TicketMailRouter> emailRouterProvider;

  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Last in every parameter list of this factory, whereas TicketDetailsPresenter_Factory puts the
   * statistics interactor sixth, so keep positions aligned when carrying changes between the two.
   */
  private final Provider<TicketStatisticsInteractor> statsInteractorProvider;

  /**
   * Stores each provider unchanged with no null checks, so a missing provider is noticed only when
   * get() dereferences it.
   */
  public SubscriptionTicketPresenter_Factory(Provider<SubscriptionTicketInteractor> interactorProvider,
      Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
      Provider<TicketDetailsRouter> routerProvider, Provider<TicketMailRouter> emailRouterProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<TicketStatisticsInteractor> statsInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.ticketSharingInteractorProvider = ticketSharingInteractorProvider;
    this.routerProvider = routerProvider;
    this.emailRouterProvider = emailRouterProvider;
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.statsInteractorProvider = statsInteractorProvider;
  }

  @Override
  public SubscriptionTicketPresenter get() {
    // Every call asks all nine providers in parameter order, left to right, and builds a new
    // presenter; whether the dependencies themselves are new or shared depends on how each
    // provider is bound.
    return newInstance(interactorProvider.get(), ticketSharingInteractorProvider.get(),
        routerProvider.get(), emailRouterProvider.get(), assistedBookingTypeProvider.get(),
        performanceTrackerProvider.get(), userIdentificationPrefsProvider.get(),
        searchDataRepositoryProvider.get(), statsInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor. Adding a dependency means extending this signature, the
   * constructor, the fields, get() and newInstance together.
   */
  public static SubscriptionTicketPresenter_Factory create(
      Provider<SubscriptionTicketInteractor> interactorProvider,
      Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
      Provider<TicketDetailsRouter> routerProvider, Provider<TicketMailRouter> emailRouterProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<TicketStatisticsInteractor> statsInteractorProvider) {
    return new SubscriptionTicketPresenter_Factory(interactorProvider, ticketSharingInteractorProvider, routerProvider, emailRouterProvider, assistedBookingTypeProvider, performanceTrackerProvider, userIdentificationPrefsProvider, searchDataRepositoryProvider, statsInteractorProvider);
  }

  /**
   * Usable without Dagger, for example in tests, by passing ready objects; the argument order must
   * mirror the presenter constructor, since values are forwarded by position.
   */
  public static SubscriptionTicketPresenter newInstance(SubscriptionTicketInteractor interactor,
      TicketSharingInteractor ticketSharingInteractor, TicketDetailsRouter router,
      TicketMailRouter emailRouter, AssistedBookingTypeProvider assistedBookingTypeProvider,
      PerformanceTracker performanceTracker, UserIdentificationPrefs userIdentificationPrefs,
      SearchDataRepository searchDataRepository, TicketStatisticsInteractor statsInteractor) {
    return new SubscriptionTicketPresenter(interactor, ticketSharingInteractor, router, emailRouter, assistedBookingTypeProvider, performanceTracker, userIdentificationPrefs, searchDataRepository, statsInteractor);
  }
}
