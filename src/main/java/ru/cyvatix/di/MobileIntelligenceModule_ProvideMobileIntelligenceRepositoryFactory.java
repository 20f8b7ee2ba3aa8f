/*
 * Assembles a MobileIntelligenceRepository from four dependencies: get() resolves the Application,
 * the MobileIntelligenceApi.Service, a ClientInfo.Builder and the CurrenciesRepository from their
 * providers, then passes them to the static
 * MobileIntelligenceModule.provideMobileIntelligenceRepository. The constructor and create() only
 * store the providers, so the dependencies are resolved lazily, when get() runs. A null result
 * from the module becomes a NullPointerException rather than being handed on.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.core.clientinfo.ClientInfo;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;

public final class MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory implements Factory<MobileIntelligenceRepository> {
    /**
     * One provider per argument of the module method; the declaration order matches the argument
     * order used in get().
     */
    private final Provider<Application> appProvider;
    private final Provider<MobileIntelligenceApi.Service> serviceProvider;
    private final Provider<ClientInfo.Builder> clientInfoBuilderProvider;
    private final Provider<CurrenciesRepository> currenciesRepositoryProvider;

    public MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory(Provider<Application> appProvider,
                                                                               Provider<MobileIntelligenceApi.Service> serviceProvider,
                                                                               Provider<ClientInfo.Builder> clientInfoBuilderProvider,
                                                                               Provider<CurrenciesRepository> currenciesRepositoryProvider) {
        this.appProvider = appProvider;
        this.serviceProvider = serviceProvider;
        this.clientInfoBuilderProvider = clientInfoBuilderProvider;
        this.currenciesRepositoryProvider = currenciesRepositoryProvider;
    }

    @Override
    public MobileIntelligenceRepository get() {
        // Java evaluates the four get() calls left to right, so the Application is resolved first
        // and the currencies repository last, and an exception from an earlier provider stops the
        // later ones from being asked. Whether the ClientInfo.Builder is shared with other users
        // depends on its provider.
        return provideMobileIntelligenceRepository(appProvider.get(), serviceProvider.get(), clientInfoBuilderProvider.get(), currenciesRepositoryProvider.get());
    }

    public static MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory create(Provider<Application> appProvider,
                                                                                             Provider<MobileIntelligenceApi.Service> serviceProvider,
                                                                                             Provider<ClientInfo.Builder> clientInfoBuilderProvider,
                                                                                             Provider<CurrenciesRepository> currenciesRepositoryProvider) {
        return new MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory(appProvider, serviceProvider, clientInfoBuilderProvider, currenciesRepositoryProvider);
    }

    public static MobileIntelligenceRepository provideMobileIntelligenceRepository(Application app, MobileIntelligenceApi.Service service, ClientInfo.Builder clientInfoBuilder, CurrenciesRepository currenciesRepository) {
        // Static, so the same wiring can run from ready-made objects without a factory instance;
        // the arguments reach the module in the same order.
        return Preconditions.checkNotNull(MobileIntelligenceModule.provideMobileIntelligenceRepository(app, service, clientInfoBuilder, currenciesRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
