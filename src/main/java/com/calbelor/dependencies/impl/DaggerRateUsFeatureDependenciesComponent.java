/*
 * Supplies the rate-us feature with its dependencies by forwarding each accessor to one of five
 * upstream API objects, plus a RateUsConfig value handed in at creation. Callers get an instance
 * only through factory().create(...), which rejects any null argument before the private
 * constructor stores the six references in final fields. Every accessor except config() asks its
 * upstream API again on each call, caching nothing, and throws a NullPointerException if that API
 * returns null. config() returns the stored value directly, because create has already proved it
 * non-null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.email.CoreFeedbackEmailApi;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.rateus.CoreRateUsApi;
import com.calbelor.core.rateus.config.RateUsConfig;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerRateUsFeatureDependenciesComponent implements RateUsFeatureDependenciesComponent {
  /**
   * Backs amplitudeTracker(), firebaseTracker() and statisticsTracker().
   */
  private final BaseAnalyticsApi baseAnalyticsApi;

  /**
   * Backs application(), appRouter() and featureFlagsRepository().
   */
  private final ApplicationApi applicationApi;

  /**
   * Held as a plain value rather than as an API, and returned unchanged by config().
   */
  private final RateUsConfig rateUsConfig;

  private final CoreFeedbackEmailApi coreFeedbackEmailApi;

  private final CoreRateUsApi coreRateUsApi;

  private final CoreUtilsApi coreUtilsApi;

  /**
   * Private, so the null checks in Factory.create cannot be skipped. Its argument order differs
   * from create's, but the six types are all distinct, so swapped arguments would not compile.
   */
  private DaggerRateUsFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      BaseAnalyticsApi baseAnalyticsApiParam, CoreUtilsApi coreUtilsApiParam,
      CoreFeedbackEmailApi coreFeedbackEmailApiParam, CoreRateUsApi coreRateUsApiParam,
      RateUsConfig rateUsConfigParam) {
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.rateUsConfig = rateUsConfigParam;
    this.coreFeedbackEmailApi = coreFeedbackEmailApiParam;
    this.coreRateUsApi = coreRateUsApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  /**
   * Returns a new Factory with no state on each call; calling create on it is the only way to
   * build this component.
   */
  public static RateUsFeatureDependenciesComponent.Factory factory() {
    return new DaggerRateUsFeatureDependenciesComponent.Factory();
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    // The tracker is looked up on every call, so whether callers share one instance depends on
    // BaseAnalyticsApi. A null from it throws NullPointerException with this message instead of
    // reaching the feature.
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RateUsConfig config() {
    // No null check is needed here: create refused a null config, and the final field cannot
    // change afterward.
    return rateUsConfig;
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    return Preconditions.checkNotNull(applicationApi.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return Preconditions.checkNotNull(coreFeedbackEmailApi.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    // Like the other forwarding accessors, this keeps no reference between calls, so a later call
    // sees whatever coreRateUsApi returns at that moment.
    return Preconditions.checkNotNull(coreRateUsApi.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements RateUsFeatureDependenciesComponent.Factory {
    @Override
    public RateUsFeatureDependenciesComponent create(RateUsConfig rateUsConfigParam,
        ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
        CoreUtilsApi coreUtilsApiParam, CoreFeedbackEmailApi coreFeedbackEmailApiParam,
        CoreRateUsApi coreRateUsApiParam) {
      // Each check throws NullPointerException on a null argument. A component is therefore never
      // built with a missing upstream, and the accessors never dereference a null field.
      Preconditions.checkNotNull(rateUsConfigParam);
      Preconditions.checkNotNull(applicationApiParam);
      Preconditions.checkNotNull(baseAnalyticsApiParam);
      Preconditions.checkNotNull(coreUtilsApiParam);
      Preconditions.checkNotNull(coreFeedbackEmailApiParam);
      Preconditions.checkNotNull(coreRateUsApiParam);
      // Arguments are passed in constructor order, which puts the config last even though create
      // takes it first.
      return new DaggerRateUsFeatureDependenciesComponent(applicationApiParam, baseAnalyticsApiParam, coreUtilsApiParam, coreFeedbackEmailApiParam, coreRateUsApiParam, rateUsConfigParam);
    }
  }
}
