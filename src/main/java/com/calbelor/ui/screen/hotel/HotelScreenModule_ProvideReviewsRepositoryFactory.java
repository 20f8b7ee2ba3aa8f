/*
 * Turns HotelScreenModule.provideReviewsRepository into a provider. It stores the module and five
 * providers: initial data, API, device info, search repository and ValueProvider. Each get()
 * resolves all five and passes them to the module method through the static helper. The helper
 * throws a NullPointerException on a null result. Without caching, every get() yields a fresh call
 * to the module.
 */
package com.calbelor.ui.screen.hotel;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelScreenModule_ProvideReviewsRepositoryFactory implements Factory<HotelReviewsRepository> {
  private final HotelScreenModule module;

  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<CalbelorApi> calbelorApiProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of ValueProvider; get() is called on it to obtain
   * the ValueProvider that the module receives.
   */
  private final Provider<ValueProvider> valueProvider;

  public HotelScreenModule_ProvideReviewsRepositoryFactory(HotelScreenModule module,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<CalbelorApi> calbelorApiProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ValueProvider> valueProvider) {
    this.module = module;
    this.initialDataProvider = initialDataProvider;
    this.calbelorApiProvider = calbelorApiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.valueProvider = valueProvider;
  }

  @Override
  public HotelReviewsRepository get() {
    // Resolution follows the module's parameter order: initial data, API, device info, search,
    // ValueProvider. If any provider throws, the module is never called.
    return provideReviewsRepository(module, initialDataProvider.get(), calbelorApiProvider.get(), deviceInfoProvider.get(), searchRepositoryProvider.get(), valueProvider.get());
  }

  public static HotelScreenModule_ProvideReviewsRepositoryFactory create(HotelScreenModule module,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<CalbelorApi> calbelorApiProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ValueProvider> valueProvider) {
    return new HotelScreenModule_ProvideReviewsRepositoryFactory(module, initialDataProvider, calbelorApiProvider, deviceInfoProvider, searchRepositoryProvider, valueProvider);
  }

  /**
   * Static entry for callers that already hold all five values; get() also goes through it, so
   * both paths share the null check.
   */
  public static HotelReviewsRepository provideReviewsRepository(HotelScreenModule instance,
      HotelScreenInitialData initialData, CalbelorApi calbelorApi, DeviceInfo deviceInfo,
      SearchRepository searchRepository, ValueProvider valueProvider) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReviewsRepository(initialData, calbelorApi, deviceInfo, searchRepository, valueProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
