/*
 * Builds the information screen's presenter from three inputs given to a builder: a view module, a
 * profile module and a parent AppComponent. Nothing is cached, so each getPresenter call creates a
 * new InformationRouter and a new InformationPresenter. Both read their dependencies from the
 * modules and from AppComponent at that moment. Values from AppComponent are null-checked on every
 * call, so a null there throws NullPointerException when the presenter is requested, not when the
 * component is built.
 */
package ru.cyvatix.screen.information;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.profile.dependency.ProfileModule;
import ru.cyvatix.screen.profile.dependency.ProfileModule_ProvideProfileScreenFactory;

public final class DaggerInformationComponent implements InformationComponent {
  private final ViewModule viewModule;

  private final ProfileModule profileModule;

  private final AppComponent appComponent;

  private DaggerInformationComponent(ViewModule viewModuleParam,
      ProfileModule profileModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
    this.profileModule = profileModuleParam;
  }

  public static InformationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Arguments follow the InformationRouter constructor order: the activity provider from the view
   * module, build info, the profile screen from the profile module, the app router, then the
   * license URL provider.
   */
  private InformationRouter getInformationRouter() {
    return new InformationRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), ProfileModule_ProvideProfileScreenFactory.provideProfileScreen(profileModule), checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.licenseUrlProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call returns a separate presenter with its own router, so two callers never share a
   * presenter through this component.
   */
  @Override
  public InformationPresenter getPresenter() {
    return new InformationPresenter(checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getInformationRouter(), checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements InformationComponent.Builder {
    private ViewModule viewModule;

    private ProfileModule profileModule;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with NullPointerException, before build runs its own checks.
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = checkNotNull(viewModule);
      return this;
    }

    @Override
    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = checkNotNull(profileModule);
      return this;
    }

    @Override
    public InformationComponent build() {
      // Throws IllegalStateException naming the first missing type, checked as appComponent, then
      // viewModule, then profileModule. The builder keeps its fields, so calling build twice gives
      // two components that share the same module instances.
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(viewModule, ViewModule.class);
      checkBuilderRequirement(profileModule, ProfileModule.class);
      return new DaggerInformationComponent(viewModule, profileModule, appComponent);
    }
  }
}
