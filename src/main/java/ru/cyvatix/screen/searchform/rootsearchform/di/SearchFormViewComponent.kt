package ru.cyvatix.screen.searchform.rootsearchform.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter

/**
 * The graph of the search form view: the presenters of the form and of its simple and complex route pages.
 */
@Component(dependencies = [AppComponent::class], modules = [ViewModule::class])
interface SearchFormViewComponent {

    /**
     * Unscoped: each read of a presenter property builds a new presenter, so read each once and
     * keep it.
     */
    val searchFormViewPresenter: SearchFormViewPresenter

    val openJawSearchFormPresenter: OpenJawSearchFormPresenter

    val simpleSearchFormPresenter: SimpleSearchFormPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        /**
         * Throws IllegalStateException if appComponent was not set first.
         */
        fun build(): SearchFormViewComponent
    }
}
