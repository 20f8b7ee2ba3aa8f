/*
 * Outside input the component needs: the Application behind the rate-us preferences.
 */
package com.calbelor.core.rateus.di

import android.app.Application

interface CoreRateUsDependencies {

    fun application(): Application
}
