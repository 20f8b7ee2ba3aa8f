/*
 * Returns the RxSchedulers from AppModule.provideRxSchedulers, which takes no inputs, so the
 * module is the only field. Each get() calls the module method again.
 */
package com.calbelor.app.di;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
    private final AppModule module;

    public AppModule_ProvideRxSchedulersFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RxSchedulers get() {
        return provideRxSchedulers(module);
    }

    public static AppModule_ProvideRxSchedulersFactory create(AppModule module) {
        return new AppModule_ProvideRxSchedulersFactory(module);
    }

    /**
     * A null result from the module throws NullPointerException with this message.
     */
    public static RxSchedulers provideRxSchedulers(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
