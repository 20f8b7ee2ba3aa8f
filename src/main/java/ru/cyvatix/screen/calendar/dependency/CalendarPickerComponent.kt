/*
 * Dagger graph for the date picker. It is built through the Builder, which takes AppComponent as
 * the graph's dependency and a FragmentModule. Dagger's build() throws IllegalStateException if no
 * AppComponent was set.
 */
package ru.cyvatix.screen.calendar.dependency

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter

/**
 * The graph of the date picker screen.
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface CalendarPickerComponent {

    val calendarPickerPresenter: CalendarPickerPresenter

    @Component.Builder
    interface Builder {
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun appComponent(appComponent: AppComponent): Builder
        fun build(): CalendarPickerComponent
    }
}
