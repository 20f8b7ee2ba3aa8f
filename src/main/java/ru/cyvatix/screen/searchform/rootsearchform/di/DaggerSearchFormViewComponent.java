/*
 * Builds the search form's presenters from an AppComponent and a ViewModule. Each public getter
 * assembles its whole object graph afresh on every call. Routers, interactors and validators are
 * new instances each time and are not shared between presenters or between calls, while shared
 * services come from the AppComponent methods. Every AppComponent method result passes through
 * Preconditions.checkNotNull, so a null from any of them fails with the message given in the call
 * rather than reaching a constructor. The nested Builder must receive both dependencies before
 * build.
 */
package ru.cyvatix.screen.searchform.rootsearchform.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor;
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter;
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.interactor.MinPricesInteractor;
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor;
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter;
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator;

public final class DaggerSearchFormViewComponent implements SearchFormViewComponent {
  /**
   * Supplies the main activity provider used by every SearchFormRouter.
   */
  private final ViewModule viewModule;

  /**
   * Source of the application-wide services each getter passes on.
   */
  private final AppComponent appComponent;

  private DaggerSearchFormViewComponent(ViewModule viewModuleParam,
      AppComponent appComponentParam) {
    this.viewModule = viewModuleParam;
    this.appComponent = appComponentParam;
  }

  /**
   * Starts a fresh Builder; the constructor is private, so this is the only way to create a
   * component.
   */
  public static SearchFormViewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new router on each call, so each presenter gets its own router even when built from
   * the same component.
   */
  private SearchFormRouter getSearchFormRouter() {
    return new SearchFormRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private CommonSearchViewInteractor getCommonSearchViewInteractor() {
    return new CommonSearchViewInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the validator from the same two dependencies its factory takes: the Application and the
   * validator state.
   */
  private OpenJawSearchParamsValidator getOpenJawSearchParamsValidator() {
    return new OpenJawSearchParamsValidator(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchFormValidatorState(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls getOpenJawSearchParamsValidator each time, so every interactor holds its own validator
   * instance.
   */
  private OpenJawSearchFormInteractor getOpenJawSearchFormInteractor() {
    return new OpenJawSearchFormInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), getOpenJawSearchParamsValidator(), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private SimpleSearchParamsValidator getSimpleSearchParamsValidator() {
    return new SimpleSearchParamsValidator(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchFormValidatorState(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like the open-jaw interactor, this one gets a fresh validator plus the device data provider.
   */
  private SimpleSearchFormInteractor getSimpleSearchFormInteractor() {
    return new SimpleSearchFormInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getSimpleSearchParamsValidator(), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private MinPricesInteractor getMinPricesInteractor() {
    return new MinPricesInteractor(Preconditions.checkNotNull(appComponent.minPricesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SearchFormViewPresenter getSearchFormViewPresenter() {
    return new SearchFormViewPresenter(getSearchFormRouter(), getCommonSearchViewInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the open-jaw presenter with a fresh open-jaw interactor, which in turn gets a new
   * validator, plus a fresh common interactor and a fresh router.
   */
  @Override
  public OpenJawSearchFormPresenter getOpenJawSearchFormPresenter() {
    return new OpenJawSearchFormPresenter(getOpenJawSearchFormInteractor(), getCommonSearchViewInteractor(), getSearchFormRouter(), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.performanceTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the simple form presenter; the min prices interactor wraps the repository from the
   * AppComponent and is created per call like the other helpers.
   */
  @Override
  public SimpleSearchFormPresenter getSimpleSearchFormPresenter() {
    return new SimpleSearchFormPresenter(getSearchFormRouter(), getSimpleSearchFormInteractor(), getCommonSearchViewInteractor(), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getMinPricesInteractor(), Preconditions.checkNotNull(appComponent.performanceTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the two dependencies; each setter rejects null immediately and returns the builder
   * for chaining.
   */
  private static final class Builder implements SearchFormViewComponent.Builder {
    private ViewModule viewModule;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public Builder viewModule(ViewModule viewModuleParam) {
      this.viewModule = Preconditions.checkNotNull(viewModuleParam);
      return this;
    }

    /**
     * Fails through checkBuilderRequirement, naming the missing type, if either setter was never
     * called. Calling build twice gives two separate components that hold the same dependencies.
     */
    @Override
    public SearchFormViewComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new DaggerSearchFormViewComponent(viewModule, appComponent);
    }
  }
}
