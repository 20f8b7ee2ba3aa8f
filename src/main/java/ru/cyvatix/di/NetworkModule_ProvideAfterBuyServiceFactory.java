/*
 * Produces a BuyReviewApi.Service by handing an already built OkHttpClient from clientProvider to
 * provideAfterBuyService on the stored NetworkModule, and refuses a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.buyreview.BuyReviewApi;

public final class NetworkModule_ProvideAfterBuyServiceFactory implements Factory<BuyReviewApi.Service> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideAfterBuyServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public BuyReviewApi.Service get() {
        // The client is fetched from its provider each time; this factory keeps no copy of the
        // client or the service.
        return provideAfterBuyService(module, clientProvider.get());
    }

    public static NetworkModule_ProvideAfterBuyServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideAfterBuyServiceFactory(module, clientProvider);
    }

    public static BuyReviewApi.Service provideAfterBuyService(NetworkModule instance, OkHttpClient client) {
        // A null service makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAfterBuyService(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
