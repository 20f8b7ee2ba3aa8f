/*
 * Sends a user's purchase feedback to the review API. Both methods build a FeedbackReportParams
 * and post it through the same postUserReview call. They differ only in the success flag and in
 * whether a rate or a list of reasons is filled.
 */
package ru.cyvatix.repositories.review

import io.reactivex.Completable
import ru.cyvatix.api.buyreview.BuyReviewApi
import ru.cyvatix.api.buyreview.entity.FeedbackReportParams
import javax.inject.Inject

class BuyReviewRepository @Inject constructor(
    private val apiService: BuyReviewApi.Service
) {

    /**
     * Reports a positive outcome: success is true and only rate is set, so reasons keeps the
     * params' default.
     */
    fun sendReview(gateId: String,
                   searchId: String,
                   host: String,
                   clickId: String,
                   rate: Int
    ): Completable = apiService.postUserReview(FeedbackReportParams(
            gateId = gateId,
            searchId = searchId,
            clickId = clickId,
            success = true,
            host = host,
            rate = rate
    ))

    /**
     * Reports a negative outcome: success is false, rate is not passed, and a null reasons list is
     * forwarded unchanged.
     */
    fun sendIssue(gateId: String,
                  searchId: String,
                  host: String,
                  clickId: String,
                  reasons: List<String>?
    ): Completable = apiService.postUserReview(FeedbackReportParams(
            gateId = gateId,
            searchId = searchId,
            clickId = clickId,
            success = false,
            host = host,
            reasons = reasons
    ))
}
