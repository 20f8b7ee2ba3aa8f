/*
 * Assembles a BrowserStatisticsInteractor from eleven dependencies. These cover app statistics,
 * baggage info, browser statistics, persisted buy and results data, the tag manager,
 * referring-screen and assisted-booking-type sources, the profile, documents and Rx schedulers.
 * The constructor and create only store the providers. Each get resolves all eleven in declaration
 * order and passes them to newInstance, so every call yields a new interactor. newInstance is the
 * path for callers that already hold resolved values.
 */
package ru.cyvatix.screen.purchase_browser.statistics;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;

public final class BrowserStatisticsInteractor_Factory implements Factory<BrowserStatisticsInteractor> {
	private final Provider<AsAppStatistics> appStatisticsProvider;

	private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

	/**
	 * The interactor receives a BrowserStatistics instance. BrowserStatistics_Factory in this
	 * package builds that type from four providers of its own, and if this provider is backed by
	 * that factory, each get here resolves those four as well.
	 */
	private final Provider<BrowserStatistics> browserStatisticsProvider;

	/**
	 * The same BuyStatisticsPersistentData type is also a constructor input of BrowserStatistics.
	 * Whether the interactor and its BrowserStatistics see one shared instance or two separate
	 * ones depends on this provider's scope.
	 */
	private final Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider;

	private final Provider<GtmManager> gtmManagerProvider;

	private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

	private final Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider;

	private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

	private final Provider<ProfileStorage> profileStorageProvider;

	private final Provider<DocumentsRepository> documentsRepositoryProvider;

	/**
	 * Supplies the RxSchedulers, which is passed as the last constructor argument.
	 */
	private final Provider<RxSchedulers> schedulersProvider;

	/**
	 * Stores the eleven providers without calling any of them. Dependency resolution waits until
	 * get.
	 */
	public BrowserStatisticsInteractor_Factory(
			Provider<AsAppStatistics> appStatisticsProvider,
			Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
			Provider<BrowserStatistics> browserStatisticsProvider,
			Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider,
			Provider<GtmManager> gtmManagerProvider,
			Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
			Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
			Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
			Provider<ProfileStorage> profileStorageProvider,
			Provider<DocumentsRepository> documentsRepositoryProvider,
			Provider<RxSchedulers> schedulersProvider
	) {
		this.appStatisticsProvider = appStatisticsProvider;
		this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
		this.browserStatisticsProvider = browserStatisticsProvider;
		this.buyStatisticsPersistentDataProvider = buyStatisticsPersistentDataProvider;
		this.gtmManagerProvider = gtmManagerProvider;
		this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
		this.resultsStatsPersistentDataProvider = resultsStatsPersistentDataProvider;
		this.assistedBookingTypeProvider = assistedBookingTypeProvider;
		this.profileStorageProvider = profileStorageProvider;
		this.documentsRepositoryProvider = documentsRepositoryProvider;
		this.schedulersProvider = schedulersProvider;
	}

	@Override
	public BrowserStatisticsInteractor get() {
		return newInstance(
				appStatisticsProvider.get(),
				baggageInfoRepositoryProvider.get(),
				browserStatisticsProvider.get(),
				buyStatisticsPersistentDataProvider.get(),
				gtmManagerProvider.get(),
				referringScreenRepositoryProvider.get(),
				resultsStatsPersistentDataProvider.get(),
				assistedBookingTypeProvider.get(),
				profileStorageProvider.get(),
				documentsRepositoryProvider.get(),
				schedulersProvider.get()
		);
	}

	/**
	 * Static entry point that is equivalent to the constructor. The parameter order is the same as
	 * the field order.
	 */
	public static BrowserStatisticsInteractor_Factory create(
			Provider<AsAppStatistics> appStatisticsProvider,
			Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
			Provider<BrowserStatistics> browserStatisticsProvider,
			Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider,
			Provider<GtmManager> gtmManagerProvider,
			Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
			Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider,
			Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
			Provider<ProfileStorage> profileStorageProvider,
			Provider<DocumentsRepository> documentsRepositoryProvider,
			Provider<RxSchedulers> schedulersProvider
	) {
		return new BrowserStatisticsInteractor_Factory(
				appStatisticsProvider,
				baggageInfoRepositoryProvider,
				browserStatisticsProvider,
				buyStatisticsPersistentDataProvider,
				gtmManagerProvider,
				referringScreenRepositoryProvider,
				resultsStatsPersistentDataProvider,
				assistedBookingTypeProvider,
				profileStorageProvider,
				documentsRepositoryProvider,
				schedulersProvider
		);
	}

	/**
	 * The arguments are positional and are forwarded in exactly this order to the interactor
	 * constructor. Reordering parameters here must be mirrored both there and in get.
	 */
	public static BrowserStatisticsInteractor newInstance(
			AsAppStatistics appStatistics,
			BaggageInfoRepository baggageInfoRepository,
			BrowserStatistics browserStatistics,
			BuyStatisticsPersistentData buyStatisticsPersistentData,
			GtmManager gtmManager,
			ReferringScreenRepositoryInterface referringScreenRepository,
			ResultsStatsPersistentData resultsStatsPersistentData,
			AssistedBookingTypeProvider assistedBookingTypeProvider,
			ProfileStorage profileStorage,
			DocumentsRepository documentsRepository,
			RxSchedulers schedulers
	) {
		return new BrowserStatisticsInteractor(
				appStatistics,
				baggageInfoRepository,
				browserStatistics,
				buyStatisticsPersistentData,
				gtmManager,
				referringScreenRepository,
				resultsStatsPersistentData,
				assistedBookingTypeProvider,
				profileStorage,
				documentsRepository,
				schedulers
		);
	}
}
