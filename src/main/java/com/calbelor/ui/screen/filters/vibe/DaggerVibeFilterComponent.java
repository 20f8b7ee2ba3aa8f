/*
 * Builds the presenter for the vibe filter screen from two dependencies of a FiltersComponent:
 * Filters and RxSchedulers. The Factory checks the parent, the constructor wires the providers
 * once, and presenter() reads the cached chain. The wrapper providers ask the parent lazily and
 * reject null. DoubleCheck limits the interactor and the presenter to one instance each per
 * component.
 */
package com.calbelor.ui.screen.filters.vibe;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVibeFilterComponent implements VibeFilterComponent {
  private Provider<Filters> filtersProvider;

  private Provider<VibeFilterInteractor> vibeFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<VibeFilterPresenter> vibeFilterPresenterProvider;

  private DaggerVibeFilterComponent(FiltersComponent filtersComponent) {

    initialize(filtersComponent);

  }

  public static VibeFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponent) {
    this.filtersProvider = new FiltersComponentFilters(filtersComponent);
    // The cached interactor reads Filters from the parent only on its first build.
    this.vibeFilterInteractorProvider = DoubleCheck.provider(VibeFilterInteractor_Factory.create(filtersProvider));
    this.rxSchedulersProvider = new FiltersComponentRxSchedulers(filtersComponent);
    // The presenter takes the interactor through its contract interface.
    this.vibeFilterPresenterProvider = DoubleCheck.provider(VibeFilterPresenter_Factory.create((Provider) vibeFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public VibeFilterPresenter presenter() {
    // The first call triggers the Filters lookup, then builds the interactor and the presenter;
    // later calls return the stored presenter.
    return vibeFilterPresenterProvider.get();
  }

  private static final class Factory implements VibeFilterComponent.Factory {
    @Override
    public VibeFilterComponent create(FiltersComponent filtersComponent) {
      // Checks the parent here, because the wrappers would otherwise dereference it only later,
      // inside presenter().
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerVibeFilterComponent(filtersComponent);
    }
  }

  private static class FiltersComponentFilters implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    FiltersComponentFilters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // Turns a null Filters from the parent into a NullPointerException carrying this message.
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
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
