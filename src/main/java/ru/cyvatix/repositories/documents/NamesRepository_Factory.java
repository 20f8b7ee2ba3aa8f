/*
 * Creates NamesRepository objects that depend only on the Application, fetched from the provider
 * when get() runs rather than when the factory is constructed.
 */
package ru.cyvatix.repositories.documents;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NamesRepository_Factory implements Factory<NamesRepository> {
  private final Provider<Application> applicationProvider;

  public NamesRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NamesRepository get() {
    // Every call constructs a new NamesRepository around whatever Application the provider
    // returns.
    return newInstance(applicationProvider.get());
  }

  public static NamesRepository_Factory create(Provider<Application> applicationProvider) {
    return new NamesRepository_Factory(applicationProvider);
  }

  public static NamesRepository newInstance(Application application) {
    return new NamesRepository(application);
  }
}
