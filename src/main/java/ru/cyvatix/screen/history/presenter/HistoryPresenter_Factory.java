/*
 * Produces HistoryPresenter instances for Dagger from four Providers: interactor, router,
 * statistics and RxSchedulers. get() resolves each Provider and forwards the values to
 * newInstance, which calls the presenter constructor. The companion factories in this package tree
 * can act as the first three Providers.
 */
package ru.cyvatix.screen.history.presenter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.history.interactor.HistoryInteractor;
import ru.cyvatix.screen.history.router.HistoryRouter;
import ru.cyvatix.screen.history.statistics.HistoryStatistics;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  // The interactor, router and statistics Providers may themselves be HistoryInteractor_Factory,
  // HistoryRouter_Factory and HistoryStatistics_Factory.
  private final Provider<HistoryInteractor> interactorProvider;

  private final Provider<HistoryRouter> routerProvider;

  private final Provider<HistoryStatistics> statisticsProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HistoryPresenter_Factory(Provider<HistoryInteractor> interactorProvider,
      Provider<HistoryRouter> routerProvider, Provider<HistoryStatistics> statisticsProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.statisticsProvider = statisticsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HistoryPresenter get() {
    // A new presenter per call; the schedulers are resolved last, after the three screen
    // collaborators.
    return newInstance(interactorProvider.get(), routerProvider.get(), statisticsProvider.get(), rxSchedulersProvider.get());
  }

  public static HistoryPresenter_Factory create(
      Provider<HistoryInteractor> interactorProvider, Provider<HistoryRouter> routerProvider,
      Provider<HistoryStatistics> statisticsProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HistoryPresenter_Factory(interactorProvider, routerProvider, statisticsProvider, rxSchedulersProvider);
  }

  // Direct construction path, the same one the component's getHistoryPresenter uses with
  // hand-built arguments.
  public static HistoryPresenter newInstance(HistoryInteractor interactor,
      HistoryRouter router, HistoryStatistics statistics, RxSchedulers rxSchedulers) {
    return new HistoryPresenter(interactor, router, statistics, rxSchedulers);
  }
}
