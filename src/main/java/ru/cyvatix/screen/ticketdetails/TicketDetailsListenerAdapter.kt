/*
 * The empty default bodies let a class or object implement the whole listener while overriding
 * only a few callbacks. Any callback left as is drops its click, along with arguments such as the
 * gate and terms keys or the positions.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItemOld

/**
 * A TicketDetailsListener whose clicks do nothing, so a listener overrides only the rows it
 * handles (a screen showing the rows read-only overrides none).
 */
interface TicketDetailsListenerAdapter : TicketDetailsListener {

    override fun onSubscribeClicked() {}

    override fun onShareClicked() {}

    override fun onBaggageUpsellSwitcherClicked() {}

    override fun onBaggageUpsellInfoClicked() {}

    override fun onBaggageUpsellAgenciesClicked() {}

    override fun onBaggageUpsellBuyClicked(gateKey: String, termsKey: String) {}

    override fun onCharterClicked() {}

    override fun onDirectScheduleFlightClick(ticketId: String) {}

    override fun onMediaBannerClick() {}

    /**
     * Impressions are ignored as well. An implementer that counts banner views must override this
     * in addition to onMediaBannerClick.
     */
    override fun onMediaBannerImpression() {}

    override fun onPriceClicked() {}

    override fun onSaleUpItemClicked(saleUpItem: SaleUpItem) {}

    override fun onCheckInClicked(url: String, title: String) {}

    override fun onFlightInfoClicked(segmentPositionInList: Int, flightPositionInList: Int) {}

    override fun onLowcosterClicked() {}

    override fun onShowTooltipClicked(hintModel: TransferHintModel) {}

    override fun onFindHotelsNearbyClicked(item: TicketDetailsSegmentLayoverItemOld) {}

    override fun onVisaStopoverShowMoreClicked() {}
}
