/*
 * Supplies the SDK module's dependencies by forwarding each request to one of three upstream APIs:
 * application and build info come from ApplicationApi, the Calbelor API client from NetworkApi,
 * and schedulers and strings from CoreUtilsApi. An instance can only be obtained through
 * factory().create(...), which rejects null arguments, and the component then holds those three
 * APIs for its lifetime. Nothing is cached here; every accessor asks the upstream API again and
 * throws a NullPointerException with the shown message if that API returns null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.sdk.di.CalbelorSdkDependencies;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

public final class DaggerCalbelorSdkDependenciesComponent implements CalbelorSdkDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final NetworkApi networkApi;

  private DaggerCalbelorSdkDependenciesComponent(ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam, NetworkApi networkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.networkApi = networkApiParam;
  }

  /**
   * Returns a new stateless factory on each call; callers must go through it because the
   * constructor is private.
   */
  public static CalbelorSdkDependenciesComponent.Factory factory() {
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
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements CalbelorSdkDependenciesComponent.Factory {
    @Override
    public CalbelorSdkDependenciesComponent create(ApplicationApi applicationApi, CoreUtilsApi coreUtilsApi, NetworkApi networkApi) {
      // All three APIs are checked before construction, so a missing one fails at creation and not
      // later at the first accessor call that needs it.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(networkApi);
      return new DaggerCalbelorSdkDependenciesComponent(applicationApi, coreUtilsApi, networkApi);
    }
  }
}
