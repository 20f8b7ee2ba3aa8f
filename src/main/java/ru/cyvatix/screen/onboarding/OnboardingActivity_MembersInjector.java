/*
 * Sets the four injected fields of an OnboardingActivity from Dagger providers. injectMembers
 * pulls one value from each provider and hands it to a matching static setter. The public static
 * setters can also be called directly with an already-resolved value, which skips the providers.
 * Each injectMembers call calls get() on every provider again, so whether the activity receives a
 * shared or a fresh object depends on how each provider was bound. Nothing here checks for null:
 * whatever a provider returns is assigned as is.
 */
package ru.cyvatix.screen.onboarding;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.api.AppAccessRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.ui.SnackbarDelegate;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * Providers are held rather than resolved values, so nothing is created until injectMembers
   * runs.
   */
  private final Provider<AppPreferences> prefsProvider;

  private final Provider<AppAccessRepository> appAccessRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<SnackbarDelegate> snackbarDelegateProvider;

  public OnboardingActivity_MembersInjector(Provider<AppPreferences> prefsProvider,
      Provider<AppAccessRepository> appAccessRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<SnackbarDelegate> snackbarDelegateProvider) {
    this.prefsProvider = prefsProvider;
    this.appAccessRepositoryProvider = appAccessRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.snackbarDelegateProvider = snackbarDelegateProvider;
  }

  /**
   * Only wraps the given providers; no dependency is resolved at this point.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<AppPreferences> prefsProvider, Provider<AppAccessRepository> appAccessRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<SnackbarDelegate> snackbarDelegateProvider) {
    return new OnboardingActivity_MembersInjector(prefsProvider, appAccessRepositoryProvider, featureFlagsRepositoryProvider, snackbarDelegateProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // Fields are assigned in this order: prefs, appAccessRepository, featureFlagsRepository,
    // snackbarDelegate. If a provider's get() throws, the earlier fields are already set and the
    // later ones stay unassigned.
    injectPrefs(instance, prefsProvider.get());
    injectAppAccessRepository(instance, appAccessRepositoryProvider.get());
    injectFeatureFlagsRepository(instance, featureFlagsRepositoryProvider.get());
    injectSnackbarDelegate(instance, snackbarDelegateProvider.get());
  }

  /**
   * The annotation's string names the OnboardingActivity field that this setter writes. The same
   * pattern holds for the three setters below.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingActivity.prefs")
  public static void injectPrefs(OnboardingActivity instance, AppPreferences prefs) {
    // A direct field write, so the field must not be private in OnboardingActivity. This
    // assignment and the others compile only while the fields stay visible in this package.
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingActivity.appAccessRepository")
  public static void injectAppAccessRepository(OnboardingActivity instance,
      AppAccessRepository appAccessRepository) {
    instance.appAccessRepository = appAccessRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingActivity.featureFlagsRepository")
  public static void injectFeatureFlagsRepository(OnboardingActivity instance,
      FeatureFlagsRepository featureFlagsRepository) {
    instance.featureFlagsRepository = featureFlagsRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.onboarding.OnboardingActivity.snackbarDelegate")
  public static void injectSnackbarDelegate(OnboardingActivity instance,
      SnackbarDelegate snackbarDelegate) {
    instance.snackbarDelegate = snackbarDelegate;
  }
}
