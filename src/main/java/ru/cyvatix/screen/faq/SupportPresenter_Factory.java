/*
 * Supplies SupportPresenter objects. get() reads one FaqInteractor and one SupportRouter from the
 * stored providers and passes them to newInstance, which calls the constructor. Each call yields a
 * new presenter.
 */
package ru.cyvatix.screen.faq;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportPresenter_Factory implements Factory<SupportPresenter> {
  private final Provider<FaqInteractor> faqInteractorProvider;

  private final Provider<SupportRouter> supportRouterProvider;

  public SupportPresenter_Factory(Provider<FaqInteractor> faqInteractorProvider,
      Provider<SupportRouter> supportRouterProvider) {
    this.faqInteractorProvider = faqInteractorProvider;
    this.supportRouterProvider = supportRouterProvider;
  }

  @Override
  public SupportPresenter get() {
    // Both providers are queried afresh here, so scoping of the interactor and router is decided
    // by whoever supplies those providers.
    return newInstance(faqInteractorProvider.get(), supportRouterProvider.get());
  }

  public static SupportPresenter_Factory create(Provider<FaqInteractor> faqInteractorProvider,
      Provider<SupportRouter> supportRouterProvider) {
    return new SupportPresenter_Factory(faqInteractorProvider, supportRouterProvider);
  }

  public static SupportPresenter newInstance(FaqInteractor faqInteractor,
      SupportRouter supportRouter) {
    return new SupportPresenter(faqInteractor, supportRouter);
  }
}
