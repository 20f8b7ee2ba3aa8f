package ru.cyvatix.screen.results.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.results.ResultsPresenter

/**
 * The graph of this screen, read off DaggerResultsComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class, ResultsModule::class])
interface ResultsComponent {

    /**
     * The component is unscoped, so each call returns a new presenter; keep the one you get.
     */
    fun getResultsPresenter(): ResultsPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        /**
         * Throws IllegalStateException if appComponent was not set first.
         */
        fun build(): ResultsComponent
    }
}
