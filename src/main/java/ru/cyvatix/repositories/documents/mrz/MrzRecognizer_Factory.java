/*
 * Supplies MrzRecognizer instances to Dagger. get() asks each Provider for a service and an
 * Application and builds a new recognizer on every call. create wraps the providers, and
 * newInstance builds a recognizer directly from values it is given.
 */
package ru.cyvatix.repositories.documents.mrz;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.regula.RegulaService;

public final class MrzRecognizer_Factory implements Factory<MrzRecognizer> {
  private final Provider<RegulaService> serviceProvider;

  private final Provider<Application> applicationProvider;

  public MrzRecognizer_Factory(Provider<RegulaService> serviceProvider,
      Provider<Application> applicationProvider) {
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MrzRecognizer get() {
    // Nothing is cached, so each call yields a separate recognizer with its own run state.
    return newInstance(serviceProvider.get(), applicationProvider.get());
  }

  public static MrzRecognizer_Factory create(Provider<RegulaService> serviceProvider,
      Provider<Application> applicationProvider) {
    return new MrzRecognizer_Factory(serviceProvider, applicationProvider);
  }

  public static MrzRecognizer newInstance(RegulaService service, Application context) {
    return new MrzRecognizer(service, context);
  }
}
