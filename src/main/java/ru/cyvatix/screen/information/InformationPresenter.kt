/*
 * Turns taps on the information screen's menu into calls on InformationRouter, with checks on two
 * of them. The licence page opens only when the device reports internet access; otherwise the
 * attached view shows a no-internet message. Rating opens the in-app rate sheet when the APP_RATE
 * flag is on; when it is off, a RateApp event is logged and the store listing opens.
 */
package ru.cyvatix.screen.information

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class InformationPresenter @Inject constructor(
    private val appStatistics: AsAppStatistics,
    private val informationRouter: InformationRouter,
    private val deviceDataProvider: DeviceDataProvider,
    private val featureFlagsRepository: FeatureFlagsRepository
) : BasePresenter<InformationMvpView>() {

    fun onAirlinesClicked() {
        informationRouter.openAirlines()
    }

    fun onLicenceClicked() {
        if (deviceDataProvider.isInternetAvailable) {
            informationRouter.openLicense()
        } else {
            view.showNoInternetMessage()
        }
    }

    fun onDevSettingsClicked() {
        informationRouter.openDevSettings()
    }

    fun onTechnologyPartnersClicked() {
        informationRouter.openTechnologyPartners()
    }

    fun onRateClicked() {
        if (featureFlagsRepository.isEnabled(FeatureFlag.APP_RATE)) {
            informationRouter.openAppRate()
        } else {
            // The statistics event is sent only on the store path; the flag-on path records
            // nothing here.
            appStatistics.sendEvent(AsStatisticsEvent.RateApp())
            informationRouter.openPlayMarket()
        }
    }

    fun onRecommendClicked() {
        informationRouter.openRecommendActivity()
    }
}
