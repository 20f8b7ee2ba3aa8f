/*
 * Wires the distance filter screen's presenter from objects that a parent FiltersComponent
 * exposes. The Factory checks that the parent is non-null and builds the component. Its initialize
 * then chains providers: small adapters that call a parent accessor on every get, and
 * DoubleCheck-wrapped factories for the interactor and the presenter. Nothing is created until
 * presenter() is called. The first call builds the interactor and then the presenter, and later
 * calls on the same component instance return that same presenter.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDistanceFilterComponent implements DistanceFilterComponent {
  private Provider<FiltersRouter> routerProvider;

  private Provider<Filters> filtersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<DistanceFormatter> distanceFormatterProvider;

  // Memoized through DoubleCheck, so one component instance hands out at most one
  // DistanceFilterInteractor, and the parent lookups it needs run only on its first resolution.
  private Provider<DistanceFilterInteractor> distanceFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  // Also memoized, which is what makes presenter() return the same object on every call for this
  // component.
  private Provider<DistanceFilterPresenter> distanceFilterPresenterProvider;

  // Private, so instances come only through factory(), whose create rejects a null parent before
  // this runs.
  private DaggerDistanceFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);

  }

  public static DistanceFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponentParam) {
    // Each adapter keeps only the parent reference, so no parent accessor is called during
    // initialize; values are read when something downstream calls get.
    this.routerProvider = new RouterProvider(filtersComponentParam);
    this.filtersProvider = new FiltersProvider(filtersComponentParam);
    this.searchRepositoryProvider = new SearchRepositoryProvider(filtersComponentParam);
    this.stringProviderProvider = new StringProviderProvider(filtersComponentParam);
    this.profilePreferencesProvider = new ProfilePreferencesProvider(filtersComponentParam);
    this.distanceFormatterProvider = new DistanceFormatterProvider(filtersComponentParam);
    // The factory keeps the provider references it is given at this moment, so the five fields it
    // reads must already be assigned above. A field assigned later would be captured as null and
    // fail only when the interactor is first resolved.
    this.distanceFilterInteractorProvider = DoubleCheck.provider(DistanceFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, stringProviderProvider, profilePreferencesProvider, distanceFormatterProvider));
    // Assigned before the next line reads it, for the same capture-at-create reason as the
    // interactor factory.
    this.rxSchedulersProvider = new RxSchedulersProvider(filtersComponentParam);
    // The raw cast lets a provider declared for the concrete DistanceFilterInteractor be passed
    // where the presenter factory declares Provider<DistanceFilterContract.Interactor>, because
    // Java generics are invariant.
    this.distanceFilterPresenterProvider = DoubleCheck.provider(DistanceFilterPresenter_Factory.create(routerProvider, (Provider) distanceFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public DistanceFilterPresenter presenter() {
    // The first call builds the whole chain: router, the memoized interactor (with its five parent
    // lookups), and schedulers. DoubleCheck guards creation with double-checked locking, so
    // concurrent first calls still yield one presenter.
    return distanceFilterPresenterProvider.get();
  }

  private static final class Factory implements DistanceFilterComponent.Factory {
    @Override
    public DistanceFilterComponent create(FiltersComponent filtersComponent) {
      // A null parent fails here with NullPointerException, instead of later inside some adapter's
      // get.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerDistanceFilterComponent(filtersComponent);
    }
  }

  // Each adapter below follows the same rule: get re-reads the parent accessor on every call, and
  // a null result throws NullPointerException with the given message, so null never enters the
  // object graph.
  private static class DistanceFormatterProvider implements Provider<DistanceFormatter> {
    private final FiltersComponent filtersComponent;

    DistanceFormatterProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNull(filtersComponent.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersProvider implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    FiltersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final FiltersComponent filtersComponent;

    ProfilePreferencesProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(filtersComponent.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // The router adapter and the schedulers adapter feed the presenter directly; the other five
  // adapters feed only the interactor.
  private static class RouterProvider implements Provider<FiltersRouter> {
    private final FiltersComponent filtersComponent;

    RouterProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final FiltersComponent filtersComponent;

    RxSchedulersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final FiltersComponent filtersComponent;

    SearchRepositoryProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderProvider implements Provider<StringProvider> {
    private final FiltersComponent filtersComponent;

    StringProviderProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
