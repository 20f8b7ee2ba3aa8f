/*
 * Builds the distance-target card's presenter from an externally supplied
 * DistanceTargetCardDependencies object. The factory rejects a null dependencies object and
 * creates the component with a fresh DistanceTargetCardModule. initialize then wraps each
 * dependency accessor in a small Provider adapter, passes five of them to the interactor factory,
 * and passes the interactor and the schedulers to the presenter factory. Both the interactor and
 * the presenter sit behind DoubleCheck, so one component instance creates at most one of each.
 * Nothing is fetched from the dependencies until the first presenter() call.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component whose only exposed object is the presenter; all wiring is done once, in the private
 * constructor.
 */
public final class DaggerDistanceTargetCardComponent implements DistanceTargetCardComponent {
  private Provider<DistanceFormatter> distanceFormatterProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck, so every get() on this provider returns the same interactor instance
   * instead of asking the module for a new one.
   */
  private Provider<DistanceTargetCardContract.Interactor> provideInteractorProvider;

  private Provider<DistanceTargetCardPresenter> distanceTargetCardPresenterProvider;

  private DaggerDistanceTargetCardComponent(
      DistanceTargetCardModule distanceTargetCardModuleParam,
      DistanceTargetCardDependencies distanceTargetCardDependenciesParam) {

    // Wiring has to be finished before the object escapes; presenter() would hit null provider
    // fields otherwise.
    initialize(distanceTargetCardModuleParam, distanceTargetCardDependenciesParam);
  }

  public static DistanceTargetCardComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters: each create call captures the provider references it is given, so every field
   * must be assigned before it is passed on, or later get() calls would dereference null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final DistanceTargetCardModule distanceTargetCardModuleParam,
      final DistanceTargetCardDependencies distanceTargetCardDependenciesParam) {
    this.searchRepositoryProvider =
        new DependencySearchRepositoryProvider(distanceTargetCardDependenciesParam);
    this.filtersRepositoryProvider =
        new DependencyFiltersRepositoryProvider(distanceTargetCardDependenciesParam);
    this.profilePreferencesProvider =
        new DependencyProfilePreferencesProvider(distanceTargetCardDependenciesParam);
    this.stringProvider = new DependencyStringProvider(distanceTargetCardDependenciesParam);
    this.distanceFormatterProvider =
        new DependencyDistanceFormatterProvider(distanceTargetCardDependenciesParam);
    // Arguments must follow the parameter order of
    // DistanceTargetCardModule_ProvideInteractorFactory.create (search, filters, profile, string,
    // distance formatter); the types differ, so a swap fails to compile rather than misbinding.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            DistanceTargetCardModule_ProvideInteractorFactory.create(
                distanceTargetCardModuleParam,
                searchRepositoryProvider,
                filtersRepositoryProvider,
                profilePreferencesProvider,
                stringProvider,
                distanceFormatterProvider));
    // Only the presenter needs schedulers, so this is set after the interactor but must still come
    // before the presenter provider below.
    this.rxSchedulersProvider =
        new DependencyRxSchedulersProvider(distanceTargetCardDependenciesParam);
    this.distanceTargetCardPresenterProvider =
        DoubleCheck.provider(
            DistanceTargetCardPresenter_Factory.create(provideInteractorProvider, rxSchedulersProvider));
  }

  /**
   * The first call runs the whole chain: presenter DoubleCheck, presenter factory, interactor
   * DoubleCheck, module provideInteractor, then the dependency adapters. Later calls return the
   * cached presenter.
   */
  @Override
  public DistanceTargetCardPresenter presenter() {
    return distanceTargetCardPresenterProvider.get();
  }

  /**
   * The only way to obtain the component, because its constructor is private; it always supplies a
   * new module, so callers cannot substitute their own.
   */
  private static final class Factory implements DistanceTargetCardComponent.Factory {
    @Override
    public DistanceTargetCardComponent create(
        DistanceTargetCardDependencies distanceTargetCardDependenciesParam) {
      // Fails fast with a NullPointerException here instead of at the first presenter() call.
      Preconditions.checkNotNull(distanceTargetCardDependenciesParam);
      return new DaggerDistanceTargetCardComponent(
          new DistanceTargetCardModule(), distanceTargetCardDependenciesParam);
    }
  }

  /**
   * One of six identical adapters that turn a dependencies accessor into a Provider. None of them
   * caches: every get() calls the accessor again, and only the DoubleCheck wrappers above hold on
   * to results.
   */
  private static class DependencyDistanceFormatterProvider implements Provider<DistanceFormatter> {
    private final DistanceTargetCardDependencies distanceTargetCardDependencies;

    DependencyDistanceFormatterProvider(
        DistanceTargetCardDependencies distanceTargetCardDependencies) {
      this.distanceTargetCardDependencies = distanceTargetCardDependencies;
    }

    @Override
    public DistanceFormatter get() {
      // A null from the accessor becomes a NullPointerException with this message, so a missing
      // binding surfaces at the point of use.
      return Preconditions.checkNotNull(
          distanceTargetCardDependencies.distanceFormatter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyFiltersRepositoryProvider implements Provider<FiltersRepository> {
    private final DistanceTargetCardDependencies distanceTargetCardDependencies;

    DependencyFiltersRepositoryProvider(
        DistanceTargetCardDependencies distanceTargetCardDependencies) {
      this.distanceTargetCardDependencies = distanceTargetCardDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(
          distanceTargetCardDependencies.filtersRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyProfilePreferencesProvider
      implements Provider<ProfilePreferences> {
    private final DistanceTargetCardDependencies distanceTargetCardDependencies;

    DependencyProfilePreferencesProvider(
        DistanceTargetCardDependencies distanceTargetCardDependencies) {
      this.distanceTargetCardDependencies = distanceTargetCardDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(
          distanceTargetCardDependencies.profilePreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyRxSchedulersProvider implements Provider<RxSchedulers> {
    private final DistanceTargetCardDependencies distanceTargetCardDependencies;

    DependencyRxSchedulersProvider(
        DistanceTargetCardDependencies distanceTargetCardDependencies) {
      this.distanceTargetCardDependencies = distanceTargetCardDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          distanceTargetCardDependencies.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencySearchRepositoryProvider implements Provider<SearchRepository> {
    private final DistanceTargetCardDependencies distanceTargetCardDependencies;

    DependencySearchRepositoryProvider(
        DistanceTargetCardDependencies distanceTargetCardDependencies) {
      this.distanceTargetCardDependencies = distanceTargetCardDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          distanceTargetCardDependencies.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyStringProvider implements Provider<StringProvider> {
    private final DistanceTargetCardDependencies distanceTargetCardDependencies;

    DependencyStringProvider(DistanceTargetCardDependencies distanceTargetCardDependencies) {
      this.distanceTargetCardDependencies = distanceTargetCardDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          distanceTargetCardDependencies.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
