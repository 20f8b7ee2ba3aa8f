/*
 * Supplies MailingService by passing an OkHttpClient to NetworkModule.provideMailingService. This
 * is the same single-client pattern as the explore, events and eurotours factories.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mailing.MailingService;

public final class NetworkModule_ProvideMailingServiceFactory
    implements Factory<MailingService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMailingServiceFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Fetches the client from its Provider on each call and delegates, so each call reaches the
   * module method again.
   */
  @Override public MailingService get() {
    return provideMailingService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMailingServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMailingServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Returns the module's service unchanged when it is non-null; a null yields NullPointerException
   * with the message below.
   */
  public static MailingService provideMailingService(
      NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideMailingService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
