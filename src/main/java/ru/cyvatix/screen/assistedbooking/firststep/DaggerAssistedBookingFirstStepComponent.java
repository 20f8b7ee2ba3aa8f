/*
 * Assembles the objects for the first assisted-booking step and hands out its presenter. A caller
 * gets a factory, then passes in the init data, the init params, an activity provider and a
 * Dependencies object, and the constructor wires every provider once in initialize. Providers
 * backed by Dependencies forward each get() to the matching accessor and reject null. The step's
 * own view model builder, statistics interactor, cacher, interactor, router and presenter are
 * wrapped so each is built at most once per component. No target object is created until
 * getPresenter pulls the presenter, and through it the interactor and router chains.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import android.content.SharedPreferences;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore;
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Every field below is assigned exactly once, inside initialize, and never reassigned; the
 * component keeps no other state.
 */
public final class DaggerAssistedBookingFirstStepComponent implements AssistedBookingFirstStepComponent {
	/**
	 * Returns the init data passed to the factory, the same instance on every call.
	 */
	private Provider<AssistedBookingInitData> assistedBookingInitDataProvider;

	private Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

	private Provider<ProfileStorage> getProfileStorageProvider;

	private Provider<ProfileRepository> getProfileRepositoryProvider;

	private Provider<SelectedPassengersRepository> getSelectedPassengersRepositoryProvider;

	private Provider<DocumentsRepository> getDocumentsRepositoryProvider;

	private Provider<BuyRepository> getBuyRepositoryProvider;

	private Provider<CurrencyRatesRepository> getCurrencyRatesRepositoryProvider;

	private Provider<SettingsRepository> getSettingsRepositoryProvider;

	private Provider<AssistedStatistics> getAssistedStatisticsProvider;

	private Provider<SharedPreferences> getSharedPreferencesProvider;

	/**
	 * Cached provider: the builder is created on the first request and reused afterwards, so the
	 * interactor sees one builder per component.
	 */
	private Provider<ViewModelBuilder> viewModelBuilderProvider;

	private Provider<BuyStatisticsPersistentData> getBuyStatisticsPersistentDataProvider;

	private Provider<DeviceDataProvider> getDeviceDataProvider;

	private Provider<BrowserStatisticsInteractor> getBrowserStatisticsInteractorProvider;

	/**
	 * Cached, so every consumer in this component shares one statistics interactor.
	 */
	private Provider<AssistedBookingFirstStepStatisticsInteractor> assistedBookingFirstStepStatisticsInteractorProvider;

	private Provider<DocumentDetailsInteractor> getDocumentDetailsInteractorProvider;

	/**
	 * Cached; its only input is the SharedPreferences that the Dependencies object supplies.
	 */
	private Provider<AssistedBookingFirstStepViewModelCacher> assistedBookingFirstStepViewModelCacherProvider;

	private Provider<AsRemoteConfigRepository> getRemoteConfigRepositoryProvider;

	private Provider<AppBuildInfo> getAppBuildInfoProvider;

	private Provider<AssistedBookingDataStore> getAssistedBookingDataStoreProvider;

	/**
	 * Cached: the interactor is made at most once per component and is built from eighteen
	 * providers.
	 */
	private Provider<AssistedBookingFirstStepInteractor> assistedBookingFirstStepInteractorProvider;

	/**
	 * Returns the BaseActivityProvider handed to the factory; only the router factory receives it.
	 */
	private Provider<BaseActivityProvider> activityProvider2;

	private Provider<AppRouter> getAppRouterProvider;

	private Provider<AuthRouter> getAuthRouterProvider;

	private Provider<AssistedBookingFirstStepRouter> assistedBookingFirstStepRouterProvider;

	/**
	 * Top of the graph; getPresenter reads only this field.
	 */
	private Provider<AssistedBookingFirstStepPresenter> assistedBookingFirstStepPresenterProvider;

	/**
	 * Private, so the only way in is Factory.create, which has already checked all four arguments
	 * for null. The argument order here differs from create's, with dependencies first.
	 */
	private DaggerAssistedBookingFirstStepComponent(AssistedBookingFirstStepComponent.Dependencies dependenciesParam,
			AssistedBookingInitData assistedBookingInitDataParam, AssistedBookingInitParams assistedBookingInitParamsParam,
			BaseActivityProvider activityProviderParam) {

		initialize(dependenciesParam, assistedBookingInitDataParam, assistedBookingInitParamsParam, activityProviderParam);

	}

	/**
	 * Each call returns a new Factory with no fields. Each create call on it yields a separate
	 * component with its own cached instances: two components give two distinct presenters, while
	 * one component gives the same presenter every time.
	 */
	public static AssistedBookingFirstStepComponent.Factory factory() {
		return new Factory();
	}

	/**
	 * Each provider is assigned before any factory that takes it is created. Moving a line above
	 * one it reads would pass a still-null field into a factory, and the failure would only show
	 * when that binding is first requested. Only providers are built here, never the target
	 * objects.
	 */
	private void initialize(final AssistedBookingFirstStepComponent.Dependencies dependenciesParam,
			final AssistedBookingInitData assistedBookingInitDataParam, final AssistedBookingInitParams assistedBookingInitParamsParam,
			final BaseActivityProvider activityProviderParam) {
		this.getSelectedPassengersRepositoryProvider = new SelectedPassengersRepositoryProvider(dependenciesParam);
		this.getDocumentsRepositoryProvider = new DocumentsRepositoryProvider(dependenciesParam);
		this.getProfileStorageProvider = new ProfileStorageProvider(dependenciesParam);
		// InstanceFactory wraps the caller's object so it can go where a Provider is expected; the
		// view model builder and the interactor both read this one instance.
		this.assistedBookingInitParamsProvider = InstanceFactory.create(assistedBookingInitParamsParam);
		this.getSettingsRepositoryProvider = new SettingsRepositoryProvider(dependenciesParam);
		// Needs the init params and settings providers, both assigned above. DoubleCheck memoizes:
		// the first get() builds a ViewModelBuilder and later calls return that same one.
		this.viewModelBuilderProvider = DoubleCheck
				.provider(ViewModelBuilder_Factory.create(assistedBookingInitParamsProvider, getSettingsRepositoryProvider));
		this.getCurrencyRatesRepositoryProvider = new CurrencyRatesRepositoryProvider(dependenciesParam);
		this.getDocumentDetailsInteractorProvider = new DocumentDetailsInteractorProvider(dependenciesParam);
		this.getAssistedStatisticsProvider = new AssistedStatisticsProvider(dependenciesParam);
		this.getBuyStatisticsPersistentDataProvider = new BuyStatisticsPersistentDataProvider(dependenciesParam);
		// Both inputs come from the Dependencies object and were set on the two preceding lines.
		this.assistedBookingFirstStepStatisticsInteractorProvider = DoubleCheck.provider(AssistedBookingFirstStepStatisticsInteractor_Factory
				.create(getAssistedStatisticsProvider, getBuyStatisticsPersistentDataProvider));
		this.getBrowserStatisticsInteractorProvider = new BrowserStatisticsInteractorProvider(dependenciesParam);
		// Filled by DeviceDataSupplier, the nested class that supplies this type.
		this.getDeviceDataProvider = new DeviceDataSupplier(dependenciesParam);
		this.getSharedPreferencesProvider = new SharedPreferencesProvider(dependenciesParam);
		// The cacher factory is given the preferences provider, not the preferences themselves, so
		// the Dependencies accessor is not called here.
		this.assistedBookingFirstStepViewModelCacherProvider = DoubleCheck
				.provider(AssistedBookingFirstStepViewModelCacher_Factory.create(getSharedPreferencesProvider));
		this.getProfileRepositoryProvider = new ProfileRepositoryProvider(dependenciesParam);
		this.getRemoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(dependenciesParam);
		this.getAppBuildInfoProvider = new AppBuildInfoProvider(dependenciesParam);
		this.getBuyRepositoryProvider = new BuyRepositoryProvider(dependenciesParam);
		this.getAssistedBookingDataStoreProvider = new AssistedBookingDataStoreProvider(dependenciesParam);
		// Set late but still before the interactor line, which is its only reader.
		this.assistedBookingInitDataProvider = InstanceFactory.create(assistedBookingInitDataParam);
		// All eighteen inputs are assigned above. The argument order must match the factory's
		// create signature, with the two init providers closing the list.
		this.assistedBookingFirstStepInteractorProvider = DoubleCheck.provider(
				AssistedBookingFirstStepInteractor_Factory.create(getSelectedPassengersRepositoryProvider, getDocumentsRepositoryProvider,
						getProfileStorageProvider, viewModelBuilderProvider, getCurrencyRatesRepositoryProvider,
						getDocumentDetailsInteractorProvider, assistedBookingFirstStepStatisticsInteractorProvider,
						getBrowserStatisticsInteractorProvider, getDeviceDataProvider, assistedBookingFirstStepViewModelCacherProvider,
						getSettingsRepositoryProvider, getProfileRepositoryProvider, getRemoteConfigRepositoryProvider, getAppBuildInfoProvider,
						getBuyRepositoryProvider, getAssistedBookingDataStoreProvider, assistedBookingInitDataProvider,
						assistedBookingInitParamsProvider));
		// First needed by the router just below, so it can be set this late.
		this.activityProvider2 = InstanceFactory.create(activityProviderParam);
		this.getAppRouterProvider = new AppRouterProvider(dependenciesParam);
		this.getAuthRouterProvider = new AuthRouterProvider(dependenciesParam);
		// The router combines the activity provider with the app and auth routers from
		// Dependencies, and is cached per component.
		this.assistedBookingFirstStepRouterProvider = DoubleCheck.provider(
				AssistedBookingFirstStepRouter_Factory.create(activityProvider2, getAppRouterProvider, getAuthRouterProvider));
		// Takes both cached providers above, so the presenter shares the component's single
		// interactor and single router.
		this.assistedBookingFirstStepPresenterProvider = DoubleCheck.provider(AssistedBookingFirstStepPresenter_Factory
				.create(assistedBookingFirstStepInteractorProvider, assistedBookingFirstStepRouterProvider));
	}

	/**
	 * Returns the same presenter on every call for this component. The first call builds the
	 * presenter, the interactor, the router and whatever they request from Dependencies.
	 */
	@Override
	public AssistedBookingFirstStepPresenter getPresenter() {
		return assistedBookingFirstStepPresenterProvider.get();
	}

	/**
	 * Each provider class below follows one pattern: it keeps the Dependencies reference and calls
	 * the matching accessor on every get(), without caching the result.
	 */
	private static class AppBuildInfoProvider implements Provider<AppBuildInfo> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		AppBuildInfoProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public AppBuildInfo get() {
			// A null from getAppBuildInfo throws a NullPointerException with this message instead
			// of reaching the interactor.
			return Preconditions.checkNotNull(dependencies.getAppBuildInfo(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Consumed only by the router factory.
	 */
	private static class AppRouterProvider implements Provider<AppRouter> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		AppRouterProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public AppRouter get() {
			return Preconditions.checkNotNull(dependencies.getAppRouter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Supplies the data store given to the interactor, calling getAssistedBookingDataStore again
	 * on each get().
	 */
	private static class AssistedBookingDataStoreProvider implements Provider<AssistedBookingDataStore> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		AssistedBookingDataStoreProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public AssistedBookingDataStore get() {
			return Preconditions
					.checkNotNull(dependencies.getAssistedBookingDataStore(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Only the statistics interactor factory receives this provider.
	 */
	private static class AssistedStatisticsProvider implements Provider<AssistedStatistics> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		AssistedStatisticsProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public AssistedStatistics get() {
			return Preconditions
					.checkNotNull(dependencies.getAssistedStatistics(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Used together with AppRouterProvider by the router factory.
	 */
	private static class AuthRouterProvider implements Provider<AuthRouter> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		AuthRouterProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public AuthRouter get() {
			return Preconditions.checkNotNull(dependencies.getAuthRouter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Passed straight to the interactor, separately from the step's own statistics interactor.
	 */
	private static class BrowserStatisticsInteractorProvider implements Provider<BrowserStatisticsInteractor> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		BrowserStatisticsInteractorProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public BrowserStatisticsInteractor get() {
			return Preconditions
					.checkNotNull(dependencies.getBrowserStatisticsInteractor(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * The interactor is the only consumer of this repository in the component.
	 */
	private static class BuyRepositoryProvider implements Provider<BuyRepository> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		BuyRepositoryProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public BuyRepository get() {
			return Preconditions.checkNotNull(dependencies.getBuyRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Second input of the step's statistics interactor, next to AssistedStatistics.
	 */
	private static class BuyStatisticsPersistentDataProvider implements Provider<BuyStatisticsPersistentData> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		BuyStatisticsPersistentDataProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public BuyStatisticsPersistentData get() {
			return Preconditions
					.checkNotNull(dependencies.getBuyStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Read only by the interactor.
	 */
	private static class CurrencyRatesRepositoryProvider implements Provider<CurrencyRatesRepository> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		CurrencyRatesRepositoryProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public CurrencyRatesRepository get() {
			return Preconditions
					.checkNotNull(dependencies.getCurrencyRatesRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Named differently from its siblings, but it still just forwards to getDeviceDataProvider.
	 */
	private static class DeviceDataSupplier implements Provider<DeviceDataProvider> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		DeviceDataSupplier(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public DeviceDataProvider get() {
			return Preconditions
					.checkNotNull(dependencies.getDeviceDataProvider(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Only the interactor receives it.
	 */
	private static class DocumentDetailsInteractorProvider implements Provider<DocumentDetailsInteractor> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		DocumentDetailsInteractorProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public DocumentDetailsInteractor get() {
			return Preconditions
					.checkNotNull(dependencies.getDocumentDetailsInteractor(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * An interactor input, like the selected passengers repository.
	 */
	private static class DocumentsRepositoryProvider implements Provider<DocumentsRepository> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		DocumentsRepositoryProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public DocumentsRepository get() {
			return Preconditions
					.checkNotNull(dependencies.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Separate from ProfileStorageProvider; the interactor is given both.
	 */
	private static class ProfileRepositoryProvider implements Provider<ProfileRepository> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		ProfileRepositoryProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public ProfileRepository get() {
			return Preconditions.checkNotNull(dependencies.getProfileRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Third argument of the interactor factory.
	 */
	private static class ProfileStorageProvider implements Provider<ProfileStorage> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		ProfileStorageProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public ProfileStorage get() {
			return Preconditions.checkNotNull(dependencies.getProfileStorage(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Maps the AsRemoteConfigRepository type to the getRemoteConfigRepository accessor.
	 */
	private static class RemoteConfigRepositoryProvider implements Provider<AsRemoteConfigRepository> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		RemoteConfigRepositoryProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public AsRemoteConfigRepository get() {
			return Preconditions
					.checkNotNull(dependencies.getRemoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * First argument of the interactor factory.
	 */
	private static class SelectedPassengersRepositoryProvider implements Provider<SelectedPassengersRepository> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		SelectedPassengersRepositoryProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public SelectedPassengersRepository get() {
			return Preconditions
					.checkNotNull(dependencies.getSelectedPassengersRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * The view model builder and the interactor both receive this same provider. Because it does
	 * not cache, each get() asks Dependencies again.
	 */
	private static class SettingsRepositoryProvider implements Provider<SettingsRepository> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		SettingsRepositoryProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public SettingsRepository get() {
			return Preconditions.checkNotNull(dependencies.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Only the view model cacher reads preferences through it.
	 */
	private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
		private final AssistedBookingFirstStepComponent.Dependencies dependencies;

		SharedPreferencesProvider(AssistedBookingFirstStepComponent.Dependencies dependenciesParam) {
			dependencies = dependenciesParam;
		}

		@Override
		public SharedPreferences get() {
			// A null from the accessor fails here, when the value is requested, not when the
			// component is created.
			return Preconditions.checkNotNull(dependencies.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Implements the component's Factory interface and holds no fields.
	 */
	private static final class Factory implements AssistedBookingFirstStepComponent.Factory {
		@Override
		public AssistedBookingFirstStepComponent create(AssistedBookingInitData initData, AssistedBookingInitParams initParams,
				BaseActivityProvider activityProvider, AssistedBookingFirstStepComponent.Dependencies dependencies) {
			// Fails fast with a NullPointerException, so a missing argument is reported at
			// creation rather than later inside initialize.
			Preconditions.checkNotNull(initData);
			Preconditions.checkNotNull(initParams);
			Preconditions.checkNotNull(activityProvider);
			Preconditions.checkNotNull(dependencies);
			// Reorders the arguments into the constructor's order.
			return new DaggerAssistedBookingFirstStepComponent(dependencies, initData, initParams, activityProvider);
		}
	}
}
