/*
 * Constructs TicketDetailsInteractor objects for Dagger from sixteen dependencies. The factory
 * keeps one Provider per dependency, and create is a static wrapper around the constructor. get()
 * draws a value from each Provider in field order and passes the values to newInstance, which
 * invokes the interactor constructor. The screen's TicketDetailsParams also arrives through a
 * Provider, so whichever Provider is bound for that type decides which params a new interactor
 * sees. TicketItemsBuilder, the type that TicketItemsBuilder_Factory builds, is one of the inputs,
 * and TicketDetailsDataProvider is also a dependency of that builder.
 */
package ru.cyvatix.screen.ticketdetails.interactor;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository;
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleInteractor;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class TicketDetailsInteractor_Factory implements Factory<TicketDetailsInteractor> {
  /**
   * Fields are final, assigned only in the constructor, and never null-checked. A null Provider
   * surfaces as a NullPointerException on the first get().
   */
  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  /**
   * This is a Provider whose get() returns a DeviceDataProvider. The field name drops the usual
   * Provider suffix, as does ticketDetailsDataProvider below.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<TicketHintsRepository> hintsRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  /**
   * Wraps TicketDetailsDataProvider; calling ticketDetailsDataProvider.get() yields the data
   * provider object that is passed to the interactor.
   */
  private final Provider<TicketDetailsDataProvider> ticketDetailsDataProvider;

  private final Provider<TicketDetailsScheduleInteractor> ticketDetailsScheduleInteractorProvider;

  /**
   * Each get() reads TicketDetailsParams afresh from this Provider. If that Provider returns
   * different params over time, interactors built at different times receive different params.
   */
  private final Provider<TicketDetailsParams> ticketDetailsParamsProvider;

  private final Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider;

  /**
   * The resolved TicketItemsBuilder is handed over as the last constructor argument.
   */
  private final Provider<TicketItemsBuilder> ticketItemsBuilderProvider;

  public TicketDetailsInteractor_Factory(Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<TicketHintsRepository> hintsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<TicketDetailsDataProvider> ticketDetailsDataProvider,
      Provider<TicketDetailsScheduleInteractor> ticketDetailsScheduleInteractorProvider,
      Provider<TicketDetailsParams> ticketDetailsParamsProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<TicketItemsBuilder> ticketItemsBuilderProvider) {
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.hintsRepositoryProvider = hintsRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.ticketDetailsDataProvider = ticketDetailsDataProvider;
    this.ticketDetailsScheduleInteractorProvider = ticketDetailsScheduleInteractorProvider;
    this.ticketDetailsParamsProvider = ticketDetailsParamsProvider;
    this.ticketSubscriptionsRepositoryProvider = ticketSubscriptionsRepositoryProvider;
    this.ticketItemsBuilderProvider = ticketItemsBuilderProvider;
  }

  @Override
  public TicketDetailsInteractor get() {
    // Arguments are evaluated left to right, so abTestRepositoryProvider is queried first and
    // ticketItemsBuilderProvider last. An exception from any provider stops the call before the
    // interactor exists. For example, three get() calls make 48 provider calls and return three
    // distinct interactors, since newInstance always uses new.
    return newInstance(abTestRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), appBuildInfoProvider.get(), baggageInfoRepositoryProvider.get(), commonSubscriptionsRepositoryProvider.get(), deviceDataProvider.get(), hintsRepositoryProvider.get(), searchDataRepositoryProvider.get(), searchManagerProvider.get(), searchParamsRepositoryProvider.get(), statsPrefsRepositoryProvider.get(), ticketDetailsDataProvider.get(), ticketDetailsScheduleInteractorProvider.get(), ticketDetailsParamsProvider.get(), ticketSubscriptionsRepositoryProvider.get(), ticketItemsBuilderProvider.get());
  }

  /**
   * Takes the same sixteen providers in the same order as the constructor. Nothing is resolved
   * here; resolution waits for get().
   */
  public static TicketDetailsInteractor_Factory create(
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<TicketHintsRepository> hintsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<TicketDetailsDataProvider> ticketDetailsDataProvider,
      Provider<TicketDetailsScheduleInteractor> ticketDetailsScheduleInteractorProvider,
      Provider<TicketDetailsParams> ticketDetailsParamsProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<TicketItemsBuilder> ticketItemsBuilderProvider) {
    return new TicketDetailsInteractor_Factory(abTestRepositoryProvider, featureFlagsRepositoryProvider, appBuildInfoProvider, baggageInfoRepositoryProvider, commonSubscriptionsRepositoryProvider, deviceDataProvider, hintsRepositoryProvider, searchDataRepositoryProvider, searchManagerProvider, searchParamsRepositoryProvider, statsPrefsRepositoryProvider, ticketDetailsDataProvider, ticketDetailsScheduleInteractorProvider, ticketDetailsParamsProvider, ticketSubscriptionsRepositoryProvider, ticketItemsBuilderProvider);
  }

  /**
   * Parameters map by position onto the TicketDetailsInteractor constructor. Because no two share
   * a type, putting them out of order here or in get() is a compile error. Calling this method
   * directly skips the providers entirely, and the caller supplies every object, including the
   * TicketDetailsParams.
   */
  public static TicketDetailsInteractor newInstance(AbTestRepository abTestRepository,
      FeatureFlagsRepository featureFlagsRepository, AppBuildInfo appBuildInfo,
      BaggageInfoRepository baggageInfoRepository,
      CommonSubscriptionsRepository commonSubscriptionsRepository,
      DeviceDataProvider deviceDataProvider, TicketHintsRepository hintsRepository,
      SearchDataRepository searchDataRepository, SearchManager searchManager,
      SearchParamsRepository searchParamsRepository, StatsPrefsRepository statsPrefsRepository,
      TicketDetailsDataProvider ticketDetailsDataProvider,
      TicketDetailsScheduleInteractor ticketDetailsScheduleInteractor,
      TicketDetailsParams ticketDetailsParams,
      TicketSubscriptionsRepository ticketSubscriptionsRepository,
      TicketItemsBuilder ticketItemsBuilder) {
    return new TicketDetailsInteractor(abTestRepository, featureFlagsRepository, appBuildInfo, baggageInfoRepository, commonSubscriptionsRepository, deviceDataProvider, hintsRepository, searchDataRepository, searchManager, searchParamsRepository, statsPrefsRepository, ticketDetailsDataProvider, ticketDetailsScheduleInteractor, ticketDetailsParams, ticketSubscriptionsRepository, ticketItemsBuilder);
  }
}
