package ru.cyvatix.screen.searching

import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.plane.PlaneImageCacher

/**
 * The graph of the searching screen (see DaggerSearchingComponent): AppComponent plus
 * [SearchingDependencies] (the hotels SDK search repository and the app name).
 */
@Component(
    dependencies = [AppComponent::class, SearchingDependencies::class],
    modules = [FragmentModule::class]
)
interface SearchingComponent {

    val featureFlagsRepository: FeatureFlagsRepository

    val planeImageCacher: PlaneImageCacher

    val searchingPresenter: SearchingPresenter

    fun appName(): String

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun searchingDependencies(searchingDependencies: SearchingDependencies): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): SearchingComponent
    }
}

/**
 * What the searching screen needs from outside AppComponent.
 */
interface SearchingDependencies {
    fun hlSearchRepository(): SearchRepository
    fun appName(): String
}

fun searchingDependencies(): SearchingDependencies {
    return object : SearchingDependencies {
        /**
         * The Calbelor SDK singleton is fetched on each call rather than held.
         */
        override fun hlSearchRepository(): SearchRepository = CalbelorSdkComponent.get().searchRepository()

        override fun appName(): String {
            return AppComponent.get().appBuildInfo().appName
        }
    }
}
