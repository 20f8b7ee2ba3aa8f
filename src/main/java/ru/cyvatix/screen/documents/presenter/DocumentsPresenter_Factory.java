/*
 * Produces DocumentsPresenter instances for Dagger from a DocumentsInteractor, a
 * DocumentsStatisticsInteractor and a DocumentsRouter. The providers are kept from construction
 * and resolved only in get(). get() hands the three values to newInstance, the one place in this
 * class that calls the presenter constructor.
 */
package ru.cyvatix.screen.documents.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.documents.interactor.DocumentsInteractor;
import ru.cyvatix.screen.documents.router.DocumentsRouter;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;

public final class DocumentsPresenter_Factory implements Factory<DocumentsPresenter> {
  private final Provider<DocumentsInteractor> interactorProvider;

  private final Provider<DocumentsStatisticsInteractor> statisticsProvider;

  private final Provider<DocumentsRouter> routerProvider;

  public DocumentsPresenter_Factory(Provider<DocumentsInteractor> interactorProvider,
      Provider<DocumentsStatisticsInteractor> statisticsProvider,
      Provider<DocumentsRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.statisticsProvider = statisticsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DocumentsPresenter get() {
    // Each call resolves all three providers and yields a new presenter. The arguments follow the
    // order interactor, statistics, router that newInstance and the constructor use.
    return newInstance(interactorProvider.get(), statisticsProvider.get(), routerProvider.get());
  }

  public static DocumentsPresenter_Factory create(Provider<DocumentsInteractor> interactorProvider,
      Provider<DocumentsStatisticsInteractor> statisticsProvider,
      Provider<DocumentsRouter> routerProvider) {
    return new DocumentsPresenter_Factory(interactorProvider, statisticsProvider, routerProvider);
  }

  public static DocumentsPresenter newInstance(DocumentsInteractor interactor,
      DocumentsStatisticsInteractor statistics, DocumentsRouter router) {
    // Callers that hold the three dependencies can use this directly; the values pass through
    // unchecked.
    return new DocumentsPresenter(interactor, statistics, router);
  }
}
