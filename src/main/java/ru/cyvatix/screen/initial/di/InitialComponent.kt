package ru.cyvatix.screen.initial.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.initial.InitialFragment

/**
 * The graph of this screen, read off DaggerInitialComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class])
interface InitialComponent {

    /**
     * Fills the fragment's injected fields from AppComponent; call it before the fragment uses any
     * of them.
     */
    fun inject(fragment: InitialFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): InitialComponent
    }
}
