/*
 * Assembles a search component's five accessors from four Api objects passed to the Factory.
 * create null-checks each input before the private constructor keeps them in final fields. Every
 * accessor forwards to its Api on each call and throws NullPointerException with a fixed message
 * if that Api returns null, so no accessor ever returns null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * The CalbelorSdkApi supplies both the currency and search repositories; the other three
 * accessors each come from their own Api.
 */
public final class DaggerCoreSearchDependenciesComponent implements CoreSearchDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  /**
   * The constructor takes the profile and utils Apis before the SDK Api, while the fields store
   * the SDK Api second. Because all four types differ, a misordered call would fail to compile.
   */
  private DaggerCoreSearchDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {

    this.applicationApi = applicationApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;

  }

  public static CoreSearchDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public BuildInfo buildInfo() {
    // BuildInfo is the only value this component takes from applicationApi; the Application itself
    // is not exposed.
    return Preconditions.checkNotNull(
            applicationApi.buildInfo(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public CurrencyRepository currencyRepository() {
    // The currency and search repositories are read from calbelorSdkApi in separate calls, so
    // nothing here ties them to one snapshot of that Api.
    return Preconditions.checkNotNull(
            calbelorSdkApi.currencyRepository(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(
            coreProfileApi.profilePreferences(),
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

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
            calbelorSdkApi.searchRepository(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreSearchDependenciesComponent.Factory {
    @Override
    public CoreSearchDependenciesComponent create(
        ApplicationApi applicationApi,
        CoreProfileApi coreProfileApi,
        CoreUtilsApi coreUtilsApi,
        CalbelorSdkApi calbelorSdkApi) {
      // Nulls are rejected in parameter order before construction.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerCoreSearchDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
    }
  }
}
