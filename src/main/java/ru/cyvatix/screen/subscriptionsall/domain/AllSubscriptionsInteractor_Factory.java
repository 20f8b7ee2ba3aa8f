/*
 * Creates AllSubscriptionsInteractor objects out of fifteen dependencies: profile storage, the
 * common, directions, tickets and flexible mapping repositories, and a subscriptions update
 * repository. The others are a FlexibleSubscriptionsRepository, an
 * OutdatedSubscriptionsRepository, an events mediator, RxSchedulers, feature flags, statistics, a
 * PlacesRepository, a SearchManager and AppPreferences. The factory stores one Provider per
 * dependency and resolves them only when get() is called. get() forwards the fifteen resolved
 * values to newInstance(), the single call site of the interactor constructor, and the same
 * positional order is kept throughout.
 */
package ru.cyvatix.screen.subscriptionsall.domain;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository;
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionEventsMediator;
import ru.cyvatix.search.SearchManager;

/**
 * A {@link Factory} for creating {@link AllSubscriptionsInteractor} instances.
 */
public final class AllSubscriptionsInteractor_Factory implements Factory<AllSubscriptionsInteractor> {
  private final Provider<ProfileStorage> profileStorageProvider;

  /**
   * Despite the field name, this supplies AllSubscriptionsCommonRepository from the mapping
   * package, not the CommonSubscriptionsRepository used by CommonSubscriptionsInteractor_Factory.
   * It feeds the second constructor argument.
   */
  private final Provider<AllSubscriptionsCommonRepository> commonSubscriptionsRepositoryProvider;

  private final Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider;

  private final Provider<AllSubscriptionsDirectionsRepository> allDirectionsRepositoryProvider;

  private final Provider<AllSubscriptionsTicketsRepository> allTicketsRepositoryProvider;

  /**
   * Two flexible dependencies sit side by side, and they are different types. This one is the
   * mapping-package AllSubscriptionsFlexibleRepository. The next field holds
   * FlexibleSubscriptionsRepository, the type FlexibleSubscriptionsRepository_Factory builds. They
   * are passed as the sixth and seventh arguments.
   */
  private final Provider<AllSubscriptionsFlexibleRepository> allFlexibleSubscriptionRepositoryProvider;

  private final Provider<FlexibleSubscriptionsRepository> flexibleSubscriptionsFlexibleRepositoryProvider;

  private final Provider<SubscriptionEventsMediator> eventsMediatorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Its value is passed on as the featureFlagsRepository argument of newInstance(), tenth in the
   * list.
   */
  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * Holds the same type that OutdatedSubscriptionsRepository_Factory in this package creates. The
   * component wiring decides whether that factory backs this Provider.
   */
  private final Provider<OutdatedSubscriptionsRepository> outdatedSubscriptionsRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Only stores the Providers; none is called or null-checked. A null Provider therefore shows up
   * only once get() runs.
   */
  public AllSubscriptionsInteractor_Factory(Provider<ProfileStorage> profileStorageProvider,
      Provider<AllSubscriptionsCommonRepository> commonSubscriptionsRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<AllSubscriptionsDirectionsRepository> allDirectionsRepositoryProvider,
      Provider<AllSubscriptionsTicketsRepository> allTicketsRepositoryProvider,
      Provider<AllSubscriptionsFlexibleRepository> allFlexibleSubscriptionRepositoryProvider,
      Provider<FlexibleSubscriptionsRepository> flexibleSubscriptionsFlexibleRepositoryProvider,
      Provider<SubscriptionEventsMediator> eventsMediatorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<OutdatedSubscriptionsRepository> outdatedSubscriptionsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.profileStorageProvider = profileStorageProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.subscriptionsUpdateRepositoryProvider = subscriptionsUpdateRepositoryProvider;
    this.allDirectionsRepositoryProvider = allDirectionsRepositoryProvider;
    this.allTicketsRepositoryProvider = allTicketsRepositoryProvider;
    this.allFlexibleSubscriptionRepositoryProvider = allFlexibleSubscriptionRepositoryProvider;
    this.flexibleSubscriptionsFlexibleRepositoryProvider = flexibleSubscriptionsFlexibleRepositoryProvider;
    this.eventsMediatorProvider = eventsMediatorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.outdatedSubscriptionsRepositoryProvider = outdatedSubscriptionsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AllSubscriptionsInteractor get() {
    // One call resolves all fifteen Providers from left to right and builds a new interactor. The
    // FlexibleSubscriptionsRepository Provider may go through
    // FlexibleSubscriptionsRepository_Factory. If so, RxSchedulers, PlacesRepository and
    // SubscriptionsStatistics are requested directly here and again for that repository. Whether
    // both requests return the same object depends on how those Providers are scoped.
    return newInstance(profileStorageProvider.get(), commonSubscriptionsRepositoryProvider.get(), subscriptionsUpdateRepositoryProvider.get(), allDirectionsRepositoryProvider.get(), allTicketsRepositoryProvider.get(), allFlexibleSubscriptionRepositoryProvider.get(), flexibleSubscriptionsFlexibleRepositoryProvider.get(), eventsMediatorProvider.get(), rxSchedulersProvider.get(), featureFlagsProvider.get(), subscriptionsStatisticsProvider.get(), outdatedSubscriptionsRepositoryProvider.get(), placesRepositoryProvider.get(), searchManagerProvider.get(), appPreferencesProvider.get());
  }

  public static AllSubscriptionsInteractor_Factory create(
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AllSubscriptionsCommonRepository> commonSubscriptionsRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<AllSubscriptionsDirectionsRepository> allDirectionsRepositoryProvider,
      Provider<AllSubscriptionsTicketsRepository> allTicketsRepositoryProvider,
      Provider<AllSubscriptionsFlexibleRepository> allFlexibleSubscriptionRepositoryProvider,
      Provider<FlexibleSubscriptionsRepository> flexibleSubscriptionsFlexibleRepositoryProvider,
      Provider<SubscriptionEventsMediator> eventsMediatorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<OutdatedSubscriptionsRepository> outdatedSubscriptionsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // Same effect as the public constructor. The argument list must keep the order of the fields
    // above.
    return new AllSubscriptionsInteractor_Factory(profileStorageProvider, commonSubscriptionsRepositoryProvider, subscriptionsUpdateRepositoryProvider, allDirectionsRepositoryProvider, allTicketsRepositoryProvider, allFlexibleSubscriptionRepositoryProvider, flexibleSubscriptionsFlexibleRepositoryProvider, eventsMediatorProvider, rxSchedulersProvider, featureFlagsProvider, subscriptionsStatisticsProvider, outdatedSubscriptionsRepositoryProvider, placesRepositoryProvider, searchManagerProvider, appPreferencesProvider);
  }

  public static AllSubscriptionsInteractor newInstance(ProfileStorage profileStorage,
      AllSubscriptionsCommonRepository commonSubscriptionsRepository,
      SubscriptionsUpdateRepository subscriptionsUpdateRepository,
      AllSubscriptionsDirectionsRepository allDirectionsRepository,
      AllSubscriptionsTicketsRepository allTicketsRepository,
      AllSubscriptionsFlexibleRepository allFlexibleSubscriptionRepository,
      FlexibleSubscriptionsRepository flexibleSubscriptionsFlexibleRepository,
      SubscriptionEventsMediator eventsMediator, RxSchedulers rxSchedulers,
      FeatureFlagsRepository featureFlagsRepository,
      SubscriptionsStatistics subscriptionsStatistics,
      OutdatedSubscriptionsRepository outdatedSubscriptionsRepository,
      PlacesRepository placesRepository, SearchManager searchManager,
      AppPreferences appPreferences) {
    // The fifteen declared parameter types are all different. A swapped pair in this call, in
    // get() or in create() therefore fails to compile rather than wiring the wrong object, unless
    // one type is assignable to another.
    return new AllSubscriptionsInteractor(profileStorage, commonSubscriptionsRepository, subscriptionsUpdateRepository, allDirectionsRepository, allTicketsRepository, allFlexibleSubscriptionRepository, flexibleSubscriptionsFlexibleRepository, eventsMediator, rxSchedulers, featureFlagsRepository, subscriptionsStatistics, outdatedSubscriptionsRepository, placesRepository, searchManager, appPreferences);
  }
}
