/*
 * Supplies RxPermissions by getting a BaseActivityProvider from its provider and passing it to
 * ViewModule.provideRxPermissions. The permission object is therefore built around whatever
 * activity provider that provider returns at call time. Each get() repeats both steps, and a null
 * from the module throws a NullPointerException.
 */
package ru.cyvatix.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ViewModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final ViewModule module;

  /**
   * Named providerProvider because it is a Provider of a BaseActivityProvider.
   */
  private final Provider<BaseActivityProvider> providerProvider;

  public ViewModule_ProvideRxPermissionsFactory(ViewModule module,
      Provider<BaseActivityProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(module, providerProvider.get());
  }

  public static ViewModule_ProvideRxPermissionsFactory create(ViewModule module,
      Provider<BaseActivityProvider> providerProvider) {
    return new ViewModule_ProvideRxPermissionsFactory(module, providerProvider);
  }

  public static RxPermissions provideRxPermissions(ViewModule instance,
      BaseActivityProvider provider) {
    return Preconditions.checkNotNull(instance.provideRxPermissions(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
