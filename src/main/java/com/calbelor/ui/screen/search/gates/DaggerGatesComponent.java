/*
 * Builds the gates presenter from objects supplied by a GatesDependencies instance. Factory.create
 * rejects a null dependencies object and constructs the component, whose initialize step wraps
 * each of the five GatesDependencies accessors in a small Provider adapter. Those adapters feed
 * GatesPresenter_Factory, and that factory is wrapped in DoubleCheck. As a result, presenter()
 * builds one GatesPresenter on its first call and returns that same instance for as long as this
 * component lives.
 */
package com.calbelor.ui.screen.search.gates;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGatesComponent implements GatesComponent {
  /**
   * Memoizing provider behind presenter(). It is assigned last in initialize because it captures
   * the five providers declared below.
   */
  private Provider<GatesPresenter> gatesPresenterProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<DeviceInfo> deviceInfoProvider;
  private Provider<DeveloperPreferences> developerPreferencesProvider;
  private Provider<StringProvider> stringProvider;
  private Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Private so that construction only happens through Factory.create, which has already
   * null-checked the argument.
   */
  private DaggerGatesComponent(GatesDependencies gatesDependenciesParam) {

    initialize(gatesDependenciesParam);
  }

  public static GatesComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final GatesDependencies gatesDependenciesParam) {
    this.searchRepositoryProvider =
        new GatesDependenciesSearchRepository(gatesDependenciesParam);
    this.deviceInfoProvider =
        new GatesDependenciesDeviceInfo(gatesDependenciesParam);
    this.developerPreferencesProvider =
        new GatesDependenciesDeveloperPreferences(gatesDependenciesParam);
    this.stringProvider =
        new GatesDependenciesStringProvider(gatesDependenciesParam);
    this.rxSchedulersProvider =
        new GatesDependenciesRxSchedulers(gatesDependenciesParam);
    // This must run after the five assignments above, because create receives the current field
    // values and would get null providers if moved earlier. DoubleCheck calls the wrapped factory
    // once, on the first presenter() call. The GatesDependencies accessors are therefore read only
    // at that moment, not while the component is being built.
    this.gatesPresenterProvider =
        DoubleCheck.provider(
            GatesPresenter_Factory.create(
                searchRepositoryProvider,
                deviceInfoProvider,
                developerPreferencesProvider,
                stringProvider,
                rxSchedulersProvider));
  }

  @Override
  public GatesPresenter presenter() {
    // Each call on the same component returns the same presenter. Two components built through
    // Factory hold two separate presenters.
    return gatesPresenterProvider.get();
  }

  private static final class Factory implements GatesComponent.Factory {
    @Override
    public GatesComponent create(GatesDependencies gatesDependencies) {
      // A null argument throws NullPointerException here rather than later, inside an adapter's
      // get().
      Preconditions.checkNotNull(gatesDependencies);
      return new DaggerGatesComponent(gatesDependencies);
    }
  }

  /**
   * Each adapter keeps only the dependencies object and calls its accessor on every get(). The
   * adapters cache nothing themselves, so reuse comes only from the DoubleCheck wrapper.
   */
  private static class GatesDependenciesSearchRepository implements Provider<SearchRepository> {
    private final GatesDependencies gatesDependencies;

    GatesDependenciesSearchRepository(GatesDependencies gatesDependencies) {
      this.gatesDependencies = gatesDependencies;
    }

    @Override
    public SearchRepository get() {
      // A null from the accessor becomes a NullPointerException carrying this message. The four
      // adapters below repeat the same check for their own accessor.
      return Preconditions.checkNotNull(
          gatesDependencies.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GatesDependenciesDeviceInfo implements Provider<DeviceInfo> {
    private final GatesDependencies gatesDependencies;

    GatesDependenciesDeviceInfo(GatesDependencies gatesDependencies) {
      this.gatesDependencies = gatesDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(
          gatesDependencies.deviceInfo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GatesDependenciesDeveloperPreferences
      implements Provider<DeveloperPreferences> {
    private final GatesDependencies gatesDependencies;

    GatesDependenciesDeveloperPreferences(GatesDependencies gatesDependencies) {
      this.gatesDependencies = gatesDependencies;
    }

    @Override
    public DeveloperPreferences get() {
      return Preconditions.checkNotNull(
          gatesDependencies.developerPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GatesDependenciesStringProvider implements Provider<StringProvider> {
    private final GatesDependencies gatesDependencies;

    GatesDependenciesStringProvider(GatesDependencies gatesDependencies) {
      this.gatesDependencies = gatesDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          gatesDependencies.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GatesDependenciesRxSchedulers implements Provider<RxSchedulers> {
    private final GatesDependencies gatesDependencies;

    GatesDependenciesRxSchedulers(GatesDependencies gatesDependencies) {
      this.gatesDependencies = gatesDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          gatesDependencies.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
