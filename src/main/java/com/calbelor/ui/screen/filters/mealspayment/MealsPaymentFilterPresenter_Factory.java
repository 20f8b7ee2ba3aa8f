/*
 * Creates MealsPaymentFilterPresenter instances from an interactor provider and a schedulers
 * provider. get() resolves both and hands them to newInstance, which calls the constructor;
 * nothing is cached, so each get() yields a new presenter unless the caller wraps this factory, as
 * the component does with DoubleCheck.
 */
package com.calbelor.ui.screen.filters.mealspayment;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealsPaymentFilterPresenter_Factory implements Factory<MealsPaymentFilterPresenter> {
    /**
     * Typed to the contract interface, so any Interactor can be supplied; the component passes its
     * concrete interactor provider through a raw cast.
     */
    private final Provider<MealsPaymentFilterContract.Interactor> interactorProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;

    public MealsPaymentFilterPresenter_Factory(Provider<MealsPaymentFilterContract.Interactor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        this.interactorProvider = interactorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public MealsPaymentFilterPresenter get() {
        // The interactor is resolved first; with a DoubleCheck-wrapped interactor provider this is
        // where that interactor gets built.
        return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
    }

    public static MealsPaymentFilterPresenter_Factory create(Provider<MealsPaymentFilterContract.Interactor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        return new MealsPaymentFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
    }

    public static MealsPaymentFilterPresenter newInstance(MealsPaymentFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
        return new MealsPaymentFilterPresenter(interactor, rxSchedulers);
    }
}
