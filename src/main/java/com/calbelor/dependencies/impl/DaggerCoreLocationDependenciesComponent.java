/*
 * Builds a location component's accessors from three Api objects. ApplicationApi provides the
 * Application, BuildInfo and MrButler; NetworkApi provides the CalbelorApi; CoreUtilsApi provides
 * the schedulers. The Factory rejects any null input and the private constructor stores the three.
 * Each of the five accessors then forwards to one stored Api per call, throwing
 * NullPointerException if it returns null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreLocationDependenciesComponent implements CoreLocationDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final NetworkApi networkApi;

  private final CoreUtilsApi coreUtilsApi;

  /**
   * The parameters are ordered application, utils, network, while the fields are ordered
   * application, network, utils. The Factory passes arguments in parameter order.
   */
  private DaggerCoreLocationDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam,
      NetworkApi networkApiParam) {

    this.applicationApi = applicationApiParam;
    this.networkApi = networkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;

  }

  public static CoreLocationDependenciesComponent.Factory factory() {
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
    return Preconditions.checkNotNull(
            applicationApi.buildInfo(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(
            networkApi.calbelorApi(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public MrButler mrButler() {
    // Like the other ApplicationApi-backed accessors, this reads a fresh value from applicationApi
    // on every call.
    return Preconditions.checkNotNull(
            applicationApi.mrButler(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(
            coreUtilsApi.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreLocationDependenciesComponent.Factory {
    @Override
    public CoreLocationDependenciesComponent create(
        ApplicationApi applicationApi,
        CoreUtilsApi coreUtilsApi,
        NetworkApi networkApi) {
      // A failing check throws NullPointerException before any instance exists.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(networkApi);
      return new DaggerCoreLocationDependenciesComponent(applicationApi, coreUtilsApi, networkApi);
    }
  }
}
