/*
 * Builds the presenter for the user-language filter screen from three dependencies that a
 * FiltersComponent exposes: Filters, StringProvider and RxSchedulers. The Factory rejects a null
 * parent, and the constructor then wires all providers once in initialize. presenter() pulls from
 * that chain. Each wrapper provider asks the parent only when its get() runs, and throws if the
 * parent returns null. DoubleCheck caches the interactor and the presenter, so one component
 * instance builds each at most once and always returns the same presenter.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserLanguageFilterComponent implements UserLanguageFilterComponent {
  private Provider<Filters> filtersProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<UserLanguageFilterInteractor> userLanguageFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<UserLanguageFilterPresenter> userLanguageFilterPresenterProvider;

  private DaggerUserLanguageFilterComponent(FiltersComponent filtersComponent) {

    initialize(filtersComponent);

  }

  public static UserLanguageFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponent) {
    // The wrappers keep only a reference to the parent, so nothing is fetched from it until the
    // interactor is first built.
    this.filtersProvider = new FiltersComponentFilters(filtersComponent);
    this.stringProvider = new FiltersComponentStringProvider(filtersComponent);
    // DoubleCheck keeps the first interactor built. Filters and StringProvider are therefore read
    // from the parent once, when the presenter is first requested.
    this.userLanguageFilterInteractorProvider = DoubleCheck.provider(UserLanguageFilterInteractor_Factory.create(filtersProvider, stringProvider));
    // The schedulers wrapper is left uncached, but the cached presenter reads it only on its
    // single build.
    this.rxSchedulersProvider = new FiltersComponentRxSchedulers(filtersComponent);
    // The presenter takes the interactor through its contract interface.
    this.userLanguageFilterPresenterProvider = DoubleCheck.provider(UserLanguageFilterPresenter_Factory.create((Provider) userLanguageFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public UserLanguageFilterPresenter presenter() {
    return userLanguageFilterPresenterProvider.get();
  }

  private static final class Factory implements UserLanguageFilterComponent.Factory {
    @Override
    public UserLanguageFilterComponent create(FiltersComponent filtersComponent) {
      // A null parent fails here with a NullPointerException, not later on the first presenter()
      // call.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerUserLanguageFilterComponent(filtersComponent);
    }
  }

  private static class FiltersComponentFilters implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    FiltersComponentFilters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // A null from the parent becomes a NullPointerException with this message, so a missing
      // binding surfaces at the point of use.
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentStringProvider implements Provider<StringProvider> {
    private final FiltersComponent filtersComponent;

    FiltersComponentStringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentRxSchedulers implements Provider<RxSchedulers> {
    private final FiltersComponent filtersComponent;

    FiltersComponentRxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
