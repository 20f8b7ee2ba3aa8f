package ru.cyvatix.screen.offers.di

import dagger.Component
import ru.cyvatix.screen.offers.presentation.OffersPresenter

/**
 * The graph of the offers screen (see DaggerOffersComponent): a new presenter per call.
 */
@Component(dependencies = [OffersDependencies::class])
interface OffersComponent {

    val presenter: OffersPresenter

    @Component.Factory
    interface Factory {
        /**
         * The dependencies come only from the opening screen, so this graph has no AppComponent.
         */
        fun create(offersDependencies: OffersDependencies): OffersComponent
    }
}
