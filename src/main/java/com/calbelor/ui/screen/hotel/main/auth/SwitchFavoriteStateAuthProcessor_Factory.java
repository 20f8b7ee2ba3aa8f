/*
 * Dagger factory for the auth processor that, by its doc, switches the favorite state after
 * sign-in. get() pulls one AuthProcessor and one HotelScreenInteractor from the stored providers
 * and passes them, in that order, to the constructor.
 */
package com.calbelor.ui.screen.hotel.main.auth;

import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the auth processor that switches the favorite state after sign-in.
 */
public final class SwitchFavoriteStateAuthProcessor_Factory implements Factory<SwitchFavoriteStateAuthProcessor> {
  private final Provider<AuthProcessor> authProcessorProvider;
  private final Provider<HotelScreenInteractor> hotelScreenInteractorProvider;

  public SwitchFavoriteStateAuthProcessor_Factory(Provider<AuthProcessor> authProcessorProvider,
      Provider<HotelScreenInteractor> hotelScreenInteractorProvider) {
    this.authProcessorProvider = authProcessorProvider;
    this.hotelScreenInteractorProvider = hotelScreenInteractorProvider;
  }

  /**
   * Each call asks both providers again and builds a new processor. Whether the two dependencies
   * are shared between calls depends on the providers, not on this factory.
   */
  @Override
  public SwitchFavoriteStateAuthProcessor get() {
    return new SwitchFavoriteStateAuthProcessor(authProcessorProvider.get(), hotelScreenInteractorProvider.get());
  }

  public static SwitchFavoriteStateAuthProcessor_Factory create(Provider<AuthProcessor> authProcessorProvider,
      Provider<HotelScreenInteractor> hotelScreenInteractorProvider) {
    return new SwitchFavoriteStateAuthProcessor_Factory(authProcessorProvider, hotelScreenInteractorProvider);
  }

  /**
   * Builds the processor directly from dependencies the caller already holds, with no provider
   * involved.
   */
  public static SwitchFavoriteStateAuthProcessor newInstance(AuthProcessor authProcessor,
      HotelScreenInteractor hotelScreenInteractor) {
    return new SwitchFavoriteStateAuthProcessor(authProcessor, hotelScreenInteractor);
  }
}
