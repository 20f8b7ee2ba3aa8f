/*
 * Exposes the application, build info and network token that base analytics code needs, each read
 * on demand from ApplicationApi or NetworkKeysApi and null-checked. The nested Factory is the only
 * route to an instance and rejects null APIs before the private constructor runs.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

public final class DaggerBaseAnalyticsDependenciesComponent implements BaseAnalyticsDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final NetworkKeysApi networkKeysApi;

  private DaggerBaseAnalyticsDependenciesComponent(ApplicationApi applicationApiParam,
      NetworkKeysApi networkKeysApiParam) {
    this.applicationApi = applicationApiParam;
    this.networkKeysApi = networkKeysApiParam;

  }

  /**
   * Returns a new Factory on each call, and create on it must receive both APIs.
   */
  public static BaseAnalyticsDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String token() {
    // The token is passed through unchanged, and a null from NetworkKeysApi throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements BaseAnalyticsDependenciesComponent.Factory {
    @Override
    public BaseAnalyticsDependenciesComponent create(ApplicationApi applicationApi,
        NetworkKeysApi networkKeysApi) {
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(networkKeysApi);
      return new DaggerBaseAnalyticsDependenciesComponent(applicationApi, networkKeysApi);
    }
  }
}
