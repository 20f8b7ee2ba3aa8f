/*
 * Supplies a BuyApi by resolving a Moshi instance, HostsConfig, RxSchedulers, a
 * SearchHostInterceptor and an OkHttpClient.Builder. These are passed in that order to
 * NetworkModule.provideBuyApi. Unlike the service factories in this package that take a finished
 * OkHttpClient, this one depends on a client builder. The factory stores only the Providers and
 * resolves them when get() runs.
 */
package ru.cyvatix.di;

import cyvatix.flights.booking.api.BuyApi;

import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.SearchHostInterceptor;

public final class NetworkModule_ProvideBuyApiFactory
    implements Factory<BuyApi> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<HostsConfig> hostsConfigProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchHostInterceptor> hostInterceptorProvider;

  /**
   * Typed as the builder, not the client, so this binding depends on whatever supplies
   * OkHttpClient.Builder in the graph, the same type the default builder factory returns.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public NetworkModule_ProvideBuyApiFactory(
      NetworkModule module,
      Provider<Moshi> moshiProvider,
      Provider<HostsConfig> hostsConfigProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchHostInterceptor> hostInterceptorProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.hostsConfigProvider = hostsConfigProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hostInterceptorProvider = hostInterceptorProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  /**
   * Each call pulls a value from every Provider in field order and then calls the module. The
   * factory holds no result between calls.
   */
  @Override public BuyApi get() {
    return provideBuyApi(
        module,
        moshiProvider.get(),
        hostsConfigProvider.get(),
        rxSchedulersProvider.get(),
        hostInterceptorProvider.get(),
        clientBuilderProvider.get());
  }

  public static NetworkModule_ProvideBuyApiFactory create(
      NetworkModule module,
      Provider<Moshi> moshiProvider,
      Provider<HostsConfig> hostsConfigProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchHostInterceptor> hostInterceptorProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new NetworkModule_ProvideBuyApiFactory(
        module,
        moshiProvider,
        hostsConfigProvider,
        rxSchedulersProvider,
        hostInterceptorProvider,
        clientBuilderProvider);
  }

  /**
   * The module's result is returned unchanged when it is non-null. A null result raises
   * NullPointerException with the message below, so injection sites never receive a null BuyApi.
   */
  public static BuyApi provideBuyApi(
      NetworkModule instance,
      Moshi moshi,
      HostsConfig hostsConfig,
      RxSchedulers rxSchedulers,
      SearchHostInterceptor hostInterceptor,
      OkHttpClient.Builder clientBuilder) {
    return Preconditions.checkNotNull(
        instance.provideBuyApi(moshi, hostsConfig, rxSchedulers, hostInterceptor, clientBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
