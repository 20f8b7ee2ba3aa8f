/*
 * Turns twenty providers into a HotelScreenPresenter. The constructor and the static create store
 * them, get resolves them in the presenter's parameter order and calls its constructor, and
 * newInstance does the same from values already in hand. Nothing is cached, so two get calls give
 * two presenters. Because HotelScreenModule marks HotelAnalyticsData and HotelOffersRepository as
 * feature-scoped, presenters built from the same HotelComponent still share those two objects. The
 * fields, the constructor, create, get and newInstance all repeat one parameter order, which must
 * match HotelScreenPresenter's constructor.
 */
package com.calbelor.ui.screen.hotel.main;

import android.app.Application;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor;
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the hotel screen presenter; each provider is asked on every get().
 */
public final class HotelScreenPresenter_Factory implements Factory<HotelScreenPresenter> {
  /**
   * This field has the same type as hotelAnalyticsProvider. The two fill the first and seventh
   * constructor parameters, and because swapping them still type-checks, only their position keeps
   * them apart.
   */
  private final Provider<HotelAnalytics> analyticsProvider;
  /**
   * Application, like AppAnalytics, BuildInfo, DeviceInfo, ProfilePreferences, SearchRepository,
   * StringProvider and RxSchedulers here, reaches the graph through a HotelFeatureDependencies
   * provision method.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<AppAnalytics> appAnalyticsProvider;
  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;
  private final Provider<BuildInfo> buildInfoProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  private final Provider<HotelAnalytics> hotelAnalyticsProvider;
  /**
   * Feature-scoped in HotelScreenModule, so within one HotelComponent this provider returns the
   * single analytics record shared with everything else that injects it.
   */
  private final Provider<HotelAnalyticsData> hotelAnalyticsDataProvider;
  private final Provider<HotelAnalyticsInteractor> hotelAnalyticsInteractorProvider;
  /**
   * Its supertypes are AuthScreenNavigator and SearchFormScreenNavigator; the host supplies it
   * through HotelFeatureDependencies.externalNavigator.
   */
  private final Provider<HotelFeatureExternalNavigator> hotelFeatureExternalNavigatorProvider;
  /**
   * Feature-scoped in HotelScreenModule, which builds it once per component from initial data,
   * favorites, filters, schedulers and the search repository, so the presenter and every other
   * holder see one repository.
   */
  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;
  private final Provider<HotelScreenInteractor> hotelScreenInteractorProvider;
  /**
   * Bound as an instance by HotelComponent.Factory.create, so it always yields the hotel data
   * passed in when the graph was built.
   */
  private final Provider<HotelScreenInitialData> initialDataProvider;
  private final Provider<ProfilePreferences> profilePreferencesProvider;
  private final Provider<HotelScreenRouter> routerProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<SharingInteractor> sharingInteractorProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<SwitchFavoriteStateAuthProcessor> switchFavoriteStateAuthProcessorProvider;

  /**
   * Only stores the providers. None of them is called until get, so creating the factory builds no
   * dependency.
   */
  public HotelScreenPresenter_Factory(Provider<HotelAnalytics> analyticsProvider,
      Provider<Application> applicationProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<HotelAnalytics> hotelAnalyticsProvider,
      Provider<HotelAnalyticsData> hotelAnalyticsDataProvider,
      Provider<HotelAnalyticsInteractor> hotelAnalyticsInteractorProvider,
      Provider<HotelFeatureExternalNavigator> hotelFeatureExternalNavigatorProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelScreenInteractor> hotelScreenInteractorProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HotelScreenRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SwitchFavoriteStateAuthProcessor> switchFavoriteStateAuthProcessorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.hotelAnalyticsProvider = hotelAnalyticsProvider;
    this.hotelAnalyticsDataProvider = hotelAnalyticsDataProvider;
    this.hotelAnalyticsInteractorProvider = hotelAnalyticsInteractorProvider;
    this.hotelFeatureExternalNavigatorProvider = hotelFeatureExternalNavigatorProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.hotelScreenInteractorProvider = hotelScreenInteractorProvider;
    this.initialDataProvider = initialDataProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sharingInteractorProvider = sharingInteractorProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.switchFavoriteStateAuthProcessorProvider = switchFavoriteStateAuthProcessorProvider;
  }

  @Override
  public HotelScreenPresenter get() {
    // Calls every provider once per get, left to right, so dependencies are obtained in this
    // order. If any provider throws, the build stops before the presenter constructor runs.
    return new HotelScreenPresenter(analyticsProvider.get(), applicationProvider.get(), appAnalyticsProvider.get(), appAnalyticsDataProvider.get(), buildInfoProvider.get(), deviceInfoProvider.get(), hotelAnalyticsProvider.get(), hotelAnalyticsDataProvider.get(), hotelAnalyticsInteractorProvider.get(), hotelFeatureExternalNavigatorProvider.get(), hotelOffersRepositoryProvider.get(), hotelScreenInteractorProvider.get(), initialDataProvider.get(), profilePreferencesProvider.get(), routerProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get(), sharingInteractorProvider.get(), stringProviderProvider.get(), switchFavoriteStateAuthProcessorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the twenty providers in the same order and
   * returns a factory that still holds them unresolved.
   */
  public static HotelScreenPresenter_Factory create(Provider<HotelAnalytics> analyticsProvider,
      Provider<Application> applicationProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<HotelAnalytics> hotelAnalyticsProvider,
      Provider<HotelAnalyticsData> hotelAnalyticsDataProvider,
      Provider<HotelAnalyticsInteractor> hotelAnalyticsInteractorProvider,
      Provider<HotelFeatureExternalNavigator> hotelFeatureExternalNavigatorProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelScreenInteractor> hotelScreenInteractorProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HotelScreenRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SwitchFavoriteStateAuthProcessor> switchFavoriteStateAuthProcessorProvider) {
    return new HotelScreenPresenter_Factory(analyticsProvider, applicationProvider, appAnalyticsProvider, appAnalyticsDataProvider, buildInfoProvider, deviceInfoProvider, hotelAnalyticsProvider, hotelAnalyticsDataProvider, hotelAnalyticsInteractorProvider, hotelFeatureExternalNavigatorProvider, hotelOffersRepositoryProvider, hotelScreenInteractorProvider, initialDataProvider, profilePreferencesProvider, routerProvider, rxSchedulersProvider, searchRepositoryProvider, sharingInteractorProvider, stringProviderProvider, switchFavoriteStateAuthProcessorProvider);
  }

  /**
   * Skips the providers entirely: callers pass already built objects in the same twenty-slot
   * order, and each call constructs a new presenter. The two HotelAnalytics arguments stay
   * separate parameters here as well.
   */
  public static HotelScreenPresenter newInstance(HotelAnalytics analytics,
      Application application,
      AppAnalytics appAnalytics,
      AppAnalyticsData appAnalyticsData,
      BuildInfo buildInfo,
      DeviceInfo deviceInfo,
      HotelAnalytics hotelAnalytics,
      HotelAnalyticsData hotelAnalyticsData,
      HotelAnalyticsInteractor hotelAnalyticsInteractor,
      HotelFeatureExternalNavigator hotelFeatureExternalNavigator,
      HotelOffersRepository hotelOffersRepository,
      HotelScreenInteractor hotelScreenInteractor,
      HotelScreenInitialData initialData,
      ProfilePreferences profilePreferences,
      HotelScreenRouter router,
      RxSchedulers rxSchedulers,
      SearchRepository searchRepository,
      SharingInteractor sharingInteractor,
      StringProvider stringProvider,
      SwitchFavoriteStateAuthProcessor switchFavoriteStateAuthProcessor) {
    return new HotelScreenPresenter(analytics, application, appAnalytics, appAnalyticsData, buildInfo, deviceInfo, hotelAnalytics, hotelAnalyticsData, hotelAnalyticsInteractor, hotelFeatureExternalNavigator, hotelOffersRepository, hotelScreenInteractor, initialData, profilePreferences, router, rxSchedulers, searchRepository, sharingInteractor, stringProvider, switchFavoriteStateAuthProcessor);
  }
}
