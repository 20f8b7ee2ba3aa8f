/*
 * Builds CurrencyPresenter instances from four collaborators: an AppRouter, a CurrencyRepository,
 * ProfilePreferences and RxSchedulers. The constructor and create only store the four providers;
 * get() resolves them at call time and passes the results to newInstance, which calls the
 * presenter constructor. Each get() returns a new presenter.
 */
package com.calbelor.feature.profile.currency;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyPresenter_Factory implements Factory<CurrencyPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public CurrencyPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.appRouterProvider = appRouterProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CurrencyPresenter get() {
    // The providers are called once each, in constructor order; an exception from any of them
    // aborts creation before later providers are reached.
    return newInstance(
        appRouterProvider.get(),
        currencyRepositoryProvider.get(),
        profilePreferencesProvider.get(),
        rxSchedulersProvider.get());
  }

  public static CurrencyPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new CurrencyPresenter_Factory(
        appRouterProvider,
        currencyRepositoryProvider,
        profilePreferencesProvider,
        rxSchedulersProvider);
  }

  /**
   * Arguments go to the CurrencyPresenter constructor by position, so a change to its parameters
   * must be mirrored in the fields, constructor, create and get.
   */
  public static CurrencyPresenter newInstance(
      AppRouter appRouter,
      CurrencyRepository currencyRepository,
      ProfilePreferences profilePreferences,
      RxSchedulers rxSchedulers) {
    return new CurrencyPresenter(
        appRouter,
        currencyRepository,
        profilePreferences,
        rxSchedulers);
  }
}
