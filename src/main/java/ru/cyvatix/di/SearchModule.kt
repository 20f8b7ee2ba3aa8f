/*
 * Provides one SearchInfo instance, shared by every consumer in the component.
 */
package ru.cyvatix.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import ru.cyvatix.search.SearchInfo

@Module
object SearchModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideSearchInfo(): SearchInfo {
        return SearchInfo()
    }
}
