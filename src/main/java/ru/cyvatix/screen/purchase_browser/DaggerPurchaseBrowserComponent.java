/*
 * Wires the purchase browser screen's presenter from objects exposed by an AppComponent and a
 * FragmentModule. The nested Builder collects both inputs, and build() refuses to finish until
 * each one is set. The only public method, getBrowserPresenter, calls private getters that each
 * construct a new object: the purchase interactor, ticket sharing with its URL generator, the
 * router with its mail and auth routers, and the statistics interactor with its BrowserStatistics.
 * Nothing is stored between calls, so every presenter request builds a whole new tree, while
 * objects taken from AppComponent are whatever that component returns.
 */
package ru.cyvatix.screen.purchase_browser;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;
import ru.cyvatix.utils.url_generator.TicketUrlGenerator;

public final class DaggerPurchaseBrowserComponent implements PurchaseBrowserComponent {
  /**
   * Source of the app-wide dependencies; every value taken from it is checked against null where
   * it is used.
   */
  private final AppComponent appComponent;

  /**
   * Used only to obtain the main activity provider for the two routers.
   */
  private final FragmentModule fragmentModule;

  /**
   * Private, so instances come only from Builder.build, which has already checked both arguments.
   */
  private DaggerPurchaseBrowserComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static PurchaseBrowserComponent.Builder builder() {
    return new Builder();
  }

  private PurchaseBrowserInteractor getPurchaseBrowserInteractor() {
    // Each AppComponent value passes through checkNotNull. A null from the component therefore
    // throws a NullPointerException with the shown message here, rather than failing later inside
    // the interactor. The arguments are positional and must follow the PurchaseBrowserInteractor
    // constructor order.
    return new PurchaseBrowserInteractor(Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.selectedPassengersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gateScriptsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketUrlGenerator getTicketUrlGenerator() {
    return new TicketUrlGenerator(Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketSharingInteractor getTicketSharingInteractor() {
    // Builds its own TicketUrlGenerator on every call; no other object in this component shares
    // that generator.
    return new TicketSharingInteractor(getTicketUrlGenerator(), Preconditions.checkNotNull(appComponent.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketMailRouter getTicketMailRouter() {
    // provideMainActivityProvider is called again in getPurchaseBrowserRouter, so the mail router
    // and the purchase router each receive the result of a separate call.
    return new TicketMailRouter(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private AuthRouter getAuthRouter() {
    return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private PurchaseBrowserRouter getPurchaseBrowserRouter() {
    // Each call creates new TicketMailRouter and AuthRouter instances that belong to this router
    // alone.
    return new PurchaseBrowserRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getTicketMailRouter(), getAuthRouter());
  }

  private BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    // browserStatisticsPersistentData is read twice per call, once here and once in
    // getBrowserStatistics. The two objects see the same instance only if AppComponent returns the
    // same one each time.
    return new BrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PurchaseBrowserPresenter getBrowserPresenter() {
    // buyRepository is requested from AppComponent twice per presenter, once for the interactor
    // and once directly here. For example, two calls to this method give two presenters with
    // separate interactors, routers and statistics objects.
    return new PurchaseBrowserPresenter(getPurchaseBrowserInteractor(), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), getTicketSharingInteractor(), getPurchaseBrowserRouter(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), getBrowserStatisticsInteractor(), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A mutable collector for the two inputs; calling a setter a second time keeps the last value.
   */
  private static final class Builder implements PurchaseBrowserComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so a missing dependency surfaces at the setter call rather than
      // at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public PurchaseBrowserComponent build() {
      // Throws IllegalStateException naming the missing type when its setter was never called; the
      // two setters may be called in either order.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerPurchaseBrowserComponent(fragmentModule, appComponent);
    }
  }
}
