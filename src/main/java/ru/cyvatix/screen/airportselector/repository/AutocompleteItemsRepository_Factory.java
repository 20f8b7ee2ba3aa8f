/*
 * Dagger factory that makes a new AutocompleteItemsRepository from the Application its Provider
 * supplies. The static create method wraps a provider into a factory, and newInstance builds a
 * repository straight from an Application.
 */
package ru.cyvatix.screen.airportselector.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompleteItemsRepository_Factory implements Factory<AutocompleteItemsRepository> {
  private final Provider<Application> applicationProvider;

  public AutocompleteItemsRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AutocompleteItemsRepository get() {
    // Reads the provider on every call and caches nothing, so each get returns a new repository.
    return newInstance(applicationProvider.get());
  }

  public static AutocompleteItemsRepository_Factory create(Provider<Application> applicationProvider) {
    return new AutocompleteItemsRepository_Factory(applicationProvider);
  }

  public static AutocompleteItemsRepository newInstance(Application application) {
    return new AutocompleteItemsRepository(application);
  }
}
