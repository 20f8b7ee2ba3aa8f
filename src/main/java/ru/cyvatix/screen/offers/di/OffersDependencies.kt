package ru.cyvatix.screen.offers.di

import ru.cyvatix.screen.offers.domain.OffersExternalNavigator

/**
 * What an OffersComponent needs from the screen that opens the offers.
 */
interface OffersDependencies {

    /**
     * Only this navigator passes into the offers graph; anything else the graph needs goes here.
     */
    fun externalNavigator(): OffersExternalNavigator
}
