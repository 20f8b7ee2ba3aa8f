/*
 * Supplies BusProvider to Dagger by calling AppModule.provideEventBus, which takes no
 * dependencies. Each get() calls the module again, and a null result fails the Preconditions check
 * with a NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;

public final class AppModule_ProvideEventBusFactory implements Factory<BusProvider> {
  private final AppModule module;

  public AppModule_ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BusProvider get() {
    return provideEventBus(module);
  }

  public static AppModule_ProvideEventBusFactory create(AppModule module) {
    return new AppModule_ProvideEventBusFactory(module);
  }

  public static BusProvider provideEventBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
