/*
 * Dagger component of the currencies screen, built from the app component and a fragment module.
 * It injects CurrenciesFragment and exposes the presenter, which its builder must receive both
 * parts to create.
 */
package ru.cyvatix.screen.currencies.di

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.currencies.CurrenciesFragment
import ru.cyvatix.screen.currencies.CurrenciesPresenter

@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class]
)
interface CurrenciesComponent {

    val presenter: CurrenciesPresenter

    fun inject(fragment: CurrenciesFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): CurrenciesComponent
    }
}
