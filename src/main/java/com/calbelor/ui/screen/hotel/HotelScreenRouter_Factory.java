/*
 * Creates a HotelScreenRouter from ten dependency providers covering analytics, navigation, the
 * hotel DI component, the offers repository, profile preferences, schedulers and strings.
 * Providers are stored at construction and resolved only when get() runs. On each get() they
 * resolve in the same fixed order as newInstance's parameters, and a new router is built from
 * them. The factory caches nothing, so any sharing of routers depends on how the caller wraps this
 * factory.
 */
package com.calbelor.ui.screen.hotel;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.hotel.HotelExternalRouter;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelScreenRouter_Factory implements Factory<HotelScreenRouter> {
  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<HotelFeatureExternalNavigator> externalNavigatorProvider;

  private final Provider<HotelExternalRouter> externalRouterProvider;

  /**
   * The router receives a HotelComponent itself as a dependency, resolved on each get() like the
   * others.
   */
  private final Provider<HotelComponent> hotelComponentProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StringProvider> stringsProvider;

  /**
   * The constructor only stores the providers and makes no get() call, so building the factory
   * triggers no dependency lookups.
   */
  public HotelScreenRouter_Factory(Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider, Provider<AppRouter> appRouterProvider,
      Provider<HotelFeatureExternalNavigator> externalNavigatorProvider,
      Provider<HotelExternalRouter> externalRouterProvider,
      Provider<HotelComponent> hotelComponentProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.appRouterProvider = appRouterProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.externalRouterProvider = externalRouterProvider;
    this.hotelComponentProvider = hotelComponentProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public HotelScreenRouter get() {
    // The ten providers resolve left to right; an exception from one leaves the later ones
    // unresolved and no router built.
    return newInstance(analyticsProvider.get(), analyticsDataProvider.get(), appRouterProvider.get(), externalNavigatorProvider.get(), externalRouterProvider.get(), hotelComponentProvider.get(), hotelOffersRepositoryProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), stringsProvider.get());
  }

  /**
   * Static creation point used where the providers are wired; it simply forwards to the
   * constructor.
   */
  public static HotelScreenRouter_Factory create(Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider, Provider<AppRouter> appRouterProvider,
      Provider<HotelFeatureExternalNavigator> externalNavigatorProvider,
      Provider<HotelExternalRouter> externalRouterProvider,
      Provider<HotelComponent> hotelComponentProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringsProvider) {
    return new HotelScreenRouter_Factory(analyticsProvider, analyticsDataProvider, appRouterProvider, externalNavigatorProvider, externalRouterProvider, hotelComponentProvider, hotelOffersRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider, stringsProvider);
  }

  /**
   * Builds a router directly from resolved values, in the same argument order that get() uses.
   */
  public static HotelScreenRouter newInstance(HotelAnalytics analytics,
      HotelAnalyticsData analyticsData, AppRouter appRouter,
      HotelFeatureExternalNavigator externalNavigator, HotelExternalRouter externalRouter,
      HotelComponent hotelComponent, HotelOffersRepository hotelOffersRepository,
      ProfilePreferences profilePreferences, RxSchedulers rxSchedulers,
      StringProvider strings) {
    return new HotelScreenRouter(analytics, analyticsData, appRouter, externalNavigator, externalRouter, hotelComponent, hotelOffersRepository, profilePreferences, rxSchedulers, strings);
  }
}
