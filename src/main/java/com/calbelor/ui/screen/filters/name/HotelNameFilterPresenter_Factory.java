/*
 * Creates HotelNameFilterPresenter instances from providers for the router, the interactor and the
 * schedulers. get() resolves all three and hands them to newInstance, which calls the presenter's
 * constructor; create and the constructor only store the providers. Nothing is cached, so each
 * get() yields a new presenter unless the caller wraps this factory, as the component does with
 * DoubleCheck.
 */
package com.calbelor.ui.screen.filters.name;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelNameFilterPresenter_Factory implements Factory<HotelNameFilterPresenter> {
    private final Provider<FiltersRouter> routerProvider;
    /**
     * Typed to the contract interface, so any Interactor can be supplied; the component feeds its
     * concrete interactor provider in through a raw cast.
     */
    private final Provider<HotelNameFilterContract.Interactor> interactorProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;

    public HotelNameFilterPresenter_Factory(Provider<FiltersRouter> routerProvider, Provider<HotelNameFilterContract.Interactor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public HotelNameFilterPresenter get() {
        // Resolved left to right: router, then interactor, then schedulers, so a failure in the
        // router stops the interactor from being built.
        return newInstance(routerProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
    }

    public static HotelNameFilterPresenter_Factory create(Provider<FiltersRouter> routerProvider, Provider<HotelNameFilterContract.Interactor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        return new HotelNameFilterPresenter_Factory(routerProvider, interactorProvider, rxSchedulersProvider);
    }

    /**
     * Lets a caller holding all three values build a presenter without providers.
     */
    public static HotelNameFilterPresenter newInstance(FiltersRouter router, HotelNameFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
        return new HotelNameFilterPresenter(router, interactor, rxSchedulers);
    }
}
