/*
 * Builds the object graph for the assisted-booking loading screen and hands out its presenter. A
 * caller gets a Factory from factory() and passes it init params, an activity provider and a
 * Dependencies object. The constructor then runs initialize once. That method wires providers,
 * drawn from Dependencies and the two passed instances, into factories for the first-step router,
 * the loading statistics interactor, the loading interactor and finally the presenter. The
 * providers that read from Dependencies call it again on every get, while the four
 * DoubleCheck-wrapped ones build their object once and keep it for the life of this component.
 */
package ru.cyvatix.screen.assistedbooking.loading;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepRouter;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepRouter_Factory;
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

@SuppressWarnings("PMD")
public final class DaggerAssistedBookingLoadingComponent implements AssistedBookingLoadingComponent {
  /**
   * Every provider field is assigned only in initialize and never changed afterwards; each
   * component instance holds its own set, so cached objects are not shared between components.
   */
  private Provider<BaseActivityProvider> activityProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<AuthRouter> authRouterProvider;

  private Provider<AssistedBookingFirstStepRouter> assistedBookingFirstStepRouterProvider;

  private Provider<BuyRepository> buyRepositoryProvider;

  private Provider<AssistedBookingRepository> assistedBookingRepositoryProvider;

  private Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

  private Provider<AssistedStatistics> assistedStatisticsProvider;

  private Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider;

  private Provider<AssistedBookingLoadingStatisticsInteractor> assistedBookingLoadingStatisticsInteractorProvider;

  private Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  private Provider<AssistedBookingLoadingInteractor> assistedBookingLoadingInteractorProvider;

  private Provider<AssistedBookingLoadingPresenter> assistedBookingLoadingPresenterProvider;

  /**
   * Private so that instances come only through factory(); the arguments arrive here already
   * null-checked by Factory.create.
   */
  private DaggerAssistedBookingLoadingComponent(Dependencies dependenciesParam, AssistedBookingInitParams initParamsParam, BaseActivityProvider activityProviderParam) {

    initialize(dependenciesParam, initParamsParam, activityProviderParam);
  }

  public static AssistedBookingLoadingComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters: each factory's create call captures the current value of the
   * provider fields it is given, so a provider must be assigned before any line that passes it on;
   * moving the buyRepositoryProvider assignment below the interactor line, for example, would hand
   * a null provider to the interactor factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Dependencies dependenciesParam, final AssistedBookingInitParams initParamsParam, final BaseActivityProvider activityProviderParam) {
    // Wraps the caller's activity provider so it can be passed where a Provider is expected; every
    // get returns that same instance.
    this.activityProvider = InstanceFactory.create(activityProviderParam);
    // The seven Dependencies-backed adapters created here and below store nothing; each get calls
    // the matching Dependencies getter again and returns whatever the outer graph gives at that
    // moment.
    this.appRouterProvider = new AppRouterProvider(dependenciesParam);
    this.authRouterProvider = new AuthRouterProvider(dependenciesParam);
    // DoubleCheck makes the router a per-component singleton: its first get builds it from the
    // activity, app router and auth router, and later gets return that same router.
    this.assistedBookingFirstStepRouterProvider = DoubleCheck.provider(AssistedBookingFirstStepRouter_Factory.create(activityProvider, appRouterProvider, authRouterProvider));
    this.buyRepositoryProvider = new BuyRepositoryProvider(dependenciesParam);
    this.assistedBookingRepositoryProvider = new AssistedBookingRepositoryProvider(dependenciesParam);
    this.browserStatisticsInteractorProvider = new BrowserStatisticsInteractorProvider(dependenciesParam);
    this.assistedStatisticsProvider = new AssistedStatisticsProvider(dependenciesParam);
    this.buyStatsPersistentDataProvider = new BuyStatsPersistentDataProvider(dependenciesParam);
    // Cached the same way, so the loading interactor and anything else in this component share one
    // statistics interactor.
    this.assistedBookingLoadingStatisticsInteractorProvider = DoubleCheck.provider(AssistedBookingLoadingStatisticsInteractor_Factory.create(assistedStatisticsProvider, buyStatsPersistentDataProvider));
    this.assistedBookingInitParamsProvider = InstanceFactory.create(initParamsParam);
    // The buy repository provider goes to both this interactor and the presenter on the next line;
    // because that provider is not cached, each of the two consumers fetches its repository from
    // Dependencies separately.
    this.assistedBookingLoadingInteractorProvider = DoubleCheck.provider(AssistedBookingLoadingInteractor_Factory.create(assistedBookingRepositoryProvider, browserStatisticsInteractorProvider, assistedBookingLoadingStatisticsInteractorProvider, assistedBookingInitParamsProvider, buyRepositoryProvider));
    // Built last because it needs the router and interactor providers above; DoubleCheck means
    // getPresenter yields one presenter per component.
    this.assistedBookingLoadingPresenterProvider = DoubleCheck.provider(AssistedBookingLoadingPresenter_Factory.create(assistedBookingFirstStepRouterProvider, buyRepositoryProvider, assistedBookingLoadingInteractorProvider));
  }

  @Override
  public AssistedBookingLoadingPresenter getPresenter() {
    // The first call builds the presenter and, through its factory, pulls the cached router and
    // interactor; later calls return the same presenter.
    return assistedBookingLoadingPresenterProvider.get();
  }

  /**
   * Stateless entry point returned by factory(); every create call yields a new component with its
   * own cached presenter.
   */
  private static final class Factory implements AssistedBookingLoadingComponent.Factory {
    @Override
    public AssistedBookingLoadingComponent create(AssistedBookingInitParams initParams,
        BaseActivityProvider activityProvider, Dependencies dependencies) {
      // A null argument throws NullPointerException here, before any provider is wired, rather
      // than surfacing later on the first get.
      Preconditions.checkNotNull(initParams);
      Preconditions.checkNotNull(activityProvider);
      Preconditions.checkNotNull(dependencies);
      // The constructor takes the same three values in a different order, dependencies first, so
      // keep the two in step if either signature changes.
      return new DaggerAssistedBookingLoadingComponent(dependencies, initParams, activityProvider);
    }
  }

  /**
   * Adapts Dependencies.getAppRouter to a Provider; the classes below follow the same pattern, one
   * per Dependencies getter.
   */
  private static class AppRouterProvider implements Provider<AppRouter> {
    private final AssistedBookingLoadingComponent.Dependencies dependencies;

    AppRouterProvider(AssistedBookingLoadingComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppRouter get() {
      // A null from the getter fails here with NullPointerException, so consumers never receive a
      // null router.
      return Preconditions.checkNotNull(dependencies.getAppRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthRouterProvider implements Provider<AuthRouter> {
    private final AssistedBookingLoadingComponent.Dependencies dependencies;

    AuthRouterProvider(AssistedBookingLoadingComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AuthRouter get() {
      return Preconditions.checkNotNull(dependencies.getAuthRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuyRepositoryProvider implements Provider<BuyRepository> {
    private final AssistedBookingLoadingComponent.Dependencies dependencies;

    BuyRepositoryProvider(AssistedBookingLoadingComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BuyRepository get() {
      return Preconditions.checkNotNull(dependencies.getBuyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AssistedBookingRepositoryProvider implements Provider<AssistedBookingRepository> {
    private final AssistedBookingLoadingComponent.Dependencies dependencies;

    AssistedBookingRepositoryProvider(AssistedBookingLoadingComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingRepository get() {
      return Preconditions.checkNotNull(dependencies.getAssistedBookingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BrowserStatisticsInteractorProvider implements Provider<BrowserStatisticsInteractor> {
    private final AssistedBookingLoadingComponent.Dependencies dependencies;

    BrowserStatisticsInteractorProvider(AssistedBookingLoadingComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BrowserStatisticsInteractor get() {
      return Preconditions.checkNotNull(dependencies.getBrowserStatisticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AssistedStatisticsProvider implements Provider<AssistedStatistics> {
    private final AssistedBookingLoadingComponent.Dependencies dependencies;

    AssistedStatisticsProvider(AssistedBookingLoadingComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedStatistics get() {
      return Preconditions.checkNotNull(dependencies.getAssistedStatistics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuyStatsPersistentDataProvider implements Provider<BuyStatisticsPersistentData> {
    private final AssistedBookingLoadingComponent.Dependencies dependencies;

    BuyStatsPersistentDataProvider(AssistedBookingLoadingComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BuyStatisticsPersistentData get() {
      // Like the other adapters it keeps no value: two get calls mean two calls to
      // getBuyStatsPersistentData.
      return Preconditions.checkNotNull(dependencies.getBuyStatsPersistentData(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
