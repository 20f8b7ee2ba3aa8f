package com.calbelor.core.db.di

import android.app.Application
import com.calbelor.api.AccountApi
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What this module needs from the rest of the program.
 */
interface CoreDatabaseDependencies {

    /**
     * Each method is answered by CoreDatabaseDependenciesComponent, from the APIs of the modules
     * that component lists.
     */
    fun accountApi(): AccountApi

    fun application(): Application

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
