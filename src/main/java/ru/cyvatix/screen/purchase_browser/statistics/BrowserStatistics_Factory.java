/*
 * Builds BrowserStatistics objects from persisted buy data, search statistics, a statistics mapper
 * and a statistics tracker. The factory keeps the four providers. Each get asks every provider for
 * a value in declaration order and calls newInstance, so no instance is reused between calls.
 * create and newInstance give static access for callers that hold either providers or ready
 * values.
 */
package ru.cyvatix.screen.purchase_browser.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.search.stats.SearchStatistics;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public final class BrowserStatistics_Factory implements Factory<BrowserStatistics> {
	/**
	 * The same persisted-data type is also injected into BrowserStatisticsInteractor. Instance
	 * sharing between the two depends on this provider's scope.
	 */
	private final Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider;

	private final Provider<SearchStatistics> searchStatisticsProvider;

	private final Provider<StatisticsMapper> statisticsMapperProvider;

	private final Provider<StatisticsTracker> statisticsTrackerProvider;

	/**
	 * Only stores the providers. Nothing is resolved until get is called.
	 */
	public BrowserStatistics_Factory(
			Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider,
			Provider<SearchStatistics> searchStatisticsProvider,
			Provider<StatisticsMapper> statisticsMapperProvider,
			Provider<StatisticsTracker> statisticsTrackerProvider
	) {
		this.buyStatisticsPersistentDataProvider = buyStatisticsPersistentDataProvider;
		this.searchStatisticsProvider = searchStatisticsProvider;
		this.statisticsMapperProvider = statisticsMapperProvider;
		this.statisticsTrackerProvider = statisticsTrackerProvider;
	}

	@Override
	public BrowserStatistics get() {
		return newInstance(
				buyStatisticsPersistentDataProvider.get(),
				searchStatisticsProvider.get(),
				statisticsMapperProvider.get(),
				statisticsTrackerProvider.get()
		);
	}

	public static BrowserStatistics_Factory create(
			Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider,
			Provider<SearchStatistics> searchStatisticsProvider,
			Provider<StatisticsMapper> statisticsMapperProvider,
			Provider<StatisticsTracker> statisticsTrackerProvider
	) {
		return new BrowserStatistics_Factory(
				buyStatisticsPersistentDataProvider,
				searchStatisticsProvider,
				statisticsMapperProvider,
				statisticsTrackerProvider
		);
	}

	/**
	 * The arguments are positional and are passed to the BrowserStatistics constructor in exactly
	 * this order.
	 */
	public static BrowserStatistics newInstance(
			BuyStatisticsPersistentData buyStatisticsPersistentData,
			SearchStatistics searchStatistics,
			StatisticsMapper statisticsMapper,
			StatisticsTracker statisticsTracker
	) {
		return new BrowserStatistics(
				buyStatisticsPersistentData,
				searchStatistics,
				statisticsMapper,
				statisticsTracker
		);
	}
}
