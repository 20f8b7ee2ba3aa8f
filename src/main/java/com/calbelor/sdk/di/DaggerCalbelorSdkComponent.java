/*
 * Wires the SDK's object graph. External objects come from a CalbelorSdkDependencies instance, and
 * CalbelorSdkModule builds the currency repository, search preferences, search engine and search
 * repository from them. The builder checks its inputs and creates the component, whose constructor
 * runs initialize() once to link the providers in dependency order. Each of the four module-built
 * objects is wrapped by DoubleCheck, so it is created lazily on first request and then reused for
 * the component's lifetime. The five dependency adapters read from CalbelorSdkDependencies on
 * every call.
 */
package com.calbelor.sdk.di;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.engine.SearchEngine;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCalbelorSdkComponent implements CalbelorSdkComponent {
  private Provider<CalbelorApi> calbelorApiProvider;

  private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<SearchPreferences> provideSearchPreferencesProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<SearchEngine> provideSearchEngineProvider;

  private Provider<SearchRepository> provideSearchRepositoryProvider;

  /**
   * Private, so instances come only through builder(); the parameters are not kept in fields of
   * this class, though the factories and adapters built from them hold references.
   */
  private DaggerCalbelorSdkComponent(CalbelorSdkModule calbelorSdkModuleParam,
      CalbelorSdkDependencies calbelorSdkDependenciesParam) {

    initialize(calbelorSdkModuleParam, calbelorSdkDependenciesParam);
  }

  public static CalbelorSdkComponent.Builder builder() {
    return new DaggerCalbelorSdkComponent.Builder();
  }

  /**
   * Order matters: each create() call captures the current field values, so a provider must be
   * assigned before any factory that consumes it. Moving the search-engine line above the
   * currency-repository line, for example, would hand the engine factory a null provider.
   */
  private void initialize(final CalbelorSdkModule calbelorSdkModuleParam,
      final CalbelorSdkDependencies calbelorSdkDependenciesParam) {
    this.calbelorApiProvider = new CalbelorApiDependency(calbelorSdkDependenciesParam);
    // The same DoubleCheck provider is later passed to the search-engine factory, so the engine
    // and currencyRepository() share one repository instance.
    this.provideCurrencyRepositoryProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideCurrencyRepositoryFactory.create(calbelorSdkModuleParam, calbelorApiProvider));
    this.applicationProvider = new ApplicationDependency(calbelorSdkDependenciesParam);
    this.stringProvider = new StringProviderDependency(calbelorSdkDependenciesParam);
    this.provideSearchPreferencesProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchPreferencesFactory.create(calbelorSdkModuleParam, applicationProvider, stringProvider));
    this.rxSchedulersProvider = new RxSchedulersDependency(calbelorSdkDependenciesParam);
    this.buildInfoProvider = new BuildInfoDependency(calbelorSdkDependenciesParam);
    this.provideSearchEngineProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchEngineFactory.create(calbelorSdkModuleParam, calbelorApiProvider, rxSchedulersProvider, provideCurrencyRepositoryProvider, buildInfoProvider));
    // Assigned last because it needs both the cached preferences and the cached engine. The first
    // searchRepository() call creates the preferences, then the currency repository while building
    // the engine, and then the repository itself.
    this.provideSearchRepositoryProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchRepositoryFactory.create(calbelorSdkModuleParam, provideSearchPreferencesProvider, provideSearchEngineProvider));
  }

  @Override
  public CurrencyRepository currencyRepository() {
    return provideCurrencyRepositoryProvider.get();
  }

  @Override
  public SearchRepository searchRepository() {
    return provideSearchRepositoryProvider.get();
  }

  @Override
  public SearchPreferences searchPreferences() {
    // Returns the same SearchPreferences instance the search repository received, since both go
    // through one DoubleCheck provider.
    return provideSearchPreferencesProvider.get();
  }

  /**
   * Collects the module and the dependencies. Each setter rejects null at once with
   * NullPointerException, and calling a setter again replaces the earlier value.
   */
  private static final class Builder implements CalbelorSdkComponent.Builder {
    private CalbelorSdkModule calbelorSdkModule;

    private CalbelorSdkDependencies calbelorSdkDependencies;

    @Override
    public Builder calbelorSdkModule(CalbelorSdkModule calbelorSdkModule) {
      Preconditions.checkNotNull(calbelorSdkModule);
      this.calbelorSdkModule = calbelorSdkModule;
      return this;
    }

    @Override
    public Builder calbelorSdkDependencies(
        CalbelorSdkDependencies calbelorSdkDependencies) {
      Preconditions.checkNotNull(calbelorSdkDependencies);
      this.calbelorSdkDependencies = calbelorSdkDependencies;
      return this;
    }

    @Override
    public CalbelorSdkComponent build() {
      // The dependencies object is mandatory and build() fails if it was never set, while the
      // module is optional and defaults to a new CalbelorSdkModule.
      Preconditions.checkBuilderRequirement(calbelorSdkDependencies, CalbelorSdkDependencies.class);
      if (calbelorSdkModule == null) {
        this.calbelorSdkModule = new CalbelorSdkModule();
      }
      return new DaggerCalbelorSdkComponent(calbelorSdkModule, calbelorSdkDependencies);
    }
  }

  /**
   * Adapts CalbelorSdkDependencies.calbelorApi() to a Provider. The same pattern repeats for the
   * other four dependency types; none of them cache, so each get() queries the dependencies object
   * again.
   */
  private static class CalbelorApiDependency implements Provider<CalbelorApi> {
    private final CalbelorSdkDependencies calbelorSdkDependencies;

    CalbelorApiDependency(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public CalbelorApi get() {
      // A null calbelorApi() from the dependencies fails here with a NullPointerException, at
      // first use rather than at build time.
      return Preconditions.checkNotNull(calbelorSdkDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationDependency implements Provider<Application> {
    private final CalbelorSdkDependencies calbelorSdkDependencies;

    ApplicationDependency(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderDependency implements Provider<StringProvider> {
    private final CalbelorSdkDependencies calbelorSdkDependencies;

    StringProviderDependency(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersDependency implements Provider<RxSchedulers> {
    private final CalbelorSdkDependencies calbelorSdkDependencies;

    RxSchedulersDependency(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoDependency implements Provider<BuildInfo> {
    private final CalbelorSdkDependencies calbelorSdkDependencies;

    BuildInfoDependency(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
