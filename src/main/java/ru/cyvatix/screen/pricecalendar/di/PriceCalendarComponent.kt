/*
 * Builds the price calendar screen's presenter from the app-wide graph plus a PriceCalendarModule;
 * the builder takes both, then build creates the graph.
 */
package ru.cyvatix.screen.pricecalendar.di

import cyvatix.common.di.scope.ScreenScope
import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.pricecalendar.PriceCalendarPresenter

/**
 * The graph of the price calendar screen.
 */
@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [PriceCalendarModule::class])
interface PriceCalendarComponent {

    /**
     * Bindings scoped to ScreenScope are shared only within one component instance.
     */
    fun presenter(): PriceCalendarPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun priceCalendarModule(priceCalendarModule: PriceCalendarModule): Builder
        fun build(): PriceCalendarComponent
    }
}
