/*
 * Supplies CountrySelectorAdapterComposer objects through Dagger's Factory interface from
 * providers of the Application and the places repository. get() reads both providers on each call
 * and builds a new composer via newInstance, while create only wraps the given providers in a
 * factory.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class CountrySelectorAdapterComposer_Factory implements Factory<CountrySelectorAdapterComposer> {
  private final Provider<Application> applicationProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public CountrySelectorAdapterComposer_Factory(Provider<Application> applicationProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public CountrySelectorAdapterComposer get() {
    // Nothing is cached here, so each call returns a distinct composer; any sharing of the
    // Application or repository comes from the providers.
    return newInstance(applicationProvider.get(), placesRepositoryProvider.get());
  }

  public static CountrySelectorAdapterComposer_Factory create(
      Provider<Application> applicationProvider, Provider<PlacesRepository> placesRepositoryProvider) {
    return new CountrySelectorAdapterComposer_Factory(applicationProvider, placesRepositoryProvider);
  }

  public static CountrySelectorAdapterComposer newInstance(Application application,
      PlacesRepository placesRepository) {
    return new CountrySelectorAdapterComposer(application, placesRepository);
  }
}
