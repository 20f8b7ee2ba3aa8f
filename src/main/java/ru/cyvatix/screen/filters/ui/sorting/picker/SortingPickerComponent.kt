package ru.cyvatix.screen.filters.ui.sorting.picker

import dagger.Component
import ru.cyvatix.di.AppComponent

/**
 * The graph of this screen, read off DaggerSortingPickerComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class])
interface SortingPickerComponent {

    /**
     * The presenter is read from the graph, while inject fills the fragment's own injected fields.
     */
    fun getPresenter(): SortingPickerContract.Presenter

    fun inject(fragment: SortingPickerFragment)

    /**
     * AppComponent is the only input, since this screen has no module of its own.
     */
    @Component.Factory
    interface Factory {
        fun create(component: AppComponent): SortingPickerComponent
    }
}
