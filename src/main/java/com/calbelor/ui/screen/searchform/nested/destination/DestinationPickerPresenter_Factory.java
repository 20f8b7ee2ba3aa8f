/*
 * Builds DestinationPickerPresenter instances from nine providers. Construction and create only
 * store the providers. get() resolves every one of them per call and passes the results to
 * newInstance, which calls the DestinationPickerPresenter constructor in the same positional
 * order. The presenter takes the same SearchFormDataInteractor and SearchFormRouter types as the
 * other presenters in this package, so whether they share form state depends on the providers
 * passed in.
 */
package com.calbelor.ui.screen.searchform.nested.destination;

import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DestinationPickerPresenter_Factory implements Factory<DestinationPickerPresenter> {
  private final Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  private final Provider<CalbelorApi> calbelorApiProvider;

  /**
   * Both the field and its type end in Provider: the field is a javax.inject Provider whose get()
   * returns a NearestLocationsProvider object.
   */
  private final Provider<NearestLocationsProvider> nearestLocationsProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchFormDataInteractor> searchFormDataInteractorProvider;

  private final Provider<SearchFormRouter> searchFormRouterProvider;

  /**
   * Likewise wraps the StringProvider type; the field is named after the type, without the extra
   * Provider suffix the other fields carry.
   */
  private final Provider<StringProvider> stringProvider;

  /**
   * Only assigns the nine fields, so building the factory calls no provider and never triggers
   * creation of the API client, storage or any other dependency.
   */
  public DestinationPickerPresenter_Factory(Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<NearestLocationsProvider> nearestLocationsProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchFormDataInteractor> searchFormDataInteractorProvider,
      Provider<SearchFormRouter> searchFormRouterProvider, 
      Provider<StringProvider> stringProvider) {
    this.appAnalyticsInteractorProvider = appAnalyticsInteractorProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.destinationHistoryStorageProvider = destinationHistoryStorageProvider;
    this.calbelorApiProvider = calbelorApiProvider;
    this.nearestLocationsProvider = nearestLocationsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchFormDataInteractorProvider = searchFormDataInteractorProvider;
    this.searchFormRouterProvider = searchFormRouterProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DestinationPickerPresenter get() {
    // Makes nine get() calls per presenter. An exception from any provider, for example the one
    // behind CalbelorApi, propagates out of this method and no presenter is made.
    return newInstance(appAnalyticsInteractorProvider.get(), buildInfoProvider.get(), destinationHistoryStorageProvider.get(), calbelorApiProvider.get(), nearestLocationsProvider.get(), rxSchedulersProvider.get(), searchFormDataInteractorProvider.get(), searchFormRouterProvider.get(), stringProvider.get());
  }

  public static DestinationPickerPresenter_Factory create(Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<NearestLocationsProvider> nearestLocationsProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchFormDataInteractor> searchFormDataInteractorProvider,
      Provider<SearchFormRouter> searchFormRouterProvider, 
      Provider<StringProvider> stringProvider) {
    // Equivalent to the constructor, taking the nine providers in the same order.
    return new DestinationPickerPresenter_Factory(appAnalyticsInteractorProvider, buildInfoProvider, destinationHistoryStorageProvider, calbelorApiProvider, nearestLocationsProvider, rxSchedulersProvider, searchFormDataInteractorProvider, searchFormRouterProvider, stringProvider);
  }

  public static DestinationPickerPresenter newInstance(
      AppAnalyticsInteractor appAnalyticsInteractor, BuildInfo buildInfo,
      DestinationHistoryStorage destinationHistoryStorage, CalbelorApi calbelorApi,
      NearestLocationsProvider nearestLocationsProvider, RxSchedulers rxSchedulers,
      SearchFormDataInteractor searchFormDataInteractor, SearchFormRouter searchFormRouter,
      StringProvider stringProvider) {
    // Arguments are positional: the DestinationPickerPresenter constructor takes
    // appAnalyticsInteractor first and stringProvider last, matching this call. Keep both in step
    // with get() and create when a dependency is added or removed.
    return new DestinationPickerPresenter(appAnalyticsInteractor, buildInfo, destinationHistoryStorage, calbelorApi, nearestLocationsProvider, rxSchedulers, searchFormDataInteractor, searchFormRouter, stringProvider);
  }
}
