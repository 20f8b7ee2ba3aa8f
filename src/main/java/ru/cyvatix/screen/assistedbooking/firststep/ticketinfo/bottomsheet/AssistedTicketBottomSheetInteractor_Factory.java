/*
 * Creates AssistedTicketBottomSheetInteractor instances from four providers: the planes
 * repository, the remote config repository, the booking init data and the booking init params.
 * get() draws one value from each provider and passes them to newInstance, which calls the
 * constructor, so this class caches nothing. Any reuse comes from how the caller wraps the
 * factory, as the bottom sheet component does with DoubleCheck.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet;

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;

public final class AssistedTicketBottomSheetInteractor_Factory implements Factory<AssistedTicketBottomSheetInteractor> {
  private final Provider<PlanesRepository> planesRepositoryProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AssistedBookingInitData> assistedBookingInitDataProvider;

  private final Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  public AssistedTicketBottomSheetInteractor_Factory(
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AssistedBookingInitData> assistedBookingInitDataProvider,
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider) {
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.assistedBookingInitDataProvider = assistedBookingInitDataProvider;
    this.assistedBookingInitParamsProvider = assistedBookingInitParamsProvider;
  }

  @Override
  public AssistedTicketBottomSheetInteractor get() {
    // The providers are read left to right, planes first, and each call produces a new interactor.
    // Two get() calls give two distinct objects even if the providers return the same
    // repositories.
    return newInstance(planesRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), assistedBookingInitDataProvider.get(), assistedBookingInitParamsProvider.get());
  }

  /**
   * Only wraps the providers and reads none of them. Nothing is resolved until get() runs, so
   * providers whose values are not ready yet can be passed in.
   */
  public static AssistedTicketBottomSheetInteractor_Factory create(
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AssistedBookingInitData> assistedBookingInitDataProvider,
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider) {
    return new AssistedTicketBottomSheetInteractor_Factory(planesRepositoryProvider, remoteConfigRepositoryProvider, assistedBookingInitDataProvider, assistedBookingInitParamsProvider);
  }

  public static AssistedTicketBottomSheetInteractor newInstance(
      PlanesRepository planesRepository, AsRemoteConfigRepository remoteConfigRepository,
      AssistedBookingInitData assistedBookingInitData,
      AssistedBookingInitParams assistedBookingInitParams) {
    return new AssistedTicketBottomSheetInteractor(planesRepository, remoteConfigRepository, assistedBookingInitData, assistedBookingInitParams);
  }
}
