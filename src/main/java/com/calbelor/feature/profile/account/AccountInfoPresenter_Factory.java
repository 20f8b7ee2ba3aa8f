/*
 * Builds AccountInfoPresenter instances from eleven collaborators, each held as a Provider. The
 * constructor and create only store the providers and call none of them; the collaborators are
 * resolved only when get() runs. get() then calls each provider once, in the order of the
 * presenter's constructor, and hands the values to newInstance, which calls that constructor.
 * Nothing is cached, so each get() yields a new presenter and may receive new collaborator
 * instances, depending on how each provider is scoped.
 */
package com.calbelor.feature.profile.account;

import android.app.Application;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.api.AccountApi;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.feature.profile.analytics.ProfileAnalytics;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoPresenter_Factory implements Factory<AccountInfoPresenter> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AuthProcessor> authProcessorProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it is still a Provider whose
   * get() yields the StringProvider passed to the presenter.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<ProfileAnalytics> profileAnalyticsProvider;

  /**
   * Parameter order here must match create and newInstance; all eleven are stored unchanged, and
   * none is null-checked.
   */
  public AccountInfoPresenter_Factory(
      Provider<AccountApi> accountApiProvider,
      Provider<AuthProcessor> authProcessorProvider,
      Provider<Application> applicationProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfileAnalytics> profileAnalyticsProvider) {
    this.accountApiProvider = accountApiProvider;
    this.authProcessorProvider = authProcessorProvider;
    this.applicationProvider = applicationProvider;
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringProvider = stringProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
  }

  @Override
  public AccountInfoPresenter get() {
    // Each provider is called exactly once per get(), top to bottom; if any provider throws, the
    // remaining ones are not called and no presenter is returned.
    return newInstance(
        accountApiProvider.get(),
        authProcessorProvider.get(),
        applicationProvider.get(),
        appRouterProvider.get(),
        buildInfoProvider.get(),
        externalNavigatorProvider.get(),
        emailComposerProvider.get(),
        profilePreferencesProvider.get(),
        rxSchedulersProvider.get(),
        stringProvider.get(),
        profileAnalyticsProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly; it calls none of the providers, so their
   * dependencies need not be resolvable until get() runs.
   */
  public static AccountInfoPresenter_Factory create(
      Provider<AccountApi> accountApiProvider,
      Provider<AuthProcessor> authProcessorProvider,
      Provider<Application> applicationProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfileAnalytics> profileAnalyticsProvider) {
    return new AccountInfoPresenter_Factory(
        accountApiProvider,
        authProcessorProvider,
        applicationProvider,
        appRouterProvider,
        buildInfoProvider,
        externalNavigatorProvider,
        emailComposerProvider,
        profilePreferencesProvider,
        rxSchedulersProvider,
        stringProvider,
        profileAnalyticsProvider);
  }

  /**
   * Arguments reach the AccountInfoPresenter constructor by position, so adding, removing or
   * reordering a dependency means updating the fields, constructor, create, get and this method
   * together.
   */
  public static AccountInfoPresenter newInstance(
      AccountApi accountApi,
      AuthProcessor authProcessor,
      Application application,
      AppRouter appRouter,
      BuildInfo buildInfo,
      ProfileFeatureExternalNavigator externalNavigator,
      FeedbackEmailComposer emailComposer,
      ProfilePreferences profilePreferences,
      RxSchedulers rxSchedulers,
      StringProvider stringProvider,
      ProfileAnalytics profileAnalytics) {
    return new AccountInfoPresenter(
        accountApi,
        authProcessor,
        application,
        appRouter,
        buildInfo,
        externalNavigator,
        emailComposer,
        profilePreferences,
        rxSchedulers,
        stringProvider,
        profileAnalytics);
  }
}
