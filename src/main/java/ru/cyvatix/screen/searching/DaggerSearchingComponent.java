/*
 * Assembles the searching screen's objects on demand from three inputs: an app-wide component,
 * screen-specific dependencies and a fragment module. The nested builder collects and null-checks
 * those inputs, and the constructor stores them and runs initialize, which chains Provider objects
 * for the two memoized suggestion delegates. Each getSearchingPresenter call then builds a fresh
 * presenter tree through the private get* methods, which pull collaborators from the app component
 * and check each one for null. Only the subscription and app-rate suggestion delegates are cached,
 * so every presenter built by one instance of this class shares those two objects, while
 * everything else is created anew per call.
 */
package ru.cyvatix.screen.searching;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchingSettingsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor_Factory;
import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.faq.SupportRouter;
import ru.cyvatix.screen.information.rate.AppRateRouter;
import ru.cyvatix.screen.information.rate.AppRateStatistics;
import ru.cyvatix.screen.information.rate.AppRateStatistics_Factory;
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestionProvider;
import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionInteractor;
import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionInteractor_Factory;
import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionProviderDelegate;
import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionProviderDelegate_Factory;
import ru.cyvatix.screen.searching.suggestions.hotels.HotelsSuggestionProviderDelegate;
import ru.cyvatix.screen.searching.suggestions.pricechart.PriceChartSuggestionProviderDelegate;
import ru.cyvatix.screen.searching.suggestions.subscriptions.SubscriptionSuggestionProviderDelegate;
import ru.cyvatix.screen.searching.suggestions.subscriptions.SubscriptionSuggestionProviderDelegate_Factory;
import ru.cyvatix.screen.supportcontacts.PresentationSupportContactsProvider;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppCrashHandler;

/**
 * Implements SearchingComponent by plain constructor calls for per-call objects and Provider
 * chains for the cached ones; an instance is only obtainable through builder(), because the
 * constructor is private.
 */
public final class DaggerSearchingComponent implements SearchingComponent {
	/**
	 * Provider fields below are assigned once in initialize and hold no objects themselves, except
	 * the two wrapped in DoubleCheck, which keep the instance created on their first get().
	 */
	private Provider<HistoryRepository> searchHistoryRepositoryProvider;

	private Provider<SearchParamsRepository> searchParamsRepositoryProvider;

	private Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

	private Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

	private Provider<AppBuildInfo> appBuildInfoProvider;

	/**
	 * Not memoized, so each get() builds a new SubscriptionAvailabilityInteractor from the current
	 * feature flags and build info.
	 */
	private Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider;

	/**
	 * Wrapped in DoubleCheck: the first get() builds the delegate and every later get() on this
	 * component returns that same object.
	 */
	private Provider<SubscriptionSuggestionProviderDelegate> subscriptionSuggestionProviderDelegateProvider;

	private Provider<AppPreferences> appPreferencesProvider;

	private Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

	private Provider<AppCrashHandler> appCrashHandlerProvider;

	private Provider<StatisticsTracker> statisticsTrackerProvider;

	private Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

	private Provider<AppRateStatistics> appRateStatisticsProvider;

	private Provider<AppRateSuggestionInteractor> appRateSuggestionInteractorProvider;

	/**
	 * Also DoubleCheck-wrapped, so one app-rate delegate is shared by every
	 * WaitingSuggestionProvider this component builds.
	 */
	private Provider<AppRateSuggestionProviderDelegate> appRateSuggestionProviderDelegateProvider;

	/**
	 * Used only to obtain the main activity provider for the searching, support and app-rate
	 * routers.
	 */
	private final FragmentModule fragmentModule;

	/**
	 * Supplies hlSearchRepository and appName; every other dependency comes from appComponent.
	 */
	private final SearchingDependencies searchingDependencies;

	/**
	 * Source of nearly every collaborator; each accessor result is passed through
	 * Preconditions.checkNotNull before use.
	 */
	private final AppComponent appComponent;

	/**
	 * The fields must be set before initialize runs, and initialize must run before any getter,
	 * because getWaitingSuggestionProvider reads the provider fields it assigns.
	 */
	private DaggerSearchingComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam,
									 SearchingDependencies searchingDependenciesParam) {

		this.appComponent = appComponentParam;
		this.searchingDependencies = searchingDependenciesParam;
		this.fragmentModule = fragmentModuleParam;
		initialize(fragmentModuleParam, appComponentParam, searchingDependenciesParam);

	}

	/**
	 * Returns an empty builder; all three inputs must be set before build() or it throws.
	 */
	public static SearchingComponent.Builder builder() {
		return new DaggerSearchingComponent.Builder();
	}

	/**
	 * Builds a new composer on every call; the device data provider is the only input.
	 */
	private NetworkErrorStringComposer getNetworkErrorStringComposer() {
		return new NetworkErrorStringComposer(Preconditions.checkNotNull(
				appComponent.deviceDataProvider(),
				"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Creates a new instance per call; one presenter build calls this twice, once directly and
	 * once through getRateInteractor, so the presenter and its RateInteractor hold separate stats
	 * interactors over the same app statistics.
	 */
	private SearchingStatsInteractor getSearchingStatsInteractor() {
		return new SearchingStatsInteractor(Preconditions.checkNotNull(
				appComponent.asAppStatistics(),
				"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Combines stats preferences, build info and crash handler from the app component with a
	 * freshly built SearchingStatsInteractor.
	 */
	private RateInteractor getRateInteractor() {
		return new RateInteractor(Preconditions.checkNotNull(
				appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.appBuildInfo(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.appCrashHandler(),
						"Cannot return null from a non-@Nullable component method"),
				getSearchingStatsInteractor());
	}

	/**
	 * Wraps the app component's shared preferences in a new settings repository each time.
	 */
	private SearchingSettingsRepository getSearchingSettingsRepository() {
		return new SearchingSettingsRepository(Preconditions.checkNotNull(
				appComponent.sharedPreferences(),
				"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Not cached: each WaitingSuggestionProvider gets its own hotels delegate.
	 */
	private HotelsSuggestionProviderDelegate getHotelsSuggestionProviderDelegate() {
		return new HotelsSuggestionProviderDelegate(Preconditions.checkNotNull(
				appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.searchParamsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.appPreferences(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.remoteConfigRepository(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Not cached either; it reads search history, params, preferences, search source and feature
	 * flags from the app component.
	 */
	private PriceChartSuggestionProviderDelegate getPriceChartSuggestionProviderDelegate() {
		return new PriceChartSuggestionProviderDelegate(Preconditions.checkNotNull(
				appComponent.searchHistoryRepository(),
				"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.searchParamsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.appPreferences(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.searchSourceStore(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.featureFlagsRepository(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Mixes lifetimes: the hotels and price-chart delegates are new per call, while the
	 * subscription and app-rate delegates come from the DoubleCheck providers and are the same
	 * objects across calls.
	 */
	private WaitingSuggestionProvider getWaitingSuggestionProvider() {
		return new WaitingSuggestionProvider(
				getHotelsSuggestionProviderDelegate(),
				getPriceChartSuggestionProviderDelegate(),
				subscriptionSuggestionProviderDelegateProvider.get(),
				appRateSuggestionProviderDelegateProvider.get());
	}

	/**
	 * The largest per-presenter dependency; all arguments come from appComponent except the
	 * settings repository and waiting suggestion provider, built here, and hlSearchRepository,
	 * taken from searchingDependencies.
	 */
	private SearchingInteractor getSearchingInteractor() {
		return new SearchingInteractor(Preconditions.checkNotNull(
				appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"),
				getSearchingSettingsRepository(),
				Preconditions.checkNotNull(appComponent.placesRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.alternativeDirectFlightsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.searchParamsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.deviceDataProvider(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				getWaitingSuggestionProvider(),
				Preconditions.checkNotNull(appComponent.hotelsSearchInteractor(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(searchingDependencies.hlSearchRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getFilterPresetsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.searchInfo(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Built inside getSearchingRouter, so each searching router owns its own AuthRouter.
	 */
	private AuthRouter getAuthRouter() {
		return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(),
				"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.deviceDataProvider(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Like getSupportRouter and getAppRateRouter, it asks
	 * FragmentModule_ProvideMainActivityProviderFactory for the main activity provider on each
	 * call, passing the stored fragmentModule.
	 */
	private SearchingRouter getSearchingRouter() {
		return new SearchingRouter(
				FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule),
				Preconditions.checkNotNull(appComponent.appRouter(),
						"Cannot return null from a non-@Nullable component method"),
				getAuthRouter(),
				Preconditions.checkNotNull(appComponent.searchParamsRepository(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Pairs the main activity provider and app router with the email composer.
	 */
	private SupportRouter getSupportRouter() {
		return new SupportRouter(
				FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule),
				Preconditions.checkNotNull(appComponent.appRouter(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.emailComposer(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Built directly rather than through subscriptionAvailabilityInteractorProvider, so the
	 * presenter's instance is distinct from the one handed to the cached subscription delegate.
	 */
	private SubscriptionAvailabilityInteractor getSubscriptionAvailabilityInteractor() {
		return new SubscriptionAvailabilityInteractor(Preconditions.checkNotNull(
				appComponent.featureFlagsRepository(),
				"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.appBuildInfo(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * New per call from the tracker, referring screen repository and stats preferences.
	 */
	private AppRateStatistics getAppRateStatistics() {
		return new AppRateStatistics(Preconditions.checkNotNull(
				appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.referringScreenRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.statsPrefsRepository(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * The presenter receives this fresh interactor, while the cached app-rate delegate was built
	 * from appRateSuggestionInteractorProvider, a separate path, so the two do not share an
	 * instance.
	 */
	private AppRateSuggestionInteractor getAppRateSuggestionInteractor() {
		return new AppRateSuggestionInteractor(Preconditions.checkNotNull(
				appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.statsPrefsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.appCrashHandler(),
						"Cannot return null from a non-@Nullable component method"),
				getAppRateStatistics(),
				Preconditions.checkNotNull(appComponent.featureFlagsRepository(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Needs only the main activity provider and the app router.
	 */
	private AppRateRouter getAppRateRouter() {
		return new AppRateRouter(
				FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule),
				Preconditions.checkNotNull(appComponent.appRouter(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Combines the support repository with device data; used only by
	 * getPresentationSupportContactsProvider.
	 */
	private SupportContactsInteractor getSupportContactsInteractor() {
		return new SupportContactsInteractor(Preconditions.checkNotNull(
				appComponent.getSupportRepository(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.deviceDataProvider(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Each call builds its own SupportContactsInteractor before adding the email composer and
	 * string provider.
	 */
	private PresentationSupportContactsProvider getPresentationSupportContactsProvider() {
		return new PresentationSupportContactsProvider(getSupportContactsInteractor(),
				Preconditions.checkNotNull(appComponent.emailComposer(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.stringProvider(),
						"Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Order matters: each factory captures the provider objects passed to it, so every field must
	 * be assigned before the factory that uses it, or the factory would capture null.
	 */
	private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam,
							final SearchingDependencies searchingDependenciesParam) {

		// Each simple provider keeps a reference to the app component and queries it anew on every
		// get().
		this.searchHistoryRepositoryProvider = new SearchHistoryRepositoryProvider(appComponentParam);

		this.searchParamsRepositoryProvider = new SearchParamsRepositoryProvider(appComponentParam);

		this.directionSubscriptionsRepositoryProvider = new DirectionSubscriptionsRepositoryProvider(appComponentParam);

		this.featureFlagsRepositoryProvider = new FeatureFlagsRepositoryProvider(appComponentParam);

		this.appBuildInfoProvider = new AppBuildInfoProvider(appComponentParam);

		// Feature flags and build info providers must already be set here, since the factory
		// captures them.
		this.subscriptionAvailabilityInteractorProvider =
				SubscriptionAvailabilityInteractor_Factory.create(featureFlagsRepositoryProvider, appBuildInfoProvider);

		// Depends on the five providers above; DoubleCheck makes the first get() build the
		// delegate and later calls reuse it.
		this.subscriptionSuggestionProviderDelegateProvider =
				DoubleCheck.provider(SubscriptionSuggestionProviderDelegate_Factory.create(
						searchHistoryRepositoryProvider, searchParamsRepositoryProvider,
						directionSubscriptionsRepositoryProvider, subscriptionAvailabilityInteractorProvider,
						featureFlagsRepositoryProvider));

		// These five providers feed the app-rate chain, so they precede appRateStatisticsProvider
		// and appRateSuggestionInteractorProvider.
		this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);

		this.statsPrefsRepositoryProvider = new StatsPrefsRepositoryProvider(appComponentParam);

		this.appCrashHandlerProvider = new AppCrashHandlerProvider(appComponentParam);

		this.statisticsTrackerProvider = new StatisticsTrackerProvider(appComponentParam);

		this.referringScreenRepositoryProvider = new ReferringScreenRepositoryProvider(appComponentParam);

		// Unwrapped factory: every get() yields a new AppRateStatistics.
		this.appRateStatisticsProvider =
				AppRateStatistics_Factory.create(statisticsTrackerProvider, referringScreenRepositoryProvider,
						statsPrefsRepositoryProvider);

		// Also unwrapped; reuses featureFlagsRepositoryProvider created earlier for the
		// subscription chain.
		this.appRateSuggestionInteractorProvider =
				AppRateSuggestionInteractor_Factory.create(appPreferencesProvider, statsPrefsRepositoryProvider,
						appCrashHandlerProvider, appRateStatisticsProvider, featureFlagsRepositoryProvider);

		// Last step because it depends on appRateSuggestionInteractorProvider; the DoubleCheck
		// wrapper keeps the resulting delegate for this component's lifetime.
		this.appRateSuggestionProviderDelegateProvider = DoubleCheck.provider(
				AppRateSuggestionProviderDelegate_Factory.create(appRateSuggestionInteractorProvider));
	}

	/**
	 * Exposes the app component's feature flags repository, throwing NullPointerException with the
	 * message below if it returns null.
	 */
	@Override
	public FeatureFlagsRepository getFeatureFlagsRepository() {
		return Preconditions.checkNotNull(appComponent.featureFlagsRepository(),
				"Cannot return null from a non-@Nullable component method");
	}

	/**
	 * Passes the plane image cacher through unchanged after the null check.
	 */
	@Override
	public PlaneImageCacher getPlaneImageCacher() {
		return Preconditions.checkNotNull(appComponent.planeImageCacher(),
				"Cannot return null from a non-@Nullable component method");
	}

	/**
	 * Builds a new presenter and its whole dependency tree on every call; only the two
	 * DoubleCheck-cached delegates inside the waiting suggestion provider are shared between
	 * presenters from this component.
	 */
	@Override
	public SearchingPresenter getSearchingPresenter() {
		return new SearchingPresenter(Preconditions.checkNotNull(
				appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"),
				getNetworkErrorStringComposer(),
				Preconditions.checkNotNull(appComponent.eventBus(),
						"Cannot return null from a non-@Nullable component method"),
				getRateInteractor(), getSearchingInteractor(), getSearchingRouter(),
				getSearchingStatsInteractor(),
				Preconditions.checkNotNull(appComponent.searchParamsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.appBuildInfo(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.featureFlagsRepository(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.performanceTracker(),
						"Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.remoteConfigRepository(),
						"Cannot return null from a non-@Nullable component method"),
				getSupportRouter(), getSubscriptionAvailabilityInteractor(),
				getAppRateSuggestionInteractor(), getAppRateRouter(), getPresentationSupportContactsProvider());
	}

	/**
	 * Read from searchingDependencies, not appComponent; a null name fails here with
	 * NullPointerException.
	 */
	@Override
	public String appName() {
		return Preconditions.checkNotNull(searchingDependencies.appName(),
				"Cannot return null from a non-@Nullable component method");
	}

	/**
	 * Collects the three inputs; setters reject null at once and may be called again to replace a
	 * value, and build() verifies that none was skipped.
	 */
	private static final class Builder implements SearchingComponent.Builder {
		private AppComponent appComponent;

		private SearchingDependencies searchingDependencies;

		private FragmentModule fragmentModule;

		private Builder() {
		}

		@Override
		public Builder appComponent(AppComponent appComponent) {
			// checkNotNull without a message throws NullPointerException on a null argument, so an
			// unset field can only mean the setter was never called.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		@Override
		public Builder searchingDependencies(SearchingDependencies searchingDependencies) {
			this.searchingDependencies = Preconditions.checkNotNull(searchingDependencies);
			return this;
		}

		@Override
		public Builder fragmentModule(FragmentModule fragmentModule) {
			this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
			return this;
		}

		@Override
		public SearchingComponent build() {
			// checkBuilderRequirement throws IllegalStateException naming the missing type if any
			// of the three inputs was never set.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			Preconditions.checkBuilderRequirement(searchingDependencies, SearchingDependencies.class);
			Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
			// Each build() call creates a separate component with its own cached delegates.
			return new DaggerSearchingComponent(fragmentModule, appComponent, searchingDependencies);
		}
	}

	/**
	 * Adapts an app component accessor to Provider so the memoized factories can request it
	 * lazily; the provider classes below follow the same pattern.
	 */
	private static class SearchHistoryRepositoryProvider implements Provider<HistoryRepository> {
		private final AppComponent appComponent;

		SearchHistoryRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public HistoryRepository get() {
			return Preconditions.checkNotNull(appComponent.searchHistoryRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class SearchParamsRepositoryProvider implements Provider<SearchParamsRepository> {
		private final AppComponent appComponent;

		SearchParamsRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public SearchParamsRepository get() {
			return Preconditions.checkNotNull(appComponent.searchParamsRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Feeds only the subscription suggestion delegate chain.
	 */
	private static class DirectionSubscriptionsRepositoryProvider
			implements Provider<DirectionSubscriptionsRepository> {
		private final AppComponent appComponent;

		DirectionSubscriptionsRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public DirectionSubscriptionsRepository get() {
			return Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Shared by the subscription availability, subscription suggestion and app-rate interactor
	 * factories.
	 */
	private static class FeatureFlagsRepositoryProvider implements Provider<FeatureFlagsRepository> {
		private final AppComponent appComponent;

		FeatureFlagsRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public FeatureFlagsRepository get() {
			return Preconditions.checkNotNull(appComponent.featureFlagsRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Used only by the subscription availability factory inside initialize.
	 */
	private static class AppBuildInfoProvider implements Provider<AppBuildInfo> {
		private final AppComponent appComponent;

		AppBuildInfoProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public AppBuildInfo get() {
			return Preconditions.checkNotNull(appComponent.appBuildInfo(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Feeds the app-rate suggestion interactor factory.
	 */
	private static class AppPreferencesProvider implements Provider<AppPreferences> {
		private final AppComponent appComponent;

		AppPreferencesProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public AppPreferences get() {
			return Preconditions.checkNotNull(appComponent.appPreferences(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Used by both the app-rate statistics and app-rate interactor factories.
	 */
	private static class StatsPrefsRepositoryProvider implements Provider<StatsPrefsRepository> {
		private final AppComponent appComponent;

		StatsPrefsRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public StatsPrefsRepository get() {
			return Preconditions.checkNotNull(appComponent.statsPrefsRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Feeds the app-rate suggestion interactor factory with the crash handler.
	 */
	private static class AppCrashHandlerProvider implements Provider<AppCrashHandler> {
		private final AppComponent appComponent;

		AppCrashHandlerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public AppCrashHandler get() {
			return Preconditions.checkNotNull(appComponent.appCrashHandler(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Consumed only by AppRateStatistics_Factory.
	 */
	private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
		private final AppComponent appComponent;

		StatisticsTrackerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public StatisticsTracker get() {
			return Preconditions.checkNotNull(appComponent.statisticsTracker(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Supplies the referring screen repository to AppRateStatistics_Factory; a null from the app
	 * component fails at get() time.
	 */
	private static class ReferringScreenRepositoryProvider implements Provider<ReferringScreenRepositoryInterface> {
		private final AppComponent appComponent;

		ReferringScreenRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ReferringScreenRepositoryInterface get() {
			return Preconditions.checkNotNull(appComponent.referringScreenRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}
}
