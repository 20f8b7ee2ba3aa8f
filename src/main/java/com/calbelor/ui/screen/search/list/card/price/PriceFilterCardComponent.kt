/*
 * Builds the filters screen's PriceFilterPresenter for use by the price card.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import dagger.Component

@Component(dependencies = [PriceFilterCardDependencies::class], modules = [PriceFilterCardModule::class])
interface PriceFilterCardComponent {

    /**
     * The in-projection means the presenter's view type is PriceFilterContract.View or a supertype
     * of it, so any PriceFilterContract.View can be attached.
     */
    fun presenter(): PriceFilterPresenter<in PriceFilterContract.View>

    @Component.Factory
    interface Factory {
        fun create(priceFilterCardDependencies: PriceFilterCardDependencies): PriceFilterCardComponent
    }
}
