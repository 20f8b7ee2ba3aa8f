/*
 * Builds the dependency graph for the assisted-booking payment screen and hands out its presenter.
 * The static factory() returns a Factory whose create rejects any null argument and calls the
 * private constructor, which runs initialize once to wire every provider. The three booking values
 * and the activity provider become fixed-instance providers, while each app-wide service is
 * fetched through a small adapter that calls the matching Dependencies getter on every request.
 * The interactor, statistics interactor, router and presenter providers are wrapped with
 * DoubleCheck, so one component instance builds each of them at most once and getPresenter keeps
 * returning the same presenter.
 */
package ru.cyvatix.screen.assistedbooking.payment;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.model.AssistedBookingParams;
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository;
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore;
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class DaggerPaymentComponent implements PaymentComponent {
  /**
   * Instance-backed providers: InstanceFactory returns the exact object passed to create on every
   * get.
   */
  private Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  private Provider<AssistedBookingParams> assistedBookingParamsProvider;

  private Provider<AssistedBookingInitData> assistedBookingInitDataProvider;

  /**
   * These four and the statistics and router adapters do not cache, so each get goes back to
   * Dependencies and a null result is only detected at that moment, not when the component is
   * created.
   */
  private Provider<AssistedBookingRepository> getAssistedBookingRepositoryProvider;

  private Provider<AssistedBookingDataStore> getAssistedBookingDataStoreProvider;

  private Provider<DevSettings> getDevSettingsProvider;

  private Provider<StringProvider> getStringProvider;

  /**
   * Scoped through DoubleCheck in initialize, so the presenter and any later consumer share one
   * interactor per component.
   */
  private Provider<PaymentInteractor> paymentInteractorProvider;

  private Provider<AssistedStatistics> getAssistedStatisticsProvider;

  private Provider<PaymentStatisticsInteractor> paymentStatisticsInteractorProvider;

  private Provider<BaseActivityProvider> activityProvider;

  private Provider<AppRouter> getAppRouterProvider;

  private Provider<PaymentRouter> paymentRouterProvider;

  private Provider<PaymentPresenter> paymentPresenterProvider;

  /**
   * Parameter order here puts dependencies first, unlike Factory.create, which reorders the values
   * when it calls this; adding a parameter means updating both lists in step.
   */
  private DaggerPaymentComponent(PaymentComponent.Dependencies dependenciesParam,
      AssistedBookingParams assistedBookingParamsParam,
      AssistedBookingInitData assistedBookingInitDataParam,
      AssistedBookingInitParams assistedBookingInitParamsParam,
      BaseActivityProvider activityProviderParam) {
    initialize(dependenciesParam, assistedBookingParamsParam, assistedBookingInitDataParam, assistedBookingInitParamsParam, activityProviderParam);
  }

  public static PaymentComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters because each factory captures the provider fields as they are at that
   * moment; for example getStringProvider is set before both the interactor and presenter
   * factories read it, and moving it later would hand them null and fail on the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PaymentComponent.Dependencies dependenciesParam,
      final AssistedBookingParams assistedBookingParamsParam,
      final AssistedBookingInitData assistedBookingInitDataParam,
      final AssistedBookingInitParams assistedBookingInitParamsParam,
      final BaseActivityProvider activityProviderParam) {
    this.assistedBookingInitParamsProvider = InstanceFactory.create(assistedBookingInitParamsParam);
    this.assistedBookingParamsProvider = InstanceFactory.create(assistedBookingParamsParam);
    this.assistedBookingInitDataProvider = InstanceFactory.create(assistedBookingInitDataParam);
    this.getAssistedBookingRepositoryProvider = new AssistedBookingRepositoryProvider(dependenciesParam);
    this.getAssistedBookingDataStoreProvider = new AssistedBookingDataStoreProvider(dependenciesParam);
    this.getDevSettingsProvider = new DevSettingsProvider(dependenciesParam);
    this.getStringProvider = new StringProviderProvider(dependenciesParam);
    // Nothing is constructed yet; the interactor is built on the first get through this provider,
    // which normally comes from the first getPresenter call.
    this.paymentInteractorProvider = DoubleCheck.provider(PaymentInteractor_Factory.create(assistedBookingInitParamsProvider, assistedBookingParamsProvider, assistedBookingInitDataProvider, getAssistedBookingRepositoryProvider, getAssistedBookingDataStoreProvider, getDevSettingsProvider, getStringProvider));
    this.getAssistedStatisticsProvider = new AssistedStatisticsProvider(dependenciesParam);
    this.paymentStatisticsInteractorProvider = DoubleCheck.provider(PaymentStatisticsInteractor_Factory.create(getAssistedStatisticsProvider));
    this.activityProvider = InstanceFactory.create(activityProviderParam);
    this.getAppRouterProvider = new AppRouterProvider(dependenciesParam);
    this.paymentRouterProvider = DoubleCheck.provider(PaymentRouter_Factory.create(activityProvider, getAppRouterProvider));
    // The presenter and the interactor each take getStringProvider, which is not cached, so
    // building them calls Dependencies.getStringProvider twice; whether both see the same object
    // depends on that getter.
    this.paymentPresenterProvider = DoubleCheck.provider(PaymentPresenter_Factory.create(paymentInteractorProvider, paymentStatisticsInteractorProvider, getStringProvider, paymentRouterProvider));
  }

  @Override
  public PaymentPresenter getPresenter() {
    // The first call triggers the whole chain: the presenter factory asks for the interactor,
    // statistics interactor, string provider and router in that order; later calls return the
    // cached presenter.
    return paymentPresenterProvider.get();
  }

  private static final class Factory implements PaymentComponent.Factory {
    @Override
    public PaymentComponent create(AssistedBookingParams assistedBookingParams,
        AssistedBookingInitData assistedBookingInitData,
        AssistedBookingInitParams assistedBookingInitParams, BaseActivityProvider activityProvider,
        PaymentComponent.Dependencies dependencies) {
      // Failing here gives a NullPointerException at creation; without the check on dependencies,
      // a null would only surface inside an adapter's get on first use.
      Preconditions.checkNotNull(assistedBookingParams);
      Preconditions.checkNotNull(assistedBookingInitData);
      Preconditions.checkNotNull(assistedBookingInitParams);
      Preconditions.checkNotNull(activityProvider);
      Preconditions.checkNotNull(dependencies);
      return new DaggerPaymentComponent(dependencies, assistedBookingParams, assistedBookingInitData, assistedBookingInitParams, activityProvider);
    }
  }

  /**
   * Every adapter below has the same shape: get calls one Dependencies getter and throws
   * NullPointerException with the given message if that getter returns null.
   */
  private static class AppRouterProvider implements Provider<AppRouter> {
    private final PaymentComponent.Dependencies dependencies;

    AppRouterProvider(PaymentComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(dependencies.getAppRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AssistedBookingDataStoreProvider implements Provider<AssistedBookingDataStore> {
    private final PaymentComponent.Dependencies dependencies;

    AssistedBookingDataStoreProvider(PaymentComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingDataStore get() {
      return Preconditions.checkNotNull(dependencies.getAssistedBookingDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AssistedBookingRepositoryProvider implements Provider<AssistedBookingRepository> {
    private final PaymentComponent.Dependencies dependencies;

    AssistedBookingRepositoryProvider(PaymentComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingRepository get() {
      return Preconditions.checkNotNull(dependencies.getAssistedBookingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AssistedStatisticsProvider implements Provider<AssistedStatistics> {
    private final PaymentComponent.Dependencies dependencies;

    AssistedStatisticsProvider(PaymentComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedStatistics get() {
      return Preconditions.checkNotNull(dependencies.getAssistedStatistics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DevSettingsProvider implements Provider<DevSettings> {
    private final PaymentComponent.Dependencies dependencies;

    DevSettingsProvider(PaymentComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public DevSettings get() {
      return Preconditions.checkNotNull(dependencies.getDevSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderProvider implements Provider<StringProvider> {
    private final PaymentComponent.Dependencies dependencies;

    StringProviderProvider(PaymentComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(dependencies.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
