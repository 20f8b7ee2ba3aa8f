/*
 * Exposes the accessors the location picker needs by forwarding each one to one of five module
 * APIs. The Factory requires all five APIs to be non-null before construction. Each accessor then
 * calls its API on every invocation without caching, and rejects a null result. The utils API
 * backs two accessors, distanceFormatter and rxSchedulers; each of the other APIs backs one.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLocationPickerDependenciesComponent implements LocationPickerDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreProfileApi coreProfileApi;

  private final CalbelorSdkApi calbelorSdkApi;

  // Parameters are matched to fields by name, not by position; the field assignment order here
  // differs from the parameter order and has no effect. Because all five types are distinct,
  // passing them in the wrong order fails to compile.
  private DaggerLocationPickerDependenciesComponent(ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static LocationPickerDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AppRouter appRouter() {
    // The application API supplies only the router. A null from it throws NullPointerException
    // here instead of reaching the presenter.
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    // Uses the same utils API as rxSchedulers below; each call asks it again rather than keeping a
    // stored formatter.
    return Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    // This repository is what the location picker module turns into Filters and Sort, so a null
    // here fails both.
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    // The SDK API is the only source of the search repository; the null check means callers never
    // receive null from this accessor.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements LocationPickerDependenciesComponent.Factory {
    @Override
    public LocationPickerDependenciesComponent create(ApplicationApi applicationApi,
        CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi, CoreFiltersApi coreFiltersApi,
        CalbelorSdkApi calbelorSdkApi) {
      // All five checks run before construction, so a component never exists with a missing API;
      // the first null argument found throws NullPointerException.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerLocationPickerDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
