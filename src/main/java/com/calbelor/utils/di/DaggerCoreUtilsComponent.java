/*
 * Dagger component that exposes seven shared utilities built from CoreUtilsModule and from an
 * Application and Resources supplied by a CoreUtilsDependencies object. The static factory()
 * returns a Factory whose create() makes a fresh CoreUtilsModule, and the constructor wires every
 * binding once in initialize(). Each utility provider is wrapped in DoubleCheck, so the first
 * accessor call builds the object and later calls return that same instance for the life of this
 * component. Application and Resources are not cached; they are read from the dependencies object
 * whenever a utility is first built.
 */
package com.calbelor.utils.di;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.utils.AppForegroundStateProvider;
import com.calbelor.utils.AppForegroundStateProvider_Factory;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCoreUtilsComponent implements CoreUtilsComponent {
  // resourcesProvider and applicationProvider are plain adapters over CoreUtilsDependencies and
  // are the only fields here not wrapped in DoubleCheck. Each of the other fields holds a single
  // cached instance.
  private Provider<Resources> resourcesProvider;

  private Provider<Application> applicationProvider;

  private Provider<DistanceFormatter> provideDistanceFormatterProvider;

  private Provider<RxSchedulers> provideRxSchedulersProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  private Provider<ColorProvider> provideColorProvider;

  private Provider<StringProvider> provideStringProvider;

  private Provider<ValueProvider> provideValueProvider;

  private Provider<AppForegroundStateProvider> appForegroundStateProvider;

  private DaggerCoreUtilsComponent(CoreUtilsModule coreUtilsModuleParam,
      CoreUtilsDependencies coreUtilsDependenciesParam) {

    initialize(coreUtilsModuleParam, coreUtilsDependenciesParam);

  }

  public static CoreUtilsComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreUtilsModule coreUtilsModuleParam,
      final CoreUtilsDependencies coreUtilsDependenciesParam) {

    // Both adapter providers must be assigned before any factory that takes them is created.
    // create() stores the reference it is given, so a still-null field would be captured and fail
    // on first get().
    this.resourcesProvider = new ResourcesProvider(coreUtilsDependenciesParam);
    this.provideDistanceFormatterProvider = DoubleCheck.provider(CoreUtilsModule_ProvideDistanceFormatterFactory.create(coreUtilsModuleParam, resourcesProvider));
    this.provideRxSchedulersProvider = DoubleCheck.provider(CoreUtilsModule_ProvideRxSchedulersFactory.create(coreUtilsModuleParam));
    this.applicationProvider = new ApplicationProvider(coreUtilsDependenciesParam);
    this.provideDeviceInfoProvider = DoubleCheck.provider(CoreUtilsModule_ProvideDeviceInfoFactory.create(coreUtilsModuleParam, applicationProvider));
    this.provideColorProvider = DoubleCheck.provider(CoreUtilsModule_ProvideColorProviderFactory.create(coreUtilsModuleParam, resourcesProvider));
    this.provideStringProvider = DoubleCheck.provider(CoreUtilsModule_ProvideStringProviderFactory.create(coreUtilsModuleParam, resourcesProvider));
    this.provideValueProvider = DoubleCheck.provider(CoreUtilsModule_ProvideValueProviderFactory.create(coreUtilsModuleParam, resourcesProvider));
    // AppForegroundStateProvider is built by its own factory from the Application alone, not
    // through CoreUtilsModule.
    this.appForegroundStateProvider = DoubleCheck.provider(AppForegroundStateProvider_Factory.create(applicationProvider));
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return provideDistanceFormatterProvider.get();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return provideRxSchedulersProvider.get();
  }

  @Override
  public DeviceInfo deviceInfo() {
    return provideDeviceInfoProvider.get();
  }

  @Override
  public ColorProvider colorProvider() {
    return provideColorProvider.get();
  }

  @Override
  public StringProvider stringProvider() {
    return provideStringProvider.get();
  }

  @Override
  public ValueProvider valueProvider() {
    return provideValueProvider.get();
  }

  @Override
  public AppForegroundStateProvider appForegroundStateProvider() {
    return appForegroundStateProvider.get();
  }

  private static final class Factory implements CoreUtilsComponent.Factory {
    @Override
    public CoreUtilsComponent create(CoreUtilsDependencies coreUtilsDependencies) {
      // A null dependencies object is rejected here, before any provider is wired, instead of
      // failing later on first use.
      Preconditions.checkNotNull(coreUtilsDependencies);
      return new DaggerCoreUtilsComponent(new CoreUtilsModule(), coreUtilsDependencies);
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final CoreUtilsDependencies coreUtilsDependencies;

    ApplicationProvider(CoreUtilsDependencies coreUtilsDependencies) {
      this.coreUtilsDependencies = coreUtilsDependencies;
    }

    @Override
    public Application get() {
      // Turns a null Application from the dependencies object into an immediate
      // NullPointerException, rather than passing null into DeviceInfo or
      // AppForegroundStateProvider construction.
      return Preconditions.checkNotNull(coreUtilsDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final CoreUtilsDependencies coreUtilsDependencies;

    ResourcesProvider(CoreUtilsDependencies coreUtilsDependencies) {
      this.coreUtilsDependencies = coreUtilsDependencies;
    }

    @Override
    public Resources get() {
      // Applies the same null check to Resources, which feed the distance formatter and the color,
      // string and value providers.
      return Preconditions.checkNotNull(coreUtilsDependencies.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
