package com.calbelor.deeplink

import android.net.Uri
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.mvp.MvpView

/**
 * What the deeplink resolver shows while it works out where a link leads, and the links it is
 * handed.
 */
interface DeeplinkResolverView : MvpView {

    /**
     * PublishRelay keeps no value: links emitted before the view subscribes are lost.
     */
    val dataStream: PublishRelay<Uri>

    fun showLocationDetermining(show: Boolean)

    /**
     * Takes no reason, so every failure shows the same error.
     */
    fun showDeeplinkResolveError()
}
