/*
 * Turns an OkHttpClient.Builder from builderProvider into an OkHttpClient through
 * provideAuthOkHttpClient on the stored NetworkModule, rejecting a null client.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public NetworkModule_ProvideAuthOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        // The builder is fetched on every call, so each get() may yield a new client; this factory
        // caches neither.
        return provideAuthOkHttpClient(module, builderProvider.get());
    }

    public static NetworkModule_ProvideAuthOkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new NetworkModule_ProvideAuthOkHttpClientFactory(module, builderProvider);
    }

    public static OkHttpClient provideAuthOkHttpClient(NetworkModule instance, OkHttpClient.Builder builder) {
        // A null client from the module throws a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance.provideAuthOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
