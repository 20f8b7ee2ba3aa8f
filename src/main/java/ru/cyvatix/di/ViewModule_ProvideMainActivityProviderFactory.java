/*
 * Supplies a BaseActivityProvider by calling ViewModule.provideMainActivityProvider, which takes
 * no inputs. Each get() calls the module again, and a null result throws a NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ViewModule_ProvideMainActivityProviderFactory implements Factory<BaseActivityProvider> {
  private final ViewModule module;

  public ViewModule_ProvideMainActivityProviderFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public BaseActivityProvider get() {
    return provideMainActivityProvider(module);
  }

  public static ViewModule_ProvideMainActivityProviderFactory create(ViewModule module) {
    return new ViewModule_ProvideMainActivityProviderFactory(module);
  }

  /**
   * The RxPermissions factory takes a BaseActivityProvider of this type as the input to its module
   * method.
   */
  public static BaseActivityProvider provideMainActivityProvider(ViewModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
