/*
 * Dagger graph that creates the subscription confirmation presenter from the app graph and a
 * FragmentModule, each passed through the builder.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class]
)
interface SubscriptionConfirmationComponent {

    fun getPresenter(): SubscriptionConfirmationPresenter

    /**
     * build throws if the app component was not set.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): SubscriptionConfirmationComponent
    }
}
