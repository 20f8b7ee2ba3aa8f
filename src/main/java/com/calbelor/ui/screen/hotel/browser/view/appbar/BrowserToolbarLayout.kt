/*
 * Toolbar view that shows the page title, a lock icon for the security level and a loading
 * progress bar. Each bindTo call updates the title and lock, and the first call also starts a
 * UI-thread timer that raises the bar by one every 600 ms through updateLoadingProgress. The timer
 * ends at 100, when the bar is not visible, or on detach.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.calbelor.core.R
import com.ixdelia.utils.rx.AppRxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BrowserToolbarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val title: TextView get() = findViewById(R.id.title)
    private val securityLock: ImageView get() = findViewById(R.id.securityLock)
    private val progressbar: ProgressBar get() = findViewById(R.id.progressbar)

    private var lastProgress: Int = 0
    private var progressDisposable: Disposable? = null
    private val hideProgressbarAction = Runnable { progressbar.visibility = GONE }

    fun bindTo(model: AppBarViewModel) {
        title.text = model.title
        fillSecurityLock(model.lock)
        // Only one timer runs at a time. A completed timer stays set, so it is not restarted until
        // stopAnimation clears it.
        if (progressDisposable != null) {
            return
        }
        progressDisposable = Observable.interval(0, 600, TimeUnit.MILLISECONDS, AppRxSchedulers.ui())
            .takeWhile { it <= 100 && progressbar.visibility == VISIBLE }
            .map { it.toInt() }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { updateLoadingProgress(it) }
            )
    }

    private fun fillSecurityLock(securityLevel: SecurityLevel) {
        when (securityLevel) {
            SecurityLevel.UNKNOWN -> securityLock.visibility = GONE
            SecurityLevel.SECURE -> {
                securityLock.visibility = VISIBLE
                securityLock.setImageResource(R.drawable.hl_ic_secure_connection)
            }
            SecurityLevel.INSECURE -> {
                securityLock.visibility = VISIBLE
                securityLock.setImageResource(R.drawable.hl_ic_insecure_connection)
            }
        }
    }

    fun updateLoadingProgress(progress: Int) {
        // Progress only moves forward: with lastProgress at 40, a call with 30 or 40 does nothing.
        if (progress <= lastProgress) return
        progressbar.progress = progress
        progressbar.removeCallbacks(hideProgressbarAction)
        // Reaching the bar's max hides it after 250 ms; any lower value shows the bar, and the
        // removeCallbacks above cancels a pending hide.
        if (progress == progressbar.max) {
            progressbar.postDelayed(hideProgressbarAction, 250)
        } else {
            progressbar.visibility = VISIBLE
        }
        lastProgress = progress
        if (progress >= 100) {
            stopAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private fun stopAnimation() {
        progressDisposable?.dispose()
        progressDisposable = null
    }
}
