/*
 * Exposes the search history presenter and the build info from a graph built on AppComponent and
 * ViewModule. Dagger requires the AppComponent to be set before build().
 */
package ru.cyvatix.screen.history.dependencies

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.history.presenter.HistoryPresenter
import ru.cyvatix.utils.AppBuildInfo

/**
 * The graph of the search history view.
 */
@Component(dependencies = [AppComponent::class], modules = [ViewModule::class])
interface HistoryViewComponent {

    fun getAppBuildInfo(): AppBuildInfo

    val historyPresenter: HistoryPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): HistoryViewComponent
    }
}
