/*
 * Builds the onboarding dependencies on top of an AppComponent and uses them to fill an
 * OnboardingFragment. A caller obtains a component through factory().create(appComponent) and then
 * calls inject(fragment). Each injection constructs a new OnboardingViewModelFactory and a new
 * OnboardingStatistics, while preferences and profile storage come straight from AppComponent.
 */
package ru.cyvatix.screen.onboarding.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.onboarding.OnboardingFragment;
import ru.cyvatix.screen.onboarding.OnboardingFragment_MembersInjector;
import ru.cyvatix.screen.onboarding.OnboardingStatistics;
import ru.cyvatix.screen.onboarding.OnboardingViewModelFactory;

public final class DaggerOnboardingComponent implements OnboardingComponent {
  private final AppComponent appComponent;

  private DaggerOnboardingComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static OnboardingComponent.Factory factory() {
    return new Factory();
  }

  private OnboardingViewModelFactory getOnboardingViewModelFactory() {
    // If appComponent.appBuildInfo() returns null, Preconditions.checkNotNull throws
    // NullPointerException with this message rather than passing null into the constructor. The
    // statistics and field checks below behave the same way.
    return new OnboardingViewModelFactory(Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private OnboardingStatistics getOnboardingStatistics() {
    return new OnboardingStatistics(Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(OnboardingFragment fragment) {
    injectOnboardingFragment(fragment);
  }

  private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
    // Sets the fields in the same order as OnboardingFragment_MembersInjector.injectMembers. A
    // failing null check leaves the fields after it unset.
    OnboardingFragment_MembersInjector.injectOnboardingViewModelFactory(instance, getOnboardingViewModelFactory());
    OnboardingFragment_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFragment_MembersInjector.injectProfileStorage(instance, Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFragment_MembersInjector.injectStatistics(instance, getOnboardingStatistics());
    return instance;
  }

  private static final class Factory implements OnboardingComponent.Factory {
    @Override
    public OnboardingComponent create(AppComponent appComponent) {
      // Rejects a null appComponent here, so every component built by this factory holds a
      // non-null AppComponent.
      Preconditions.checkNotNull(appComponent);
      return new DaggerOnboardingComponent(appComponent);
    }
  }
}
