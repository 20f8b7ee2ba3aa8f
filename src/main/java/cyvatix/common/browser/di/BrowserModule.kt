/*
 * Builds the BrowserApi for a browser screen: Retrofit on the app's OkHttpClient, with bodies
 * parsed by the app's Moshi and calls returned as RxJava 2 types. Because it is FeatureScope, each
 * BrowserComponent builds it only once.
 */
package cyvatix.common.browser.di

import cyvatix.common.browser.BrowserApi
import cyvatix.common.di.scope.FeatureScope
import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The provider is JvmStatic, so Dagger calls it without an instance of this object.
 */
@Module
object BrowserModule {

    /**
     * Requests run on the io scheduler.
     */
    @FeatureScope
    @JvmStatic
    @Provides
    fun provideBrowserScriptsService(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        rxSchedulers: RxSchedulers
    ): BrowserApi = Retrofit.Builder()
        .baseUrl(BrowserApi.BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(rxSchedulers.io()))
        .build()
        .create(BrowserApi::class.java)
}
