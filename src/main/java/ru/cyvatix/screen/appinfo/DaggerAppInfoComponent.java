/*
 * Dagger component for the app info screen. Its Builder requires an AppComponent and a
 * FragmentModule. Each getProvidePresenter call builds a new AppInfoPresenter from three parts: a
 * router made from the module's main activity provider and the app router, an interactor made from
 * the Application, and build info taken from AppComponent. Nothing is cached, so every call
 * creates a new router, interactor and presenter.
 */
package ru.cyvatix.screen.appinfo;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;

public final class DaggerAppInfoComponent implements AppInfoComponent {
  private final FragmentModule fragmentModule;

  private final AppComponent appComponent;

  private DaggerAppInfoComponent(FragmentModule fragmentModule, AppComponent appComponent) {

    this.fragmentModule = fragmentModule;
    this.appComponent = appComponent;

  }

  public static AppInfoComponent.Builder builder() {
    return new DaggerAppInfoComponent.Builder();
  }

  private AppInfoRouter getAppInfoRouter() {
    // If AppComponent returns a null router, checkNotNull throws NullPointerException with the
    // given message.
    return new AppInfoRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppInfoInteractor getAppInfoInteractor() {
    return new AppInfoInteractor(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AppInfoPresenter getProvidePresenter() {
    return new AppInfoPresenter(getAppInfoRouter(), getAppInfoInteractor(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements AppInfoComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public DaggerAppInfoComponent.Builder appComponent(AppComponent component) {
      // Rejects null at once with NullPointerException rather than failing later at build.
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public DaggerAppInfoComponent.Builder fragmentModule(FragmentModule module) {
      this.fragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AppInfoComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was not called
      // before build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerAppInfoComponent(fragmentModule, appComponent);
    }
  }
}
