/*
 * Collects seven accessors for a filters module from six Api objects. ApplicationApi backs both
 * application() and remoteConfigRepository(), and each of the other five Apis backs exactly one
 * accessor. The Factory null-checks all six inputs in order and hands them to the private
 * constructor, after which the instance never changes. Every accessor delegates to its Api on each
 * call and throws NullPointerException with a fixed message if that Api returns null. Nothing is
 * cached, so two calls return different objects whenever the underlying Api does.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreFiltersDependenciesComponent implements CoreFiltersDependenciesComponent {
  /**
   * This field is shared by two accessors, application() and remoteConfigRepository().
   */
  private final ApplicationApi applicationApi;

  private final CoreDeveloperApi coreDeveloperApi;

  private final CoreFavoritesApi coreFavoritesApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * The parameter order matches Factory.create exactly, and all six types differ, so arguments
   * cannot be swapped without a compile error.
   */
  private DaggerCoreFiltersDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreDeveloperApi coreDeveloperApiParam,
      CoreFavoritesApi coreFavoritesApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {

    this.applicationApi = applicationApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreFavoritesApi = coreFavoritesApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;

  }

  public static CoreFiltersDependenciesComponent.Factory factory() {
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
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(
            coreDeveloperApi.developerPreferences(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public FavoritesRepository favoritesRepository() {
    // The favorites repository comes from a separate favorites Api, which must already exist and
    // be non-null when create is called.
    return Preconditions.checkNotNull(
            coreFavoritesApi.favoritesRepository(),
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
  public HlRemoteConfigRepository remoteConfigRepository() {
    // This reads from applicationApi rather than from a dedicated Api, so supplying a different
    // ApplicationApi also changes where remote config comes from.
    return Preconditions.checkNotNull(
            applicationApi.remoteConfigRepository(),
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

  private static final class Factory implements CoreFiltersDependenciesComponent.Factory {
    @Override
    public CoreFiltersDependenciesComponent create(
        ApplicationApi applicationApi,
        CoreDeveloperApi coreDeveloperApi,
        CoreFavoritesApi coreFavoritesApi,
        CoreProfileApi coreProfileApi,
        CoreUtilsApi coreUtilsApi,
        CalbelorSdkApi calbelorSdkApi) {
      // Six checks run in declaration order. The first null found throws, and no component is
      // created.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreDeveloperApi);
      Preconditions.checkNotNull(coreFavoritesApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerCoreFiltersDependenciesComponent(applicationApi, coreDeveloperApi, coreFavoritesApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
    }
  }
}
