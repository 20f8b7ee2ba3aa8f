/*
 * Builds the app's network objects (AccountApi, CalbelorApi, a default OkHttpClient and a
 * UrlShortener) from a NetworkModule and a NetworkDependencies. The Builder collects both inputs
 * and checks them, and the private constructor runs initialize once. initialize creates only
 * Provider objects, not the network objects, and links them in dependency order. Leaf providers
 * forward to NetworkDependencies, and module factories combine them, most wrapped in DoubleCheck.
 * Nothing real is built until an accessor calls get(). That first call builds the whole chain
 * under it, and later calls return the same instances.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.error.NetworkErrorHandler;
import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;

/**
 * One component instance owns one memoized copy of each DoubleCheck-wrapped object, so two
 * components built separately share no Cache, interceptor or API instance.
 */
public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Every provider field is assigned exactly once, in initialize, and is never reassigned
   * afterwards.
   */
  private Provider<DeveloperPreferences> developerPreferencesProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<Application> applicationProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<NetworkErrorHandler> errorHandlerProvider;

  private Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

  private Provider<AnalyticsIdsProvider> analyticsIdsProvider;

  /**
   * tokenProvider and hostProvider have the same type, Provider<String>; they differ only in which
   * NetworkDependencies method they call, so passing one in place of the other would still
   * compile.
   */
  private Provider<String> tokenProvider;

  private Provider<String> hostProvider;

  private Provider<CalbelorApiInterceptor> provideCalbelorApiInterceptorProvider;

  private Provider<AuthJwtProvider> authJwtProvider;

  private Provider<JwtHeaderInterceptor> provideJwtHeaderInterceptorProvider;

  private Provider<AccountApi> provideAccountApiProvider;

  private Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

  private Provider<ForceABInterceptor> provideForceABInterceptorProvider;

  private Provider<CalbelorApi> provideCalbelorApiProvider;

  private Provider<UrlShortener> provideUrlShortenerProvider;

  /**
   * Only Builder.build reaches this, and it has already rejected a missing module or dependencies
   * object.
   */
  private DaggerNetworkComponent(NetworkModule networkModuleParam, NetworkDependencies networkDependenciesParam) {

    initialize(networkModuleParam, networkDependenciesParam);
  }

  /**
   * Returns a new, empty Builder; both networkDependencies and networkModule must be set on it
   * before build.
   */
  public static NetworkComponent.Builder builder() {
    return new DaggerNetworkComponent.Builder();
  }

  /**
   * Each create call stores the provider references it is handed at that moment, so a field must
   * be assigned before any later line passes it on; a field read too early is still null and would
   * be stored as null.
   */
  private void initialize(final NetworkModule networkModuleParam, final NetworkDependencies networkDependenciesParam) {
    this.developerPreferencesProvider = new NetworkDependenciesDeveloperPreferencesProvider(networkDependenciesParam);
    this.buildInfoProvider = new NetworkDependenciesBuildInfoProvider(networkDependenciesParam);
    this.applicationProvider = new NetworkDependenciesApplicationProvider(networkDependenciesParam);
    // The Cache and the logging interceptor are memoized, and every fresh OkHttpClient.Builder
    // made below is handed these same two instances.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(networkModuleParam, applicationProvider));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam, buildInfoProvider));
    // Deliberately not wrapped in DoubleCheck: each get() builds a fresh OkHttpClient.Builder, so
    // AccountApi, CalbelorApi and the default client can add their own interceptors without
    // affecting each other.
    this.provideOkHttpClientBuilderProvider = NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModuleParam, buildInfoProvider, provideHttpCacheProvider, provideHttpLoggingInterceptorProvider);
    this.rxSchedulersProvider = new NetworkDependenciesRxSchedulersProvider(networkDependenciesParam);
    this.errorHandlerProvider = new NetworkDependenciesErrorHandlerProvider(networkDependenciesParam);
    // A single CallAdapter.Factory, built from the schedulers and error handler, is passed to both
    // AccountApi and CalbelorApi.
    this.provideCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideCallAdapterFactoryFactory.create(networkModuleParam, rxSchedulersProvider, errorHandlerProvider));
    this.analyticsIdsProvider = new NetworkDependenciesAnalyticsIdsProvider(networkDependenciesParam);
    // Token and host come straight from NetworkDependencies without caching here, so each get() on
    // these providers asks NetworkDependencies again.
    this.tokenProvider = new NetworkDependenciesTokenProvider(networkDependenciesParam);
    this.hostProvider = new NetworkDependenciesHostProvider(networkDependenciesParam);
    // Shared by AccountApi and CalbelorApi; because it is memoized, both APIs get the same
    // interceptor instance.
    this.provideCalbelorApiInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideCalbelorApiInterceptorFactory.create(networkModuleParam, applicationProvider, analyticsIdsProvider, buildInfoProvider, tokenProvider, hostProvider));
    this.authJwtProvider = new NetworkDependenciesAuthJwtProvider(networkDependenciesParam);
    // The JWT header interceptor wraps the AuthJwtProvider from NetworkDependencies; within this
    // component only AccountApi receives it.
    this.provideJwtHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideJwtHeaderInterceptorFactory.create(networkModuleParam, authJwtProvider));
    // The first accountApi() call resolves developer preferences, a new client builder (which also
    // forces the shared Cache and logging interceptor), the call adapter factory, the API
    // interceptor and the JWT interceptor, in the argument order of the factory's get().
    this.provideAccountApiProvider = DoubleCheck.provider(NetworkModule_ProvideAccountApiFactory.create(networkModuleParam, developerPreferencesProvider, provideOkHttpClientBuilderProvider, provideCallAdapterFactoryProvider, provideCalbelorApiInterceptorProvider, provideJwtHeaderInterceptorProvider));
    // The default client is built from its own fresh builder, so interceptors added for the two
    // APIs do not appear on it.
    this.provideDefaultOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultOkHttpClientFactory.create(networkModuleParam, provideOkHttpClientBuilderProvider));
    // The ForceAB interceptor uses build info and developer preferences and is passed only to
    // CalbelorApi.
    this.provideForceABInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideForceABInterceptorFactory.create(networkModuleParam, buildInfoProvider, developerPreferencesProvider));
    // CalbelorApi gets the token and host providers directly, in addition to the shared API
    // interceptor that also holds them.
    this.provideCalbelorApiProvider = DoubleCheck.provider(NetworkModule_ProvideCalbelorApiFactory.create(networkModuleParam, buildInfoProvider, provideOkHttpClientBuilderProvider, provideCallAdapterFactoryProvider, developerPreferencesProvider, provideCalbelorApiInterceptorProvider, provideForceABInterceptorProvider, tokenProvider, hostProvider));
    // The URL shortener depends on the memoized default client, so building it also builds that
    // client once.
    this.provideUrlShortenerProvider = DoubleCheck.provider(NetworkModule_ProvideUrlShortenerFactory.create(networkModuleParam, buildInfoProvider, provideDefaultOkHttpClientProvider));
  }

  /**
   * The first call builds the AccountApi through DoubleCheck, which is thread-safe; every later
   * call returns that same object.
   */
  @Override
  public AccountApi accountApi() {
    return provideAccountApiProvider.get();
  }

  /**
   * This returns the same client instance the UrlShortener was built with.
   */
  @Override
  public OkHttpClient defaultOkHttpClient() {
    return provideDefaultOkHttpClientProvider.get();
  }

  @Override
  public CalbelorApi calbelorApi() {
    return provideCalbelorApiProvider.get();
  }

  @Override
  public UrlShortener urlShortener() {
    return provideUrlShortenerProvider.get();
  }

  /**
   * Both fields start null; each setter rejects null at once with a NullPointerException and may
   * be called again to replace the value, in any order.
   */
  private static final class Builder implements NetworkComponent.Builder {
    private NetworkModule networkModule;

    private NetworkDependencies networkDependencies;

    private Builder() {
    }

    @Override
    public DaggerNetworkComponent.Builder networkDependencies(NetworkDependencies networkDependencies) {
      this.networkDependencies = Preconditions.checkNotNull(networkDependencies);
      return this;
    }

    @Override
    public DaggerNetworkComponent.Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public NetworkComponent build() {
      // If either value was never set, checkBuilderRequirement throws an IllegalStateException
      // naming the missing class.
      Preconditions.checkBuilderRequirement(networkDependencies, NetworkDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new DaggerNetworkComponent(networkModule, networkDependencies);
    }
  }

  /**
   * This and the following nested providers forward each get() to the matching NetworkDependencies
   * method without caching; a null return fails at once with a NullPointerException carrying the
   * message below, instead of later inside a consumer.
   */
  private static class NetworkDependenciesDeveloperPreferencesProvider implements Provider<DeveloperPreferences> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesDeveloperPreferencesProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public DeveloperPreferences get() {
      return Preconditions.checkNotNull(networkDependencies.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDependenciesBuildInfoProvider implements Provider<BuildInfo> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesBuildInfoProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(networkDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDependenciesApplicationProvider implements Provider<Application> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesApplicationProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(networkDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDependenciesRxSchedulersProvider implements Provider<RxSchedulers> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesRxSchedulersProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(networkDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDependenciesErrorHandlerProvider implements Provider<NetworkErrorHandler> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesErrorHandlerProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public NetworkErrorHandler get() {
      return Preconditions.checkNotNull(networkDependencies.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDependenciesAnalyticsIdsProvider implements Provider<AnalyticsIdsProvider> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesAnalyticsIdsProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public AnalyticsIdsProvider get() {
      return Preconditions.checkNotNull(networkDependencies.analyticsIdsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The token is re-read from NetworkDependencies on every get(); any caching depends on the
   * object that NetworkDependencies returns.
   */
  private static class NetworkDependenciesTokenProvider implements Provider<String> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesTokenProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(networkDependencies.token(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDependenciesHostProvider implements Provider<String> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesHostProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(networkDependencies.host(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDependenciesAuthJwtProvider implements Provider<AuthJwtProvider> {
    private final NetworkDependencies networkDependencies;

    NetworkDependenciesAuthJwtProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public AuthJwtProvider get() {
      return Preconditions.checkNotNull(networkDependencies.authJwtProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
