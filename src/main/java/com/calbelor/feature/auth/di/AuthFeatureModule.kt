/*
 * Supplies the auth feature's Dagger bindings: an AuthApi backed by Retrofit whose base path
 * depends on the build's app type, and one social-network login object per provider, each set up
 * from the keys in BuildInfo. Every provider is FeatureScope, so each object is built once per
 * feature component and then reused. Several providers also initialize a third-party SDK right
 * after constructing the network object. That setup therefore runs only when the graph first needs
 * that network.
 */
package com.calbelor.feature.auth.di

import android.app.Application
import android.util.Log

import cyvatix.common.di.scope.FeatureScope

import com.facebook.FacebookSdk
import com.calbelor.feature.auth.api.AuthApi
import com.calbelor.feature.auth.api.AuthService
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.line.LineNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.core.socialauth.wechat.WeChatNetwork
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import com.vk.sdk.VKSdk

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AuthFeatureModule {

    @FeatureScope
    @Provides
    fun provideAuthApi(okhttpClient: OkHttpClient, buildInfo: BuildInfo, schedulers: RxSchedulers): AuthApi {
        // The when has no else branch, so it must cover every AppType, and adding a new enum
        // constant fails compilation until it gets a prefix here.
        val prefix = when (buildInfo.appType) {
            BuildInfo.AppType.CALBELOR -> "calbelor"
            BuildInfo.AppType.CYVATIX -> "cyvatix"
            BuildInfo.AppType.IXDELIA -> "ixdelia"
            BuildInfo.AppType.SDK -> "sdk"
        }

        // Example: a CALBELOR build talks to the v2/android/calbelor/ base; the trailing slash
        // is needed for Retrofit to resolve relative endpoint paths.
        return Retrofit.Builder()
                .baseUrl("https://auth.service.example/api/v2/android/$prefix/")
                .client(okhttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthService::class.java)
                .let(::AuthApi)
    }

    @FeatureScope
    @Provides
    fun provideGoogleNetwork(buildInfo: BuildInfo): GoogleNetwork {
        return GoogleNetwork(buildInfo.keys.googleClientId)
    }

    @FeatureScope
    @Provides
    fun provideFacebookNetwork(app: Application, buildInfo: BuildInfo): FacebookNetwork {
        // The network object asks for the email and public_profile permissions. Inside also, the
        // application id is set before sdkInitialize, and both calls run before the network is
        // returned.
        return FacebookNetwork(listOf("email", "public_profile")).also {
            FacebookSdk.setApplicationId(buildInfo.keys.facebookKey)
            FacebookSdk.sdkInitialize(app)
        }
    }

    @FeatureScope
    @Provides
    fun provideVkNetwork(app: Application, buildInfo: BuildInfo): VkNetwork {
        return VkNetwork(listOf("email", "offline")).also {
            // The VK SDK is initialized with the app id from BuildInfo and the version string
            // passed through unchanged.
            VKSdk.customInitialize(app, buildInfo.keys.vkAppId, "5.21")
        }
    }

    @FeatureScope
    @Provides
    fun provideTwitterNetwork(app: Application, buildInfo: BuildInfo): TwitterNetwork {
        return TwitterNetwork().also {
            // The Twitter SDK needs both the key and the secret key. The logger is fixed at DEBUG
            // level, while the debug flag follows the build.
            val authConfig = TwitterAuthConfig(buildInfo.keys.twitterKey, buildInfo.keys.twitterSecretKey)
            val config = TwitterConfig.Builder(app)
                    .logger(DefaultLogger(Log.DEBUG))
                    .debug(buildInfo.debug)
                    .twitterAuthConfig(authConfig)
                    .build()
            // This is a static, process-wide SDK call; FeatureScope limits it to once per feature
            // component.
            Twitter.initialize(config)
        }
    }

    @FeatureScope
    @Provides
    fun provideMailRuNetwork(buildInfo: BuildInfo): MailRuNetwork {
        return MailRuNetwork(buildInfo.keys.mailRuKey, buildInfo.keys.mailRuSecretKey)
    }

    @FeatureScope
    @Provides
    fun provideOkNetwork(buildInfo: BuildInfo): OkNetwork {
        return OkNetwork(
                buildInfo.keys.okAppId,
                buildInfo.keys.okAppKeyPublic,
                "okauth://ok${buildInfo.keys.okAppId}",
                listOf("VALUABLE_ACCESS", "LONG_ACCESS_TOKEN")
        )
    }

    @FeatureScope
    @Provides
    fun provideLineNetwork(buildInfo: BuildInfo): LineNetwork {
        return LineNetwork(buildInfo.keys.lineChannelId)
    }

    @FeatureScope
    @Provides
    fun provideWeChatNetwork(buildInfo: BuildInfo): WeChatNetwork {
        return WeChatNetwork(buildInfo.keys.weChatAppId, buildInfo.keys.weChatAppSecret)
    }
}
