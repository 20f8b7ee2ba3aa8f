/*
 * Declares the contract the agencies screen uses to reach search state, gate and terms data, buy
 * info and purchase statistics. Its two loading calls return RxJava Single values, and the
 * companion holds one shared expiration constant.
 */
package ru.cyvatix.screen.agencies.interactor

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel
import ru.cyvatix.screen.purchase_browser.statistics.model.BoughtTicketParams

interface AgenciesInteractor {

    val searchFormPageType: Int

    fun isCurrentSearchDatePassed(): Boolean

    var dataSourceId: String

    fun needToUseSimpleAgencies(): Boolean

    fun proposalId(gateKey: String, termsKey: String): Long

    fun startSearch()

    fun generateBoughtTicketStatsParams(
        gateKey: String,
        termsKey: String,
        agencyIndex: Int,
        offerIndex: Int
    ): BoughtTicketParams

    fun gate(gateKey: String): GateData

    fun createBuyInfo(gateKey: String, termsKey: String): BuyInfo

    fun saveBuyInfo(buyInfo: BuyInfo)

    fun searchId(): String

    fun setFilterOnlyWithBaggage(filterOnlyWithBaggage: Boolean)

    fun loadAgencies(): Single<GroupedByGateTermsViewModel>

    fun loadSimpleGateData(): Single<List<AgencyItemViewModel>>

    fun isProposalActual(): Boolean

    companion object {
        /**
         * Fifteen minutes converted through TimeUnit, giving 900,000 ms. As a companion val it is
         * one value shared by every implementer of the interface.
         */
        val EXPIRATION_TIME_IN_MILLIS: Long = TimeUnit.MINUTES.toMillis(15)
    }

}
