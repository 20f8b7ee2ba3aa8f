/*
 * Warms Fresco's disk cache with logo images for the first ten entries of a fixed gate ID list, so
 * later screens can load them without a network fetch. Each ID becomes a URL sized from dimension
 * resources and aligned by layout direction. A disk-cache prefetch is then started for it, and its
 * callbacks are dispatched on a one-thread background executor. After the first call the done flag
 * turns later calls into no-ops.
 */
package com.calbelor.gates

import android.content.res.Resources
import android.net.Uri
import android.os.Process
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.ImageUrlProvider.Gravity.EAST
import com.calbelor.api.ImageUrlProvider.Gravity.WEST
import com.calbelor.core.R
import com.ixdelia.utils.DeviceInfo
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GatesLogosPrefetcher @Inject constructor(
    resources: Resources,
    private val deviceInfo: DeviceInfo
) {
    /**
     * Set only after every request has been started, so a second call to prefetchMainGatesLogos
     * returns at once and never queues the same downloads again.
     */
    private var done = false
    private val mainGatesIds = arrayOf(2, 1, 37, 29, 55, 1005, 97, 1006, 92, 1007, 39, 1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 1020, 1021)

    /**
     * Read from resources on first use and kept, so all ten URLs ask for the same pixel size.
     */
    private val gateLogoWidth by lazy { resources.getDimensionPixelSize(R.dimen.hl_gate_logo_width) }
    private val gateLogoHeight by lazy { resources.getDimensionPixelSize(R.dimen.hl_gate_logo_height) }

    /**
     * One background-priority thread, created lazily on the first prefetch, runs the subscriber
     * callbacks for all requests.
     */
    private val backgroundExecutor by lazy {
        Executors.newFixedThreadPool(1, PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND))
    }

    fun prefetchMainGatesLogos() {
        if (done) return

        // Only the first 10 of the 25 IDs are prefetched; the rest are left untouched.
        mainGatesIds.take(10)
            .map { gateId ->
                val gravity = if (deviceInfo.isRtl) EAST else WEST
                ImageUrlProvider.gateLogoImage(gateId, gateLogoWidth, gateLogoHeight, gravity)
            }
            .forEach { imageUrl ->
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build()
                val imagePipeline = Fresco.getImagePipeline()
                // Both callbacks do nothing, so a failed prefetch is silently dropped and does not
                // stop the remaining requests.
                imagePipeline.prefetchToDiskCache(imageRequest, null)
                    .subscribe(object : BaseDataSubscriber<Void?>() {
                        override fun onNewResultImpl(dataSource: DataSource<Void?>) = Unit
                        override fun onFailureImpl(dataSource: DataSource<Void?>) = Unit
                    }, backgroundExecutor)
            }

        done = true
    }
}
