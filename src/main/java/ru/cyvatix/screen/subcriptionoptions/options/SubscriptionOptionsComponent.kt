/*
 * Dagger component for the subscription options screen; it takes its bindings from AppComponent
 * and FragmentModule and hands out a SubscriptionOptionsPresenter.
 */
package ru.cyvatix.screen.subcriptionoptions.options

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class]
)
interface SubscriptionOptionsComponent {

    fun getPresenter(): SubscriptionOptionsPresenter

    /**
     * appComponent must be set before build(), because Dagger's build() throws when a component
     * dependency was never given.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): SubscriptionOptionsComponent
    }
}
