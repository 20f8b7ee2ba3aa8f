/*
 * Produces the BestPricesService by handing an OkHttpClient from its provider to
 * provideBestPricesService on the stored NetworkModule, and turns a null result into a
 * NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.bestprices.BestPricesService;

public final class NetworkModule_ProvideBestPricesServiceFactory implements Factory<BestPricesService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideBestPricesServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public BestPricesService get() {
        // The client is fetched on every call; this factory stores neither the client nor the
        // service it returns.
        return provideBestPricesService(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideBestPricesServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideBestPricesServiceFactory(module, okHttpClientProvider);
    }

    public static BestPricesService provideBestPricesService(NetworkModule instance, OkHttpClient okHttpClient) {
        // A null service from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideBestPricesService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
