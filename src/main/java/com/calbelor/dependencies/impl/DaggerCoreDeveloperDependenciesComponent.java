/*
 * Exposes the Application held by one ApplicationApi. The Factory rejects a null ApplicationApi
 * before the private constructor stores it, and application() forwards to it on every call,
 * throwing NullPointerException if it returns null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

public final class DaggerCoreDeveloperDependenciesComponent implements CoreDeveloperDependenciesComponent {
  private final ApplicationApi applicationApi;

  private DaggerCoreDeveloperDependenciesComponent(
      ApplicationApi applicationApiParam) {

    this.applicationApi = applicationApiParam;

  }

  public static CoreDeveloperDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
            applicationApi.application(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreDeveloperDependenciesComponent.Factory {
    @Override
    public CoreDeveloperDependenciesComponent create(ApplicationApi applicationApi) {
      // A null argument fails here rather than later, at the first application() call.
      Preconditions.checkNotNull(applicationApi);
      return new DaggerCoreDeveloperDependenciesComponent(applicationApi);
    }
  }
}
