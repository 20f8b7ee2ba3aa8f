/*
 * Supplies the price filter presenter by delegating to
 * PriceFilterCardModule.providePriceFilterPresenter. get() resolves the interactor, schedulers,
 * price formatter, search preferences and filters analytics interactor from their providers. It
 * passes them, with the module, to the static providePriceFilterPresenter, which rejects a null
 * result. DaggerPriceFilterCardComponent.presenter() calls that static method directly, handing it
 * an interactor it has just built. The result is typed over some supertype of
 * PriceFilterContract.View, so a PriceFilterContract.View fits wherever the presenter accepts its
 * view type parameter.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.ui.screen.filters.price.PriceFilterContract;
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceFilterCardModule_ProvidePriceFilterPresenterFactory implements Factory<PriceFilterPresenter<? super PriceFilterContract.View>> {
  private final PriceFilterCardModule module;

  /**
   * The interactor also comes from a provider, so each get() may build a new interactor too,
   * depending on what this provider does.
   */
  private final Provider<PriceFilterCardContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider;

  /**
   * Stores references only; resolution waits until get() runs.
   */
  public PriceFilterCardModule_ProvidePriceFilterPresenterFactory(PriceFilterCardModule module,
      Provider<PriceFilterCardContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<PriceFormatter> priceFormatterProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
  }

  @Override
  public PriceFilterPresenter<? super PriceFilterContract.View> get() {
    // Providers are resolved in the order of the module method's parameters, interactor first, and
    // nothing is cached between calls.
    return providePriceFilterPresenter(module, interactorProvider.get(), rxSchedulersProvider.get(), priceFormatterProvider.get(), searchPreferencesProvider.get(), analyticsInteractorProvider.get());
  }

  public static PriceFilterCardModule_ProvidePriceFilterPresenterFactory create(
      PriceFilterCardModule module,
      Provider<PriceFilterCardContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider) {
    return new PriceFilterCardModule_ProvidePriceFilterPresenterFactory(module, interactorProvider, rxSchedulersProvider, priceFormatterProvider, searchPreferencesProvider, analyticsInteractorProvider);
  }

  public static PriceFilterPresenter<? super PriceFilterContract.View> providePriceFilterPresenter(
      PriceFilterCardModule instance, PriceFilterCardContract.Interactor interactor,
      RxSchedulers rxSchedulers, PriceFormatter priceFormatter,
      SearchPreferences searchPreferences, FiltersAnalyticsInteractor analyticsInteractor) {
    // A null presenter from the module becomes a NullPointerException with this message instead of
    // reaching the card.
    return Preconditions.checkNotNull(instance.providePriceFilterPresenter(interactor, rxSchedulers, priceFormatter, searchPreferences, analyticsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
