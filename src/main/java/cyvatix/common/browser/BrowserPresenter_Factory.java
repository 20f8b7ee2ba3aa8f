/*
 * Builds BrowserPresenter objects for Dagger from an interactor provider and an RxSchedulers
 * provider, handing both to the presenter constructor.
 */
package cyvatix.common.browser;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
    private final Provider<BrowserInteractor> interactorProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;

    public BrowserPresenter_Factory(Provider<BrowserInteractor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        this.interactorProvider = interactorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override // javax.inject.Provider
    public BrowserPresenter get() {
        // The interactor is fetched before the schedulers, and each call makes a fresh presenter
        // unless this factory is wrapped in a caching provider.
        return newInstance(this.interactorProvider.get(), this.rxSchedulersProvider.get());
    }

    public static BrowserPresenter_Factory create(Provider<BrowserInteractor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        return new BrowserPresenter_Factory(interactorProvider, rxSchedulersProvider);
    }

    /**
     * Static path that skips the providers, for callers that already hold both values.
     */
    public static BrowserPresenter newInstance(BrowserInteractor interactor, RxSchedulers rxSchedulers) {
        return new BrowserPresenter(interactor, rxSchedulers);
    }
}
