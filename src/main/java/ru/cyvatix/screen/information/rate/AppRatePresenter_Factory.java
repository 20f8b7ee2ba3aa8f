/*
 * Creates AppRatePresenter instances from providers of its router, its statistics and a support
 * contacts provider. get reads the three providers on each call and hands the results to
 * newInstance, which calls the presenter constructor directly. The factory keeps no presenter; in
 * DaggerAppRateComponent it is wrapped in DoubleCheck, so the presenter is built once per
 * component.
 */
package ru.cyvatix.screen.information.rate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.supportcontacts.PresentationSupportContactsProvider;

public final class AppRatePresenter_Factory implements Factory<AppRatePresenter> {
  private final Provider<AppRateRouter> routerProvider;

  private final Provider<AppRateStatistics> statisticsProvider;

  private final Provider<PresentationSupportContactsProvider> contactsProvider;

  public AppRatePresenter_Factory(Provider<AppRateRouter> routerProvider,
      Provider<AppRateStatistics> statisticsProvider,
      Provider<PresentationSupportContactsProvider> contactsProvider) {
    this.routerProvider = routerProvider;
    this.statisticsProvider = statisticsProvider;
    this.contactsProvider = contactsProvider;
  }

  @Override
  public AppRatePresenter get() {
    // Arguments keep constructor order: router, statistics, contacts.
    return newInstance(routerProvider.get(), statisticsProvider.get(), contactsProvider.get());
  }

  public static AppRatePresenter_Factory create(Provider<AppRateRouter> routerProvider,
      Provider<AppRateStatistics> statisticsProvider,
      Provider<PresentationSupportContactsProvider> contactsProvider) {
    return new AppRatePresenter_Factory(routerProvider, statisticsProvider, contactsProvider);
  }

  public static AppRatePresenter newInstance(AppRateRouter router,
      AppRateStatistics statistics, PresentationSupportContactsProvider contactsProvider) {
    return new AppRatePresenter(router, statistics, contactsProvider);
  }
}
