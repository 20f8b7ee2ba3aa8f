/*
 * Creates AppAnalyticsInteractor instances from ten providers, resolving every provider on each
 * get() and passing the values by position to newInstance(). newInstance() then calls the
 * interactor's constructor. The constructor and create() only store providers, so nothing is
 * resolved until get(). Two dependencies are plain Strings, an app version and a token, and they
 * are told apart only by their position.
 */
package com.calbelor.analytics.app;

import android.app.Application;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.core.dynamiclinks.DynamicLinks;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppAnalyticsInteractor_Factory implements Factory<AppAnalyticsInteractor> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppAnalyticsData> analyticsDataProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  private final Provider<DynamicLinks> dynamicLinksProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  /**
   * Shares the type Provider<String> with tokenProvider. Swapping the two in the constructor,
   * create() or newInstance() call compiles without error and hands the token where the version
   * belongs.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<String> tokenProvider;

  /**
   * Assigns fields without checks. A null provider fails only later, with a NullPointerException
   * when get() calls it.
   */
  public AppAnalyticsInteractor_Factory(Provider<Application> applicationProvider,
      Provider<AppAnalyticsData> analyticsDataProvider,
      Provider<AppAnalytics> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<DynamicLinks> dynamicLinksProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<String> appVersionProvider,
      Provider<String> tokenProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
    this.dynamicLinksProvider = dynamicLinksProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.appVersionProvider = appVersionProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public AppAnalyticsInteractor get() {
    // Providers are read left to right, so applicationProvider is resolved first and tokenProvider
    // last. An exception from one leaves the later ones unresolved, and no interactor is built.
    return newInstance(applicationProvider.get(), analyticsDataProvider.get(), analyticsProvider.get(), appPreferencesProvider.get(), profilePreferencesProvider.get(), analyticsPreferencesProvider.get(), dynamicLinksProvider.get(), buildInfoProvider.get(), appVersionProvider.get(), tokenProvider.get());
  }

  public static AppAnalyticsInteractor_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppAnalyticsData> analyticsDataProvider,
      Provider<AppAnalytics> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<DynamicLinks> dynamicLinksProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<String> appVersionProvider,
      Provider<String> tokenProvider) {
    return new AppAnalyticsInteractor_Factory(applicationProvider, analyticsDataProvider, analyticsProvider, appPreferencesProvider, profilePreferencesProvider, analyticsPreferencesProvider, dynamicLinksProvider, buildInfoProvider, appVersionProvider, tokenProvider);
  }

  /**
   * Builds the interactor from ready values. appVersion is the ninth argument and token the tenth,
   * and nothing here checks either String for null or emptiness.
   */
  public static AppAnalyticsInteractor newInstance(Application application,
      AppAnalyticsData analyticsData, AppAnalytics analytics, AppPreferences appPreferences,
      ProfilePreferences profilePreferences, AnalyticsPreferences analyticsPreferences,
      DynamicLinks dynamicLinks, BuildInfo buildInfo, String appVersion, String token) {
    return new AppAnalyticsInteractor(application, analyticsData, analytics, appPreferences, profilePreferences, analyticsPreferences, dynamicLinks, buildInfo, appVersion, token);
  }
}
