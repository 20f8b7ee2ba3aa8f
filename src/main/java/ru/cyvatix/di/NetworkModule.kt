/*
 * Builds the app's HTTP stack for Dagger: a per-injection default OkHttp builder with common
 * interceptors, timeouts and DNS; a singleton default client built from it; and a singleton auth
 * builder and client that add JWT and unauthorized handling on top. The interceptors and their
 * helpers are singletons, so the DNS resolver, access repository and similar objects are the same
 * instances across every client built here. Each remote service is then created from the default
 * client, from the auth client, or from a fresh default builder that its factory finishes itself.
 * Debug builds add mock-host, logging and Stetho interceptors to every default builder.
 */
package ru.cyvatix.di

import android.app.Application
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.booking.api.BuyApi
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.shortener.DefaultUrlShortener
import com.ixdelia.core.shortener.StubUrlShortener
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.core.shortener.data.ShortUrlServiceFactory
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.cyvatix.api.ApiPathProvider
import ru.cyvatix.api.AppAccessRepository
import ru.cyvatix.api.AppsflyerHeaderInterceptor
import ru.cyvatix.api.AsDns
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.HostInterceptor
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.JwtHeaderInterceptor
import ru.cyvatix.api.OkhttpErrorInterceptor
import ru.cyvatix.api.SearchHostInterceptor
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.authorization.AuthServiceFactory
import ru.cyvatix.api.autofill.AutofillApi
import ru.cyvatix.api.bestprices.BestPricesApi
import ru.cyvatix.api.bestprices.BestPricesService
import ru.cyvatix.api.blog.BlogApi
import ru.cyvatix.api.blog.BlogService
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.bookings.BookingsServiceFactory
import ru.cyvatix.api.buyreview.BuyReviewApi
import ru.cyvatix.api.explore.content.ExploreContentApi
import ru.cyvatix.api.explore.content.ExploreContentService
import ru.cyvatix.api.explore.eurotours.EurotoursApi
import ru.cyvatix.api.explore.eurotours.EurotoursService
import ru.cyvatix.api.explore.events.EventsApi
import ru.cyvatix.api.explore.events.EventsService
import ru.cyvatix.api.explore.promo.PromoApi
import ru.cyvatix.api.explore.promo.PromoService
import ru.cyvatix.api.explore.tab.TabExploreApi
import ru.cyvatix.api.explore.tab.TabExploreService
import ru.cyvatix.api.explore.vsepoka.VsepokaApi
import ru.cyvatix.api.explore.vsepoka.VsepokaService
import ru.cyvatix.api.explore.weekends.WeekendsApi
import ru.cyvatix.api.explore.weekends.WeekendsService
import ru.cyvatix.api.history.HistoryService
import ru.cyvatix.api.history.HistoryServiceFactory
import ru.cyvatix.api.mailing.MailingService
import ru.cyvatix.api.mailing.MailingServiceFactory
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.MinPricesServiceFactory
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobiletracking.MobileTrackingApi
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.api.notifications.NotificationsServiceFactory
import ru.cyvatix.api.places.PlacesApi
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.planes.PlanesServiceFactory
import ru.cyvatix.api.price_map.PriceMapApi
import ru.cyvatix.api.price_map.PriceMapService
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.api.regula.RegulaServiceFactory
import ru.cyvatix.api.scripts.GateScriptsService
import ru.cyvatix.api.special_offers.SpecialOffersApi
import ru.cyvatix.api.special_offers.SpecialOffersService
import ru.cyvatix.api.subscriptions.SubscriptionsApi
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.core.TLSSocketFactory
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.utils.AsClientDeviceInfoParams
import ru.cyvatix.dependencies.qualifier.AuthOkHttpClient
import ru.cyvatix.dependencies.qualifier.AuthOkHttpClientBuilder
import ru.cyvatix.dependencies.qualifier.ClientDeviceInfoHeaderInterceptor
import ru.cyvatix.dependencies.qualifier.DefaultOkHttpClient
import ru.cyvatix.dependencies.qualifier.DefaultOkHttpClientBuilder
import ru.cyvatix.dependencies.qualifier.DnsBypassInterceptor
import ru.cyvatix.dependencies.qualifier.LoggingInterceptor
import ru.cyvatix.dependencies.qualifier.OkHttpErrorInterceptor
import ru.cyvatix.dependencies.qualifier.ProvideStethoInterceptor
import ru.cyvatix.dependencies.qualifier.UnauthorizedInterceptor
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.restriction.AppAccessDelegate
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

/**
 * Declared open, so a subclass module can override the providers marked open; the providers not
 * marked open are final and cannot be replaced that way.
 */
@Module
open class NetworkModule {

    /**
     * Unscoped, so Dagger calls this for every injection of the qualified builder and each
     * consumer gets its own instance; that is why the auth builder, the gate scripts provider and
     * the builder-taking factories below can add interceptors without affecting one another or the
     * default client.
     */
    @Provides
    @DefaultOkHttpClientBuilder
    open fun provideDefaultOkHttpClientBuilder(
        buildInfo: AppBuildInfo,
        @ClientDeviceInfoHeaderInterceptor clientDeviceInfoInterceptor: Interceptor,
        appsflyerInterceptor: AppsflyerHeaderInterceptor,
        @OkHttpErrorInterceptor errorInterceptor: Interceptor,
        @LoggingInterceptor loggingInterceptor: Interceptor,
        @DnsBypassInterceptor dnsBypassInterceptor: Interceptor,
        @ProvideStethoInterceptor stethoInterceptor: Interceptor,
        dns: AsDns
    ): OkHttpClient.Builder {
        // Application interceptors run once per call, in the order added: appsflyer, then error,
        // then in debug mock host and logging. Network interceptors (device info, DNS bypass, and
        // in debug Stetho) run once per network exchange, so they also run on each redirect or
        // retry hop. The 20-second connect, write and read timeouts and the custom resolver carry
        // over to every client derived from this builder.
        val builder = OkHttpClient.Builder()
            .addInterceptor(appsflyerInterceptor)
            .addNetworkInterceptor(clientDeviceInfoInterceptor)
            .addNetworkInterceptor(dnsBypassInterceptor)
            .addInterceptor(errorInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .dns(dns)

        // Applied to the builder before it is returned, so whatever it configures is present in
        // every client built from it, including clients built after consumers add their own
        // interceptors.
        TLSSocketFactory.addTlsProtocolSupport(builder)

        // Checked each time a builder is created; in release builds none of the three interceptors
        // below are attached.
        if (buildInfo.debug) {
            // Created directly rather than injected, so each builder gets its own instance.
            builder.addInterceptor(MockHostInterceptor())
            builder.addInterceptor(loggingInterceptor)
            builder.addNetworkInterceptor(stethoInterceptor)
        }

        return builder
    }

    /**
     * Built once from its own builder instance. OkHttp copies the interceptor lists when building,
     * so later changes to any builder do not reach this client.
     */
    @Provides
    @Singleton
    @DefaultOkHttpClient
    fun provideDefaultOkHttpClient(@DefaultOkHttpClientBuilder builder: OkHttpClient.Builder): OkHttpClient =
        builder.build()

    /**
     * Unlike the default builder, this one is a singleton. Every consumer receives the same
     * instance, so anything a consumer adds to it stays on the shared builder.
     */
    @Provides
    @Singleton
    @AuthOkHttpClientBuilder
    open fun provideAuthOkHttpClientBuilder(
        @DefaultOkHttpClientBuilder builder: OkHttpClient.Builder,
        jwtHeaderInterceptor: JwtHeaderInterceptor,
        @UnauthorizedInterceptor unauthorizedInterceptor: Interceptor
    ): OkHttpClient.Builder {
        // JWT and then unauthorized handling are appended after the default application
        // interceptors. Each call returns the same builder, so no reassignment is needed.
        builder
            .addInterceptor(jwtHeaderInterceptor)
            .addInterceptor(unauthorizedInterceptor)

        // interceptors() returns the builder's live mutable list, so any reordering
        // sortInterceptors applies changes this builder directly rather than a copy.
        BaseRetrofitBuilder.sortInterceptors(builder.interceptors())
        return builder
    }

    /**
     * Built once from the shared auth builder; interceptors added to that builder afterwards are
     * not seen by this client.
     */
    @Provides
    @Singleton
    @AuthOkHttpClient
    fun provideAuthOkHttpClient(@AuthOkHttpClientBuilder builder: OkHttpClient.Builder): OkHttpClient =
        builder.build()

    /**
     * One instance is passed both to OkhttpErrorInterceptor and to AppAccessDelegate, so both work
     * on the same repository state.
     */
    @Provides
    @Singleton
    fun provideAppAccessRepository(): AppAccessRepository =
        AppAccessRepository()

    /**
     * Receives the same singleton repository that is handed to the error interceptor below.
     */
    @Provides
    @Singleton
    fun provideAppAccessDelegate(
        appAccessRepository: AppAccessRepository,
        appRouter: AppRouter,
        searchManager: SearchManager,
        hotelsSearchInteractor: HotelsSearchInteractor,
        featureFlagsRepository: FeatureFlagsRepository
    ): AppAccessDelegate =
        AppAccessDelegate(
            appAccessRepository,
            appRouter,
            searchManager,
            hotelsSearchInteractor,
            featureFlagsRepository
        )

    /**
     * Wired into every default builder, and through it into the auth builder and all clients
     * below.
     */
    @Provides
    @Singleton
    @OkHttpErrorInterceptor
    fun provideOkHttpErrorInterceptor(
        asAppStatistics: AsAppStatistics,
        deviceDataProvider: DeviceDataProvider,
        appAccessRepository: AppAccessRepository
    ): Interceptor =
        OkhttpErrorInterceptor(asAppStatistics, deviceDataProvider, appAccessRepository)

    /**
     * Takes the same singleton AsDns that the default builder sets as its resolver.
     */
    @Provides
    @Singleton
    @DnsBypassInterceptor
    fun provideDnsBypassInterceptor(dns: AsDns): Interceptor =
        ru.cyvatix.api.DnsBypassInterceptor(dns)

    /**
     * Provided in every build, but attached to builders only in debug builds.
     */
    @Provides
    @Singleton
    @ProvideStethoInterceptor
    fun provideStethoInterceptor(): Interceptor =
        StethoInterceptor()

    /**
     * A single resolver instance shared by the default builder's dns setting and the DNS bypass
     * interceptor.
     */
    @Provides
    @Singleton
    fun provideAsDns(
        remoteConfigRepository: AsRemoteConfigRepository,
        statisticsTracker: StatisticsTracker,
        userIdentificationPrefs: UserIdentificationPrefs
    ): AsDns =
        AsDns(remoteConfigRepository, statisticsTracker, userIdentificationPrefs)

    /**
     * The level is fixed when the singleton is first created. showBodyInNetworkLogs is read only
     * once, so toggling it later does not change what this instance logs.
     */
    @Provides
    @Singleton
    @LoggingInterceptor
    fun provideLoggingInterceptor(buildInfo: AppBuildInfo, devSettings: DevSettings): Interceptor {
        // Sends each log line to Timber under the OkHttp tag at debug priority.
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("OkHttp").d(message)
            }
        })

        // For example, a debug build with showBodyInNetworkLogs false yields BASIC. A release
        // build yields NONE whatever the setting. That matters for AutofillApi, which receives
        // this interceptor directly instead of through the debug-only builder path.
        val logLevel = when {
            !buildInfo.debug -> Level.NONE
            devSettings.showBodyInNetworkLogs.get() -> Level.BODY
            else -> Level.BASIC
        }
        interceptor.level = logLevel

        return interceptor
    }

    /**
     * clientDeviceInfoHeaderBuilder.build() runs on every request, so the header value is
     * recomputed each time rather than cached.
     */
    @Provides
    @Singleton
    @ClientDeviceInfoHeaderInterceptor
    fun provideClientDeviceInfoHeaderInterceptor(
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
    ): Interceptor =
        Interceptor { chain ->
            val request = chain.request()
                .newBuilder()
                .addHeader("Client-Device-Info", clientDeviceInfoHeaderBuilder.build())
                .build()
            // addHeader appends rather than replaces, so a Client-Device-Info header already on
            // the request would stay alongside this one.
            chain.proceed(request)
        }

    @Provides
    @Singleton
    fun provideClientDeviceInfoHeaderBuilder(
        application: Application,
        appBuildInfo: AppBuildInfo,
        regionProvider: RegionProvider,
        userIdentificationPrefs: UserIdentificationPrefs
    ): ClientDeviceInfoHeaderBuilder {
        // affiliateMarker, appType and userIdentificationPrefs.token are each read once here, when
        // the singleton is created; application and regionProvider are passed as objects.
        return AsClientDeviceInfoParams(
            application,
            appBuildInfo.affiliateMarker,
            appBuildInfo.appType,
            userIdentificationPrefs.token,
            regionProvider
        ).let { clientDeviceInfoParams -> ClientDeviceInfoHeaderBuilder(clientDeviceInfoParams) }
    }

    /**
     * Attached only through the auth builder, so clients built from the plain default builder do
     * not carry it.
     */
    @Provides
    @Singleton
    @UnauthorizedInterceptor
    fun provideUnauthorizedInterceptor(profileStorage: ProfileStorage): Interceptor =
        ru.cyvatix.api.authorization.UnauthorizedInterceptor(profileStorage)

    @Provides
    @Singleton
    open fun provideMobileIntelligenceService(@DefaultOkHttpClient okHttpClient: OkHttpClient): MobileIntelligenceApi.Service =
        MobileIntelligenceApi.getService(okHttpClient)

    @Provides
    @Singleton
    fun provideRegulaService(@DefaultOkHttpClient okHttpClient: OkHttpClient): RegulaService =
        RegulaServiceFactory.getService(okHttpClient)

    /**
     * Receives only the logging interceptor, not a client or builder, so none of the default
     * interceptors, DNS or timeouts configured above are passed to this service.
     */
    @Provides
    @Singleton
    fun provideAutofillService(
        @LoggingInterceptor loggingInterceptor: Interceptor
    ): AutofillApi.Service =
        AutofillApi.getService(loggingInterceptor)

    /**
     * Working on a built copy leaves the shared auth builder untouched. The search host
     * interceptor is appended after the sort already applied to that builder, so it sits after
     * every auth application interceptor.
     */
    @Provides
    @Singleton
    open fun provideBuyApi(
        moshi: Moshi,
        hostsConfig: HostsConfig,
        rxSchedulers: RxSchedulers,
        hostInterceptor: SearchHostInterceptor,
        @AuthOkHttpClientBuilder clientBuilder: OkHttpClient.Builder
    ): BuyApi {
        // This adds the search host interceptor to a copy of the shared auth builder and builds a
        // client from it. As a result, the BuyApi client has the JWT and unauthorized handling plus
        // host rewriting.
        val client = clientBuilder.build().newBuilder().addInterceptor(hostInterceptor).build()

        // The call adapter subscribes calls on the io scheduler. The base URL is read from
        // hostsConfig once, when this singleton is built.
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(rxSchedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(hostsConfig.flightEngineHost)
            .build()
            .create(BuyApi::class.java)
    }

    @Provides
    @Singleton
    fun provideBestPricesService(@DefaultOkHttpClient okHttpClient: OkHttpClient): BestPricesService =
        BestPricesApi.getService(okHttpClient)

    /**
     * Passes a fresh, unbuilt default builder, leaving any further configuration and the build to
     * PlacesApi.
     */
    @Provides
    @Singleton
    open fun providePlacesService(@DefaultOkHttpClientBuilder builder: OkHttpClient.Builder): PlacesService =
        PlacesApi.getPlacesService(builder)

    @Provides
    @Singleton
    open fun providePlanesService(@DefaultOkHttpClient client: OkHttpClient): PlanesService =
        PlanesServiceFactory.create(client)

    /**
     * Like the places provider, this hands over its own fresh default builder rather than the
     * shared client.
     */
    @Provides
    @Singleton
    open fun providePriceMapService(@DefaultOkHttpClientBuilder okHttpClientBuilder: OkHttpClient.Builder): PriceMapService =
        PriceMapApi.getService(okHttpClientBuilder)

    /**
     * Chooses the implementation once, at creation, from whether a shortener URL is configured.
     */
    @Provides
    @Singleton
    fun provideUrlShortener(appBuildInfo: AppBuildInfo, @DefaultOkHttpClient client: OkHttpClient): UrlShortener {
        val shorteningServiceUrl = appBuildInfo.shortenerServiceUrl
        return if (shorteningServiceUrl != null) {
            // The first client is the default singleton. The second comes from a bare
            // OkHttpClient.Builder, so it has none of the default interceptors, custom DNS or
            // 20-second timeouts. Its reads and writes time out after 300 ms, and redirects come
            // back as responses instead of being followed.
            DefaultUrlShortener(
                ShortUrlServiceFactory.create(client, shorteningServiceUrl),
                OkHttpClient.Builder()
                    .readTimeout(300, TimeUnit.MILLISECONDS)
                    .writeTimeout(300, TimeUnit.MILLISECONDS)
                    .followRedirects(false)
                    .build()
            )
        } else {
            // When shortenerServiceUrl is null, no shortening service or extra client is created.
            StubUrlShortener()
        }
    }

    /**
     * Six providers take the auth client and so get the JWT and unauthorized interceptors:
     * subscriptions, mobile tracking, history, profile, bookings and notifications. The other
     * services here use default-derived clients without them, apart from BuyApi, which is built
     * from the auth builder.
     */
    @Provides
    @Singleton
    open fun provideSubscriptionsService(@AuthOkHttpClient okHttpClient: OkHttpClient): SubscriptionsService =
        SubscriptionsApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun provideMinPricesService(@DefaultOkHttpClient okHttpClient: OkHttpClient): MinPricesService =
        MinPricesServiceFactory.getService(okHttpClient)

    @Provides
    @Singleton
    fun provideMobileTrackingService(@AuthOkHttpClient okHttpClient: OkHttpClient): MobileTrackingService =
        MobileTrackingApi.getService(okHttpClient)

    /**
     * The application path is taken from ApiPathProvider once, when the singleton is created. The
     * auth, profile, bookings and notification providers do the same.
     */
    @Provides
    @Singleton
    open fun provideHistoryService(apiPathProvider: ApiPathProvider, @AuthOkHttpClient okHttpClient: OkHttpClient): HistoryService =
        HistoryServiceFactory.create(apiPathProvider.getApplicationPath(), okHttpClient)

    /**
     * Takes a fresh default builder rather than the auth client, so the JWT and unauthorized
     * interceptors are not attached to these calls.
     */
    @Provides
    @Singleton
    open fun provideAuthService(
        apiPathProvider: ApiPathProvider,
        @DefaultOkHttpClientBuilder builder: OkHttpClient.Builder
    ): AuthService =
        AuthServiceFactory.create(apiPathProvider.getApplicationPath(), builder)

    @Provides
    @Singleton
    open fun provideProfileService(
        apiPathProvider: ApiPathProvider,
        @AuthOkHttpClient okHttpClient: OkHttpClient
    ): ProfileService =
        ProfileServiceFactory.create(apiPathProvider.getApplicationPath(), okHttpClient)

    @Provides
    @Singleton
    fun provideAfterBuyService(@DefaultOkHttpClient client: OkHttpClient): BuyReviewApi.Service =
        BuyReviewApi.getService(client)

    @Provides
    @Singleton
    open fun provideBookingsService(apiPathProvider: ApiPathProvider, @AuthOkHttpClient client: OkHttpClient): BookingsService =
        BookingsServiceFactory.create(apiPathProvider.getApplicationPath(), client)

    @Provides
    @Singleton
    fun provideNotificationService(
        apiPathProvider: ApiPathProvider,
        @AuthOkHttpClient okHttpClient: OkHttpClient
    ): NotificationsService =
        NotificationsServiceFactory.create(apiPathProvider.getApplicationPath(), okHttpClient)

    @Provides
    @Singleton
    fun provideMailingService(@DefaultOkHttpClient okHttpClient: OkHttpClient): MailingService =
        MailingServiceFactory.create(okHttpClient)

    @Provides
    @Singleton
    fun provideMobileInfoService(@DefaultOkHttpClient okHttpClient: OkHttpClient): MobileInfoApi.Service =
        MobileInfoApi.getService(okHttpClient)

    /**
     * Gets its own default builder instance, so the host interceptor added here does not reach any
     * other client.
     */
    @Provides
    @Singleton
    fun gateScripsService(
        @DefaultOkHttpClientBuilder clientBuilder: OkHttpClient.Builder,
        devSettings: DevSettings
    ): GateScriptsService {
        // customGateScriptsHost is read once, when the singleton is created, and handed to
        // HostInterceptor.
        val hostInterceptor = HostInterceptor(devSettings.customGateScriptsHost)
        // interceptorList holds the builder returned by also, not a list. The sort runs after the
        // host interceptor is added, so that interceptor takes part in the ordering.
        val interceptorList = clientBuilder
            .addInterceptor(hostInterceptor)
            .also { builder -> BaseRetrofitBuilder.sortInterceptors(builder.interceptors()) }
        val okHttpClient = interceptorList.build()

        // The base URL is fixed here; only this provider and provideBuyApi set up Retrofit in this
        // module.
        return BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl("https://mobile-info.service.example/v1/")
            .build()
            .create(GateScriptsService::class.java)
    }

    /**
     * This and the remaining providers pass the singleton default client to each API's getService,
     * so they share its connection pool and interceptors.
     */
    @Provides
    @Singleton
    fun provideSpecialOffersService(@DefaultOkHttpClient okHttpClient: OkHttpClient): SpecialOffersService =
        SpecialOffersApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun provideBlogService(@DefaultOkHttpClient okHttpClient: OkHttpClient): BlogService =
        BlogApi.getService(okHttpClient)

    @Provides
    @Singleton
    fun provideVsepokaService(@DefaultOkHttpClient okHttpClient: OkHttpClient): VsepokaService =
        VsepokaApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun provideTabExploreService(@DefaultOkHttpClient okHttpClient: OkHttpClient): TabExploreService =
        TabExploreApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun provideExploreContentService(@DefaultOkHttpClient okHttpClient: OkHttpClient): ExploreContentService =
        ExploreContentApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun provideWeekendsService(@DefaultOkHttpClient okHttpClient: OkHttpClient): WeekendsService =
        WeekendsApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun providePromoService(@DefaultOkHttpClient okHttpClient: OkHttpClient): PromoService =
        PromoApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun provideEventsService(@DefaultOkHttpClient okHttpClient: OkHttpClient): EventsService =
        EventsApi.getService(okHttpClient)

    @Provides
    @Singleton
    open fun provideEurotoursService(@DefaultOkHttpClient okHttpClient: OkHttpClient): EurotoursService =
        EurotoursApi.getService(okHttpClient)
}
