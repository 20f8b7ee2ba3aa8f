/*
 * Supplies AppRouter to Dagger by calling provideAppRouter on the held AppModule, which takes no
 * dependencies. Each get() makes a new module call, and a null router fails the Preconditions
 * check with a NullPointerException.
 */
package ru.cyvatix.di;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppRouterFactory implements Factory<AppRouter> {
  private final AppModule module;

  public AppModule_ProvideAppRouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppRouter get() {
    return provideAppRouter(module);
  }

  public static AppModule_ProvideAppRouterFactory create(AppModule module) {
    return new AppModule_ProvideAppRouterFactory(module);
  }

  public static AppRouter provideAppRouter(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
