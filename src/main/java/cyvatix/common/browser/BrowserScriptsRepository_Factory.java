/*
 * Builds BrowserScriptsRepository objects for Dagger by fetching a BrowserApi from its one
 * provider and passing it to the repository constructor.
 */
package cyvatix.common.browser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserScriptsRepository_Factory implements Factory<BrowserScriptsRepository> {
    private final Provider<BrowserApi> browserApiProvider;

    public BrowserScriptsRepository_Factory(Provider<BrowserApi> browserApiProvider) {
        this.browserApiProvider = browserApiProvider;
    }

    @Override // javax.inject.Provider
    public BrowserScriptsRepository get() {
        // No caching happens here; in DaggerBrowserComponent the provider is a DoubleCheck
        // wrapper, so repeated calls receive one shared BrowserApi.
        return newInstance(this.browserApiProvider.get());
    }

    public static BrowserScriptsRepository_Factory create(Provider<BrowserApi> browserApiProvider) {
        return new BrowserScriptsRepository_Factory(browserApiProvider);
    }

    public static BrowserScriptsRepository newInstance(BrowserApi browserApi) {
        return new BrowserScriptsRepository(browserApi);
    }
}
