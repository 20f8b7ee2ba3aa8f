/*
 * Builds the price filter card's presenter from a dependencies object supplied from outside and a
 * new PriceFilterCardModule. The static factory() hands out a Factory whose create call wires both
 * into the component. After that, each presenter() call first assembles an interactor through
 * getInteractor and then passes it, with further dependencies, to the module's presenter provider.
 * Nothing is cached, so every presenter() call yields a new presenter with its own interactor.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.ui.screen.filters.price.PriceFilterContract;
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter;

import dagger.internal.Preconditions;

public final class DaggerPriceFilterCardComponent implements PriceFilterCardComponent {
  /**
   * Source of every repository, formatter and preference object. Each one is fetched again on
   * every build and null-checked, so a dependency that returns null fails with
   * NullPointerException at that point.
   */
  private final PriceFilterCardDependencies priceFilterCardDependencies;

  private final PriceFilterCardModule priceFilterCardModule;

  private DaggerPriceFilterCardComponent(PriceFilterCardModule priceFilterCardModuleParam,
      PriceFilterCardDependencies priceFilterCardDependenciesParam) {
    this.priceFilterCardDependencies = priceFilterCardDependenciesParam;
    this.priceFilterCardModule = priceFilterCardModuleParam;
  }

  public static PriceFilterCardComponent.Factory factory() {
    return new DaggerPriceFilterCardComponent.Factory();
  }

  private PriceFilterCardContract.Interactor getInteractor() {
    // priceFormatter is asked for here and again in presenter(). The interactor and presenter
    // share one instance only if the dependencies object returns the same one both times.
    return PriceFilterCardModule_ProvidePriceFilterInteractorFactory.providePriceFilterInteractor(priceFilterCardModule, Preconditions.checkNotNull(priceFilterCardDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterCardDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterCardDependencies.currencySignFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterCardDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PriceFilterPresenter<? super PriceFilterContract.View> presenter() {
    return PriceFilterCardModule_ProvidePriceFilterPresenterFactory.providePriceFilterPresenter(priceFilterCardModule, getInteractor(), Preconditions.checkNotNull(priceFilterCardDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterCardDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterCardDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterCardDependencies.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements PriceFilterCardComponent.Factory {
    @Override
    public PriceFilterCardComponent create(PriceFilterCardDependencies priceFilterCardDependencies) {
      // Rejects a null dependencies object up front, so later lookups cannot fail on it.
      Preconditions.checkNotNull(priceFilterCardDependencies);
      return new DaggerPriceFilterCardComponent(new PriceFilterCardModule(), priceFilterCardDependencies);
    }
  }
}
