/*
 * Supplies PurchaseBrowserInteractor objects for Dagger from seven providers: purchases, profile,
 * selected passengers, gate scripts, search parameters, search data and subscriptions. The
 * constructor and create only store the providers. get draws one value from each provider and
 * passes them to newInstance, which calls the interactor constructor. No instance is cached, so
 * each get call returns a new interactor; whether the seven arguments are shared between calls
 * depends on the providers.
 */
package ru.cyvatix.screen.purchase_browser;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class PurchaseBrowserInteractor_Factory implements Factory<PurchaseBrowserInteractor> {
    /**
     * Supplies the BuyRepository that becomes the first constructor argument.
     */
    private final Provider<BuyRepository> ticketBuyRepositoryProvider;

    private final Provider<ProfileStorage> profileStorageProvider;

    private final Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

    private final Provider<GateScriptsRepository> gateScriptsRepositoryProvider;

    private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

    private final Provider<SearchDataRepository> searchDataRepositoryProvider;

    /**
     * Supplies the last constructor argument, a SubscriptionsDBHandler.
     */
    private final Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider;

    /**
     * Only stores the providers and queries none of them, so creating the dependencies is deferred
     * to each get call.
     */
    public PurchaseBrowserInteractor_Factory(Provider<BuyRepository> ticketBuyRepositoryProvider,
                                             Provider<ProfileStorage> profileStorageProvider,
                                             Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider,
                                             Provider<GateScriptsRepository> gateScriptsRepositoryProvider,
                                             Provider<SearchParamsRepository> searchParamsRepositoryProvider,
                                             Provider<SearchDataRepository> searchDataRepositoryProvider,
                                             Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider) {
        this.ticketBuyRepositoryProvider = ticketBuyRepositoryProvider;
        this.profileStorageProvider = profileStorageProvider;
        this.selectedPassengersRepositoryProvider = selectedPassengersRepositoryProvider;
        this.gateScriptsRepositoryProvider = gateScriptsRepositoryProvider;
        this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
        this.searchDataRepositoryProvider = searchDataRepositoryProvider;
        this.subscriptionsHandlerProvider = subscriptionsHandlerProvider;
    }

    @Override
    public PurchaseBrowserInteractor get() {
        // Java evaluates the arguments left to right, so the providers are queried top to bottom
        // on every call. An exception from any provider aborts the call before the interactor is
        // constructed, and the later providers are not queried.
        return newInstance(ticketBuyRepositoryProvider.get(),
                profileStorageProvider.get(),
                selectedPassengersRepositoryProvider.get(),
                gateScriptsRepositoryProvider.get(),
                searchParamsRepositoryProvider.get(),
                searchDataRepositoryProvider.get(),
                subscriptionsHandlerProvider.get());
    }

    /**
     * Static way to obtain the factory; it does the same as calling the constructor with the same
     * seven providers.
     */
    public static PurchaseBrowserInteractor_Factory create(Provider<BuyRepository> ticketBuyRepositoryProvider,
                                                           Provider<ProfileStorage> profileStorageProvider,
                                                           Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider,
                                                           Provider<GateScriptsRepository> gateScriptsRepositoryProvider,
                                                           Provider<SearchParamsRepository> searchParamsRepositoryProvider,
                                                           Provider<SearchDataRepository> searchDataRepositoryProvider,
                                                           Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider) {
        return new PurchaseBrowserInteractor_Factory(ticketBuyRepositoryProvider,
                profileStorageProvider,
                selectedPassengersRepositoryProvider,
                gateScriptsRepositoryProvider,
                searchParamsRepositoryProvider,
                searchDataRepositoryProvider,
                subscriptionsHandlerProvider);
    }

    /**
     * Builds an interactor from values that are already resolved, skipping the providers. get
     * delegates here, and callers that already hold all seven values can call it directly.
     */
    public static PurchaseBrowserInteractor newInstance(BuyRepository ticketBuyRepository,
                                                        ProfileStorage profileStorage,
                                                        SelectedPassengersRepository selectedPassengersRepository,
                                                        GateScriptsRepository gateScriptsRepository,
                                                        SearchParamsRepository searchParamsRepository,
                                                        SearchDataRepository searchDataRepository,
                                                        SubscriptionsDBHandler subscriptionsHandler) {
        // Passes the seven values in the order received, which must match the
        // PurchaseBrowserInteractor constructor's parameter order.
        return new PurchaseBrowserInteractor(ticketBuyRepository,
                profileStorage,
                selectedPassengersRepository,
                gateScriptsRepository,
                searchParamsRepository,
                searchDataRepository,
                subscriptionsHandler);
    }
}
