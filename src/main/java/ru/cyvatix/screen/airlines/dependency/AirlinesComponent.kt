package ru.cyvatix.screen.airlines.dependency

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.airlines.presenter.AirlinesPresenter

/**
 * The graph of this screen, read off DaggerAirlinesComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class], modules = [ViewModule::class])
interface AirlinesComponent {

    fun airlinesPresenter(): AirlinesPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): AirlinesComponent
    }
}
