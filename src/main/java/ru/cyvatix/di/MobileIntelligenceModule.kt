/*
 * Wires the mobile intelligence repository. A singleton ClientInfo.Builder created from the
 * application is passed to MobileIntelligenceRepository together with the API service and the
 * currencies repository. Because the builder is a singleton, any other consumer that injects it
 * shares the same instance with the repository.
 */
package ru.cyvatix.di

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.core.clientinfo.ClientInfo
import ru.cyvatix.core.utils.CoreCyvatixUtils
import ru.cyvatix.repositories.currencies.CurrenciesRepository

@Module
object MobileIntelligenceModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideClientInfoBuilder(app: Application): ClientInfo.Builder {
        return CoreCyvatixUtils.createClientInfoBuilder(app)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideMobileIntelligenceRepository(
        app: Application,
        service: MobileIntelligenceApi.Service,
        clientInfoBuilder: ClientInfo.Builder,
        currenciesRepository: CurrenciesRepository
    ): MobileIntelligenceRepository {
        return MobileIntelligenceRepository(app, service, clientInfoBuilder, currenciesRepository)
    }
}
