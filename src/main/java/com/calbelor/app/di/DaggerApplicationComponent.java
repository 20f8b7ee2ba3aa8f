/*
 * Builds and holds the application-wide dependency graph. Builder collects the Application,
 * BuildInfo, RemoteConfig, DynamicLinks and AppModule, and build() refuses to continue until all
 * five are set. The constructor keeps three of them as plain fields and passes everything to
 * initialize(), which creates one provider for each remaining dependency. Every provider made from
 * an AppModule or AppPreferencesImpl factory is wrapped in DoubleCheck, so each accessor returns
 * one shared object for the life of the component. Provider fields are null until initialize()
 * returns, and inside it a provider must be assigned before any factory that takes it as input.
 */
package com.calbelor.app.di;

import android.app.Application;
import android.content.res.Resources;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceTracker;

import com.calbelor.app.helper.AppLaunchTracker;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.app.preferences.AppPreferencesImpl;
import com.calbelor.app.preferences.AppPreferencesImpl_Factory;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.ixdelia.core.dynamiclinks.DynamicLinks;
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;
import com.ixdelia.memoryleaks.MemoryLeaksTracker;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept as a plain field so application() can return it directly, while bindApplicationProvider
   * wraps the same object for the factories.
   */
  private final Application bindApplication;

  private final BuildInfo bindBuildInfo;

  private final DynamicLinks bindDynamicLinks;

  /**
   * Factories take a Provider<Application> rather than the object itself, so the Application is
   * wrapped once here and shared by every factory that needs it.
   */
  private Provider<Application> bindApplicationProvider;

  private Provider<String> appVersionProvider;

  private Provider<Integer> appVersionCodeProvider;

  private Provider<AppLaunchTracker> provideAppLaunchTrackerProvider;

  private Provider<AppPreferencesImpl> appPreferencesImplProvider;

  private Provider<AppRouter> provideAppRouterProvider;

  private Provider<FeatureFlagsDefaultValueStorage> provideFeatureFlagsDefaultValueStorageProvider;

  private Provider<FeatureFlagsOverriddenValueStorage> provideFeatureFlagsOverriddenValueStorageProvider;

  private Provider<FeatureFlagsRepository> provideFeatureFlagsRepositoryProvider;

  private Provider<MemoryLeaksTracker> provideMemoryLeaksTrackerProvider;

  private Provider<PermissionsActivityDelegate> providePermissionsDelegateProvider;

  private Provider<MrButler> provideMrButlerProvider;

  private Provider<PerformanceTracker> providePerformanceTrackerProvider;

  private Provider<RemoteConfig> bindRemoteConfigProvider;

  private Provider<HlRemoteConfigRepository> provideRemoteConfigRepositoryProvider;

  private Provider<Resources> provideResProvider;

  /**
   * Only Builder.build() calls this, and only after it has checked that all five arguments are
   * non-null.
   */
  private DaggerApplicationComponent(AppModule appModuleParam, Application bindApplicationParam,
      BuildInfo bindBuildInfoParam, RemoteConfig bindRemoteConfigParam,
      DynamicLinks bindDynamicLinksParam) {
    this.bindApplication = bindApplicationParam;
    this.bindBuildInfo = bindBuildInfoParam;
    this.bindDynamicLinks = bindDynamicLinksParam;
    // Runs after the plain fields are set; until it returns, every provider field is still null
    // and no accessor that reads a provider can work.
    initialize(appModuleParam, bindApplicationParam, bindBuildInfoParam, bindRemoteConfigParam, bindDynamicLinksParam);
  }

  public static ApplicationComponent.Builder builder() {
    return new DaggerApplicationComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application bindApplicationParam,
      final BuildInfo bindBuildInfoParam, final RemoteConfig bindRemoteConfigParam,
      final DynamicLinks bindDynamicLinksParam) {
    // InstanceFactory hands back the same Application on every get(), so no DoubleCheck is needed
    // around an object that already exists.
    this.bindApplicationProvider = InstanceFactory.create(bindApplicationParam);
    // DoubleCheck makes the AppModule factory run at most once; the version string is derived from
    // the Application on the first appVersion() call and reused afterwards.
    this.appVersionProvider = DoubleCheck.provider(AppModule_AppVersionFactory.create(appModuleParam, bindApplicationProvider));
    this.appVersionCodeProvider = DoubleCheck.provider(AppModule_AppVersionCodeFactory.create(appModuleParam, bindApplicationProvider));
    this.provideAppLaunchTrackerProvider = DoubleCheck.provider(AppModule_ProvideAppLaunchTrackerFactory.create(appModuleParam));
    // AppPreferencesImpl is built by its own factory, not through AppModule, but it is still
    // wrapped so appPreferences() always returns the same object.
    this.appPreferencesImplProvider = DoubleCheck.provider(AppPreferencesImpl_Factory.create(bindApplicationProvider));
    this.provideAppRouterProvider = DoubleCheck.provider(AppModule_ProvideAppRouterFactory.create(appModuleParam));
    // Both storage providers must be assigned before the repository provider, because its factory
    // captures these provider references when it is created; reordering them would hand it nulls.
    this.provideFeatureFlagsDefaultValueStorageProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsDefaultValueStorageFactory.create(appModuleParam, bindApplicationProvider));
    this.provideFeatureFlagsOverriddenValueStorageProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory.create(appModuleParam, bindApplicationProvider));
    // The repository receives the same cached storages that featureFlagsDefaultValueStorage() and
    // featureFlagsOverriddenValueStorage() return, so all three views share state.
    this.provideFeatureFlagsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsRepositoryFactory.create(appModuleParam, provideFeatureFlagsOverriddenValueStorageProvider, provideFeatureFlagsDefaultValueStorageProvider));
    this.provideMemoryLeaksTrackerProvider = DoubleCheck.provider(AppModule_ProvideMemoryLeaksTrackerFactory.create(appModuleParam));
    // Assigned before the MrButler provider, which captures this provider reference and so gets
    // the same delegate that permissionsDelegate() returns.
    this.providePermissionsDelegateProvider = DoubleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(appModuleParam));
    this.provideMrButlerProvider = DoubleCheck.provider(AppModule_ProvideMrButlerFactory.create(appModuleParam, providePermissionsDelegateProvider));
    this.providePerformanceTrackerProvider = DoubleCheck.provider(AppModule_ProvidePerformanceTrackerFactory.create(appModuleParam));
    this.bindRemoteConfigProvider = InstanceFactory.create(bindRemoteConfigParam);
    // The repository is built from the RemoteConfig the caller bound, wrapped the same way as the
    // Application so the factory can take a Provider.
    this.provideRemoteConfigRepositoryProvider = DoubleCheck.provider(AppModule_ProvideRemoteConfigRepositoryFactory.create(appModuleParam, bindRemoteConfigProvider));
    this.provideResProvider = DoubleCheck.provider(AppModule_ProvideResFactory.create(appModuleParam, bindApplicationProvider));
  }

  @Override
  public String appVersion() {
    // The first call runs the AppModule factory and caches the result; later calls return that
    // cached string.
    return appVersionProvider.get();
  }

  @Override
  public int appVersionCode() {
    // The cached Integer from the provider is unboxed into the int this method returns.
    return appVersionCodeProvider.get();
  }

  @Override
  public AppLaunchTracker appLaunchTracker() {
    return provideAppLaunchTrackerProvider.get();
  }

  @Override
  public Application application() {
    return bindApplication;
  }

  @Override
  public AppPreferences appPreferences() {
    // Declared as the AppPreferences interface but backed by the single cached AppPreferencesImpl.
    return appPreferencesImplProvider.get();
  }

  @Override
  public AppRouter appRouter() {
    return provideAppRouterProvider.get();
  }

  @Override
  public BuildInfo buildInfo() {
    return bindBuildInfo;
  }

  @Override
  public DynamicLinks dynamicLinks() {
    return bindDynamicLinks;
  }

  @Override
  public FeatureFlagsDefaultValueStorage featureFlagsDefaultValueStorage() {
    return provideFeatureFlagsDefaultValueStorageProvider.get();
  }

  @Override
  public FeatureFlagsOverriddenValueStorage featureFlagsOverriddenValueStorage() {
    return provideFeatureFlagsOverriddenValueStorageProvider.get();
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    // The first call also creates both storages if neither accessor has done so yet, because the
    // repository factory pulls them through their providers.
    return provideFeatureFlagsRepositoryProvider.get();
  }

  @Override
  public MemoryLeaksTracker memoryLeaksTracker() {
    return provideMemoryLeaksTrackerProvider.get();
  }

  @Override
  public MrButler mrButler() {
    // Building MrButler creates the permissions delegate if it does not exist yet; both accessors
    // then share that one delegate.
    return provideMrButlerProvider.get();
  }

  @Override
  public PerformanceTracker performanceTracker() {
    return providePerformanceTrackerProvider.get();
  }

  @Override
  public PermissionsActivityDelegate permissionsDelegate() {
    return providePermissionsDelegateProvider.get();
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    return provideRemoteConfigRepositoryProvider.get();
  }

  @Override
  public Resources resources() {
    return provideResProvider.get();
  }

  /**
   * Holds the five inputs until build(); each setter returns this, so the calls can be chained in
   * any order.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private AppModule appModule;

    private Application bindApplication;

    private BuildInfo bindBuildInfo;

    private RemoteConfig bindRemoteConfig;

    private DynamicLinks bindDynamicLinks;

    @Override
    public Builder bindApplication(Application application) {
      // A null argument is rejected here with a NullPointerException at the setter call, not later
      // in build().
      this.bindApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder bindBuildInfo(BuildInfo buildInfo) {
      this.bindBuildInfo = Preconditions.checkNotNull(buildInfo);
      return this;
    }

    @Override
    public Builder bindRemoteConfig(RemoteConfig remoteConfig) {
      this.bindRemoteConfig = Preconditions.checkNotNull(remoteConfig);
      return this;
    }

    @Override
    public Builder bindDynamicLinks(DynamicLinks dynamicLinks) {
      this.bindDynamicLinks = Preconditions.checkNotNull(dynamicLinks);
      return this;
    }

    @Override
    public Builder applicationModule(AppModule appModule) {
      // AppModule has no default instance, so it must be passed in like the bound values.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class of any input whose
      // setter was never called; if several are missing, the first one in this order is reported.
      Preconditions.checkBuilderRequirement(bindApplication, Application.class);
      Preconditions.checkBuilderRequirement(bindBuildInfo, BuildInfo.class);
      Preconditions.checkBuilderRequirement(bindRemoteConfig, RemoteConfig.class);
      Preconditions.checkBuilderRequirement(bindDynamicLinks, DynamicLinks.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Arguments are passed in the constructor's parameter order, which differs from the order of
      // the checks above.
      return new DaggerApplicationComponent(appModule, bindApplication, bindBuildInfo, bindRemoteConfig, bindDynamicLinks);
    }
  }
}
