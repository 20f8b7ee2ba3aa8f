/*
 * Supplies a NavigatorHolder by calling AppModule with no arguments. Both get() and the static
 * method route through the same null-checked call.
 */
package ru.cyvatix.di;

import cyvatix.common.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final AppModule module;

  public AppModule_ProvideNavigatorHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder(module);
  }

  public static AppModule_ProvideNavigatorHolderFactory create(AppModule module) {
    return new AppModule_ProvideNavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideNavigatorHolder(AppModule instance) {
    // The module is asked again on every call, and a null return throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
