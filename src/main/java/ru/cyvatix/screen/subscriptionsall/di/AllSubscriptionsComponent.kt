/*
 * Dagger graph for the all-subscriptions screen, assembled through its Builder from AppComponent
 * and FragmentModule. Callers read allSubscriptionsPresenter as a property, which Dagger serves
 * through a provision getter.
 */
package ru.cyvatix.screen.subscriptionsall.di

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.subscriptionsall.view.AllSubscriptionsPresenter

@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class]
)
interface AllSubscriptionsComponent {

    val allSubscriptionsPresenter: AllSubscriptionsPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(comp: AppComponent): Builder
        fun fragmentModule(module: FragmentModule): Builder
        fun build(): AllSubscriptionsComponent
    }
}
