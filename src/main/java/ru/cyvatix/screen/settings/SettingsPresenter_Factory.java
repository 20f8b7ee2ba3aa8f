/*
 * Produces SettingsPresenter instances from eight providers: the router, build info, four
 * interactors, the unit-system formatter and the hotels search interactor. get resolves each
 * provider in parameter order and hands the values to newInstance, which calls the presenter
 * constructor. No instance is cached, so every get builds a new presenter.
 */
package ru.cyvatix.screen.settings;

import com.ixdelia.utils.distance.UnitSystemFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.screen.currencies.CurrenciesInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * DaggerSettingsComponent builds its presenter with the constructor directly rather than through
 * this factory. The factory is usable wherever a Provider of SettingsPresenter is expected.
 */
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {

  private final Provider<SettingsRouter> routerProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<CurrenciesInteractor> currenciesInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<SettingsStatsInteractor> statsInteractorProvider;

  private final Provider<UnitSystemFormatter> unitSystemFormatterProvider;

  /**
   * The field is named searchHotelsInteractorProvider while its type is HotelsSearchInteractor;
   * its value is passed last to the presenter.
   */
  private final Provider<HotelsSearchInteractor> searchHotelsInteractorProvider;

  /**
   * Only stores the providers; none of them is queried until get.
   */
  public SettingsPresenter_Factory(
      Provider<SettingsRouter> routerProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<CurrenciesInteractor> currenciesInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<SettingsStatsInteractor> statsInteractorProvider,
      Provider<UnitSystemFormatter> unitSystemFormatterProvider,
      Provider<HotelsSearchInteractor> searchHotelsInteractorProvider) {
    this.routerProvider = routerProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.currenciesInteractorProvider = currenciesInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.unitSystemFormatterProvider = unitSystemFormatterProvider;
    this.searchHotelsInteractorProvider = searchHotelsInteractorProvider;
  }

  /**
   * Each call resolves all eight providers. The router, SettingsInteractor and
   * SettingsStatsInteractor factories in this package each build a new object per get, so when
   * those factories back these providers the presenter gets fresh instances.
   */
  @Override
  public SettingsPresenter get() {
    return newInstance(
        routerProvider.get(),
        buildInfoProvider.get(),
        currenciesInteractorProvider.get(),
        profileInteractorProvider.get(),
        settingsInteractorProvider.get(),
        statsInteractorProvider.get(),
        unitSystemFormatterProvider.get(),
        searchHotelsInteractorProvider.get());
  }

  /**
   * Returns a new factory on each call and takes the providers in the same order as the
   * constructor.
   */
  public static SettingsPresenter_Factory create(
      Provider<SettingsRouter> routerProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<CurrenciesInteractor> currenciesInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<SettingsStatsInteractor> statsInteractorProvider,
      Provider<UnitSystemFormatter> unitSystemFormatterProvider,
      Provider<HotelsSearchInteractor> searchHotelsInteractorProvider) {
    return new SettingsPresenter_Factory(
        routerProvider,
        buildInfoProvider,
        currenciesInteractorProvider,
        profileInteractorProvider,
        settingsInteractorProvider,
        statsInteractorProvider,
        unitSystemFormatterProvider,
        searchHotelsInteractorProvider);
  }

  /**
   * Forwards the eight values unchanged and in order, with no null checks of its own.
   */
  public static SettingsPresenter newInstance(
      SettingsRouter router,
      AppBuildInfo buildInfo,
      CurrenciesInteractor currenciesInteractor,
      ProfileInteractor profileInteractor,
      SettingsInteractor settingsInteractor,
      SettingsStatsInteractor statsInteractor,
      UnitSystemFormatter unitSystemFormatter,
      HotelsSearchInteractor searchHotelsInteractor) {
    return new SettingsPresenter(
        router,
        buildInfo,
        currenciesInteractor,
        profileInteractor,
        settingsInteractor,
        statsInteractor,
        unitSystemFormatter,
        searchHotelsInteractor);
  }
}
