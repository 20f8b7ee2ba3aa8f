/*
 * Builds the AutofillApi.Service from a single Interceptor: get() resolves the logging interceptor
 * and passes it to provideAutofillService on the stored NetworkModule, throwing a
 * NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.autofill.AutofillApi;

public final class NetworkModule_ProvideAutofillServiceFactory implements Factory<AutofillApi.Service> {
    private final NetworkModule module;
    /**
     * This factory receives an Interceptor rather than an OkHttpClient or builder, so the client
     * behind the service is not supplied through here.
     */
    private final Provider<Interceptor> loggingInterceptorProvider;

    public NetworkModule_ProvideAutofillServiceFactory(NetworkModule module, Provider<Interceptor> loggingInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public AutofillApi.Service get() {
        // The interceptor is read from its provider on each call, and nothing is cached between
        // calls.
        return provideAutofillService(module, loggingInterceptorProvider.get());
    }

    public static NetworkModule_ProvideAutofillServiceFactory create(NetworkModule module, Provider<Interceptor> loggingInterceptorProvider) {
        return new NetworkModule_ProvideAutofillServiceFactory(module, loggingInterceptorProvider);
    }

    public static AutofillApi.Service provideAutofillService(NetworkModule instance, Interceptor loggingInterceptor) {
        return Preconditions.checkNotNull(instance.provideAutofillService(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
