/*
 * Supplies ReferringScreenRepositoryInterface from StatisticsModule with no dependencies; get()
 * only forwards the held module. The same interface type is one of the inputs of
 * StatisticsModule_ProvideAsAppStatisticsFactory.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;

public final class StatisticsModule_ProvideReferringScreenRepositoryFactory implements Factory<ReferringScreenRepositoryInterface> {
  private final StatisticsModule module;

  public StatisticsModule_ProvideReferringScreenRepositoryFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public ReferringScreenRepositoryInterface get() {
    return provideReferringScreenRepository(module);
  }

  public static StatisticsModule_ProvideReferringScreenRepositoryFactory create(
      StatisticsModule module) {
    return new StatisticsModule_ProvideReferringScreenRepositoryFactory(module);
  }

  public static ReferringScreenRepositoryInterface provideReferringScreenRepository(
      StatisticsModule instance) {
    // Nothing is cached, so each call reaches the module method; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideReferringScreenRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
