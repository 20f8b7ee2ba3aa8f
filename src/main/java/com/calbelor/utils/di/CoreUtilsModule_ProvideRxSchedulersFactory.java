/*
 * Dagger factory for RxSchedulers with no injected inputs: get() calls
 * CoreUtilsModule.provideRxSchedulers() through the static helper, which throws if the module
 * returns null.
 */
package com.calbelor.utils.di;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreUtilsModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
  private final CoreUtilsModule module;

  public CoreUtilsModule_ProvideRxSchedulersFactory(CoreUtilsModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    // The module method takes no arguments, so the only state this factory holds is the module
    // instance.
    return provideRxSchedulers(module);
  }

  public static CoreUtilsModule_ProvideRxSchedulersFactory create(CoreUtilsModule module) {
    return new CoreUtilsModule_ProvideRxSchedulersFactory(module);
  }

  public static RxSchedulers provideRxSchedulers(CoreUtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
