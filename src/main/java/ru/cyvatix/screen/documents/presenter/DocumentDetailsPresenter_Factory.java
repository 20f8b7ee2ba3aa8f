/*
 * Supplies DocumentDetailsPresenter instances to Dagger from three providers: the details
 * interactor, the details router and an RxSchedulers value. The providers are stored when the
 * factory is built and read only when get() runs. get() passes their values to newInstance and so
 * on to the presenter constructor.
 */
package ru.cyvatix.screen.documents.presenter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter;

public final class DocumentDetailsPresenter_Factory implements Factory<DocumentDetailsPresenter> {
  private final Provider<DocumentDetailsInteractor> interactorProvider;

  private final Provider<DocumentDetailsRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DocumentDetailsPresenter_Factory(Provider<DocumentDetailsInteractor> interactorProvider,
      Provider<DocumentDetailsRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DocumentDetailsPresenter get() {
    // Resolves all three providers on every call and returns a new presenter; nothing is cached at
    // this level.
    return newInstance(interactorProvider.get(), routerProvider.get(), rxSchedulersProvider.get());
  }

  public static DocumentDetailsPresenter_Factory create(
      Provider<DocumentDetailsInteractor> interactorProvider,
      Provider<DocumentDetailsRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DocumentDetailsPresenter_Factory(interactorProvider, routerProvider, rxSchedulersProvider);
  }

  public static DocumentDetailsPresenter newInstance(DocumentDetailsInteractor interactor,
      DocumentDetailsRouter router, RxSchedulers rxSchedulers) {
    // Forwards by position: the order interactor, router, schedulers must match the presenter
    // constructor.
    return new DocumentDetailsPresenter(interactor, router, rxSchedulers);
  }
}
