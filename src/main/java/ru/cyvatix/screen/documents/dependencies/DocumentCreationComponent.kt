/*
 * Dagger component for the document creation screen. Its Builder must be given the AppComponent
 * before build(), or Dagger throws IllegalStateException. The component exposes the presenter and
 * injects DocumentCreationFragment's fields from AppComponent's bindings and FragmentModule.
 */
package ru.cyvatix.screen.documents.dependencies

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter
import ru.cyvatix.screen.documents.view.DocumentCreationFragment

@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class]
)
interface DocumentCreationComponent {

    val presenter: DocumentCreationPresenter

    fun inject(documentCreationFragment: DocumentCreationFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): DocumentCreationComponent
    }
}
