/*
 * Assembles the location picker presenter from three inputs: a LocationPickerOpenSource, a
 * LocationPickerDependencies, and a LocationPickerModule. The Builder collects the first two and
 * requires both, creates a new module itself, and constructs the component. initialize links
 * adapters over the dependencies, module factories that derive Filters and Sort from the
 * FiltersRepository, and DoubleCheck-wrapped interactor and presenter factories. presenter()
 * resolves this chain lazily, and a component instance yields one interactor and one presenter.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLocationPickerComponent implements LocationPickerComponent {
  private Provider<LocationPickerOpenSource> bindOpenSourceProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<Filters> provideFiltersProvider;

  private Provider<Sort> provideSortProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<DistanceFormatter> distanceFormatterProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<LocationPickerInteractor> locationPickerInteractorProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<LocationPickerPresenter> locationPickerPresenterProvider;

  private DaggerLocationPickerComponent(LocationPickerModule locationPickerModuleParam,
      LocationPickerDependencies locationPickerDependenciesParam,
      LocationPickerOpenSource bindOpenSourceParam) {

    initialize(locationPickerModuleParam, locationPickerDependenciesParam, bindOpenSourceParam);

  }

  public static LocationPickerComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LocationPickerModule locationPickerModuleParam,
      final LocationPickerDependencies locationPickerDependenciesParam,
      final LocationPickerOpenSource bindOpenSourceParam) {
    // Wraps the value already supplied to the builder, so every get returns that same object and
    // no lookup happens.
    this.bindOpenSourceProvider = InstanceFactory.create(bindOpenSourceParam);
    this.searchRepositoryProvider = new SearchRepositoryProvider(locationPickerDependenciesParam);
    this.distanceFormatterProvider = new DistanceFormatterProvider(locationPickerDependenciesParam);
    this.profilePreferencesProvider = new ProfilePreferencesProvider(locationPickerDependenciesParam);
    this.filtersRepositoryProvider = new FiltersRepositoryProvider(locationPickerDependenciesParam);
    // Filters and Sort both read through the same FiltersRepository adapter and are not wrapped in
    // DoubleCheck here. Because the interactor is memoized, through that path they are pulled only
    // when the interactor is first built.
    this.provideFiltersProvider = LocationPickerModule_ProvideFiltersFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    this.provideSortProvider = LocationPickerModule_ProvideSortFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    // The factory captures the six provider references as they stand now, so every one of them
    // must be assigned above; reordering these lines could capture a null and fail only at first
    // resolution.
    this.locationPickerInteractorProvider = DoubleCheck.provider(LocationPickerInteractor_Factory.create(bindOpenSourceProvider, searchRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, provideFiltersProvider, provideSortProvider));
    // Schedulers and router are assigned after the interactor but before the presenter factory
    // below, which is the only consumer that needs them.
    this.rxSchedulersProvider = new RxSchedulersProvider(locationPickerDependenciesParam);
    this.appRouterProvider = new AppRouterProvider(locationPickerDependenciesParam);
    // Built over the memoized interactor provider, so the presenter and any later use of that
    // provider share one interactor.
    this.locationPickerPresenterProvider = DoubleCheck.provider(LocationPickerPresenter_Factory.create(locationPickerInteractorProvider, rxSchedulersProvider, appRouterProvider));
  }

  @Override
  public LocationPickerPresenter presenter() {
    // The first call constructs the interactor, then the presenter; DoubleCheck makes concurrent
    // first calls produce a single presenter.
    return locationPickerPresenterProvider.get();
  }

  // Setters reject null right away and return the builder for chaining. Calling a setter twice
  // keeps the last value.
  private static final class Builder implements LocationPickerComponent.Builder {
    private LocationPickerOpenSource bindOpenSource;

    private LocationPickerDependencies locationPickerDependencies;

    @Override
    public Builder bindOpenSource(LocationPickerOpenSource openSource) {
      this.bindOpenSource = Preconditions.checkNotNull(openSource);
      return this;
    }

    @Override
    public Builder locationPickerDependencies(
        LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = Preconditions.checkNotNull(locationPickerDependencies);
      return this;
    }

    @Override
    public LocationPickerComponent build() {
      // Throws IllegalStateException naming the missing type if either input was never set, so a
      // half-configured component cannot be built.
      Preconditions.checkBuilderRequirement(bindOpenSource, LocationPickerOpenSource.class);
      Preconditions.checkBuilderRequirement(locationPickerDependencies, LocationPickerDependencies.class);
      // A new LocationPickerModule is created on each build, so callers cannot supply their own
      // module instance through this builder.
      return new DaggerLocationPickerComponent(new LocationPickerModule(), locationPickerDependencies, bindOpenSource);
    }
  }

  // Like the adapters after it, this one calls the dependencies accessor on every get and turns a
  // null result into a NullPointerException carrying the shown message.
  private static class AppRouterProvider implements Provider<AppRouter> {
    private final LocationPickerDependencies locationPickerDependencies;

    AppRouterProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(locationPickerDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DistanceFormatterProvider implements Provider<DistanceFormatter> {
    private final LocationPickerDependencies locationPickerDependencies;

    DistanceFormatterProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNull(locationPickerDependencies.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Shared by both the Filters and the Sort module factories, so each of them triggers its own
  // filtersRepository() call when resolved.
  private static class FiltersRepositoryProvider implements Provider<FiltersRepository> {
    private final LocationPickerDependencies locationPickerDependencies;

    FiltersRepositoryProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(locationPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final LocationPickerDependencies locationPickerDependencies;

    ProfilePreferencesProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(locationPickerDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final LocationPickerDependencies locationPickerDependencies;

    RxSchedulersProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(locationPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final LocationPickerDependencies locationPickerDependencies;

    SearchRepositoryProvider(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(locationPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
