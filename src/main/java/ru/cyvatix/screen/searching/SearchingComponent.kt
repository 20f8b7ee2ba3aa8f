package ru.cyvatix.screen.searching

import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import ru.cyvatix.di.AppComponent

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
