/*
 * Builds the feedback service on the caller's client and declares its one request, which posts the
 * review body.
 */
package ru.cyvatix.api.buyreview

import io.reactivex.Completable

import okhttp3.OkHttpClient

import retrofit2.http.Body
import retrofit2.http.POST

import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.buyreview.entity.FeedbackReportParams

/**
 * The after-buy feedback service: the user's review of a purchase on a gate's site.
 */
object BuyReviewApi {

    /**
     * The trailing slash lets v1/feedback resolve under this base.
     */
    private const val BASE_URL = "https://feedback.service.example/"

    @JvmStatic
    fun getService(client: OkHttpClient): Service =
        BaseRetrofitBuilder.create(client)
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)

    interface Service {

        // As a Completable, this request reports only success or failure, and any response body is
        // dropped.
        @POST("v1/feedback")
        fun postUserReview(@Body params: FeedbackReportParams): Completable
    }
}
