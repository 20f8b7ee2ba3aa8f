/*
 * Implements CoreLocationComponent by wiring a LocationProvider, a LastKnownLocationProvider and a
 * NearestLocationsProvider from a CoreLocationModule and from values supplied by
 * CoreLocationDependencies. The static factory() returns a Factory whose create() checks the
 * dependencies; the constructor then runs initialize() once to build the provider graph. The three
 * location objects are wrapped in DoubleCheck, so each is built on its first request and reused
 * for the life of this component. The bridging providers, in contrast, call back into
 * CoreLocationDependencies on every get(). Dependency methods are not called during initialize(),
 * so a null from one only surfaces when an object that needs it is first built.
 */
package com.calbelor.core.location.di;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.LastKnownLocationProvider_Factory;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.location.NearestLocationsProvider_Factory;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreLocationComponent implements CoreLocationComponent {
  /**
   * Each field is assigned in initialize() before any accessor can run, because the constructor is
   * private and calls initialize() first.
   */
  private Provider<BuildInfo> buildInfoProvider;

  private Provider<CalbelorApi> calbelorApiProvider;

  private Provider<Application> applicationProvider;

  private Provider<LocationProvider> provideLocationProvider;

  private Provider<MrButler> mrButlerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  private Provider<NearestLocationsProvider> nearestLocationsProvider;

  private DaggerCoreLocationComponent(CoreLocationModule coreLocationModuleParam,
      CoreLocationDependencies coreLocationDependenciesParam) {

    initialize(coreLocationModuleParam, coreLocationDependenciesParam);

  }

  public static CoreLocationComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreLocationModule coreLocationModuleParam,
      final CoreLocationDependencies coreLocationDependenciesParam) {
    // Order matters here: each provider is assigned before it is passed to a factory's create(),
    // because create() stores the reference it is given. Passing a field that is still null would
    // only fail later, on get().
    this.applicationProvider = new com_calbelor_core_location_di_CoreLocationDependencies_application(coreLocationDependenciesParam);
    // DoubleCheck makes the module method run at most once per component; later calls return the
    // same LocationProvider.
    this.provideLocationProvider = DoubleCheck.provider(CoreLocationModule_ProvideLocationProviderFactory.create(coreLocationModuleParam, applicationProvider));

    this.mrButlerProvider = new com_calbelor_core_location_di_CoreLocationDependencies_mrButler(coreLocationDependenciesParam);

    this.rxSchedulersProvider = new com_calbelor_core_location_di_CoreLocationDependencies_rxSchedulers(coreLocationDependenciesParam);
    // Receives the cached provideLocationProvider, so it shares the component's single
    // LocationProvider.
    this.lastKnownLocationProvider = DoubleCheck.provider(LastKnownLocationProvider_Factory.create(provideLocationProvider, mrButlerProvider, rxSchedulersProvider));


    this.buildInfoProvider = new com_calbelor_core_location_di_CoreLocationDependencies_buildInfo(coreLocationDependenciesParam);

    this.calbelorApiProvider = new com_calbelor_core_location_di_CoreLocationDependencies_calbelorApi(coreLocationDependenciesParam);
    // rxSchedulersProvider is shared with the last-known factory. The DoubleCheck-wrapped
    // lastKnownLocationProvider is passed in, so the NearestLocationsProvider uses the same
    // LastKnownLocationProvider that lastKnownLocationProvider() returns.
    this.nearestLocationsProvider = DoubleCheck.provider(NearestLocationsProvider_Factory.create(buildInfoProvider, calbelorApiProvider, lastKnownLocationProvider, rxSchedulersProvider));

  }

  @Override
  public LocationProvider locationProvider() {
    return provideLocationProvider.get();
  }

  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    return lastKnownLocationProvider.get();
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return nearestLocationsProvider.get();
  }

  private static final class Factory implements CoreLocationComponent.Factory {
    @Override
    public CoreLocationComponent create(CoreLocationDependencies coreLocationDependencies) {
      // A null dependencies object fails here with a NullPointerException rather than later,
      // inside a provider.
      Preconditions.checkNotNull(coreLocationDependencies);
      // Each component gets its own new CoreLocationModule and its own DoubleCheck wrappers, so
      // scoped instances are never shared between components built by this factory.
      return new DaggerCoreLocationComponent(new CoreLocationModule(), coreLocationDependencies);
    }
  }

  /**
   * Bridges one CoreLocationDependencies method into the graph. It holds no cache, so each get()
   * calls application() again, and a null result throws a NullPointerException.
   */
  private static class com_calbelor_core_location_di_CoreLocationDependencies_application implements Provider<Application> {
    private final CoreLocationDependencies coreLocationDependencies;

    com_calbelor_core_location_di_CoreLocationDependencies_application(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(coreLocationDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same bridging pattern for mrButler(): uncached, and null-checked on each get().
   */
  private static class com_calbelor_core_location_di_CoreLocationDependencies_mrButler implements Provider<MrButler> {
    private final CoreLocationDependencies coreLocationDependencies;

    com_calbelor_core_location_di_CoreLocationDependencies_mrButler(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public MrButler get() {
      return Preconditions.checkNotNull(coreLocationDependencies.mrButler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_location_di_CoreLocationDependencies_rxSchedulers implements Provider<RxSchedulers> {
    private final CoreLocationDependencies coreLocationDependencies;

    com_calbelor_core_location_di_CoreLocationDependencies_rxSchedulers(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreLocationDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_location_di_CoreLocationDependencies_buildInfo implements Provider<BuildInfo> {
    private final CoreLocationDependencies coreLocationDependencies;

    com_calbelor_core_location_di_CoreLocationDependencies_buildInfo(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(coreLocationDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_location_di_CoreLocationDependencies_calbelorApi implements Provider<CalbelorApi> {
    private final CoreLocationDependencies coreLocationDependencies;

    com_calbelor_core_location_di_CoreLocationDependencies_calbelorApi(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public CalbelorApi get() {
      return Preconditions.checkNotNull(coreLocationDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
