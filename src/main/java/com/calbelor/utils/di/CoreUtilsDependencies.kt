package com.calbelor.utils.di

import android.app.Application
import android.content.res.Resources

/**
 * What this module needs from the rest of the program.
 */
interface CoreUtilsDependencies {

    /**
     * AppForegroundStateProvider is built from this application.
     */
    fun application(): Application

    fun resources(): Resources
}
