/*
 * Lists what the host must provide to build the location component, and Dagger exposes each
 * method's result inside that component's graph.
 */
package com.calbelor.core.location.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreLocationDependencies {

    fun calbelorApi(): CalbelorApi

    fun rxSchedulers(): RxSchedulers

    fun application(): Application

    fun mrButler(): MrButler

    fun buildInfo(): BuildInfo
}
