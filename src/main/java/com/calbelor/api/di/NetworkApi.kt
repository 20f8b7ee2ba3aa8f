package com.calbelor.api.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.ixdelia.core.shortener.UrlShortener
import okhttp3.OkHttpClient

/**
 * What the component of this module hands out.
 */
interface NetworkApi {

    /**
     * The account and hotels API clients come from the same component as defaultOkHttpClient.
     */
    fun accountApi(): AccountApi

    fun calbelorApi(): CalbelorApi

    fun defaultOkHttpClient(): OkHttpClient

    fun urlShortener(): UrlShortener
}
