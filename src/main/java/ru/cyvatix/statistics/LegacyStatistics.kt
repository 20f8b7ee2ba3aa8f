package ru.cyvatix.statistics

import android.app.Application

/**
 * The older statistics of the flights side, set up once when the app starts.
 */
interface LegacyStatistics {

    /**
     * Takes the Application, since it lives as long as the process.
     */
    fun init(application: Application)
}
