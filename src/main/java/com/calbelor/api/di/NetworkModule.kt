/*
 * Supplies the HTTP stack for the API layer. An unscoped OkHttp builder carries a shared disk
 * cache and, in debug builds, logging and Stetho. Singleton interceptors and an Rx call adapter
 * are layered onto it to build two Retrofit services, CalbelorApi and AccountApi, each on its own
 * client with its own interceptors. A URL shortener is chosen from the constructor argument, the
 * build's shortener URL, or a stub.
 */
package com.calbelor.api.di

import android.app.Application
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.ApiErrorCallAdapterFactory
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.api.interceptor.ForceABInterceptor
import com.calbelor.api.interceptor.CalbelorApiInterceptor
import com.calbelor.api.interceptor.JwtHeaderInterceptor
import com.calbelor.api.utils.HlClientDeviceInfoParams
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.di.qualifier.Host
import com.calbelor.di.qualifier.Token
import com.ixdelia.core.shortener.DefaultUrlShortener
import com.ixdelia.core.shortener.StubUrlShortener
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.core.shortener.data.ShortUrlServiceFactory
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory
import ru.cyvatix.networkmock.MockHostInterceptor
import timber.log.Timber

@Module
open class NetworkModule(
    private val urlShortener: UrlShortener?
) {

    /**
     * Unscoped, so every injection gets a new builder and the interceptors CalbelorApi and
     * AccountApi add stay on their own clients, while the cache and logging interceptor instances
     * are shared singletons.
     */
    @Provides
    fun provideOkHttpClientBuilder(
        buildInfo: BuildInfo,
        cache: Cache,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .cache(cache)
            .apply {
                // Logging is an application interceptor and Stetho a network interceptor, so
                // Stetho sees only requests that go to the network, not cache hits.
                if (buildInfo.debug) {
                    addInterceptor(httpLoggingInterceptor)
                    addNetworkInterceptor(StethoInterceptor())
                }
            }
    }

    /**
     * Built from a fresh builder, so it has only the timeouts, cache and debug interceptors; the
     * URL shortener's service uses it.
     */
    @Provides
    @Singleton
    fun provideDefaultOkHttpClient(
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideHttpCache(application: Application): Cache {
        // The cache lives in an "http" folder under the app's cache directory and is capped at 30
        // × 1024 × 1024 = 31,457,280 bytes.
        val cacheDir = File(application.cacheDir, "http")
        return Cache(cacheDir, DISK_CACHE_SIZE)
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(buildInfo: BuildInfo): HttpLoggingInterceptor {
        val httpLoggingInterceptor =
            HttpLoggingInterceptor(
                object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        Timber.tag("OkHttp").d(message)
                    }
                }
            )

        // HEADERS logs request and response lines with headers but no bodies.
        httpLoggingInterceptor.level =
            if (buildInfo.debug) {
                HttpLoggingInterceptor.Level.HEADERS
            } else {
                HttpLoggingInterceptor.Level.NONE
            }

        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun provideCallAdapterFactory(
        schedulers: RxSchedulers,
        errorHandler: NetworkErrorHandler
    ): CallAdapter.Factory {
        // Rx calls are subscribed on the io scheduler, and ApiErrorCallAdapterFactory wraps those
        // adapters together with the NetworkErrorHandler.
        val factory = RxJava2CallAdapterFactory.createWithScheduler(schedulers.io())
        return ApiErrorCallAdapterFactory(factory, errorHandler)
    }

    @Provides
    @Singleton
    fun provideCalbelorApiInterceptor(
        application: Application,
        analyticsIdsProvider: AnalyticsIdsProvider,
        buildInfo: BuildInfo,
        @Token token: String,
        @Host host: String
    ): CalbelorApiInterceptor {
        // The @Token and @Host strings are combined with app type, affiliate marker and analytics
        // ids into the params for the client device info header.
        return CalbelorApiInterceptor(
            ClientDeviceInfoHeaderBuilder(
                HlClientDeviceInfoParams(
                    application,
                    buildInfo.affiliateMarker,
                    buildInfo.appType,
                    token,
                    host,
                    analyticsIdsProvider
                )
            )
        )
    }

    @Provides
    @Singleton
    fun provideForceABInterceptor(
        buildInfo: BuildInfo,
        developerPreferences: DeveloperPreferences
    ): ForceABInterceptor {
        return ForceABInterceptor(buildInfo, developerPreferences)
    }

    /**
     * Open, like the class, so a subclass of the module can change how CalbelorApi is built.
     */
    @Provides
    @Singleton
    open fun provideCalbelorApi(
        buildInfo: BuildInfo,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory,
        developerPreferences: DeveloperPreferences,
        apiInterceptor: CalbelorApiInterceptor,
        forceABInterceptor: ForceABInterceptor,
        @Token token: String,
        @Host host: String
    ): CalbelorApi {
        // Application interceptors run in the order added, so the debug logger already on the
        // builder sees a request before forceAB and the mock host interceptor change it, while
        // apiInterceptor, as a network interceptor, runs only when the request reaches the
        // network.
        val client = clientBuilder
            .addNetworkInterceptor(apiInterceptor)
            .addInterceptor(forceABInterceptor)
            .apply {
                if (buildInfo.debug) {
                    addInterceptor(MockHostInterceptor())
                }
            }
            .build()

        // The base URL is read once, when this singleton is created, so later preference changes
        // do not reach it; Retrofit asks converter factories in order, so Protobuf takes its
        // message types and Gson the rest.
        val retrofit = Retrofit.Builder()
            .baseUrl(developerPreferences.apiUrl.get())
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return CalbelorApi(retrofit, buildInfo.appType, host, token)
    }

    @Provides
    @Singleton
    fun provideJwtHeaderInterceptor(
        authJwtProvider: AuthJwtProvider
    ): JwtHeaderInterceptor {
        return JwtHeaderInterceptor(authJwtProvider)
    }

    @Provides
    @Singleton
    fun provideAccountApi(
        developerPreferences: DeveloperPreferences,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory,
        apiInterceptor: CalbelorApiInterceptor,
        jwtHeaderInterceptor: JwtHeaderInterceptor
    ): AccountApi {
        // Carries the JWT header but not the force-AB or mock interceptors used by CalbelorApi.
        val client = clientBuilder
            .addNetworkInterceptor(apiInterceptor)
            .addInterceptor(jwtHeaderInterceptor)
            .build()

        // Same base URL, call adapter and converter order as CalbelorApi, so only the interceptors
        // differ.
        val retrofit = Retrofit.Builder()
            .baseUrl(developerPreferences.apiUrl.get())
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return AccountApi(retrofit)
    }

    @Provides
    @Singleton
    fun provideUrlShortener(
        buildInfo: BuildInfo,
        defaultOkHttpClient: OkHttpClient
    ): UrlShortener {
        // A shortener passed to the constructor wins; otherwise a service URL from the build
        // selects the real shortener, and a missing URL gives the stub.
        if (urlShortener != null) return urlShortener
        val shortenerServiceUrl = buildInfo.shortenerServiceUrl
        return if (shortenerServiceUrl != null) {
            // Besides the service built on the default client, it gets a separate bare client with
            // 300 ms read and write timeouts that does not follow redirects and has no cache or
            // interceptors.
            DefaultUrlShortener(
                ShortUrlServiceFactory.create(defaultOkHttpClient, shortenerServiceUrl),
                OkHttpClient.Builder()
                    .readTimeout(300, TimeUnit.MILLISECONDS)
                    .writeTimeout(300, TimeUnit.MILLISECONDS)
                    .followRedirects(false)
                    .build()
            )
        } else {
            StubUrlShortener()
        }
    }

    private companion object {
        private const val DISK_CACHE_SIZE = 30L * 1024L * 1024L // 30mb
    }
}
