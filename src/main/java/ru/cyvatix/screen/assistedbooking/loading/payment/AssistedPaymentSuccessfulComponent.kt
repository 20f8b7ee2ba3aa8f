/*
 * Dagger graph for the screen shown after a successful assisted payment. The activity provider is
 * bound as an instance at creation. The event bus, the buy review interactor and the hotels search
 * interactor come from Dependencies, and getPresenter() returns the presenter built from them.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import dagger.BindsInstance
import dagger.Component

import ru.cyvatix.BusProvider
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

@Component(dependencies = [AssistedPaymentSuccessfulComponent.Dependencies::class])
interface AssistedPaymentSuccessfulComponent {

    fun getPresenter(): AssistedPaymentSuccessfulPresenter

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance activityProvider: BaseActivityProvider,
            dependencies: Dependencies
        ): AssistedPaymentSuccessfulComponent
    }

    interface Dependencies {
        fun getBusProvider(): BusProvider
        fun getBuyReviewInteractor(): BuyReviewInteractor
        fun getHotelsSearchInteractor(): HotelsSearchInteractor
    }
}
