/*
 * Dagger component for the support screen. The Builder takes the AppComponent and a ViewModule,
 * and supportPresenter() returns a presenter built from their bindings.
 */
package ru.cyvatix.screen.faq

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule

@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModule::class]
)
interface SupportComponent {

    fun supportPresenter(): SupportPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): SupportComponent
    }
}
