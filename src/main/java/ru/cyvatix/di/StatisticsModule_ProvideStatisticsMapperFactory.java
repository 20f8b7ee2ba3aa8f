/*
 * Supplies StatisticsMapper from StatisticsModule, built from a LocaleRepository. get() resolves
 * the repository provider on each call and passes it, with the held module, to the static
 * provideStatisticsMapper. The factory holds no mapper between calls.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.repositories.locale.LocaleRepository;

public final class StatisticsModule_ProvideStatisticsMapperFactory implements Factory<StatisticsMapper> {
  private final StatisticsModule module;

  /**
   * Resolved only inside get(), so no LocaleRepository is needed when the factory is constructed.
   */
  private final Provider<LocaleRepository> localeRepositoryProvider;

  public StatisticsModule_ProvideStatisticsMapperFactory(StatisticsModule module,
      Provider<LocaleRepository> localeRepositoryProvider) {
    this.module = module;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public StatisticsMapper get() {
    return provideStatisticsMapper(module, localeRepositoryProvider.get());
  }

  public static StatisticsModule_ProvideStatisticsMapperFactory create(StatisticsModule module,
      Provider<LocaleRepository> localeRepositoryProvider) {
    return new StatisticsModule_ProvideStatisticsMapperFactory(module, localeRepositoryProvider);
  }

  public static StatisticsMapper provideStatisticsMapper(StatisticsModule instance,
      LocaleRepository localeRepository) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStatisticsMapper(localeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
