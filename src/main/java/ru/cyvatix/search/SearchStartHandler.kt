/*
 * Starts the side loads that go with a new search: in non-SDK builds it loads alternative and
 * direct flights, brand ticket and media banner data, the price calendar and smart filters, while
 * winter equipment loading runs in every build. The calls are made in the listed order on the
 * caller's thread, and their combined time is logged in nanoseconds.
 */
package ru.cyvatix.search

import com.ixdelia.utils.BuildInfo

import javax.inject.Inject

import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository
import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader
import ru.cyvatix.utils.AppBuildInfo

import timber.log.Timber

class SearchStartHandler @Inject constructor(
    private val appBuildInfo: AppBuildInfo,
    private val brandTicketRepository: BrandTicketRepository,
    private val mediaBannerRepository: MediaBannerRepository,
    private val alternativeFlightRepository: AlternativeFlightRepository,
    private val directFlightsRepository: AlternativeDirectFlightsRepository,
    private val mobileIntelligenceRepository: MobileIntelligenceRepository,
    private val priceChartLoader: PriceChartLoader,
    private val smartFiltersRepository: SmartFiltersRepository
) {

    fun onSearchStarted(searchParams: SearchParams) {
        // The measured span covers every call below, including loadSmartFiltersSync.
        val start = System.nanoTime()
        if (appBuildInfo.appType != BuildInfo.AppType.SDK) {
            alternativeFlightRepository.loadData()
            directFlightsRepository.loadData()
            brandTicketRepository.init(searchParams)
            mediaBannerRepository.init(searchParams)
            priceChartLoader.loadPriceCalendarData(searchParams)
            smartFiltersRepository.loadSmartFiltersSync(searchParams)
        }
        // This sits outside the SDK check, so SDK builds still run this load.
        mobileIntelligenceRepository.loadWinterEquipment(searchParams)
        Timber.d("onSearchStarted ${System.nanoTime() - start}ns")
    }
}
