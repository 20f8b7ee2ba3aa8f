/*
 * Assembles TicketItemsBuilder objects for Dagger from fourteen dependencies. The constructor or
 * create stores one Provider per dependency. get() resolves every provider in field order and
 * passes the results to newInstance, which calls the builder constructor. The built type is in
 * turn a constructor input of both SubscriptionTicketInteractor and TicketDetailsInteractor, whose
 * factories request it from a Provider of that type during their own get().
 */
package ru.cyvatix.screen.ticketdetails.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.ads.mediabanner.MediaBannerRepository;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.saleup.SaleUpRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintProvider;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsScheduleMapper;
import ru.cyvatix.utils.AppBuildInfo;

public final class TicketItemsBuilder_Factory implements Factory<TicketItemsBuilder> {
  /**
   * All fields are final and set once by the constructor. Nulls aren't rejected, so a null
   * Provider fails only when get() dereferences it.
   */
  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<SaleUpRepository> saleUpRepositoryProvider;

  private final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

  /**
   * A Provider of a LayoverHintProvider: layoverHintProvider.get() returns the hint provider
   * object itself. The same naming pattern applies to ticketDetailsDataProvider.
   */
  private final Provider<LayoverHintProvider> layoverHintProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<PlanesRepository> planesRepositoryProvider;

  /**
   * Typed for AsRemoteConfigRepository although named remoteConfigRepositoryProvider. newInstance
   * receives its value as remoteConfigRepository.
   */
  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<TicketDetailsDataProvider> ticketDetailsDataProvider;

  /**
   * Supplies the TicketDetailsScheduleMapper that newInstance receives under the name
   * scheduleMapper.
   */
  private final Provider<TicketDetailsScheduleMapper> scheduleMapperProvider;

  private final Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider;

  private final Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider;

  public TicketItemsBuilder_Factory(
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<SaleUpRepository> saleUpRepositoryProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<LayoverHintProvider> layoverHintProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<TicketDetailsDataProvider> ticketDetailsDataProvider,
      Provider<TicketDetailsScheduleMapper> scheduleMapperProvider,
      Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider) {
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.saleUpRepositoryProvider = saleUpRepositoryProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.mediaBannerRepositoryProvider = mediaBannerRepositoryProvider;
    this.layoverHintProvider = layoverHintProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.ticketDetailsDataProvider = ticketDetailsDataProvider;
    this.scheduleMapperProvider = scheduleMapperProvider;
    this.airlinesInfoRepositoryProvider = airlinesInfoRepositoryProvider;
    this.subscriptionAvailabilityInteractorProvider = subscriptionAvailabilityInteractorProvider;
  }

  @Override
  public TicketItemsBuilder get() {
    // Evaluation runs left to right, from baggageInfoRepositoryProvider to
    // subscriptionAvailabilityInteractorProvider. If one provider throws, the providers after it
    // are never called. Each call builds a new TicketItemsBuilder, so two calls give two builders
    // after 28 provider calls.
    return newInstance(baggageInfoRepositoryProvider.get(), saleUpRepositoryProvider.get(), subscriptionTasksRepositoryProvider.get(), appPreferencesProvider.get(), mediaBannerRepositoryProvider.get(), layoverHintProvider.get(), localeRepositoryProvider.get(), planesRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), appBuildInfoProvider.get(), ticketDetailsDataProvider.get(), scheduleMapperProvider.get(), airlinesInfoRepositoryProvider.get(), subscriptionAvailabilityInteractorProvider.get());
  }

  /**
   * Static shortcut for the constructor, with the identical fourteen-provider parameter list. It
   * calls none of the providers.
   */
  public static TicketItemsBuilder_Factory create(
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<SaleUpRepository> saleUpRepositoryProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<LayoverHintProvider> layoverHintProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<TicketDetailsDataProvider> ticketDetailsDataProvider,
      Provider<TicketDetailsScheduleMapper> scheduleMapperProvider,
      Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider) {
    return new TicketItemsBuilder_Factory(baggageInfoRepositoryProvider, saleUpRepositoryProvider, subscriptionTasksRepositoryProvider, appPreferencesProvider, mediaBannerRepositoryProvider, layoverHintProvider, localeRepositoryProvider, planesRepositoryProvider, remoteConfigRepositoryProvider, appBuildInfoProvider, ticketDetailsDataProvider, scheduleMapperProvider, airlinesInfoRepositoryProvider, subscriptionAvailabilityInteractorProvider);
  }

  /**
   * Arguments are matched by position to the TicketItemsBuilder constructor. Each of the fourteen
   * types is different, so an argument out of order is a compile error. Here layoverHintProvider
   * and ticketDetailsDataProvider are the resolved objects, not Provider wrappers.
   */
  public static TicketItemsBuilder newInstance(BaggageInfoRepository baggageInfoRepository,
      SaleUpRepository saleUpRepository, SubscriptionTasksRepository subscriptionTasksRepository,
      AppPreferences appPreferences, MediaBannerRepository mediaBannerRepository,
      LayoverHintProvider layoverHintProvider, LocaleRepository localeRepository,
      PlanesRepository planesRepository, AsRemoteConfigRepository remoteConfigRepository,
      AppBuildInfo appBuildInfo, TicketDetailsDataProvider ticketDetailsDataProvider,
      TicketDetailsScheduleMapper scheduleMapper, AirlinesInfoRepository airlinesInfoRepository,
      SubscriptionAvailabilityInteractor subscriptionAvailabilityInteractor) {
    return new TicketItemsBuilder(baggageInfoRepository, saleUpRepository, subscriptionTasksRepository, appPreferences, mediaBannerRepository, layoverHintProvider, localeRepository, planesRepository, remoteConfigRepository, appBuildInfo, ticketDetailsDataProvider, scheduleMapper, airlinesInfoRepository, subscriptionAvailabilityInteractor);
  }
}
