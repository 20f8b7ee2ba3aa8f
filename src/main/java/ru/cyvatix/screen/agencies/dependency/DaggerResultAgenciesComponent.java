/*
 * Assembles an AgenciesPresenter for the result flow out of an AppComponent and a FragmentModule.
 * The nested Builder must receive both before build() creates the component, together with a new
 * ResultAgenciesModule. getAgenciesPresenter is the only public product; it calls private getters
 * that construct new objects on every call, so nothing is reused between two presenter requests.
 * Three chains feed it: the interactor, built through the module's provider method with a
 * view-model composer, the router, and the statistics stack. Every value read from AppComponent is
 * null-checked during assembly.
 */
package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.screen.agencies.presenter.AgenciesPresenter;
import ru.cyvatix.screen.agencies.router.AgenciesRouter;
import ru.cyvatix.screen.agencies.statistics.AgenciesStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;

public final class DaggerResultAgenciesComponent implements ResultAgenciesComponent {
  /**
   * Source of almost every dependency below. Each accessor result goes through
   * Preconditions.checkNotNull, which throws NullPointerException with the given message instead
   * of passing null on to a constructor.
   */
  private final AppComponent appComponent;

  /**
   * Passed to the module's static provider method in getAgenciesInteractor. build() always creates
   * it, so callers cannot supply or configure their own.
   */
  private final ResultAgenciesModule resultAgenciesModule;

  /**
   * Used only to obtain the main activity provider that the router needs.
   */
  private final FragmentModule fragmentModule;

  /**
   * Parameter order differs from the field order; Builder.build() is the only caller and passes
   * matching types.
   */
  private DaggerResultAgenciesComponent(FragmentModule fragmentModuleParam,
      ResultAgenciesModule resultAgenciesModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    this.resultAgenciesModule = resultAgenciesModuleParam;
    this.fragmentModule = fragmentModuleParam;
  }

  /**
   * Start here: appComponent and fragmentModule must both be set before build(), or build() fails.
   */
  public static ResultAgenciesComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Invoked from each composer construction, so every presenter gets its own AutofillRepository
   * built from shared preferences and mobile info.
   */
  private AutofillRepository getAutofillRepository() {
    return new AutofillRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines a fresh AutofillRepository with four AppComponent values; only getAgenciesInteractor
   * uses it.
   */
  private AgenciesViewModelComposer getAgenciesViewModelComposer() {
    return new AgenciesViewModelComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getAutofillRepository(), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Goes through the module's provider method rather than a constructor, so the module decides
   * what interactor is returned. Arguments are evaluated left to right: buyRepository,
   * searchParamsRepository, searchDataRepository and searchManager are checked before the composer
   * is built, and a null among them stops assembly early.
   */
  private AgenciesInteractor getAgenciesInteractor() {
    return ResultAgenciesModule_ProvideAgenciesInteractorFactory.provideAgenciesInteractor(resultAgenciesModule, Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), getAgenciesViewModelComposer(), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Joins the fragment-level main activity provider with the app-wide router.
   */
  private AgenciesRouter getAgenciesRouter() {
    return new AgenciesRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reached only through getBrowserStatisticsInteractor, so it is likewise new for each presenter.
   */
  private BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes eleven arguments, the third being the freshly built BrowserStatistics.
   * browserStatisticsPersistentData() is requested twice per call, once inside
   * getBrowserStatistics and once here; whether both are one object depends on AppComponent.
   */
  private BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    return new BrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * statisticsTracker() ends up requested twice per presenter, here and inside
   * getBrowserStatistics.
   */
  private AgenciesStatistics getAgenciesStatistics() {
    return new AgenciesStatistics(getBrowserStatisticsInteractor(), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a whole new graph on each call; for example assistedBookingTypeProvider() is requested
   * four times per call, by the composer, the interactor, the browser statistics interactor and
   * the presenter. Left-to-right evaluation builds the interactor chain first, then the router,
   * then the statistics stack.
   */
  @Override
  public AgenciesPresenter getAgenciesPresenter() {
    return new AgenciesPresenter(getAgenciesInteractor(), getAgenciesRouter(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), getAgenciesStatistics(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Setters reject null at once with NullPointerException, while build() throws
   * IllegalStateException if either setter was never called.
   */
  private static final class Builder implements ResultAgenciesComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public ResultAgenciesComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // The module is created here rather than taken from the caller, giving each component its
      // own ResultAgenciesModule.
      return new DaggerResultAgenciesComponent(fragmentModule, new ResultAgenciesModule(), appComponent);
    }
  }
}
