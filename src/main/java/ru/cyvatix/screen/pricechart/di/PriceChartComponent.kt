package ru.cyvatix.screen.pricechart.di

import cyvatix.common.di.scope.ScreenScope
import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.pricechart.PriceChartPresenter
import ru.cyvatix.screen.pricechart.model.PriceChartParams

/**
 * The graph of this screen, read off DaggerPriceChartComponent (its builder/factory and the accessors the screen uses).
 */
@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [PriceChartModule::class])
interface PriceChartComponent {

    /**
     * Bindings marked ScreenScope are shared within one component instance.
     */
    val presenter: PriceChartPresenter

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent, @BindsInstance params: PriceChartParams): PriceChartComponent
    }
}
