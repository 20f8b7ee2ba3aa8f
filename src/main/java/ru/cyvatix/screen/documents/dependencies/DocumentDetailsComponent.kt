/*
 * Dagger component for the document details screen. The Builder takes the AppComponent and a
 * ViewModule, and documentDetailsPresenter is built from their bindings. AppComponent must be set
 * before build(), or Dagger throws.
 */
package ru.cyvatix.screen.documents.dependencies

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter

@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModule::class]
)
interface DocumentDetailsComponent {

    val documentDetailsPresenter: DocumentDetailsPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): DocumentDetailsComponent
    }
}
