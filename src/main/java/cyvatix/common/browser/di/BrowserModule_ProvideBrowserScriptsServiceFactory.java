/*
 * Adapts the static BrowserModule.provideBrowserScriptsService method into a Dagger factory for
 * BrowserApi. get() pulls a Moshi instance, an OkHttpClient and RxSchedulers from their providers,
 * hands them to that method, and rejects a null result before returning it. The class keeps no
 * state besides the three providers, so caching depends on the caller's wrapper.
 */
package cyvatix.common.browser.di;

import cyvatix.common.browser.BrowserApi;

import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BrowserModule_ProvideBrowserScriptsServiceFactory implements Factory<BrowserApi> {
    private final Provider<Moshi> moshiProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;

    public BrowserModule_ProvideBrowserScriptsServiceFactory(Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        this.moshiProvider = moshiProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override // javax.inject.Provider
    public BrowserApi get() {
        // Providers are read in argument order: Moshi, then the HTTP client, then the schedulers.
        return provideBrowserScriptsService(this.moshiProvider.get(), this.okHttpClientProvider.get(), this.rxSchedulersProvider.get());
    }

    public static BrowserModule_ProvideBrowserScriptsServiceFactory create(Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        return new BrowserModule_ProvideBrowserScriptsServiceFactory(moshiProvider, okHttpClientProvider, rxSchedulersProvider);
    }

    public static BrowserApi provideBrowserScriptsService(Moshi moshi, OkHttpClient okHttpClient, RxSchedulers rxSchedulers) {
        BrowserApi provideBrowserScriptsService = BrowserModule.provideBrowserScriptsService(moshi, okHttpClient, rxSchedulers);
        // A null from the module method throws a NullPointerException with this message instead of
        // letting a null BrowserApi reach the repository.
        Preconditions.checkNotNull(provideBrowserScriptsService, "Cannot return null from a non-@Nullable @Provides method");
        return provideBrowserScriptsService;
    }
}
