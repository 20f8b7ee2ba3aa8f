/*
 * Adapts HotelMapModule's providePoiZoneSelectorInteractor method to Dagger's Factory interface,
 * supplying it an API client, the hotel offers repository and a string provider. It holds the
 * module instance itself, delegates creation to it and rejects a null result.
 */
package com.calbelor.ui.screen.hotel.map;

import com.calbelor.api.CalbelorApi;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelMapModule_ProvidePoiZoneSelectorInteractorFactory implements Factory<PoiZoneSelectorInteractor> {
  /**
   * Module instance passed in by the caller; every get call invokes the provider method on this
   * same object.
   */
  private final HotelMapModule module;

  private final Provider<CalbelorApi> apiProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  public HotelMapModule_ProvidePoiZoneSelectorInteractorFactory(HotelMapModule module,
      Provider<CalbelorApi> apiProvider, Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PoiZoneSelectorInteractor get() {
    // Resolves the three providers on each call and asks the module again; any reuse of the result
    // depends on the module's method, not on this factory.
    return providePoiZoneSelectorInteractor(module, apiProvider.get(), hotelOffersRepositoryProvider.get(), stringProvider.get());
  }

  public static HotelMapModule_ProvidePoiZoneSelectorInteractorFactory create(
      HotelMapModule module, Provider<CalbelorApi> apiProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new HotelMapModule_ProvidePoiZoneSelectorInteractorFactory(module, apiProvider, hotelOffersRepositoryProvider, stringProvider);
  }

  public static PoiZoneSelectorInteractor providePoiZoneSelectorInteractor(HotelMapModule module,
      CalbelorApi api, HotelOffersRepository hotelOffersRepository,
      StringProvider stringProvider) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(module.providePoiZoneSelectorInteractor(api, hotelOffersRepository, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
