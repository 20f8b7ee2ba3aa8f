/*
 * Gives a utilities component the Application and its Resources, both read from one
 * ApplicationApi. The Factory rejects a null ApplicationApi before the private constructor stores
 * it. Each accessor forwards to it on every call and throws NullPointerException on a null result.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

public final class DaggerCoreUtilsDependenciesComponent implements CoreUtilsDependenciesComponent {
  private final ApplicationApi applicationApi;

  private DaggerCoreUtilsDependenciesComponent(
      ApplicationApi applicationApiParam) {

    this.applicationApi = applicationApiParam;

  }

  public static CoreUtilsDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
            applicationApi.application(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public Resources resources() {
    // The Resources come from applicationApi directly, not from the Application returned by
    // application().
    return Preconditions.checkNotNull(
            applicationApi.resources(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreUtilsDependenciesComponent.Factory {
    @Override
    public CoreUtilsDependenciesComponent create(ApplicationApi applicationApi) {
      Preconditions.checkNotNull(applicationApi);
      return new DaggerCoreUtilsDependenciesComponent(applicationApi);
    }
  }
}
