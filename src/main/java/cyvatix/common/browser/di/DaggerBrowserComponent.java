/*
 * Wires the browser feature's object graph from a BrowserInitialData value and a
 * BrowserDependencies source, chaining providers from BrowserApi through BrowserScriptsRepository
 * and BrowserInteractor up to BrowserPresenter. Nothing is built until the first getPresenter
 * call. DoubleCheck then caches each of the four feature objects, so one component yields one
 * presenter backed by one shared interactor, repository and API. Moshi, OkHttpClient and
 * RxSchedulers are not cached here but read from BrowserDependencies whenever a provider needs
 * them.
 */
package cyvatix.common.browser.di;

import cyvatix.common.browser.BrowserApi;
import cyvatix.common.browser.BrowserInteractor;
import cyvatix.common.browser.BrowserInteractor_Factory;
import cyvatix.common.browser.BrowserPresenter;
import cyvatix.common.browser.BrowserPresenter_Factory;
import cyvatix.common.browser.BrowserScriptsRepository;
import cyvatix.common.browser.BrowserScriptsRepository_Factory;

import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerBrowserComponent implements BrowserComponent {
    private Provider<BrowserInteractor> browserInteractorProvider;
    private Provider<BrowserPresenter> browserPresenterProvider;
    private Provider<BrowserScriptsRepository> browserScriptsRepositoryProvider;
    private Provider<Moshi> getMoshiProvider;
    private Provider<OkHttpClient> getOkHttpClientProvider;
    private Provider<RxSchedulers> getRxSchedulersProvider;
    private Provider<BrowserInitialData> initialDataProvider;
    private Provider<BrowserApi> provideBrowserScriptsServiceProvider;

    /**
     * Private so callers must go through factory(); the argument order here is dependencies first,
     * the reverse of Factory.create.
     */
    private DaggerBrowserComponent(BrowserDependencies browserDependencies, BrowserInitialData browserInitialData) {
        initialize(browserDependencies, browserInitialData);
    }

    public static BrowserComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Order matters: each provider is created after the providers it is given, because create()
     * captures the current values and a field not yet set would be captured as null.
     */
    private void initialize(BrowserDependencies browserDependencies, BrowserInitialData browserInitialData) {
        // Wraps the caller's initial data so it can be injected like any other dependency; every
        // get returns that same object.
        Provider<BrowserInitialData> create = InstanceFactory.create(browserInitialData);
        this.initialDataProvider = create;
        this.getMoshiProvider = new GetMoshiProvider(browserDependencies);
        this.getOkHttpClientProvider = new GetOkHttpClientProvider(browserDependencies);
        GetRxSchedulersProvider getRxSchedulersProvider = new GetRxSchedulersProvider(browserDependencies);
        this.getRxSchedulersProvider = getRxSchedulersProvider;
        // DoubleCheck caches the first BrowserApi built, so the module method runs at most once
        // per component.
        Provider<BrowserApi> provider = DoubleCheck.provider(BrowserModule_ProvideBrowserScriptsServiceFactory.create(this.getMoshiProvider, this.getOkHttpClientProvider, getRxSchedulersProvider));
        this.provideBrowserScriptsServiceProvider = provider;
        Provider<BrowserScriptsRepository> provider2 = DoubleCheck.provider(BrowserScriptsRepository_Factory.create(provider));
        this.browserScriptsRepositoryProvider = provider2;
        Provider<BrowserInteractor> provider3 = DoubleCheck.provider(BrowserInteractor_Factory.create(create, provider2));
        this.browserInteractorProvider = provider3;
        // The presenter reuses the cached interactor and draws on the same RxSchedulers source as
        // the API factory.
        this.browserPresenterProvider = DoubleCheck.provider(BrowserPresenter_Factory.create(provider3, this.getRxSchedulersProvider));
    }

    @Override // cyvatix.common.browser.di.BrowserComponent
    public BrowserPresenter getPresenter() {
        return this.browserPresenterProvider.get();
    }

    private static final class Factory implements BrowserComponent.Factory {
        private Factory() {
        }

        @Override // cyvatix.common.browser.di.BrowserComponent.Factory
        public BrowserComponent create(BrowserInitialData initialData, BrowserDependencies dependencies) {
            // Both inputs are checked here because otherwise a null would only surface later, when
            // a provider first uses it.
            Preconditions.checkNotNull(initialData);
            Preconditions.checkNotNull(dependencies);
            return new DaggerBrowserComponent(dependencies, initialData);
        }
    }

    private static class GetMoshiProvider implements Provider<Moshi> {
        private final BrowserDependencies browserDependencies;

        GetMoshiProvider(BrowserDependencies browserDependencies) {
            this.browserDependencies = browserDependencies;
        }

        @Override // javax.inject.Provider
        public Moshi get() {
            // Read from the dependencies on every call; a null Moshi throws a NullPointerException
            // at once.
            Moshi moshi = this.browserDependencies.getMoshi();
            Preconditions.checkNotNull(moshi, "Cannot return null from a non-@Nullable component method");
            return moshi;
        }
    }

    private static class GetOkHttpClientProvider implements Provider<OkHttpClient> {
        private final BrowserDependencies browserDependencies;

        GetOkHttpClientProvider(BrowserDependencies browserDependencies) {
            this.browserDependencies = browserDependencies;
        }

        @Override // javax.inject.Provider
        public OkHttpClient get() {
            // Same pattern as GetMoshiProvider: the client is fetched on each call and a null is
            // rejected.
            OkHttpClient okHttpClient = this.browserDependencies.getOkHttpClient();
            Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable component method");
            return okHttpClient;
        }
    }

    private static class GetRxSchedulersProvider implements Provider<RxSchedulers> {
        private final BrowserDependencies browserDependencies;

        GetRxSchedulersProvider(BrowserDependencies browserDependencies) {
            this.browserDependencies = browserDependencies;
        }

        @Override // javax.inject.Provider
        public RxSchedulers get() {
            // Called by both the API factory and the presenter factory, so this can run twice per
            // component.
            RxSchedulers rxSchedulers = this.browserDependencies.getRxSchedulers();
            Preconditions.checkNotNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
            return rxSchedulers;
        }
    }
}
