package com.calbelor.core.developer.di

import android.app.Application

/**
 * What this module needs from the rest of the program.
 */
interface CoreDeveloperDependencies {

    /**
     * The module's only outside need. Its component takes it from ApplicationApi.
     */
    fun application(): Application
}
