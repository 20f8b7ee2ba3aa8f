/*
 * Builds the root search-form feature's object graph from one RootSearchFormFeatureDependencies
 * object. factory() returns a Factory whose create null-checks the dependencies and then builds
 * the component. The constructor runs initialize once, which wires four lazy adapter providers
 * into a caching presenter provider. buildInfo, searchPreferences and abTestRepository forward
 * straight to the dependencies, and they throw if a result is null. presenter() returns the same
 * RootSearchFormPresenter for the whole life of the component.
 */
package com.calbelor.ui.screen.searchform.root;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceTracker;

import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;

@SuppressWarnings("unchecked")
public final class DaggerRootSearchFormFeatureComponent implements RootSearchFormFeatureComponent {
  /**
   * Kept for the direct accessor methods. Each adapter provider holds its own reference to the
   * same object.
   */
  private final RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies;

  private Provider<AppRouter> appRouterProvider;

  private Provider<PerformanceTracker> performanceTrackerProvider;

  private Provider<SearchPreferences> searchPreferencesProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Wrapped in DoubleCheck, so every get() within this component returns the same presenter.
   */
  private Provider<RootSearchFormPresenter> rootSearchFormPresenterProvider;

  private DaggerRootSearchFormFeatureComponent(
      RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam) {
    this.rootSearchFormFeatureDependencies = rootSearchFormFeatureDependenciesParam;
    // initialize must finish before any accessor is called, because presenter() reads a field that
    // initialize sets.
    initialize(rootSearchFormFeatureDependenciesParam);
  }

  public static RootSearchFormFeatureComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam) {
    // The adapters are created first because RootSearchFormPresenter_Factory.create captures these
    // provider references. No dependency method is called at this point.
    this.appRouterProvider = new AppRouterProvider(rootSearchFormFeatureDependenciesParam);
    this.performanceTrackerProvider =
        new PerformanceTrackerProvider(rootSearchFormFeatureDependenciesParam);
    this.searchPreferencesProvider =
        new SearchPreferencesProvider(rootSearchFormFeatureDependenciesParam);
    this.searchRepositoryProvider = new SearchRepositoryProvider(rootSearchFormFeatureDependenciesParam);
    // DoubleCheck keeps the first presenter it builds. The four dependencies are fetched once, at
    // the first presenter() call, and reused after that. Without this wrapper, every presenter()
    // call would construct a new presenter.
    this.rootSearchFormPresenterProvider = DoubleCheck.provider(RootSearchFormPresenter_Factory.create(appRouterProvider, performanceTrackerProvider, searchPreferencesProvider, searchRepositoryProvider));
  }

  @Override
  public BuildInfo buildInfo() {
    // If the dependency returns null, this throws a NullPointerException with this message instead
    // of handing the null on.
    return Preconditions.checkNotNull(rootSearchFormFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RootSearchFormPresenter presenter() {
    return rootSearchFormPresenterProvider.get();
  }

  @Override
  public SearchPreferences searchPreferences() {
    // This reads the dependency again on each call; it is not cached the way the presenter is.
    return Preconditions.checkNotNull(rootSearchFormFeatureDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AbTestRepository abTestRepository() {
    return Preconditions.checkNotNull(rootSearchFormFeatureDependencies.abTestRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements RootSearchFormFeatureComponent.Factory {
    @Override
    public RootSearchFormFeatureComponent create(
        RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies) {
      // A null dependencies object fails here at once, so the component never holds null.
      Preconditions.checkNotNull(rootSearchFormFeatureDependencies);
      return new DaggerRootSearchFormFeatureComponent(rootSearchFormFeatureDependencies);
    }
  }

  /**
   * Each of the four adapters turns one dependency accessor into a Provider. The call waits until
   * get() and is null-checked every time.
   */
  private static class AppRouterProvider implements Provider<AppRouter> {
    private final RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies;

    AppRouterProvider(RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies) {
      this.rootSearchFormFeatureDependencies = rootSearchFormFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      // Nothing is cached, so appRouter() is called again on every get().
      return Preconditions.checkNotNull(rootSearchFormFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PerformanceTrackerProvider implements Provider<PerformanceTracker> {
    private final RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies;

    PerformanceTrackerProvider(RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies) {
      this.rootSearchFormFeatureDependencies = rootSearchFormFeatureDependencies;
    }

    @Override
    public PerformanceTracker get() {
      return Preconditions.checkNotNull(rootSearchFormFeatureDependencies.performanceTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchPreferencesProvider implements Provider<SearchPreferences> {
    private final RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies;

    SearchPreferencesProvider(RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies) {
      this.rootSearchFormFeatureDependencies = rootSearchFormFeatureDependencies;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(rootSearchFormFeatureDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies;

    SearchRepositoryProvider(RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies) {
      this.rootSearchFormFeatureDependencies = rootSearchFormFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(rootSearchFormFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
