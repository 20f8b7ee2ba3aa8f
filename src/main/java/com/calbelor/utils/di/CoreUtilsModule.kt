/*
 * Supplies the Dagger bindings for the utility component: schedulers, device info, resource-backed
 * color, string and value lookups, and a distance formatter. Its providers need an Application and
 * Resources, and the component's factory binds no instances, so both must come from
 * CoreUtilsDependencies. Each binding is scoped with @Singleton, so one component instance hands
 * out a single shared object per type.
 */
package com.calbelor.utils.di

import android.app.Application
import android.content.res.Resources

import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.ResourcesColorProvider
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.ResourcesValueProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CoreUtilsModule {

    /**
     * Returns the AppRxSchedulers object itself rather than building anything, so the scope
     * annotation adds nothing here.
     */
    @Singleton
    @Provides
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers

    @Singleton
    @Provides
    fun provideDeviceInfo(application: Application): DeviceInfo {
        return DeviceInfo(application)
    }

    /**
     * The color, string and value providers and the distance formatter all wrap the same injected
     * Resources.
     */
    @Singleton
    @Provides
    fun provideColorProvider(resources: Resources): ColorProvider {
        return ResourcesColorProvider(resources)
    }

    @Singleton
    @Provides
    fun provideStringProvider(resources: Resources): StringProvider {
        return ResourcesStringProvider(resources)
    }

    @Singleton
    @Provides
    fun provideValueProvider(resources: Resources): ValueProvider {
        return ResourcesValueProvider(resources)
    }

    @Singleton
    @Provides
    fun provideDistanceFormatter(resources: Resources): DistanceFormatter {
        return DistanceFormatter(resources)
    }
}
