/*
 * Declares a component that depends on AppComponent and injects CyvatixFirebaseMessagingService,
 * built through its Factory.
 */
package ru.cyvatix.pushes

import dagger.Component

import ru.cyvatix.di.AppComponent

@Component(dependencies = [AppComponent::class])
interface MessagingComponent {

    fun inject(service: CyvatixFirebaseMessagingService)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): MessagingComponent
    }
}
