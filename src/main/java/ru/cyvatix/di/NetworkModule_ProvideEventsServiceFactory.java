/*
 * Supplies EventsService by passing the OkHttpClient resolved from its Provider to
 * NetworkModule.provideEventsService. It has the same shape as the other single-client service
 * factories here.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.explore.events.EventsService;

public final class NetworkModule_ProvideEventsServiceFactory
    implements Factory<EventsService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideEventsServiceFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Resolves the client anew each call and lets the module build the service, so this class caches
   * nothing.
   */
  @Override public EventsService get() {
    return provideEventsService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideEventsServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideEventsServiceFactory(module, okHttpClientProvider);
  }

  /**
   * A null return from the module is turned into a NullPointerException carrying the message
   * below, so it never reaches injection sites.
   */
  public static EventsService provideEventsService(
      NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideEventsService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
