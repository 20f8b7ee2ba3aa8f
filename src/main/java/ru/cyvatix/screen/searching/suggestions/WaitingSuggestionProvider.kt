/*
 * Combines four suggestion delegates into one. Every delegate is asked on each call, and the
 * suggestion with the smallest order is chosen from those returned. It also forwards disable
 * requests to the hotels and price chart delegates, which are the only two it keeps as fields.
 */
package ru.cyvatix.screen.searching.suggestions

import javax.inject.Inject
import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionProviderDelegate
import ru.cyvatix.screen.searching.suggestions.hotels.HotelsSuggestionProviderDelegate
import ru.cyvatix.screen.searching.suggestions.pricechart.PriceChartSuggestionProviderDelegate
import ru.cyvatix.screen.searching.suggestions.subscriptions.SubscriptionSuggestionProviderDelegate

class WaitingSuggestionProvider @Inject constructor(
    private val hotelsSuggestionDelegate: HotelsSuggestionProviderDelegate,
    private val priceChartSuggestionDelegate: PriceChartSuggestionProviderDelegate,
    subscriptionSuggestionDelegate: SubscriptionSuggestionProviderDelegate,
    appRateSuggestionDelegate: AppRateSuggestionProviderDelegate
) : WaitingSuggestionProviderDelegate {

    private val suggestionProviders: List<WaitingSuggestionProviderDelegate> = listOf(
        appRateSuggestionDelegate,
        hotelsSuggestionDelegate,
        subscriptionSuggestionDelegate,
        priceChartSuggestionDelegate
    )

    override fun provideSuggestion(): WaitingSuggestion? {
        // For example, if hotels returns Hotels (order 4) and price chart returns PriceChart
        // (order 3), PriceChart is returned. List order does not affect the pick, since each kind
        // has its own order.
        return suggestionProviders.mapNotNull {
            it.provideSuggestion()
        }.minBy { it.order }
    }

    fun disableHotelsSuggestion() = hotelsSuggestionDelegate.disableHotelSuggestion()

    fun disablePriceChartSuggestion() = priceChartSuggestionDelegate.disableSuggestion()
}
