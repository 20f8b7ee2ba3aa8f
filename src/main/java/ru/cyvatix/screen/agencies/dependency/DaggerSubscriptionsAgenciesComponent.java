/*
 * Assembles an AgenciesPresenter for the subscriptions flow from an AppComponent and a
 * FragmentModule. Its nested Builder needs both before build() creates the component with a new
 * SubscriptionsAgenciesModule. Only getAgenciesPresenter is public; the private getters it calls
 * construct new objects every time, so no instance survives between two presenter requests. The
 * router and statistics chains match the result-flow component in this package. The interactor
 * differs: SubscriptionsAgenciesModule builds it from the subscriptions database handler instead
 * of the search parameter and search data repositories. Every AppComponent value is null-checked
 * while assembling.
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

public final class DaggerSubscriptionsAgenciesComponent implements SubscriptionsAgenciesComponent {
  /**
   * Supplies the shared dependencies; each accessor result is wrapped in
   * Preconditions.checkNotNull, which throws NullPointerException with the message shown rather
   * than letting null reach a constructor.
   */
  private final AppComponent appComponent;

  /**
   * Handed to the module's static provider method in getAgenciesInteractor; always created by
   * build(), never supplied by a caller.
   */
  private final SubscriptionsAgenciesModule subscriptionsAgenciesModule;

  /**
   * Read only to get the main activity provider for the router.
   */
  private final FragmentModule fragmentModule;

  /**
   * Parameter order is not the field order; Builder.build() is the single caller and passes each
   * value under its matching type.
   */
  private DaggerSubscriptionsAgenciesComponent(FragmentModule fragmentModuleParam,
      SubscriptionsAgenciesModule subscriptionsAgenciesModuleParam,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    this.subscriptionsAgenciesModule = subscriptionsAgenciesModuleParam;
    this.fragmentModule = fragmentModuleParam;
  }

  /**
   * Both appComponent and fragmentModule must be set on the returned Builder before build()
   * succeeds.
   */
  public static SubscriptionsAgenciesComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new AutofillRepository is created every time a composer is built, so presenters never share
   * one.
   */
  private AutofillRepository getAutofillRepository() {
    return new AutofillRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs a fresh AutofillRepository plus four AppComponent values; used only inside
   * getAgenciesInteractor.
   */
  private AgenciesViewModelComposer getAgenciesViewModelComposer() {
    return new AgenciesViewModelComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getAutofillRepository(), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the result flow, the module receives the composer first and the subscriptionsDBHandler,
   * with no search parameter or search data repository. Arguments are evaluated left to right, so
   * the composer is built before the remaining AppComponent values are checked, and a null among
   * them discards it.
   */
  private AgenciesInteractor getAgenciesInteractor() {
    return SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory.provideAgenciesInteractor(subscriptionsAgenciesModule, getAgenciesViewModelComposer(), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the fragment-level main activity provider with the app-wide router.
   */
  private AgenciesRouter getAgenciesRouter() {
    return new AgenciesRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Created only through getBrowserStatisticsInteractor, so each presenter has its own.
   */
  private BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Eleven arguments with the new BrowserStatistics third; browserStatisticsPersistentData() is
   * requested here and again inside getBrowserStatistics, and whether both calls return one object
   * is up to AppComponent.
   */
  private BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    return new BrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * statisticsTracker() is requested twice per presenter, once here and once in
   * getBrowserStatistics.
   */
  private AgenciesStatistics getAgenciesStatistics() {
    return new AgenciesStatistics(getBrowserStatisticsInteractor(), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call assembles a separate graph. assistedBookingTypeProvider(), for instance, is
   * requested four times per call: by the composer, the interactor, the browser statistics
   * interactor and the presenter. Arguments evaluate left to right, so the interactor chain is
   * built first and any null from AppComponent halts assembly before the presenter exists.
   */
  @Override
  public AgenciesPresenter getAgenciesPresenter() {
    return new AgenciesPresenter(getAgenciesInteractor(), getAgenciesRouter(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), getAgenciesStatistics(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A null passed to a setter fails immediately with NullPointerException; an unset value fails
   * later, in build(), with IllegalStateException.
   */
  private static final class Builder implements SubscriptionsAgenciesComponent.Builder {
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
    public SubscriptionsAgenciesComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // Creating the module here means every component owns a distinct
      // SubscriptionsAgenciesModule.
      return new DaggerSubscriptionsAgenciesComponent(fragmentModule, new SubscriptionsAgenciesModule(), appComponent);
    }
  }
}
