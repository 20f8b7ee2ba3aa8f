/*
 * Builds AllSubscriptionsPresenter objects by combining objects exposed by an AppComponent with a
 * FragmentModule. A caller goes through builder(), sets both appComponent and fragmentModule, then
 * calls build(). The resulting component holds only those two references. Each
 * getAllSubscriptionsPresenter() call constructs a new presenter, a new AllSubscriptionsRouter
 * and, beneath it, a new AuthRouter, so no router is cached between calls.
 */
package ru.cyvatix.screen.subscriptionsall.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.subscriptionsall.view.AllSubscriptionsPresenter;
import ru.cyvatix.screen.subscriptionsall.view.AllSubscriptionsRouter;

public final class DaggerAllSubscriptionsComponent implements AllSubscriptionsComponent {
  private final FragmentModule fragmentModule;

  private final AppComponent appComponent;

  private DaggerAllSubscriptionsComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static AllSubscriptionsComponent.Builder builder() {
    return new DaggerAllSubscriptionsComponent.Builder();
  }

  private AuthRouter getAuthRouter() {
    // Each AppComponent getter is wrapped in checkNotNull, so a null from appRouter() or
    // deviceDataProvider() surfaces here as a NullPointerException with that message, rather than
    // inside AuthRouter.
    return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private AllSubscriptionsRouter getAllSubscriptionsRouter() {
    // appRouter() is asked for again here, so one presenter build calls it twice: once for this
    // router and once inside getAuthRouter().
    return new AllSubscriptionsRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getAuthRouter(), Preconditions.checkNotNull(appComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AllSubscriptionsPresenter getAllSubscriptionsPresenter() {
    return new AllSubscriptionsPresenter(Preconditions.checkNotNull(appComponent.getAllSubscriptionsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.performanceTracker(), "Cannot return null from a non-@Nullable component method"), getAllSubscriptionsRouter(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements AllSubscriptionsComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public DaggerAllSubscriptionsComponent.Builder appComponent(AppComponent comp) {
      // A null argument is rejected at once. Calling a setter twice keeps the later value.
      this.appComponent = Preconditions.checkNotNull(comp);
      return this;
    }

    @Override
    public DaggerAllSubscriptionsComponent.Builder fragmentModule(FragmentModule module) {
      this.fragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AllSubscriptionsComponent build() {
      // Both checks run before construction, so calling build() without either setter fails with
      // an exception naming the missing type instead of creating a component that holds null.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerAllSubscriptionsComponent(fragmentModule, appComponent);
    }
  }
}
