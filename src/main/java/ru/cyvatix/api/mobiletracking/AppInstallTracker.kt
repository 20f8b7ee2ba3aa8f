/*
 * trackLaunch records launch statistics in StatsPrefsRepository on every launch. While the
 * AppsFlyer flag is unset, it also asks AppsFlyer for conversion data, passes that data to
 * AppInstallStatsInteractor and then sets the flag. That flag alone limits how often attribution
 * is reported.
 */
package ru.cyvatix.api.mobiletracking

import android.app.Application

import com.ixdelia.utils.rx.RxSchedulers

import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.api.mobiletracking.stats.AppInstallStatsInteractor
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/**
 * Launch and install tracking, called once per process start from the application.
 */
@Singleton
class AppInstallTracker @Inject constructor(
    private val appsFlyer: AppsFlyer,
    private val appBuildInfo: AppBuildInfo,
    private val deviceDataProvider: DeviceDataProvider,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val mobileTrackingService: MobileTrackingService,
    private val application: Application,
    private val rxSchedulers: RxSchedulers,
    private val statsInteractor: AppInstallStatsInteractor,
    private val statisticsTracker: StatisticsTracker
) {

    /**
     * Counts the launch and, until it has succeeded once, reports the install attribution that
     * AppsFlyer delivers asynchronously.
     */
    fun trackLaunch() {
        statsPrefsRepository.saveFirstLaunchTime()
        statsPrefsRepository.incrementAppLaunchesCount()
        // The flag is checked before asking, so once it is true, later launches skip AppsFlyer
        // entirely.
        if (!statsPrefsRepository.isAppsflyerTracked) {
            appsFlyer.getConversionData { conversionData ->
                statsInteractor.trackInstallAttribution(conversionData)
                // The flag is set only after trackInstallAttribution returns, so if the callback
                // never fires or that call throws, the next launch asks again.
                statsPrefsRepository.isAppsflyerTracked = true
            }
        }
    }
}
