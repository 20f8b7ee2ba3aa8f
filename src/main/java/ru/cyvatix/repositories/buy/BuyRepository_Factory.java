/*
 * Assembles BuyRepository objects from four dependencies: the BuyApi, a
 * BrandTicketUtmParamsProvider, the CyvatixDbManager and a DeviceDataProvider. The factory keeps
 * one provider per dependency and resolves them only in get(), which hands the resolved objects to
 * newInstance for construction. The static create() and newInstance let callers build the factory
 * or the repository directly, without an existing factory instance.
 */
package ru.cyvatix.repositories.buy;

import cyvatix.flights.booking.api.BuyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.ads.brandticket.BrandTicketUtmParamsProvider;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.source.DeviceDataProvider;

public final class BuyRepository_Factory implements Factory<BuyRepository> {
  private final Provider<BuyApi> apiProvider;

  /**
   * Despite its name, this field is a Provider of the BrandTicketUtmParamsProvider, and it is
   * resolved only inside get().
   */
  private final Provider<BrandTicketUtmParamsProvider> brandTicketUtmParamsProvider;

  private final Provider<CyvatixDbManager> dbManagerProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public BuyRepository_Factory(Provider<BuyApi> apiProvider,
      Provider<BrandTicketUtmParamsProvider> brandTicketUtmParamsProvider,
      Provider<CyvatixDbManager> dbManagerProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.apiProvider = apiProvider;
    this.brandTicketUtmParamsProvider = brandTicketUtmParamsProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public BuyRepository get() {
    // Dependencies resolve left to right: API, UTM parameters, database manager, then device data.
    // These positions must stay aligned with newInstance's parameters.
    return newInstance(apiProvider.get(), brandTicketUtmParamsProvider.get(), dbManagerProvider.get(), deviceDataProvider.get());
  }

  public static BuyRepository_Factory create(Provider<BuyApi> apiProvider,
      Provider<BrandTicketUtmParamsProvider> brandTicketUtmParamsProvider,
      Provider<CyvatixDbManager> dbManagerProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new BuyRepository_Factory(apiProvider, brandTicketUtmParamsProvider, dbManagerProvider, deviceDataProvider);
  }

  public static BuyRepository newInstance(BuyApi api,
      BrandTicketUtmParamsProvider brandTicketUtmParamsProvider,
      CyvatixDbManager dbManager, DeviceDataProvider deviceDataProvider) {
    return new BuyRepository(api, brandTicketUtmParamsProvider, dbManager, deviceDataProvider);
  }
}
