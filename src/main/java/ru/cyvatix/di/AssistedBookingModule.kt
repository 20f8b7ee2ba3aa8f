/*
 * Builds the assisted-booking network stack: one shared OkHttpClient with DNS, error handling and
 * 20-second timeouts, from which each booking API is created. Both AssistedBookingApi versions
 * derive their own clients from it through newBuilder and add the search host interceptor, while
 * AeroflotApi and PaymentsOsApi use it unchanged. The error interceptor takes AsAppStatistics,
 * which StatisticsModule provides. Every binding is a singleton, so all consumers in the component
 * share the same instances.
 */
package ru.cyvatix.di

import cyvatix.flights.booking.assisted.api.AeroflotApi
import cyvatix.flights.booking.assisted.api.AssistedBookingApi
import cyvatix.flights.booking.assisted.api.PaymentsOsApi

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import ru.cyvatix.api.AsDns
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.SearchHostInterceptor
import ru.cyvatix.api.assistedbooking.OkhttpAssistedErrorInterceptor
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.core.TLSSocketFactory
import ru.cyvatix.dependencies.qualifier.AssistedOkHttpClient
import ru.cyvatix.dependencies.qualifier.DnsBypassInterceptor
import ru.cyvatix.dependencies.qualifier.LoggingInterceptor
import ru.cyvatix.dependencies.qualifier.OkHttpAssistedErrorInterceptor
import ru.cyvatix.dependencies.qualifier.ProvideStethoInterceptor
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.utils.AppBuildInfo

@Module
object AssistedBookingModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideAssistedTypeProvider(
        buildInfo: AppBuildInfo,
        devSettings: DevSettings
    ): AssistedBookingTypeProvider {
        return AssistedBookingTypeProvider(buildInfo, devSettings)
    }

    @Provides
    @Singleton
    @OkHttpAssistedErrorInterceptor
    @JvmStatic
    fun provideOkHttpAssistedErrorInterceptor(
        asAppStatistics: AsAppStatistics,
        deviceDataProvider: DeviceDataProvider
    ): Interceptor {
        return OkhttpAssistedErrorInterceptor(asAppStatistics, deviceDataProvider)
    }

    @Provides
    @Singleton
    @AssistedOkHttpClient
    @JvmStatic
    fun provideAssistedOkHttpClient(
        buildInfo: AppBuildInfo,
        @LoggingInterceptor loggingInterceptor: Interceptor,
        @DnsBypassInterceptor dnsBypassInterceptor: Interceptor,
        @ProvideStethoInterceptor stethoInterceptor: Interceptor,
        @OkHttpAssistedErrorInterceptor errorInterceptor: Interceptor,
        dns: AsDns
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so errorInterceptor sees each
        // call before the debug-only loggingInterceptor. dnsBypassInterceptor is a network
        // interceptor, so it runs before stethoInterceptor.
        val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addNetworkInterceptor(dnsBypassInterceptor)
            .addInterceptor(errorInterceptor)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .dns(dns)

        // Called before build() so the TLS settings reach this client and, through newBuilder,
        // every client derived from it.
        TLSSocketFactory.addTlsProtocolSupport(okHttpClientBuilder)

        // Release builds get only the DNS bypass and error interceptors; logging and Stetho are
        // attached in debug builds alone.
        if (buildInfo.debug) {
            okHttpClientBuilder.addInterceptor(loggingInterceptor)
            okHttpClientBuilder.addNetworkInterceptor(stethoInterceptor)
        }

        return okHttpClientBuilder.build()
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideAssistedBookingApi(
        @AssistedOkHttpClient client: OkHttpClient,
        hostsConfig: HostsConfig,
        hostInterceptor: SearchHostInterceptor
    ): AssistedBookingApi {
        // newBuilder copies this client's settings and interceptors and shares its connection
        // pool, so only the copy gets the two-minute timeouts and hostInterceptor.
        // sortInterceptors receives the application interceptor list after hostInterceptor has
        // been appended, so whatever order it sets includes that interceptor.
        return AssistedBookingApi.create(
            client.newBuilder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(hostInterceptor)
                .apply { BaseRetrofitBuilder.sortInterceptors(interceptors()) }
                .build(),
            hostsConfig.flightEngineHost
        )
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideAeroflotApi(
        @AssistedOkHttpClient client: OkHttpClient,
        devSettings: DevSettings
    ): AeroflotApi {
        // The test API setting is read once, when this singleton is first created.
        return AeroflotApi.create(client, devSettings.assistedBookingAeroflotTestApi.get())
    }

    @Provides
    @Singleton
    @JvmStatic
    fun providePaymentOsApi(@AssistedOkHttpClient client: OkHttpClient): PaymentsOsApi {
        // Uses the shared client as it is, with 20-second timeouts and no host interceptor.
        return PaymentsOsApi.create(client)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideAssistedBookingApi2(
        @AssistedOkHttpClient client: OkHttpClient,
        hostsConfig: HostsConfig,
        hostInterceptor: SearchHostInterceptor
    ): cyvatix.flights.booking.assisted.api2.AssistedBookingApi {
        // Unlike the first AssistedBookingApi, this one keeps the shared 20-second timeouts and
        // takes the host as its first argument. It still gets hostInterceptor and the same
        // interceptor sorting.
        return cyvatix.flights.booking.assisted.api2.AssistedBookingApi.create(
            hostsConfig.flightEngineHost,
            client.newBuilder()
                .addInterceptor(hostInterceptor)
                .apply { BaseRetrofitBuilder.sortInterceptors(interceptors()) }
                .build()
        )
    }
}
