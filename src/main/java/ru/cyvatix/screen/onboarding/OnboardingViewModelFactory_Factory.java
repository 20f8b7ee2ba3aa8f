/*
 * Builds OnboardingViewModelFactory objects from AppBuildInfo. get() resolves the build info from
 * its provider, and newInstance constructs a fresh factory on each call, so no instance is reused.
 * The static create and newInstance serve callers that hold a provider or a resolved value
 * respectively.
 */
package ru.cyvatix.screen.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.utils.AppBuildInfo;

public final class OnboardingViewModelFactory_Factory implements Factory<OnboardingViewModelFactory> {
  private final Provider<AppBuildInfo> buildInfoProvider;

  public OnboardingViewModelFactory_Factory(Provider<AppBuildInfo> buildInfoProvider) {
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public OnboardingViewModelFactory get() {
    return newInstance(buildInfoProvider.get());
  }

  public static OnboardingViewModelFactory_Factory create(
      Provider<AppBuildInfo> buildInfoProvider) {
    return new OnboardingViewModelFactory_Factory(buildInfoProvider);
  }

  public static OnboardingViewModelFactory newInstance(AppBuildInfo buildInfo) {
    return new OnboardingViewModelFactory(buildInfo);
  }
}
