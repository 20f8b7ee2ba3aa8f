/*
 * Produces an OkHttpClient.Builder for authorized calls: get() takes a base builder, a
 * JwtHeaderInterceptor and a separate Interceptor for unauthorized responses from their providers
 * and passes all three to provideAuthOkHttpClientBuilder on the stored NetworkModule. The result
 * is a builder rather than a finished client, and a null result is turned into a
 * NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.JwtHeaderInterceptor;

public final class NetworkModule_ProvideAuthOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final NetworkModule module;
    /**
     * The builder from this provider goes to the module as is; this class makes no copy, so
     * whether changes reach other users of it depends on that provider.
     */
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;
    /**
     * Typed only as a plain Interceptor; which implementation arrives here is decided by whoever
     * supplies this provider.
     */
    private final Provider<Interceptor> unauthorizedInterceptorProvider;

    public NetworkModule_ProvideAuthOkHttpClientBuilderFactory(NetworkModule module,
                                                               Provider<OkHttpClient.Builder> builderProvider,
                                                               Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
                                                               Provider<Interceptor> unauthorizedInterceptorProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
        this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // Evaluated left to right: base builder, then JWT interceptor, then the unauthorized
        // interceptor, each fetched afresh on every call.
        return provideAuthOkHttpClientBuilder(module, builderProvider.get(), jwtHeaderInterceptorProvider.get(), unauthorizedInterceptorProvider.get());
    }

    public static NetworkModule_ProvideAuthOkHttpClientBuilderFactory create(NetworkModule module,
                                                                             Provider<OkHttpClient.Builder> builderProvider,
                                                                             Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
                                                                             Provider<Interceptor> unauthorizedInterceptorProvider) {
        return new NetworkModule_ProvideAuthOkHttpClientBuilderFactory(module, builderProvider, jwtHeaderInterceptorProvider, unauthorizedInterceptorProvider);
    }

    public static OkHttpClient.Builder provideAuthOkHttpClientBuilder(NetworkModule instance, OkHttpClient.Builder builder, JwtHeaderInterceptor jwtHeaderInterceptor, Interceptor unauthorizedInterceptor) {
        // A null builder from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAuthOkHttpClientBuilder(builder, jwtHeaderInterceptor, unauthorizedInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
