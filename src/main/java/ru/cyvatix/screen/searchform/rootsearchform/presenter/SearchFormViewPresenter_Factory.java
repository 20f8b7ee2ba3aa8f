/*
 * Builds SearchFormViewPresenter instances for Dagger from three providers: the router, the
 * interactor and the Rx schedulers. get resolves each provider and hands the values to
 * newInstance, which calls the injectable constructor. create wraps the three providers in a new
 * factory.
 */
package ru.cyvatix.screen.searchform.rootsearchform.presenter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;

public final class SearchFormViewPresenter_Factory implements Factory<SearchFormViewPresenter> {
  private final Provider<SearchFormRouter> searchFormRouterProvider;

  private final Provider<CommonSearchViewInteractor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public SearchFormViewPresenter_Factory(Provider<SearchFormRouter> searchFormRouterProvider,
      Provider<CommonSearchViewInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.searchFormRouterProvider = searchFormRouterProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SearchFormViewPresenter get() {
    // Each call resolves all three providers again, so two get calls produce two separate
    // presenters. Whether those presenters share an interactor or a router depends on the bindings
    // behind the providers.
    return newInstance(searchFormRouterProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static SearchFormViewPresenter_Factory create(
      Provider<SearchFormRouter> searchFormRouterProvider,
      Provider<CommonSearchViewInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SearchFormViewPresenter_Factory(searchFormRouterProvider, interactorProvider, rxSchedulersProvider);
  }

  public static SearchFormViewPresenter newInstance(SearchFormRouter searchFormRouter,
      CommonSearchViewInteractor interactor, RxSchedulers rxSchedulers) {
    // Lets callers that already hold the dependencies build a presenter without going through the
    // providers.
    return new SearchFormViewPresenter(searchFormRouter, interactor, rxSchedulers);
  }
}
