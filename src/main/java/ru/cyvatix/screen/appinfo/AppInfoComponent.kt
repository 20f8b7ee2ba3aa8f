/*
 * Dagger component that exposes the app info presenter. It is built from AppComponent and
 * FragmentModule, and both must be given to the Builder before build().
 */
package ru.cyvatix.screen.appinfo

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class]
)
interface AppInfoComponent {

    val providePresenter: AppInfoPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponent): Builder
        fun fragmentModule(module: FragmentModule): Builder
        fun build(): AppInfoComponent
    }
}
