/*
 * Supplies a PaymentsOsApi by resolving one OkHttpClient and passing it to
 * AssistedBookingModule.providePaymentOsApi. Only the client provider is stored, so every get()
 * resolves the client again and calls the module method anew.
 */
package ru.cyvatix.di;

import cyvatix.flights.booking.assisted.api.PaymentsOsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AssistedBookingModule_ProvidePaymentOsApiFactory implements Factory<PaymentsOsApi> {
  private final Provider<OkHttpClient> clientProvider;

  public AssistedBookingModule_ProvidePaymentOsApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PaymentsOsApi get() {
    return providePaymentOsApi(clientProvider.get());
  }

  public static AssistedBookingModule_ProvidePaymentOsApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new AssistedBookingModule_ProvidePaymentOsApiFactory(clientProvider);
  }

  public static PaymentsOsApi providePaymentOsApi(OkHttpClient client) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(AssistedBookingModule.providePaymentOsApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
