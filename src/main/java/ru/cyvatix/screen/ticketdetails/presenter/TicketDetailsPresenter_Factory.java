/*
 * Constructs TicketDetailsPresenter objects for Dagger from twelve providers. They cover the
 * ticket details interactor, sharing interactor, buy-params composer, details and mail routers,
 * statistics interactor, device data, assisted booking type, media banner repository, performance
 * tracker, user identification prefs and search data repository. The constructor and create only
 * record the providers. Each get() resolves all twelve and passes them by position to newInstance,
 * which invokes the presenter constructor.
 */
package ru.cyvatix.screen.ticketdetails.presenter;

import cyvatix.common.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.ads.mediabanner.MediaBannerRepository;
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer;
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor;
import ru.cyvatix.source.DeviceDataProvider;

public final class TicketDetailsPresenter_Factory implements Factory<TicketDetailsPresenter> {
  /**
   * Fills the first slot, matching the interactor parameter of newInstance, while the subscription
   * presenter factory puts SubscriptionTicketInteractor here.
   */
  private final Provider<TicketDetailsInteractor> ticketInteractorProvider;

  private final Provider<TicketSharingInteractor> ticketSharingInteractorProvider;

  /**
   * Has no counterpart in SubscriptionTicketPresenter_Factory; the resolved composer reaches the
   * presenter as buyParamsComposer.
   */
  private final Provider<TicketBuyParamsComposer> ticketBuyParamsComposerProvider;

  private final Provider<TicketDetailsRouter> routerProvider;

  private final Provider<TicketMailRouter> emailRouterProvider;

  /**
   * Sits sixth here, between the mail router and device data, while the subscription factory puts
   * it last, so the two factories do not share an ordering.
   */
  private final Provider<TicketStatisticsInteractor> statsInteractorProvider;

  /**
   * Device data and the media banner repository below are also absent from the subscription
   * factory, which takes nine providers to this one's twelve.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  private final Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Keeps references only, and nothing is resolved, validated or null-checked until get() runs, so
   * a null provider fails with a NullPointerException there rather than here.
   */
  public TicketDetailsPresenter_Factory(Provider<TicketDetailsInteractor> ticketInteractorProvider,
      Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
      Provider<TicketBuyParamsComposer> ticketBuyParamsComposerProvider,
      Provider<TicketDetailsRouter> routerProvider, Provider<TicketMailRouter> emailRouterProvider,
      Provider<TicketStatisticsInteractor> statsInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.ticketInteractorProvider = ticketInteractorProvider;
    this.ticketSharingInteractorProvider = ticketSharingInteractorProvider;
    this.ticketBuyParamsComposerProvider = ticketBuyParamsComposerProvider;
    this.routerProvider = routerProvider;
    this.emailRouterProvider = emailRouterProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.mediaBannerRepositoryProvider = mediaBannerRepositoryProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public TicketDetailsPresenter get() {
    // Evaluated left to right, so the twelve providers are asked in constructor order, ticket
    // interactor first and search data repository last, and each call produces a separate
    // presenter instance.
    return newInstance(ticketInteractorProvider.get(), ticketSharingInteractorProvider.get(),
        ticketBuyParamsComposerProvider.get(), routerProvider.get(), emailRouterProvider.get(), statsInteractorProvider.get(),
        deviceDataProvider.get(), assistedBookingTypeProvider.get(), mediaBannerRepositoryProvider.get(), performanceTrackerProvider.get(),
        userIdentificationPrefsProvider.get(), searchDataRepositoryProvider.get());
  }

  /**
   * Gives the same result as the constructor; the twelve parameters here, the constructor, the
   * fields and get() must change together when a dependency is added or reordered.
   */
  public static TicketDetailsPresenter_Factory create(Provider<TicketDetailsInteractor> ticketInteractorProvider,
      Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
      Provider<TicketBuyParamsComposer> ticketBuyParamsComposerProvider,
      Provider<TicketDetailsRouter> routerProvider, Provider<TicketMailRouter> emailRouterProvider,
      Provider<TicketStatisticsInteractor> statsInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new TicketDetailsPresenter_Factory(ticketInteractorProvider, ticketSharingInteractorProvider, ticketBuyParamsComposerProvider, routerProvider, emailRouterProvider, statsInteractorProvider, deviceDataProvider, assistedBookingTypeProvider, mediaBannerRepositoryProvider, performanceTrackerProvider, userIdentificationPrefsProvider, searchDataRepositoryProvider);
  }

  /**
   * Direct construction path that skips the providers. Some parameter names differ from the field
   * names (interactor, buyParamsComposer, mediaBannerRepository), but the arguments are bound
   * purely by position.
   */
  public static TicketDetailsPresenter newInstance(TicketDetailsInteractor interactor,
      TicketSharingInteractor ticketSharingInteractor, TicketBuyParamsComposer buyParamsComposer,
      TicketDetailsRouter router, TicketMailRouter emailRouter,
      TicketStatisticsInteractor statsInteractor, DeviceDataProvider deviceDataProvider,
      AssistedBookingTypeProvider assistedBookingTypeProvider,
      MediaBannerRepository mediaBannerRepository, PerformanceTracker performanceTracker,
      UserIdentificationPrefs userIdentificationPrefs, SearchDataRepository searchDataRepository) {
    return new TicketDetailsPresenter(interactor, ticketSharingInteractor, buyParamsComposer, router, emailRouter, statsInteractor, deviceDataProvider, assistedBookingTypeProvider, mediaBannerRepository, performanceTracker, userIdentificationPrefs, searchDataRepository);
  }
}
