/*
 * Supplies PurchaseBrowserPresenter objects for Dagger by combining eight providers: the purchase
 * interactor, the buy repository, ticket sharing, the router, the event bus, build info, browser
 * statistics and statistics preferences. The providers are stored at construction and queried only
 * inside get. get passes one value from each to newInstance, which calls the presenter
 * constructor. Every get call returns a new presenter; the factory keeps no instance of its own.
 */
package ru.cyvatix.screen.purchase_browser;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.utils.AppBuildInfo;

public final class PurchaseBrowserPresenter_Factory implements Factory<PurchaseBrowserPresenter> {
    /**
     * Supplies the interactor; in DaggerPurchaseBrowserComponent the same argument is a newly
     * built PurchaseBrowserInteractor on every presenter request.
     */
    private final Provider<PurchaseBrowserInteractor> interactorProvider;

    private final Provider<BuyRepository> buyRepositoryProvider;

    private final Provider<TicketSharingInteractor> ticketSharingInteractorProvider;

    private final Provider<PurchaseBrowserRouter> purchaseBrowserRouterProvider;

    /**
     * Typed as BusProvider; its value becomes the presenter's eventBus argument.
     */
    private final Provider<BusProvider> eventBusProvider;

    /**
     * Supplies AppBuildInfo, which is passed to the presenter as buildInfo.
     */
    private final Provider<AppBuildInfo> buildInfoProvider;

    private final Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

    private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

    /**
     * Stores the eight providers without calling them, so no dependency is created until get.
     */
    public PurchaseBrowserPresenter_Factory(Provider<PurchaseBrowserInteractor> interactorProvider,
                                            Provider<BuyRepository> buyRepositoryProvider,
                                            Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
                                            Provider<PurchaseBrowserRouter> purchaseBrowserRouterProvider,
                                            Provider<BusProvider> eventBusProvider,
                                            Provider<AppBuildInfo> buildInfoProvider,
                                            Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
                                            Provider<StatsPrefsRepository> statsPrefsRepositoryProvider) {
        this.interactorProvider = interactorProvider;
        this.buyRepositoryProvider = buyRepositoryProvider;
        this.ticketSharingInteractorProvider = ticketSharingInteractorProvider;
        this.purchaseBrowserRouterProvider = purchaseBrowserRouterProvider;
        this.eventBusProvider = eventBusProvider;
        this.buildInfoProvider = buildInfoProvider;
        this.browserStatisticsInteractorProvider = browserStatisticsInteractorProvider;
        this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    }

    @Override
    public PurchaseBrowserPresenter get() {
        // Arguments are evaluated left to right, so the interactor is resolved first and the
        // statistics preferences last. If any provider throws, no presenter is built and the later
        // providers are not queried.
        return newInstance(interactorProvider.get(),
                buyRepositoryProvider.get(),
                ticketSharingInteractorProvider.get(),
                purchaseBrowserRouterProvider.get(),
                eventBusProvider.get(),
                buildInfoProvider.get(),
                browserStatisticsInteractorProvider.get(),
                statsPrefsRepositoryProvider.get());
    }

    /**
     * Static way to obtain the factory; it does the same as the constructor with the same eight
     * providers.
     */
    public static PurchaseBrowserPresenter_Factory create(Provider<PurchaseBrowserInteractor> interactorProvider,
                                                          Provider<BuyRepository> buyRepositoryProvider,
                                                          Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
                                                          Provider<PurchaseBrowserRouter> purchaseBrowserRouterProvider,
                                                          Provider<BusProvider> eventBusProvider,
                                                          Provider<AppBuildInfo> buildInfoProvider,
                                                          Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
                                                          Provider<StatsPrefsRepository> statsPrefsRepositoryProvider) {
        return new PurchaseBrowserPresenter_Factory(interactorProvider,
                buyRepositoryProvider,
                ticketSharingInteractorProvider,
                purchaseBrowserRouterProvider,
                eventBusProvider,
                buildInfoProvider,
                browserStatisticsInteractorProvider,
                statsPrefsRepositoryProvider);
    }

    /**
     * Builds a presenter from resolved values without touching any provider. get delegates here,
     * so this class calls the presenter constructor in one place only.
     */
    public static PurchaseBrowserPresenter newInstance(PurchaseBrowserInteractor interactor,
                                                       BuyRepository buyRepository,
                                                       TicketSharingInteractor ticketSharingInteractor,
                                                       PurchaseBrowserRouter purchaseBrowserRouter,
                                                       BusProvider eventBus, AppBuildInfo buildInfo,
                                                       BrowserStatisticsInteractor browserStatisticsInteractor,
                                                       StatsPrefsRepository statsPrefsRepository) {
        // Values are passed in the order received, which must match the PurchaseBrowserPresenter
        // constructor's parameter order.
        return new PurchaseBrowserPresenter(interactor,
                buyRepository,
                ticketSharingInteractor,
                purchaseBrowserRouter,
                eventBus,
                buildInfo,
                browserStatisticsInteractor,
                statsPrefsRepository);
    }
}
