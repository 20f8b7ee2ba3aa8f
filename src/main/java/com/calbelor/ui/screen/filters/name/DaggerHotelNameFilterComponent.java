/*
 * Builds the hotel-name filter presenter from objects supplied by a parent FiltersComponent.
 * factory() hands out a Factory whose create call rejects a null parent and runs initialize, which
 * makes one adapter Provider per parent method and chains them into the interactor and presenter
 * factories. The interactor and presenter are each wrapped in DoubleCheck, so one component
 * instance builds at most one of each, lazily on the first presenter() call, and returns that same
 * presenter on later calls.
 */
package com.calbelor.ui.screen.filters.name;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHotelNameFilterComponent implements HotelNameFilterComponent {
    /**
     * Only the presenter takes the router; the interactor factory needs just filters and the
     * search repository.
     */
    private Provider<FiltersRouter> routerProvider;
    private Provider<Filters> filtersProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    private Provider<HotelNameFilterInteractor> hotelNameFilterInteractorProvider;
    private Provider<RxSchedulers> rxSchedulersProvider;
    private Provider<HotelNameFilterPresenter> hotelNameFilterPresenterProvider;

    private DaggerHotelNameFilterComponent(FiltersComponent filtersComponentParam) {

        initialize(filtersComponentParam);

    }

    public static HotelNameFilterComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Each factory keeps the provider fields as they stand when create runs, so every adapter must
     * be assigned before the factory that reads it; reordering these lines would leave a factory
     * holding null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FiltersComponent filtersComponentParam) {
        this.routerProvider = new FiltersComponentRouterProvider(filtersComponentParam);
        this.filtersProvider = new FiltersComponentFiltersProvider(filtersComponentParam);
        this.searchRepositoryProvider = new FiltersComponentSearchRepositoryProvider(filtersComponentParam);
        // DoubleCheck makes the first get() build the interactor and every later get() within this
        // component return it.
        this.hotelNameFilterInteractorProvider = DoubleCheck.provider(HotelNameFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));
        this.rxSchedulersProvider = new FiltersComponentRxSchedulersProvider(filtersComponentParam);
        // The raw cast lets a Provider<HotelNameFilterInteractor> pass where
        // Provider<HotelNameFilterContract.Interactor> is expected, since Java generics are
        // invariant; the resulting unchecked warning is suppressed on the method.
        this.hotelNameFilterPresenterProvider = DoubleCheck.provider(HotelNameFilterPresenter_Factory.create(routerProvider, (Provider) hotelNameFilterInteractorProvider, rxSchedulersProvider));
    }

    /**
     * The first call resolves the router, builds the interactor and the presenter; later calls
     * return that same presenter.
     */
    @Override
    public HotelNameFilterPresenter presenter() {
        return hotelNameFilterPresenterProvider.get();
    }

    private static final class Factory implements HotelNameFilterComponent.Factory {
        @Override
        public HotelNameFilterComponent create(FiltersComponent filtersComponent) {
            // A null parent fails here with NullPointerException instead of later in an adapter.
            Preconditions.checkNotNull(filtersComponent);
            return new DaggerHotelNameFilterComponent(filtersComponent);
        }
    }

    /**
     * Calls the parent's filters() on every get() and throws NullPointerException with the given
     * message on null; read only by the interactor factory.
     */
    private static class FiltersComponentFiltersProvider implements Provider<Filters> {
        private final FiltersComponent filtersComponent;

        FiltersComponentFiltersProvider(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public Filters get() {
            return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to the parent's searchRepository() and fails fast on null.
     */
    private static class FiltersComponentSearchRepositoryProvider implements Provider<SearchRepository> {
        private final FiltersComponent filtersComponent;

        FiltersComponentSearchRepositoryProvider(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public SearchRepository get() {
            return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to the parent's router() and fails fast on null; behind the presenter's DoubleCheck
     * it is normally asked once per component.
     */
    private static class FiltersComponentRouterProvider implements Provider<FiltersRouter> {
        private final FiltersComponent filtersComponent;

        FiltersComponentRouterProvider(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public FiltersRouter get() {
            return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to the parent's rxSchedulers() and fails fast on null; only the presenter factory
     * reads it.
     */
    private static class FiltersComponentRxSchedulersProvider implements Provider<RxSchedulers> {
        private final FiltersComponent filtersComponent;

        FiltersComponentRxSchedulersProvider(FiltersComponent filtersComponent) {
            this.filtersComponent = filtersComponent;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
