/*
 * Implements the dependencies interface the card component consumes by delegating each accessor to
 * one of four upstream APIs. CoreUtilsApi supplies the distance formatter, schedulers and string
 * provider; CoreFiltersApi supplies the filters repository; CoreProfileApi supplies the profile
 * preferences; and CalbelorSdkApi supplies the search repository. The factory requires all five
 * arguments to be non-null, but ApplicationApi is neither stored nor used. Each accessor calls
 * through on every invocation and rejects a null result.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerDistanceTargetCardDependenciesComponent
    implements DistanceTargetCardDependenciesComponent {
  /**
   * These four references are the only state; every accessor below reads one of them and holds
   * nothing itself.
   */
  private final CoreUtilsApi coreUtilsApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreProfileApi coreProfileApi;

  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * applicationApiParam is accepted here only to match the factory signature; it is not assigned
   * to anything.
   */
  private DaggerDistanceTargetCardDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {

    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static DistanceTargetCardDependenciesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Calls the upstream API on each invocation, so repeated calls may yield different objects if
   * that API does.
   */
  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(
        coreUtilsApi.distanceFormatter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(
        coreFiltersApi.filtersRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(
        coreProfileApi.profilePreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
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
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Sole construction path, since the constructor is private.
   */
  private static final class Factory implements DistanceTargetCardDependenciesComponent.Factory {
    @Override
    public DistanceTargetCardDependenciesComponent create(
        ApplicationApi applicationApiParam,
        CoreProfileApi coreProfileApiParam,
        CoreUtilsApi coreUtilsApiParam,
        CoreFiltersApi coreFiltersApiParam,
        CalbelorSdkApi calbelorSdkApiParam) {
      // All five are checked eagerly, so a missing API fails when the component is created rather
      // than on the first accessor call that needs it.
      Preconditions.checkNotNull(applicationApiParam);
      Preconditions.checkNotNull(coreProfileApiParam);
      Preconditions.checkNotNull(coreUtilsApiParam);
      Preconditions.checkNotNull(coreFiltersApiParam);
      Preconditions.checkNotNull(calbelorSdkApiParam);
      return new DaggerDistanceTargetCardDependenciesComponent(
          applicationApiParam,
          coreProfileApiParam,
          coreUtilsApiParam,
          coreFiltersApiParam,
          calbelorSdkApiParam);
    }
  }
}
