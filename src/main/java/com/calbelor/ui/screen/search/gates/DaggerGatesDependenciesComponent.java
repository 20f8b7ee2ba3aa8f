/*
 * Implements the dependencies interface used by the gates component by forwarding each accessor to
 * one of the API objects passed to Factory.create. The schedulers, device info and string provider
 * come from CoreUtilsApi, the search repository from CalbelorSdkApi, and the developer preferences
 * from CoreDeveloperApi. Nothing is cached here: every accessor call asks the underlying API again
 * and turns a null result into a NullPointerException.
 */
package com.calbelor.ui.screen.search.gates;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerGatesDependenciesComponent implements GatesDependenciesComponent {
  /**
   * The three API references are set once in the constructor and never reassigned. The
   * ApplicationApi argument is not stored.
   */
  private final CoreUtilsApi coreUtilsApi;

  private final CoreDeveloperApi coreDeveloperApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private DaggerGatesDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam,
      CoreDeveloperApi coreDeveloperApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {

    this.coreUtilsApi = coreUtilsApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static GatesDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // All five accessors follow the same contract: the value is fetched fresh from the API on each
    // call and must not be null.
    return Preconditions.checkNotNull(
        coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
        calbelorSdkApi.searchRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(
        coreDeveloperApi.developerPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(
        coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements GatesDependenciesComponent.Factory {
    @Override
    public GatesDependenciesComponent create(
        ApplicationApi applicationApi,
        CoreUtilsApi coreUtilsApi,
        CoreDeveloperApi coreDeveloperApi,
        CalbelorSdkApi calbelorSdkApi) {
      // All four arguments are checked before construction, so a missing API fails when the
      // component is created rather than at the first accessor call.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(coreDeveloperApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerGatesDependenciesComponent(
          applicationApi, coreUtilsApi, coreDeveloperApi, calbelorSdkApi);
    }
  }
}
