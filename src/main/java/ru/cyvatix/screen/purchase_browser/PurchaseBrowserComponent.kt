package ru.cyvatix.screen.purchase_browser

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The graph of this screen, read off DaggerPurchaseBrowserComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface PurchaseBrowserComponent {

    /**
     * The component is unscoped, so each call returns a new presenter; keep the one you get.
     */
    fun getBrowserPresenter(): PurchaseBrowserPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): PurchaseBrowserComponent
    }
}
