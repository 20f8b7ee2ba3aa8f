/*
 * Builds AllSubscriptionsPresenter instances for dependency injection. Four providers are stored
 * at construction, and each get call takes one value from every provider and passes them to the
 * presenter constructor through newInstance. Nothing is cached, so repeated get calls return a new
 * presenter each time.
 */
package ru.cyvatix.screen.subscriptionsall.view;

import cyvatix.common.performance.PerformanceTracker;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.subscriptionsall.domain.AllSubscriptionsInteractor;

public final class AllSubscriptionsPresenter_Factory implements Factory<AllSubscriptionsPresenter> {
  /**
   * The four provider fields are read only inside get, never at construction, so nothing is
   * resolved until a presenter is requested.
   */
  private final Provider<AllSubscriptionsInteractor> interactorProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<AllSubscriptionsRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public AllSubscriptionsPresenter_Factory(Provider<AllSubscriptionsInteractor> interactorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AllSubscriptionsRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public AllSubscriptionsPresenter get() {
    // Providers are resolved here in constructor order: interactor, tracker, router, schedulers. A
    // null provider stored at construction fails only at this point, with a NullPointerException.
    return newInstance(interactorProvider.get(), performanceTrackerProvider.get(), routerProvider.get(), rxSchedulersProvider.get());
  }

  public static AllSubscriptionsPresenter_Factory create(
      Provider<AllSubscriptionsInteractor> interactorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AllSubscriptionsRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new AllSubscriptionsPresenter_Factory(interactorProvider, performanceTrackerProvider, routerProvider, rxSchedulersProvider);
  }

  /**
   * Lets callers that already hold the four values build a presenter directly, without providers.
   */
  public static AllSubscriptionsPresenter newInstance(AllSubscriptionsInteractor interactor,
      PerformanceTracker performanceTracker, AllSubscriptionsRouter router,
      RxSchedulers rxSchedulers) {
    return new AllSubscriptionsPresenter(interactor, performanceTracker, router, rxSchedulers);
  }
}
