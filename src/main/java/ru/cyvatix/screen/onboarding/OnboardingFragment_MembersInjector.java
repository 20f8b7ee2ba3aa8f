/*
 * Fills the four injected fields of an OnboardingFragment: the view-model factory, app
 * preferences, profile storage and onboarding statistics. injectMembers resolves one value per
 * provider and passes it to the matching static setter. DaggerOnboardingComponent does not use the
 * providers; it calls these static setters directly, with values it builds itself or obtains from
 * AppComponent. Values are assigned exactly as received, with no null check in this class.
 */
package ru.cyvatix.screen.onboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  /**
   * Kept as unresolved providers, so each injectMembers call triggers a fresh get() on all four.
   */
  private final Provider<OnboardingViewModelFactory> onboardingViewModelFactoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<OnboardingStatistics> statisticsProvider;

  public OnboardingFragment_MembersInjector(
      Provider<OnboardingViewModelFactory> onboardingViewModelFactoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<ProfileStorage> profileStorageProvider,
      Provider<OnboardingStatistics> statisticsProvider) {
    this.onboardingViewModelFactoryProvider = onboardingViewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.statisticsProvider = statisticsProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<OnboardingViewModelFactory> onboardingViewModelFactoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<ProfileStorage> profileStorageProvider,
      Provider<OnboardingStatistics> statisticsProvider) {
    return new OnboardingFragment_MembersInjector(onboardingViewModelFactoryProvider, prefsProvider, profileStorageProvider, statisticsProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // The view-model factory is set first and statistics last. An exception from one provider
    // leaves every field after it unset.
    injectOnboardingViewModelFactory(instance, onboardingViewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectProfileStorage(instance, profileStorageProvider.get());
    injectStatistics(instance, statisticsProvider.get());
  }

  /**
   * The qualified field name in the annotation matches the field that this setter assigns.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingFragment.onboardingViewModelFactory")
  public static void injectOnboardingViewModelFactory(OnboardingFragment instance,
      OnboardingViewModelFactory onboardingViewModelFactory) {
    // Writing the field directly requires it to be non-private in OnboardingFragment. The same
    // holds for the three setters below.
    instance.onboardingViewModelFactory = onboardingViewModelFactory;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingFragment.prefs")
  public static void injectPrefs(OnboardingFragment instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingFragment.profileStorage")
  public static void injectProfileStorage(OnboardingFragment instance,
      ProfileStorage profileStorage) {
    instance.profileStorage = profileStorage;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingFragment.statistics")
  public static void injectStatistics(OnboardingFragment instance,
      OnboardingStatistics statistics) {
    // Assigns whatever instance the caller passes. DaggerOnboardingComponent passes a newly
    // constructed OnboardingStatistics on each injection.
    instance.statistics = statistics;
  }
}
