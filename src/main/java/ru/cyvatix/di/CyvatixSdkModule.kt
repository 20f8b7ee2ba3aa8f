/*
 * Binds the SDK singleton and a StopoverComposer; the class and both methods are open, so a
 * subclass module can replace either binding.
 */
package ru.cyvatix.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.CyvatixSDKInterface
import ru.cyvatix.core.search.StopoverComposer

@Module
open class CyvatixSdkModule {

    @Provides
    @Singleton
    open fun provideCyvatixSDK(): CyvatixSDKInterface {
        return CyvatixSDK.getInstance()
    }

    @Provides
    @Singleton
    open fun stopoverComposer(): StopoverComposer = StopoverComposer()
}
