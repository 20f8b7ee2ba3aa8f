/*
 * Builds the ticket filters screen from an AppComponent and a FragmentModule. getPresenter()
 * assembles a FiltersPresenter from a FiltersInteractor, the performance tracker, a FiltersRouter
 * and the Rx schedulers. The interactor in turn holds a new FiltersViewModelFactory and a
 * FiltersStatisticsInteractor wrapping a new FiltersStatistics. Nothing is cached, so each
 * getPresenter() call creates a fresh graph. The only shared objects are the ones returned by
 * AppComponent.
 */
package ru.cyvatix.screen.filters;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.filters.statistics.FiltersStatistics;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor;
import ru.cyvatix.screen.filters.ui.FiltersContract;
import ru.cyvatix.screen.filters.ui.FiltersFragment;
import ru.cyvatix.screen.filters.ui.FiltersInteractor;
import ru.cyvatix.screen.filters.ui.FiltersPresenter;
import ru.cyvatix.screen.filters.ui.FiltersRouter;
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory;

public final class DaggerTicketFiltersComponent implements TicketFiltersComponent {
  private final AppComponent appComponent;

  private final FragmentModule fragmentModule;

  /**
   * Private so that instances come only from Builder.build(), which has checked both arguments.
   */
  private DaggerTicketFiltersComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static TicketFiltersComponent.Builder builder() {
    return new Builder();
  }

  private FiltersViewModelFactory getFiltersViewModelFactory() {
    // Seven AppComponent dependencies are passed in this exact order. Each is null-checked, so a
    // null from the parent component aborts presenter creation with that message.
    return new FiltersViewModelFactory(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FiltersStatistics getFiltersStatistics() {
    // Combines the statistics tracker with the referring-screen repository. A new
    // FiltersStatistics is made per statistics interactor, not shared.
    return new FiltersStatistics(Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FiltersStatisticsInteractor getFiltersStatisticsInteractor() {
    // filtersRepository and searchParamsRepository are fetched again here, as they are for the
    // view model factory and the interactor. Whether these are the same object depends on
    // AppComponent.
    return new FiltersStatisticsInteractor(Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getFiltersStatistics(), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private FiltersInteractor getFiltersInteractor() {
    // Builds its view model factory and statistics interactor inline, so one
    // getFiltersInteractor() call creates three new objects beneath the interactor.
    return new FiltersInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), getFiltersViewModelFactory(), getFiltersStatisticsInteractor(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private FiltersRouter getFiltersRouter() {
    // The main activity provider comes from the FragmentModule method, the only input not taken
    // from AppComponent.
    return new FiltersRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  private FiltersPresenter getFiltersPresenter() {
    // Arguments are evaluated left to right, so the whole interactor subtree is built before the
    // router; a failing null check in the router therefore happens after that work.
    return new FiltersPresenter(getFiltersInteractor(), Preconditions.checkNotNull(appComponent.performanceTracker(), "Cannot return null from a non-@Nullable component method"), getFiltersRouter(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public FiltersContract.Presenter getPresenter() {
    // Returns a newly built presenter on every call; keeping one instance for the screen is up to
    // the caller.
    return getFiltersPresenter();
  }

  /**
   * The body is empty, so calling inject sets nothing on the fragment; the fragment reaches the
   * presenter only through getPresenter().
   */
  @Override
  public void inject(FiltersFragment filtersFragment) {
  }

  private static final class Builder implements TicketFiltersComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    @Override
    public TicketFiltersComponent build() {
      // Setters already reject nulls; these checks make build() throw IllegalStateException if
      // appComponent or fragmentModule was never supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerTicketFiltersComponent(fragmentModule, appComponent);
    }
  }
}
