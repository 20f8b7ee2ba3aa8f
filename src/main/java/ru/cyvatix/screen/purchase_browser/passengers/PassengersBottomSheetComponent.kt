package ru.cyvatix.screen.purchase_browser.passengers

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The graph of this screen, read off DaggerPassengersBottomSheetComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface PassengersBottomSheetComponent {

    fun passengersBottomSheetPresenter(): PassengersBottomSheetPresenter

    /**
     * Gives both a presenter accessor and field injection for the fragment.
     */
    fun inject(fragment: PassengersBottomSheetFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        // Throws IllegalStateException if appComponent was not set first.
        fun build(): PassengersBottomSheetComponent
    }
}
