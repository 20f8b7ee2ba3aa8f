/*
 * Adapts the module's presenter method into a Provider. Each get pulls a repository and device
 * data from the given providers, then passes them, with the module instance, to that method. A
 * null result is rejected. Nothing is cached here; the price calendar component wraps this factory
 * in DoubleCheck so that it shares one presenter.
 */
package ru.cyvatix.screen.pricecalendar.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.pricecalendar.PriceCalendarPresenter;
import ru.cyvatix.screen.pricecalendar.PriceCalendarRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class PriceCalendarModule_ProvidePresenterFactory
    implements Factory<PriceCalendarPresenter> {
  private final PriceCalendarModule module;

  private final Provider<PriceCalendarRepository> repositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public PriceCalendarModule_ProvidePresenterFactory(
      PriceCalendarModule module,
      Provider<PriceCalendarRepository> repositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public PriceCalendarPresenter get() {
    // Both dependency providers are called on every get, so each call builds a new presenter
    // unless the caller memoizes the result.
    return providePresenter(module, repositoryProvider.get(), deviceDataProvider.get());
  }

  public static PriceCalendarModule_ProvidePresenterFactory create(
      PriceCalendarModule module,
      Provider<PriceCalendarRepository> repositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new PriceCalendarModule_ProvidePresenterFactory(
        module, repositoryProvider, deviceDataProvider);
  }

  /**
   * Static, so it can be called without a factory instance; if the module returns null, it throws
   * NullPointerException with the message below.
   */
  public static PriceCalendarPresenter providePresenter(
      PriceCalendarModule instance,
      PriceCalendarRepository repository,
      DeviceDataProvider deviceDataProvider) {
    return checkNotNull(
        instance.providePresenter(repository, deviceDataProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
