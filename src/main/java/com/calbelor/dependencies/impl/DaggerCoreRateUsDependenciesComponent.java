/*
 * Hands out the Application of a single ApplicationApi. The Factory null-checks that Api, the
 * private constructor stores it, and application() forwards to it on each call, throwing
 * NullPointerException on a null result.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

public final class DaggerCoreRateUsDependenciesComponent implements CoreRateUsDependenciesComponent {
  private final ApplicationApi applicationApi;

  private DaggerCoreRateUsDependenciesComponent(
      ApplicationApi applicationApiParam) {

    this.applicationApi = applicationApiParam;

  }

  /**
   * Each call returns a new Factory. It holds no state, so any instance behaves the same.
   */
  public static CoreRateUsDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
            applicationApi.application(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreRateUsDependenciesComponent.Factory {
    @Override
    public CoreRateUsDependenciesComponent create(ApplicationApi applicationApi) {
      Preconditions.checkNotNull(applicationApi);
      return new DaggerCoreRateUsDependenciesComponent(applicationApi);
    }
  }
}
