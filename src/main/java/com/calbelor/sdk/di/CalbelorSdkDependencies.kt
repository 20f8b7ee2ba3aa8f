package com.calbelor.sdk.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What this module needs from the rest of the program.
 */
interface CalbelorSdkDependencies {

    /**
     * Each method becomes a binding the SDK component can inject.
     */
    fun application(): Application

    fun buildInfo(): BuildInfo

    fun calbelorApi(): CalbelorApi

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider
}
