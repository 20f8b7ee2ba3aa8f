/*
 * Creates DocumentCreationPresenter instances for Dagger, wiring in the DocumentDetailsInteractor,
 * the details router, the statistics interactor, the BusProvider and the WorkManager. The
 * providers are captured up front and resolved only inside get(). get() forwards the five resolved
 * values to newInstance and from there to the presenter's constructor.
 */
package ru.cyvatix.screen.documents.presenter;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;

public final class DocumentCreationPresenter_Factory implements Factory<DocumentCreationPresenter> {
  /**
   * This presenter asks for the same DocumentDetailsInteractor and DocumentDetailsRouter types
   * that DocumentDetailsPresenter_Factory requests. Whether the two presenters receive the same
   * instances depends on how those providers are scoped.
   */
  private final Provider<DocumentDetailsInteractor> interactorProvider;

  private final Provider<DocumentDetailsRouter> routerProvider;

  private final Provider<DocumentsStatisticsInteractor> statisticsProvider;

  private final Provider<BusProvider> eventBusProvider;

  private final Provider<WorkManager> workManagerProvider;

  public DocumentCreationPresenter_Factory(Provider<DocumentDetailsInteractor> interactorProvider,
      Provider<DocumentDetailsRouter> routerProvider,
      Provider<DocumentsStatisticsInteractor> statisticsProvider,
      Provider<BusProvider> eventBusProvider, Provider<WorkManager> workManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.statisticsProvider = statisticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public DocumentCreationPresenter get() {
    // Returns a new presenter on every call. The providers are asked in field order, from the
    // interactor first to the work manager last.
    return newInstance(interactorProvider.get(), routerProvider.get(), statisticsProvider.get(), eventBusProvider.get(), workManagerProvider.get());
  }

  public static DocumentCreationPresenter_Factory create(
      Provider<DocumentDetailsInteractor> interactorProvider,
      Provider<DocumentDetailsRouter> routerProvider,
      Provider<DocumentsStatisticsInteractor> statisticsProvider,
      Provider<BusProvider> eventBusProvider, Provider<WorkManager> workManagerProvider) {
    return new DocumentCreationPresenter_Factory(interactorProvider, routerProvider, statisticsProvider, eventBusProvider, workManagerProvider);
  }

  public static DocumentCreationPresenter newInstance(DocumentDetailsInteractor interactor,
      DocumentDetailsRouter router, DocumentsStatisticsInteractor statistics, BusProvider eventBus,
      WorkManager workManager) {
    // Direct construction path that skips the providers. The arguments are forwarded unchanged, so
    // a null passed here reaches the presenter constructor as it is.
    return new DocumentCreationPresenter(interactor, router, statistics, eventBus, workManager);
  }
}
