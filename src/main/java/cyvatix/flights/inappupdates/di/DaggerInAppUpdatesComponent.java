/*
 * Wires the in-app updates feature. The nested Factory checks its two inputs and builds the
 * component, initialize links a chain of providers, and getViewDelegate pulls the view delegate
 * from the end of that chain. Five small providers forward to the external dependencies object,
 * and the initial data is wrapped as a fixed-value provider. Preferences, statistics, presenter
 * and view delegate are each wrapped by DoubleCheck, so each is built once and then reused. Fields
 * are set only in initialize, and nothing is built until the first getViewDelegate call.
 */
package cyvatix.flights.inappupdates.di;

import android.content.SharedPreferences;

import cyvatix.common.inappupdates.InAppUpdates;
import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.flights.inappupdates.InAppUpdatesPresenter;
import cyvatix.flights.inappupdates.InAppUpdatesPresenter_Factory;
import cyvatix.flights.inappupdates.InAppUpdatesViewDelegate;
import cyvatix.flights.inappupdates.InAppUpdatesViewDelegate_Factory;
import cyvatix.flights.inappupdates.preferences.InAppUpdatesPreferences;
import cyvatix.flights.inappupdates.statistics.InAppUpdatesStatistics;
import cyvatix.flights.inappupdates.statistics.InAppUpdatesStatistics_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

public final class DaggerInAppUpdatesComponent implements InAppUpdatesComponent {
  /**
   * Fields hold providers rather than objects so that building is deferred; every one except the
   * view delegate provider is read only inside initialize, to build later providers.
   */
  private Provider<InAppUpdates> getInAppUpdatesProvider;

  private Provider<InAppUpdatesComponent.InAppUpdatesInitialData> initialDataProvider;

  private Provider<InAppUpdatesExternalNavigator> getExternalNavigatorProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<InAppUpdatesPreferences> provideInAppUpdatesPreferencesProvider;

  private Provider<AsRemoteConfigRepository> getRemoteConfigRepositoryProvider;

  private Provider<StatisticsTracker> getStatisticsTrackerProvider;

  private Provider<InAppUpdatesStatistics> inAppUpdatesStatisticsProvider;

  private Provider<InAppUpdatesPresenter> inAppUpdatesPresenterProvider;

  private Provider<InAppUpdatesViewDelegate> inAppUpdatesViewDelegateProvider;

  /**
   * Takes dependencies before initial data, the reverse of the order in Factory.create, which
   * passes them in this constructor's order.
   */
  private DaggerInAppUpdatesComponent(InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies,
      InAppUpdatesComponent.InAppUpdatesInitialData initialDataParam) {

    initialize(inAppUpdatesDependencies, initialDataParam);
  }

  public static InAppUpdatesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The order of assignments matters: each create call receives the current values of earlier
   * fields. Moving a line above a provider it uses would pass null, causing a NullPointerException
   * once that provider is used.
   */
  private void initialize(
      final InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies,
      final InAppUpdatesComponent.InAppUpdatesInitialData initialDataParam) {
    this.getInAppUpdatesProvider = new InAppUpdatesProvider(inAppUpdatesDependencies);
    this.initialDataProvider = InstanceFactory.create(initialDataParam);
    this.getExternalNavigatorProvider = new ExternalNavigatorProvider(inAppUpdatesDependencies);
    this.getSharedPreferencesProvider = new SharedPreferencesProvider(inAppUpdatesDependencies);
    // DoubleCheck keeps the first value and returns it on later calls, so the component shares one
    // InAppUpdatesPreferences and asks the dependencies for SharedPreferences at most once.
    this.provideInAppUpdatesPreferencesProvider = DoubleCheck.provider(InAppUpdatesModule_ProvideInAppUpdatesPreferencesFactory.create(getSharedPreferencesProvider));
    this.getRemoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(inAppUpdatesDependencies);
    this.getStatisticsTrackerProvider = new StatisticsTrackerProvider(inAppUpdatesDependencies);
    this.inAppUpdatesStatisticsProvider = DoubleCheck.provider(InAppUpdatesStatistics_Factory.create(getStatisticsTrackerProvider));
    // Presenter and view delegate are both cached, and the view delegate provider is the only
    // reader of the presenter provider. So one presenter exists per component, and each dependency
    // getter behind it runs at most once.
    this.inAppUpdatesPresenterProvider = DoubleCheck.provider(InAppUpdatesPresenter_Factory.create(initialDataProvider, getExternalNavigatorProvider, provideInAppUpdatesPreferencesProvider, getRemoteConfigRepositoryProvider, inAppUpdatesStatisticsProvider));
    this.inAppUpdatesViewDelegateProvider = DoubleCheck.provider(InAppUpdatesViewDelegate_Factory.create(getInAppUpdatesProvider, inAppUpdatesPresenterProvider));
  }

  @Override
  public InAppUpdatesViewDelegate getViewDelegate() {
    // The first call builds the whole chain: the view delegate needs InAppUpdates and the
    // presenter, and the presenter needs initial data, navigator, preferences (from
    // SharedPreferences), remote config and statistics (from the tracker). Later calls return that
    // same delegate.
    return inAppUpdatesViewDelegateProvider.get();
  }

  /**
   * Reached through factory(); each create call returns a separate component with its own cached
   * objects.
   */
  private static final class Factory implements InAppUpdatesComponent.Factory {
    @Override
    public InAppUpdatesComponent create(InAppUpdatesComponent.InAppUpdatesInitialData initialData,
        InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies) {
      // Null inputs fail here with a NullPointerException, so the component never stores a null
      // dependencies object or null initial data.
      Preconditions.checkNotNull(initialData);
      Preconditions.checkNotNull(inAppUpdatesDependencies);
      return new DaggerInAppUpdatesComponent(inAppUpdatesDependencies, initialData);
    }
  }

  /**
   * Keeps the dependencies object and calls its getter on every get, with no caching; a null
   * result throws a NullPointerException with this message instead of passing null into a
   * constructor.
   */
  private static class InAppUpdatesProvider implements Provider<InAppUpdates> {
    private final InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies;

    InAppUpdatesProvider(InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies) {
      this.inAppUpdatesDependencies = inAppUpdatesDependencies;
    }

    @Override
    public InAppUpdates get() {
      return Preconditions.checkNotNull(inAppUpdatesDependencies.getInAppUpdates(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExternalNavigatorProvider implements Provider<InAppUpdatesExternalNavigator> {
    private final InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies;

    ExternalNavigatorProvider(
        InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies) {
      this.inAppUpdatesDependencies = inAppUpdatesDependencies;
    }

    @Override
    public InAppUpdatesExternalNavigator get() {
      return Preconditions.checkNotNull(inAppUpdatesDependencies.getExternalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies;

    SharedPreferencesProvider(
        InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies) {
      this.inAppUpdatesDependencies = inAppUpdatesDependencies;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(inAppUpdatesDependencies.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteConfigRepositoryProvider implements Provider<AsRemoteConfigRepository> {
    private final InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies;

    RemoteConfigRepositoryProvider(
        InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies) {
      this.inAppUpdatesDependencies = inAppUpdatesDependencies;
    }

    @Override
    public AsRemoteConfigRepository get() {
      return Preconditions.checkNotNull(inAppUpdatesDependencies.getRemoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The tracker is used only by the cached statistics provider, so this getter runs at most once
   * per component.
   */
  private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies;

    StatisticsTrackerProvider(
        InAppUpdatesComponent.InAppUpdatesDependencies inAppUpdatesDependencies) {
      this.inAppUpdatesDependencies = inAppUpdatesDependencies;
    }

    @Override
    public StatisticsTracker get() {
      return Preconditions.checkNotNull(inAppUpdatesDependencies.getStatisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
