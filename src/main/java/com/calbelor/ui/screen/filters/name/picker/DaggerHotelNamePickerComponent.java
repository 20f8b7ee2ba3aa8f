/*
 * Builds the hotel name picker's object graph with Dagger. The nested Factory null-checks the
 * dependencies object and creates the component with a new FiltersModule. initialize then wires
 * the providers: three adapters read schedulers, the filters repository and the search repository
 * from the dependencies, the module turns the filters repository into Filters, and these feed the
 * interactor and presenter factories. The interactor and presenter providers are wrapped in
 * DoubleCheck, so nothing is built until presenter() is first called. After that, each component
 * instance keeps one interactor and one presenter.
 */
package com.calbelor.ui.screen.filters.name.picker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHotelNamePickerComponent implements HotelNamePickerComponent {
  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<Filters> provideFiltersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<HotelNamePickerInteractor> hotelNamePickerInteractorProvider;

  private Provider<HotelNamePickerPresenter> hotelNamePickerPresenterProvider;

  private DaggerHotelNamePickerComponent(FiltersComponent.FiltersModule filtersModule,
      HotelNamePickerDependencies hotelNamePickerDependencies) {
    initialize(filtersModule, hotelNamePickerDependencies);
  }

  public static HotelNamePickerComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final FiltersComponent.FiltersModule filtersModule,
      final HotelNamePickerDependencies hotelNamePickerDependencies) {
    // The order of these assignments matters. Each factory stores the provider reference it
    // receives at the moment create runs. If a provider field were assigned after the factory that
    // uses it, that factory would hold null instead.
    this.rxSchedulersProvider = new RxSchedulersProvider(hotelNamePickerDependencies);
    this.filtersRepositoryProvider = new FiltersRepositoryProvider(hotelNamePickerDependencies);
    // Filters comes from the module and the filters repository, with no caching. Because it is
    // only read by the interactor factory, and the interactor is memoized, it is effectively built
    // once per component.
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModule, filtersRepositoryProvider);
    this.searchRepositoryProvider = new SearchRepositoryProvider(hotelNamePickerDependencies);
    Provider<HotelNamePickerInteractor> provider = HotelNamePickerInteractor_Factory.create(provideFiltersProvider, searchRepositoryProvider, rxSchedulersProvider);
    // DoubleCheck memoizes the result. The first get() constructs the interactor, and every later
    // get() on this component returns that same instance.
    this.hotelNamePickerInteractorProvider = DoubleCheck.provider(provider);
    // The raw Provider cast is needed because Java generics are invariant. The presenter factory
    // expects a Provider of HotelNamePickerContract.Interactor, not a Provider of
    // HotelNamePickerInteractor.
    Provider<HotelNamePickerPresenter> provider2 = HotelNamePickerPresenter_Factory.create(rxSchedulersProvider, (Provider) hotelNamePickerInteractorProvider);
    this.hotelNamePickerPresenterProvider = DoubleCheck.provider(provider2);
  }

  @Override
  public HotelNamePickerPresenter presenter() {
    return this.hotelNamePickerPresenterProvider.get();
  }

  private static final class Factory implements HotelNamePickerComponent.Factory {
    @Override
    public HotelNamePickerComponent create(HotelNamePickerDependencies hotelNamePickerDependencies) {
      // A null dependencies object is rejected here, at creation, rather than at the first
      // presenter() call.
      Preconditions.checkNotNull(hotelNamePickerDependencies);
      return new DaggerHotelNamePickerComponent(new FiltersComponent.FiltersModule(), hotelNamePickerDependencies);
    }
  }

  /**
   * These three adapters forward each get() to the dependencies object without caching. A null
   * return throws a NullPointerException carrying the given message.
   */
  private static class FiltersRepositoryProvider implements Provider<FiltersRepository> {
    private final HotelNamePickerDependencies hotelNamePickerDependencies;

    FiltersRepositoryProvider(HotelNamePickerDependencies hotelNamePickerDependencies) {
      this.hotelNamePickerDependencies = hotelNamePickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(hotelNamePickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final HotelNamePickerDependencies hotelNamePickerDependencies;

    RxSchedulersProvider(HotelNamePickerDependencies hotelNamePickerDependencies) {
      this.hotelNamePickerDependencies = hotelNamePickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(hotelNamePickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final HotelNamePickerDependencies hotelNamePickerDependencies;

    SearchRepositoryProvider(HotelNamePickerDependencies hotelNamePickerDependencies) {
      this.hotelNamePickerDependencies = hotelNamePickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(hotelNamePickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
