/*
 * Builds the meals-payment filter presenter from objects supplied by a parent FiltersComponent.
 * factory() hands out a Factory whose create call rejects a null parent and then runs initialize,
 * which makes one adapter Provider per parent method and chains them into the interactor and
 * presenter factories. Both the interactor and the presenter are wrapped in DoubleCheck, so each
 * component instance builds at most one of each, lazily on the first presenter() call, and hands
 * the same presenter back afterwards.
 */
package com.calbelor.ui.screen.filters.mealspayment;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMealsPaymentFilterComponent implements MealsPaymentFilterComponent {
    /**
     * The four adapter providers hold no value of their own and ask the parent on every get();
     * only the DoubleCheck wrappers below limit how often that happens.
     */
    private Provider<Filters> filtersProvider;
    private Provider<StringProvider> stringProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    /**
     * Shared through DoubleCheck, so every reader of this provider within one component gets the
     * same interactor.
     */
    private Provider<MealsPaymentFilterInteractor> mealsPaymentFilterInteractorProvider;
    private Provider<RxSchedulers> rxSchedulersProvider;
    private Provider<MealsPaymentFilterPresenter> mealsPaymentFilterPresenterProvider;

    private DaggerMealsPaymentFilterComponent(FiltersComponent filtersComponentParam) {

        initialize(filtersComponentParam);

    }

    public static MealsPaymentFilterComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Order matters here: each factory keeps the provider fields as they are when create runs, so
     * every adapter must be assigned before the factory that reads it, or that factory would hold
     * null and fail on its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FiltersComponent filtersComponentParam) {
        this.filtersProvider = new FiltersComponentFiltersProvider(filtersComponentParam);
        this.stringProvider = new FiltersComponentStringProvider(filtersComponentParam);
        this.searchRepositoryProvider = new FiltersComponentSearchRepositoryProvider(filtersComponentParam);
        this.mealsPaymentFilterInteractorProvider = DoubleCheck.provider(MealsPaymentFilterInteractor_Factory.create(filtersProvider, stringProvider, searchRepositoryProvider));
        this.rxSchedulersProvider = new FiltersComponentRxSchedulersProvider(filtersComponentParam);
        // The raw Provider cast lets a Provider<MealsPaymentFilterInteractor> stand where the
        // presenter factory expects Provider<MealsPaymentFilterContract.Interactor>, which
        // invariant Java generics would not allow; the unchecked warning is suppressed on the
        // method.
        this.mealsPaymentFilterPresenterProvider = DoubleCheck.provider(MealsPaymentFilterPresenter_Factory.create((Provider) mealsPaymentFilterInteractorProvider, rxSchedulersProvider));
    }

    /**
     * The first call builds the interactor from filters, strings and the search repository, then
     * the presenter with the schedulers; later calls return that same presenter.
     */
    @Override
    public MealsPaymentFilterPresenter presenter() {
        return mealsPaymentFilterPresenterProvider.get();
    }

    private static final class Factory implements MealsPaymentFilterComponent.Factory {
        @Override
        public MealsPaymentFilterComponent create(FiltersComponent filtersComponent) {
            // A null parent fails here with NullPointerException instead of later inside one of
            // the adapters.
            Preconditions.checkNotNull(filtersComponent);
            return new DaggerMealsPaymentFilterComponent(filtersComponent);
        }
    }

    /**
     * Each get() calls the parent's filters() afresh; a null result throws NullPointerException
     * with the given message.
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
     * Forwards to the parent's stringProvider() and fails fast on null; only the interactor
     * factory reads it.
     */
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
     * Read only by the presenter factory, so behind the presenter's DoubleCheck it is normally
     * asked once per component.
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
