/*
 * Assembles the history screen's presenter and build info from a parent AppComponent and a
 * ViewModule, using Dagger's Preconditions for null checks. A Builder collects both inputs, and
 * build() refuses to continue if either is missing. After that, each getHistoryPresenter call
 * builds a new presenter by chaining the private helpers for interactor, router and statistics.
 * Nothing is cached between calls, and every value taken from AppComponent is null-checked at the
 * moment it is used.
 */
package ru.cyvatix.screen.history.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.history.factory.HistoryViewModelFactory;
import ru.cyvatix.screen.history.interactor.HistoryInteractor;
import ru.cyvatix.screen.history.presenter.HistoryPresenter;
import ru.cyvatix.screen.history.router.HistoryRouter;
import ru.cyvatix.screen.history.statistics.HistoryStatistics;
import ru.cyvatix.utils.AppBuildInfo;

@SuppressWarnings("all")
public final class DaggerHistoryViewComponent implements HistoryViewComponent {
  /**
   * Parent component that supplies every app-level dependency; all getters dereference it, so
   * build() must have verified it is set.
   */
  private final AppComponent appComponent;

  private final ViewModule viewModule;

  /**
   * Private so that only Builder.build() creates instances; the parameter order here is viewModule
   * first, appComponent second.
   */
  private DaggerHistoryViewComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static HistoryViewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new factory on every call; if placesRepository() returns null, checkNotNull throws
   * NullPointerException with the given message.
   */
  private HistoryViewModelFactory getHistoryViewModelFactory() {
    return new HistoryViewModelFactory(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments must follow HistoryInteractor's constructor order exactly, with the view model
   * factory in seventh place; that factory is freshly built on each call.
   */
  private HistoryInteractor getHistoryInteractor() {
    return new HistoryInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), getHistoryViewModelFactory(), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The activity provider comes from the ViewModule through its static provider method, while the
   * router itself comes from AppComponent.
   */
  private HistoryRouter getHistoryRouter() {
    return new HistoryRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private HistoryStatistics getHistoryStatistics() {
    return new HistoryStatistics(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AppBuildInfo getAppBuildInfo() {
    return Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HistoryPresenter getHistoryPresenter() {
    // Each call yields a distinct presenter with its own interactor, router and statistics, so two
    // calls never share these objects.
    return new HistoryPresenter(getHistoryInteractor(), getHistoryRouter(), getHistoryStatistics(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Setters reject null at once; build() separately checks that both setters were called, and
   * throws IllegalStateException naming the absent type.
   */
  private static final class Builder implements HistoryViewComponent.Builder {
    private AppComponent appComponent;

    private ViewModule viewModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public HistoryViewComponent build() {
      // For example, calling only appComponent(...) and then build() passes this check and fails
      // on the next one for ViewModule.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new DaggerHistoryViewComponent(viewModule, appComponent);
    }
  }
}
