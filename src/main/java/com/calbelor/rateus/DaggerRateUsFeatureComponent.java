/*
 * Assembles the rate-us feature's object graph from one RateUsFeatureDependencies object and
 * exposes only the screen presenter. Callers go through factory().create(), which rejects a null
 * dependencies object, and the private constructor then runs initialize to wire the providers.
 * Seven adapter providers each read one object from the shared dependencies reference on every
 * get() and fail fast if it is null. The analytics and presenter providers are wrapped in
 * DoubleCheck, so each is built at most once per component instance, lazily on first use.
 */
package com.calbelor.rateus;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.rateus.config.RateUsConfig;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.rateus.analytics.RateUsAnalytics;
import com.calbelor.rateus.analytics.RateUsAnalytics_Factory;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRateUsFeatureComponent implements RateUsFeatureComponent {
  /**
   * These fields are not final because they are assigned in initialize rather than directly in the
   * constructor; they are all non-null once construction returns.
   */
  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<RateUsAnalytics> rateUsAnalyticsProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<RateUsConfig> configProvider;

  private Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  private Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<RateUsPresenter> rateUsPresenterProvider;

  /**
   * Reachable only through the nested Factory, which has already null-checked the argument.
   */
  private DaggerRateUsFeatureComponent(RateUsFeatureDependencies rateUsFeatureDependenciesParam) {
    initialize(rateUsFeatureDependenciesParam);

  }

  /**
   * Each call returns a new Factory, but Factory keeps no state, so any instance behaves the same.
   */
  public static RateUsFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters: each create call captures the provider fields as they are at that
   * moment, so a field read before it is assigned would be captured as null. That is why
   * statisticsTrackerProvider comes before the analytics provider, and every field comes before
   * the presenter.
   */
  private void initialize(final RateUsFeatureDependencies rateUsFeatureDependenciesParam) {
    this.statisticsTrackerProvider = new DependencyStatisticsTracker(rateUsFeatureDependenciesParam);
    // DoubleCheck memoizes thread-safely, so the first get() builds RateUsAnalytics and later
    // calls return that same object for this component's lifetime.
    this.rateUsAnalyticsProvider = DoubleCheck.provider(RateUsAnalytics_Factory.create(statisticsTrackerProvider));
    this.appRouterProvider = new DependencyAppRouter(rateUsFeatureDependenciesParam);
    this.configProvider = new DependencyConfig(rateUsFeatureDependenciesParam);
    this.feedbackEmailComposerProvider = new DependencyFeedbackEmailComposer(rateUsFeatureDependenciesParam);
    this.rateUsConditionsTrackerProvider = new DependencyRateUsConditionsTracker(rateUsFeatureDependenciesParam);
    this.rxSchedulersProvider = new DependencyRxSchedulers(rateUsFeatureDependenciesParam);
    this.stringProvider = new DependencyStringProvider(rateUsFeatureDependenciesParam);
    // Because of the DoubleCheck wrapper, one presenter is shared per component, and its seven
    // dependencies are read only once, when it is first built.
    this.rateUsPresenterProvider = DoubleCheck.provider(RateUsPresenter_Factory.create(rateUsAnalyticsProvider, appRouterProvider, configProvider, feedbackEmailComposerProvider, rateUsConditionsTrackerProvider, rxSchedulersProvider, stringProvider));
  }

  @Override
  public RateUsPresenter screenPresenter() {
    // The first call triggers construction of the presenter, the analytics object if it does not
    // exist yet, and the reads from the dependencies; later calls return the cached presenter.
    return rateUsPresenterProvider.get();
  }

  private static final class Factory implements RateUsFeatureComponent.Factory {
    @Override
    public RateUsFeatureComponent create(RateUsFeatureDependencies dependencies) {
      // Throws NullPointerException for a null argument before any component is created.
      Preconditions.checkNotNull(dependencies);
      return new DaggerRateUsFeatureComponent(dependencies);
    }
  }

  /**
   * Adapts one accessor of the dependencies object to a Provider. It does not cache, so each get()
   * calls statisticsTracker() again; here it is read only through the memoized analytics provider.
   */
  private static class DependencyStatisticsTracker implements Provider<StatisticsTracker> {
    private final RateUsFeatureDependencies rateUsFeatureDependencies;

    DependencyStatisticsTracker(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public StatisticsTracker get() {
      // A null from the dependencies object becomes a NullPointerException with this message at
      // the moment of the read, not at component creation.
      return Preconditions.checkNotNull(rateUsFeatureDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the router; like the others, it holds only the shared dependencies
   * reference.
   */
  private static class DependencyAppRouter implements Provider<AppRouter> {
    private final RateUsFeatureDependencies rateUsFeatureDependencies;

    DependencyAppRouter(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies RateUsConfig by reading config() from the dependencies on each get().
   */
  private static class DependencyConfig implements Provider<RateUsConfig> {
    private final RateUsFeatureDependencies rateUsFeatureDependencies;

    DependencyConfig(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RateUsConfig get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.config(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the feedback email composer by reading it from the dependencies on each call.
   */
  private static class DependencyFeedbackEmailComposer implements Provider<FeedbackEmailComposer> {
    private final RateUsFeatureDependencies rateUsFeatureDependencies;

    DependencyFeedbackEmailComposer(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the conditions tracker by reading it from the dependencies on each call.
   */
  private static class DependencyRateUsConditionsTracker implements Provider<RateUsConditionsTracker> {
    private final RateUsFeatureDependencies rateUsFeatureDependencies;

    DependencyRateUsConditionsTracker(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RateUsConditionsTracker get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the schedulers object by reading it from the dependencies on each call.
   */
  private static class DependencyRxSchedulers implements Provider<RxSchedulers> {
    private final RateUsFeatureDependencies rateUsFeatureDependencies;

    DependencyRxSchedulers(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(rateUsFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the string provider by reading it from the dependencies on each call; no adapter
   * checks anything beyond null.
   */
  private static class DependencyStringProvider implements Provider<StringProvider> {
    private final RateUsFeatureDependencies rateUsFeatureDependencies;

    DependencyStringProvider(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      // As in every adapter, a null return fails here, on the first presenter build.
      return Preconditions.checkNotNull(rateUsFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
