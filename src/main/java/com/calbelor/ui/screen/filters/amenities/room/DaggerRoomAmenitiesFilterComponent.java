/*
 * Builds a room amenities filter presenter from services exposed by a parent FiltersComponent,
 * using Dagger's provider wiring. A caller gets the static factory, passes a non-null
 * FiltersComponent to create, then calls presenter(). Four small adapter providers read the
 * filters, string provider, search repository and schedulers from the parent on demand. The
 * interactor and presenter providers are wrapped in DoubleCheck, so each is built once per
 * component instance. Nothing is read from the parent until presenter() is first called.
 */
package com.calbelor.ui.screen.filters.amenities.room;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRoomAmenitiesFilterComponent implements RoomAmenitiesFilterComponent {
  /**
   * Adapter providers read from the parent again on every get(); the only caching comes from the
   * DoubleCheck wrappers around the interactor and presenter.
   */
  private Provider<Filters> filtersProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Cached interactor provider: its first get() builds the interactor, and every later call
   * returns that same instance.
   */
  private Provider<RoomAmenitiesFilterInteractor> roomAmenitiesFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<RoomAmenitiesFilterPresenter> roomAmenitiesFilterPresenterProvider;

  /**
   * Private so that instances come only through Factory.create, which rejects a null parent first.
   */
  private DaggerRoomAmenitiesFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static RoomAmenitiesFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponentParam) {
    // The adapter providers must be assigned before the factories below receive them, because
    // create stores whatever reference it is given. If this order were changed, a null provider
    // would be captured and the first presenter() call would throw NullPointerException.
    this.filtersProvider =
        new FiltersProvider(filtersComponentParam);
    this.stringProvider =
        new StringProviderProvider(filtersComponentParam);
    this.searchRepositoryProvider =
        new SearchRepositoryProvider(filtersComponentParam);
    this.roomAmenitiesFilterInteractorProvider =
        DoubleCheck.provider(
            RoomAmenitiesFilterInteractor_Factory.create(
                filtersProvider, stringProvider, searchRepositoryProvider));
    this.rxSchedulersProvider =
        new RxSchedulersProvider(filtersComponentParam);
    // The raw Provider cast lets a provider typed by the concrete interactor class go where a
    // provider of RoomAmenitiesFilterContract.Interactor is expected, since Java generic types
    // don't convert between them; the unchecked warning is suppressed on the method.
    this.roomAmenitiesFilterPresenterProvider =
        DoubleCheck.provider(
            RoomAmenitiesFilterPresenter_Factory.create(
                (Provider) roomAmenitiesFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public RoomAmenitiesFilterPresenter presenter() {
    return roomAmenitiesFilterPresenterProvider.get();
  }

  private static final class Factory implements RoomAmenitiesFilterComponent.Factory {
    @Override
    public RoomAmenitiesFilterComponent create(FiltersComponent filtersComponentParam) {
      // Throws NullPointerException for a null parent, so a bad argument fails here rather than
      // later inside presenter().
      Preconditions.checkNotNull(filtersComponentParam);
      return new DaggerRoomAmenitiesFilterComponent(filtersComponentParam);
    }
  }

  private static class FiltersProvider implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    FiltersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(filtersComponent.filters(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderProvider implements Provider<StringProvider> {
    private final FiltersComponent filtersComponent;

    StringProviderProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final FiltersComponent filtersComponent;

    SearchRepositoryProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersComponent.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final FiltersComponent filtersComponent;

    RxSchedulersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
