/*
 * Screen-scoped Dagger graph for the login screen. It uses AppComponent as its dependency plus
 * LoginModule and FragmentModule, and exposes the login presenter.
 */
package ru.cyvatix.screen.auth.di

import cyvatix.common.di.scope.ScreenScope

import dagger.BindsInstance
import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.auth.LoginPresenter

@ScreenScope
@Component(
    dependencies = [AppComponent::class],
    modules = [LoginModule::class, FragmentModule::class]
)
interface LoginComponent {

    val loginPresenter: LoginPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun loginModule(loginModule: LoginModule): Builder
        /**
         * Binds the referring screen as a bare String, so any unqualified String injected in this
         * graph receives it.
         */
        @BindsInstance
        fun referringScreen(referringScreen: String): Builder
        fun build(): LoginComponent
    }
}
