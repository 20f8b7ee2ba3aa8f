/*
 * Dagger component for the documents list screen. The Builder takes the AppComponent and a
 * ViewModule, and the passengersPresenter property yields a DocumentsPresenter built from their
 * bindings. AppComponent must be set before build().
 */
package ru.cyvatix.screen.documents.dependencies

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter

@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModule::class]
)
interface DocumentsComponent {

    val passengersPresenter: DocumentsPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): DocumentsComponent
    }
}
