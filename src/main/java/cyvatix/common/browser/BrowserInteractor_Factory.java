/*
 * Builds BrowserInteractor objects for Dagger by pulling an initial-data value and a scripts
 * repository from two injected providers and passing them to the constructor. The factory holds
 * only those providers, so any caching comes from whatever wraps it, such as the DoubleCheck
 * wrapper in DaggerBrowserComponent.
 */
package cyvatix.common.browser;

import cyvatix.common.browser.di.BrowserInitialData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserInteractor_Factory implements Factory<BrowserInteractor> {
    private final Provider<BrowserInitialData> initialDataProvider;
    private final Provider<BrowserScriptsRepository> browserScriptsRepositoryProvider;

    public BrowserInteractor_Factory(Provider<BrowserInitialData> initialDataProvider, Provider<BrowserScriptsRepository> browserScriptsRepositoryProvider) {
        this.initialDataProvider = initialDataProvider;
        this.browserScriptsRepositoryProvider = browserScriptsRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public BrowserInteractor get() {
        // Each call asks both providers again, so it yields a new interactor unless the providers
        // themselves cache.
        return newInstance(this.initialDataProvider.get(), this.browserScriptsRepositoryProvider.get());
    }

    public static BrowserInteractor_Factory create(Provider<BrowserInitialData> initialDataProvider, Provider<BrowserScriptsRepository> browserScriptsRepositoryProvider) {
        return new BrowserInteractor_Factory(initialDataProvider, browserScriptsRepositoryProvider);
    }

    public static BrowserInteractor newInstance(BrowserInitialData initialData, BrowserScriptsRepository browserScriptsRepository) {
        return new BrowserInteractor(initialData, browserScriptsRepository);
    }
}
