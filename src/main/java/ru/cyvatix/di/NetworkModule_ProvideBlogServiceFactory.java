/*
 * Produces the BlogService by passing an OkHttpClient from its provider to provideBlogService on
 * the stored NetworkModule, and rejects a null result with a NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.blog.BlogService;

public final class NetworkModule_ProvideBlogServiceFactory implements Factory<BlogService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideBlogServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public BlogService get() {
        // Each get() reads the client provider again and calls the module anew; nothing is cached
        // here.
        return provideBlogService(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideBlogServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideBlogServiceFactory(module, okHttpClientProvider);
    }

    public static BlogService provideBlogService(NetworkModule instance, OkHttpClient okHttpClient) {
        // A null BlogService makes checkNotNull throw a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideBlogService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
