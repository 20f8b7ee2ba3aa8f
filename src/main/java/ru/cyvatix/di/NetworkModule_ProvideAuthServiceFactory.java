/*
 * Creates the AuthService from an ApiPathProvider and an OkHttpClient.Builder: get() resolves both
 * from stored providers and passes them to provideAuthService on the NetworkModule instance, then
 * rejects a null service.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.authorization.AuthService;

public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
    private final NetworkModule module;
    /**
     * Despite its name this is a Provider of ApiPathProvider; get() calls it to obtain the
     * ApiPathProvider object itself.
     */
    private final Provider<ApiPathProvider> apiPathProvider;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public NetworkModule_ProvideAuthServiceFactory(NetworkModule module,
                                                   Provider<ApiPathProvider> apiPathProvider,
                                                   Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.apiPathProvider = apiPathProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public AuthService get() {
        // The path provider is resolved before the builder; both are fetched again on each call.
        return provideAuthService(module, apiPathProvider.get(), builderProvider.get());
    }

    public static NetworkModule_ProvideAuthServiceFactory create(NetworkModule module,
                                                                 Provider<ApiPathProvider> apiPathProvider,
                                                                 Provider<OkHttpClient.Builder> builderProvider) {
        return new NetworkModule_ProvideAuthServiceFactory(module, apiPathProvider, builderProvider);
    }

    public static AuthService provideAuthService(NetworkModule instance, ApiPathProvider apiPathProvider, OkHttpClient.Builder builder) {
        // A null AuthService makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAuthService(apiPathProvider, builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
