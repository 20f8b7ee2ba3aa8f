/*
 * Dagger graph for the profile fragment and its header view, built on the app graph and a
 * FragmentModule; it hands out the two presenters and also injects fields into the fragment and
 * the header.
 */
package ru.cyvatix.screen.profile.dependency

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter
import ru.cyvatix.screen.profile.presenter.ProfilePresenter
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.screen.profile.view.header.ProfileHeader

@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class]
)
interface ProfileComponent {

    val profileHeaderPresenter: ProfileHeaderPresenter

    val profilePresenter: ProfilePresenter

    fun inject(fragment: ProfileFragment)

    fun inject(view: ProfileHeader)

    /**
     * Dagger throws at build when the app component was not set.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponent): Builder
        fun fragmentModule(module: FragmentModule): Builder
        fun build(): ProfileComponent
    }
}
