/*
 * Builds the set of objects the profile feature asks for by keeping thirteen upstream API objects
 * and answering each accessor with one call on one of them. The only way to create a component is
 * factory().create(...), which rejects a null argument before the private constructor stores
 * anything. Nothing is cached, so each accessor call goes back to its upstream API, and callers
 * get whatever lifetime or sharing that API gives its objects. Every accessor that returns an
 * object null-checks the upstream result, so a null from upstream throws a NullPointerException at
 * the accessor and never reaches the feature.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.api.AccountApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.auth.CoreAuthApi;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.CoreFeedbackEmailApi;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.CoreRateUsApi;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.feature.profile.di.ProfileFeatureDependencies;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;
import dagger.internal.Preconditions;

public final class DaggerProfileFeatureDependenciesComponent implements ProfileFeatureDependenciesComponent {
  /**
   * The thirteen upstream APIs are final and set once in the constructor, so one component
   * instance always answers from the same providers for its whole life.
   */
  private final AppAnalyticsApi appAnalyticsApi;

  private final ApplicationApi applicationApi;

  private final BaseAnalyticsApi baseAnalyticsApi;

  private final CoreAccountDataSyncApi coreAccountDataSyncApi;

  private final CoreAuthApi coreAuthApi;

  private final CoreDeveloperApi coreDeveloperApi;

  private final CoreFeedbackEmailApi coreFeedbackEmailApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreRateUsApi coreRateUsApi;

  private final CoreUtilsApi coreUtilsApi;

  private final FeatureNavigatorApi featureNavigatorApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  /**
   * Private, so the only way in is through Factory.create, which has already null-checked every
   * argument; the constructor itself checks nothing and only assigns.
   */
  private DaggerProfileFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam, ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam, CoreAccountDataSyncApi coreAccountDataSyncApiParam, CoreAuthApi coreAuthApiParam, CoreDeveloperApi coreDeveloperApiParam, CoreFeedbackEmailApi coreFeedbackEmailApiParam, CoreProfileApi coreProfileApiParam, CoreRateUsApi coreRateUsApiParam, CoreUtilsApi coreUtilsApiParam, FeatureNavigatorApi featureNavigatorApiParam, CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam) {
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.coreAccountDataSyncApi = coreAccountDataSyncApiParam;
    this.coreAuthApi = coreAuthApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreFeedbackEmailApi = coreFeedbackEmailApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreRateUsApi = coreRateUsApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.featureNavigatorApi = featureNavigatorApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.networkApi = networkApiParam;
  }

  /**
   * Returns a new stateless Factory on each call; two create calls on it give two separate
   * components, even when the arguments are the same.
   */
  public static ProfileFeatureDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AccountApi accountApi() {
    // This checks the returned value, not the networkApi field, because the fields were checked at
    // creation but the upstream method may still return null; checkNotNull then throws a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(networkApi.accountApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountDataSynchronizer accountDataSynchronizer() {
    return Preconditions.checkNotNull(coreAccountDataSyncApi.accountDataSynchronizer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return Preconditions.checkNotNull(baseAnalyticsApi.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String appVersion() {
    // A String result is null-checked like any other object, so a null version from upstream fails
    // here instead of reaching the caller.
    return Preconditions.checkNotNull(applicationApi.appVersion(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public int appVersionCode() {
    // This is the only accessor without a null check, because an int cannot be null; any value
    // applicationApi reports, 0 or negative included, is passed through unchanged.
    return applicationApi.appVersionCode();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthFeatureAvailability authAvailability() {
    return Preconditions.checkNotNull(coreAuthApi.authAvailability(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthProcessor authProcessor() {
    // The processor comes from coreAccountDataSyncApi, not from coreAuthApi, which here supplies
    // only authAvailability.
    return Preconditions.checkNotNull(coreAccountDataSyncApi.authProcessor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencyRepository currencyRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.currencyRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeveloperFeatureAvailability developerFeatureAvailability() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerFeatureAvailability(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfileFeatureExternalNavigator externalNavigator() {
    // Maps the feature's generic externalNavigator accessor to the navigator API's
    // profile-specific method, so the feature only sees its own navigator type.
    return Preconditions.checkNotNull(featureNavigatorApi.profileFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesSynchronizer favoritesSynchronizer() {
    return Preconditions.checkNotNull(coreAccountDataSyncApi.favoritesSynchronizer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    // applicationApi backs seven of the twenty-four accessors (appRouter, appVersion,
    // appVersionCode, application, buildInfo, this one and remoteConfigRepository), so swapping
    // that one implementation changes all seven.
    return Preconditions.checkNotNull(applicationApi.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return Preconditions.checkNotNull(coreFeedbackEmailApi.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    // The same CoreProfileApi method feeds the search and search-form components too, so all three
    // read preferences from the same source.
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    return Preconditions.checkNotNull(coreRateUsApi.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    // Both repositories, this one and currencyRepository, come from calbelorSdkApi.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    // baseAnalyticsApi backs three accessors: amplitudeTracker, analyticsPreferences and this one.
    return Preconditions.checkNotNull(baseAnalyticsApi.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Keeps no references between calls, so one instance can build any number of components.
   */
  private static final class Factory implements ProfileFeatureDependenciesComponent.Factory {
    @Override
    public ProfileFeatureDependenciesComponent create(AppAnalyticsApi appAnalyticsApi, ApplicationApi applicationApi, BaseAnalyticsApi baseAnalyticsApi, CoreAccountDataSyncApi coreAccountDataSyncApi, CoreAuthApi coreAuthApi, CoreDeveloperApi coreDeveloperApi, CoreFeedbackEmailApi coreFeedbackEmailApi, CoreProfileApi coreProfileApi, CoreRateUsApi coreRateUsApi, CoreUtilsApi coreUtilsApi, FeatureNavigatorApi featureNavigatorApi, CalbelorSdkApi calbelorSdkApi, NetworkApi networkApi) {
      // All thirteen arguments are checked before anything is built, so a null in any position
      // throws a NullPointerException and no partly filled component is ever created.
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(baseAnalyticsApi);
      Preconditions.checkNotNull(coreAccountDataSyncApi);
      Preconditions.checkNotNull(coreAuthApi);
      Preconditions.checkNotNull(coreDeveloperApi);
      Preconditions.checkNotNull(coreFeedbackEmailApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreRateUsApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(featureNavigatorApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(networkApi);
      // Hands the checked references to the private constructor in the same order as the create
      // parameters, which is the order the fields are assigned.
      return new DaggerProfileFeatureDependenciesComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreAccountDataSyncApi, coreAuthApi, coreDeveloperApi, coreFeedbackEmailApi, coreProfileApi, coreRateUsApi, coreUtilsApi, featureNavigatorApi, calbelorSdkApi, networkApi);
    }
  }
}
