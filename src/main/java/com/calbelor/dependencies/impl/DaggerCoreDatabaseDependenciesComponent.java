/*
 * Exposes five separately built Api objects through the single set of accessors that a database
 * module asks for. The Factory checks that none of the five is null and hands them to the private
 * constructor, which stores them. Each accessor forwards to one stored Api and rejects a null
 * result. Nothing is cached, so every call reaches the underlying Api again.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreDatabaseDependenciesComponent implements CoreDatabaseDependenciesComponent {
  private final NetworkApi networkApi;

  private final ApplicationApi applicationApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private DaggerCoreDatabaseDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      CalbelorSdkApi calbelorSdkApiParam,
      NetworkApi networkApiParam) {

    // Fields are assigned in a different order than the parameters, which has no effect. What
    // matters is that the Factory's positional call matches the parameter list, and because all
    // five types differ, a swapped argument would not compile.
    this.networkApi = networkApiParam;
    this.applicationApi = applicationApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;

  }

  /**
   * Returns a new stateless Factory on each call. Since the constructor is private, create is the
   * only way to obtain an instance.
   */
  public static CoreDatabaseDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AccountApi accountApi() {
    // If networkApi hands back null, this throws NullPointerException with the given message, so
    // callers never receive a null AccountApi. Every accessor below repeats this pattern.
    return Preconditions.checkNotNull(
            networkApi.accountApi(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
            applicationApi.application(),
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

  private static final class Factory implements CoreDatabaseDependenciesComponent.Factory {
    @Override
    public CoreDatabaseDependenciesComponent create(
        ApplicationApi applicationApi,
        CoreProfileApi coreProfileApi,
        CoreUtilsApi coreUtilsApi,
        CalbelorSdkApi calbelorSdkApi,
        NetworkApi networkApi) {
      // The checks run in parameter order, so when several arguments are null, applicationApi is
      // reported before networkApi. No instance is built unless all five checks pass.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(networkApi);
      return new DaggerCoreDatabaseDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, calbelorSdkApi, networkApi);
    }
  }
}
