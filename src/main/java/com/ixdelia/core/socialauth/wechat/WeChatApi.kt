/*
 * requestToken puts the app id, secret and sign-in code into the token URL as query parameters. It
 * returns a GET call on one lazily built client that every request shares; the caller executes or
 * enqueues that call and parses the reply. Below Lollipop the client is given Tls12SocketFactory
 * together with the platform's default trust manager.
 */
package com.ixdelia.core.socialauth.wechat

import android.os.Build
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * WeChat's OAuth endpoint: trades the code of a WeChat sign-in for an access token and the user's
 * openid.
 */
internal object WeChatApi {

    private const val ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            // Before Lollipop TLS 1.2 is supported but not enabled by default.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                sslSocketFactory(Tls12SocketFactory(), defaultTrustManager())
            }
        }.build()
    }

    fun requestToken(appId: String, appSecret: String, code: String): Call {
        val url = ACCESS_TOKEN_URL.toHttpUrl().newBuilder()
            .addQueryParameter("appid", appId)
            .addQueryParameter("secret", appSecret)
            .addQueryParameter("code", code)
            .addQueryParameter("grant_type", "authorization_code")
            .build()
        // The call is only created here; nothing is sent until the caller executes it.
        return client.newCall(Request.Builder().url(url).get().build())
    }

    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trust store.
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
