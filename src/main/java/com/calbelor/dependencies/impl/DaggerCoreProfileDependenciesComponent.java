/*
 * Exposes the Application and BuildInfo of one ApplicationApi. The Factory rejects a null
 * ApplicationApi, the private constructor keeps it, and both accessors forward to it on every
 * call, throwing NullPointerException when it returns null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

public final class DaggerCoreProfileDependenciesComponent implements CoreProfileDependenciesComponent {
  private final ApplicationApi applicationApi;

  private DaggerCoreProfileDependenciesComponent(
      ApplicationApi applicationApiParam) {

    this.applicationApi = applicationApiParam;

  }

  public static CoreProfileDependenciesComponent.Factory factory() {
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
  public BuildInfo buildInfo() {
    // This uses the same stored applicationApi as application(), so both values always come from
    // one source.
    return Preconditions.checkNotNull(
            applicationApi.buildInfo(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreProfileDependenciesComponent.Factory {
    @Override
    public CoreProfileDependenciesComponent create(ApplicationApi applicationApi) {
      // Failing here keeps a null input from ever reaching the accessors.
      Preconditions.checkNotNull(applicationApi);
      return new DaggerCoreProfileDependenciesComponent(applicationApi);
    }
  }
}
