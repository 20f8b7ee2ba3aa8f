/*
 * Drives a progress value from 0 to 1 based on the search stream. An Initial search starts a
 * timer-driven curve that approaches 1 but never reaches it. Final results or an error animate the
 * current value up to 1, and a cancel resets it to 0. Everything runs on the UI scheduler, and
 * cancelRunningAnimation clears the animator and interval subscription before each new phase.
 */
package com.calbelor.core.search.progress

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.PI
import kotlin.math.atan
import timber.log.Timber

@Singleton
class SearchProgressBarInteractorImpl @Inject constructor(
    searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers
) : SearchProgressBarInteractor {

    /**
     * The relay keeps its last value, so new subscribers immediately see the current progress,
     * starting at 0.
     */
    override val progressStream = BehaviorRelay.createDefault(0f)
    private val searchDisposable: Disposable

    private var progressAnimator: ValueAnimator? = null
    private var progressDisposable: Disposable? = null

    init {
        // The subscription lasts for the singleton's lifetime. Non-final Results leave the
        // progress untouched.
        searchDisposable = searchRepository.searchStream
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { search ->
                    when (search) {
                        is Search.Initial -> startProgress()
                        is Search.Results -> if (search.isFinal) finishProgress()
                        is Search.Canceled -> cancelProgress()
                        is Search.Error -> finishProgress()
                    }
                }
            )
    }

    private fun startProgress() {
        cancelRunningAnimation()

        // The interval ticks every 10 ms. With a divider of 800, tick 800 (about 8 s) gives
        // 2/π·atan(1) = 0.5, and the value keeps climbing toward 1.
        val progressObservable = Observable.interval(0, 10, TimeUnit.MILLISECONDS, rxSchedulers.ui())
            .map { progress ->
                (2 / PI * atan(progress / PROGRESS_DIVIDER)).toFloat()
            }
            .doOnSubscribe { progressStream.accept(0f) }

        progressDisposable = progressObservable.subscribeBy(
            onError = { Timber.w(it) },
            onNext = progressStream::accept
        )
    }

    private fun finishProgress() {
        // The relay was created with a default of 0, so it always holds a value here.
        val value = checkNotNull(progressStream.value)
        if (value < 1f) {
            cancelRunningAnimation()

            progressAnimator = ValueAnimator.ofFloat(value, 1f).apply {
                duration = FINISH_TIME
                interpolator = AccelerateInterpolator()
                // Each animation frame pushes into the same relay the interval used; that interval
                // subscription was disposed just before.
                addUpdateListener { progressStream.accept(it.animatedValue as Float) }
                start()
            }
        }
    }

    private fun cancelProgress() {
        cancelRunningAnimation()
        progressStream.accept(0f)
    }

    private fun cancelRunningAnimation() {
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        progressAnimator = null
        progressDisposable?.dispose()
        progressDisposable = null
    }

    private companion object {
        const val FINISH_TIME = 500L
        const val PROGRESS_DIVIDER = 800f
    }
}
