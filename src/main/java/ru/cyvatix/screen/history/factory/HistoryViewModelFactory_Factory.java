/*
 * Adapts HistoryViewModelFactory to Dagger's Factory interface. get() pulls a PlacesRepository
 * from the stored Provider and hands it to newInstance, which calls the constructor. Callers that
 * already hold a repository can use newInstance directly and skip the Provider.
 */
package ru.cyvatix.screen.history.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HistoryViewModelFactory_Factory implements Factory<HistoryViewModelFactory> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  public HistoryViewModelFactory_Factory(
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public HistoryViewModelFactory get() {
    // Constructs a new factory on each call; whether the repository is shared depends on the
    // Provider.
    return newInstance(placesRepositoryProvider.get());
  }

  public static HistoryViewModelFactory_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new HistoryViewModelFactory_Factory(placesRepositoryProvider);
  }

  public static HistoryViewModelFactory newInstance(PlacesRepository placesRepository) {
    return new HistoryViewModelFactory(placesRepository);
  }
}
