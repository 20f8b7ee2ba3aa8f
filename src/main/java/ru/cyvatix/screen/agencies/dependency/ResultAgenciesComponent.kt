package ru.cyvatix.screen.agencies.dependency

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.agencies.presenter.AgenciesPresenter

/**
 * The graph of this screen, read off DaggerResultAgenciesComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class, ResultAgenciesModule::class])
interface ResultAgenciesComponent {

    /**
     * Gives the presenter with the AgenciesInteractor bound by ResultAgenciesModule, which means
     * from the search results.
     */
    fun getAgenciesPresenter(): AgenciesPresenter

    @Component.Builder
    interface Builder {
        /**
         * Required: build() throws if the AppComponent dependency was not set.
         */
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): ResultAgenciesComponent
    }
}
