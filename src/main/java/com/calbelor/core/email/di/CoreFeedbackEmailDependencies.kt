package com.calbelor.core.email.di

import android.app.Application

/**
 * What this module needs from the rest of the program.
 */
interface CoreFeedbackEmailDependencies {

    fun application(): Application

    /**
     * The component declares no token() of its own, so it comes from ApplicationApi or
     * NetworkKeysApi.
     */
    fun token(): String
}
