/*
 * Supplies a Passengers value by passing the SearchParamsRepository taken from its provider to
 * ResultsModule.providePassengers and rejecting a null result. The module instance is stored
 * rather than created, so every call goes through that same ResultsModule object.
 */
package ru.cyvatix.screen.results.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class ResultsModule_ProvidePassengersFactory implements Factory<Passengers> {
  private final ResultsModule module;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public ResultsModule_ProvidePassengersFactory(ResultsModule module,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.module = module;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public Passengers get() {
    // The repository is fetched from its provider on every get() call, so providePassengers runs
    // again each time.
    return providePassengers(module, searchParamsRepositoryProvider.get());
  }

  public static ResultsModule_ProvidePassengersFactory create(ResultsModule module,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new ResultsModule_ProvidePassengersFactory(module, searchParamsRepositoryProvider);
  }

  public static Passengers providePassengers(ResultsModule instance,
      SearchParamsRepository searchParamsRepository) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching whoever injected Passengers.
    return Preconditions.checkNotNull(instance.providePassengers(searchParamsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
