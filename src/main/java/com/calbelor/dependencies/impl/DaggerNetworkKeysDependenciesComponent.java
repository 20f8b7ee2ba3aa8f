/*
 * Gives the network keys module the application and build info from ApplicationApi and the device
 * info from CoreUtilsApi. It is created only through factory().create(...), which rejects a null
 * API. Each accessor asks upstream again and throws a NullPointerException if upstream returns
 * null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import com.calbelor.api.di.NetworkKeysDependencies;
import com.calbelor.app.ApplicationApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import dagger.internal.Preconditions;

public final class DaggerNetworkKeysDependenciesComponent implements NetworkKeysDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private DaggerNetworkKeysDependenciesComponent(ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static NetworkKeysDependenciesComponent.Factory factory() {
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

  /**
   * deviceInfo is the only value taken from coreUtilsApi here.
   */
  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements NetworkKeysDependenciesComponent.Factory {
    @Override
    public NetworkKeysDependenciesComponent create(ApplicationApi applicationApi, CoreUtilsApi coreUtilsApi) {
      // Both APIs are checked before construction, so a missing one fails at creation instead of
      // at first use.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreUtilsApi);
      return new DaggerNetworkKeysDependenciesComponent(applicationApi, coreUtilsApi);
    }
  }
}
