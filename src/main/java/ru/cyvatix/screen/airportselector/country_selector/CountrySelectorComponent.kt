/*
 * Dagger component that builds the country selector presenter from AppComponent's bindings plus
 * FragmentModule. Both must be set on the Builder before build().
 */
package ru.cyvatix.screen.airportselector.country_selector

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The graph of the country selector screen.
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface CountrySelectorComponent {

    fun getCountrySelectorPresenter(): CountrySelectorPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): CountrySelectorComponent
    }
}
