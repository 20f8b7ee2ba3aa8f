/*
 * Builds the distance filter card's presenter from a DistanceFilterCardDependencies object and a
 * fresh DistanceFilterCardModule. Six small adapter providers pass each request on to the
 * dependencies object. The module's interactor factory takes four of those adapters, and the
 * presenter factory takes the interactor plus the analytics interactor and schedulers. Nothing is
 * created when the component is built; the whole chain runs on the first presenter() call, after
 * which the interactor and presenter are kept for the life of this component instance.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.search.list.card.distancefilter.DistanceFilterCardContract.Interactor;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistanceFilterCardComponent implements DistanceFilterCardComponent {
  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<DistanceFormatter> distanceFormatterProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck, so the module's provideInteractor runs at most once per component and
   * every later get() returns that same Interactor.
   */
  private Provider<Interactor> provideInteractorProvider;

  private Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Also cached through DoubleCheck, which is why presenter() hands out one shared presenter
   * rather than a new one per call.
   */
  private Provider<DistanceFilterCardPresenter> distanceFilterCardPresenterProvider;

  private DaggerDistanceFilterCardComponent(
      DistanceFilterCardModule distanceFilterCardModuleParam,
      DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {

    // All wiring happens in initialize. The constructor keeps no other state, and afterwards the
    // module is reachable only through the interactor factory that captured it.
    initialize(distanceFilterCardModuleParam, distanceFilterCardDependenciesParam);
  }

  public static DistanceFilterCardComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DistanceFilterCardModule distanceFilterCardModuleParam,
      final DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {

    // The adapters are assigned before the factories that take them. create() stores whatever
    // reference it is given, so moving a factory above its inputs would capture null and only fail
    // with a NullPointerException on the first get().
    this.filtersRepositoryProvider =
        new FiltersRepositoryDependency(distanceFilterCardDependenciesParam);

    this.distanceFormatterProvider =
        new DistanceFormatterDependency(distanceFilterCardDependenciesParam);

    this.profilePreferencesProvider =
        new ProfilePreferencesDependency(distanceFilterCardDependenciesParam);

    this.stringProvider = new StringProviderDependency(distanceFilterCardDependenciesParam);

    // Takes four adapters; the analytics interactor and schedulers are not needed until the
    // presenter step below.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            DistanceFilterCardModule_ProvideInteractorFactory.create(
                distanceFilterCardModuleParam,
                filtersRepositoryProvider,
                distanceFormatterProvider,
                profilePreferencesProvider,
                stringProvider));

    this.filtersAnalyticsInteractorProvider =
        new FiltersAnalyticsInteractorDependency(distanceFilterCardDependenciesParam);

    this.rxSchedulersProvider = new RxSchedulersDependency(distanceFilterCardDependenciesParam);

    // Depends on provideInteractorProvider, so it must stay after that assignment; the presenter
    // receives the cached Interactor, not a fresh one.
    this.distanceFilterCardPresenterProvider =
        DoubleCheck.provider(
            DistanceFilterCardPresenter_Factory.create(
                provideInteractorProvider,
                filtersAnalyticsInteractorProvider,
                rxSchedulersProvider));
  }

  @Override
  public DistanceFilterCardPresenter presenter() {
    // The first call walks the chain. The presenter factory asks the cached interactor, which
    // pulls repository, formatter, preferences and strings from the dependencies, and then fetches
    // the analytics interactor and schedulers. Later calls return the stored presenter.
    return distanceFilterCardPresenterProvider.get();
  }

  private static final class Factory implements DistanceFilterCardComponent.Factory {
    @Override
    public DistanceFilterCardComponent create(
        DistanceFilterCardDependencies distanceFilterCardDependencies) {
      // A null dependencies object is rejected here with a NullPointerException, instead of
      // surfacing later inside an adapter's get().
      Preconditions.checkNotNull(distanceFilterCardDependencies);
      // Each create() call gets its own module and component, so presenters and interactors are
      // not shared between components.
      return new DaggerDistanceFilterCardComponent(
          new DistanceFilterCardModule(), distanceFilterCardDependencies);
    }
  }

  /**
   * Each adapter below holds the dependencies object and calls it on every get() with no caching
   * of its own. Only the DoubleCheck wrappers above stop repeated lookups.
   */
  private static class FiltersAnalyticsInteractorDependency
      implements Provider<FiltersAnalyticsInteractor> {
    private final DistanceFilterCardDependencies distanceFilterCardDependencies;

    FiltersAnalyticsInteractorDependency(
        DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {
      this.distanceFilterCardDependencies = distanceFilterCardDependenciesParam;
    }

    @Override
    public FiltersAnalyticsInteractor get() {
      // A null return becomes a NullPointerException carrying this message; every adapter in this
      // class applies the same check.
      return Preconditions.checkNotNull(
          distanceFilterCardDependencies.filtersAnalyticsInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersRepositoryDependency implements Provider<FiltersRepository> {
    private final DistanceFilterCardDependencies distanceFilterCardDependencies;

    FiltersRepositoryDependency(DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {
      this.distanceFilterCardDependencies = distanceFilterCardDependenciesParam;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(
          distanceFilterCardDependencies.filtersRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesDependency implements Provider<ProfilePreferences> {
    private final DistanceFilterCardDependencies distanceFilterCardDependencies;

    ProfilePreferencesDependency(
        DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {
      this.distanceFilterCardDependencies = distanceFilterCardDependenciesParam;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(
          distanceFilterCardDependencies.profilePreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersDependency implements Provider<RxSchedulers> {
    private final DistanceFilterCardDependencies distanceFilterCardDependencies;

    RxSchedulersDependency(DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {
      this.distanceFilterCardDependencies = distanceFilterCardDependenciesParam;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          distanceFilterCardDependencies.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DistanceFormatterDependency implements Provider<DistanceFormatter> {
    private final DistanceFilterCardDependencies distanceFilterCardDependencies;

    DistanceFormatterDependency(
        DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {
      this.distanceFilterCardDependencies = distanceFilterCardDependenciesParam;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNull(
          distanceFilterCardDependencies.distanceFormatter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderDependency implements Provider<StringProvider> {
    private final DistanceFilterCardDependencies distanceFilterCardDependencies;

    StringProviderDependency(DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {
      this.distanceFilterCardDependencies = distanceFilterCardDependenciesParam;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          distanceFilterCardDependencies.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
