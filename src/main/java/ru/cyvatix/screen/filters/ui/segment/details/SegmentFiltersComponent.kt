package ru.cyvatix.screen.filters.ui.segment.details

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The graph of this screen, read off DaggerSegmentFiltersComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface SegmentFiltersComponent {

    /**
     * The screen reads its presenter from the graph instead of constructing it.
     */
    val presenter: SegmentFiltersContract.Presenter

    /**
     * Takes AppComponent and a FragmentModule instance. Dagger's build() throws if appComponent
     * was not set.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): SegmentFiltersComponent
    }
}
