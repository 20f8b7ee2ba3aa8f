/*
 * Downloads an airplane icon for the given app path and screen density through the Fresco
 * pipeline, and keeps copies of it in a weak in-memory reference and through CacheUtil.
 * loadAndCacheImage fills those caches asynchronously and returns at once. getBitmapFromCache
 * looks in memory, then in the ic_airplane.png file in the cache directory, then in the bundled
 * drawable. Calling it before any download has finished yields a previously saved file or the
 * bundled icon.
 */
package ru.cyvatix.repositories.plane

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import ru.cyvatix.core.R
import ru.cyvatix.utils.CacheUtil
import ru.cyvatix.utils.DensityUtil

class PlaneImageCacher(private val context: Context, private val appPath: String) {

    companion object {
        private const val APP_TAG = "<APP>"
        private const val DENSITY_TAG = "<DENSITY>"
        private const val PLANE_URL_TEMPLATE = "https://static.example/resources/android" +
                "/$APP_TAG/$DENSITY_TAG/ic_airplane.png"
        private const val FILE_NAME = "ic_airplane.png"
    }

    /**
     * Weak, so the garbage collector may drop the in-memory copy at any time; the memory lookup
     * then comes up empty and falls through to the file.
     */
    private var bitmapReference: WeakReference<Bitmap>? = null

    /**
     * Maybe.fromCallable completes empty when the callable returns null, which is what lets
     * switchIfEmpty move on to the next source.
     */
    private val fromMemoryMaybe = Maybe.fromCallable<Bitmap> { bitmapFromMemory }
    private val fromSdCardMaybe = Maybe.fromCallable<Bitmap> { bitmapFromSdCard }
    private val defaultIconSingle = Single.fromCallable<Bitmap> { defaultPlaneBitmap }

    fun loadAndCacheImage() {
        val imagePipeline = Fresco.getImagePipeline()
        // With Fresco's own disk cache disabled, persistence between runs comes only from the file
        // written in the subscriber below.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(airplaneIconUrl))
                .disableDiskCache().build()
        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, context)

        val subscriber = object : BaseBitmapDataSubscriber() {

            override fun onNewResultImpl(bitmap: Bitmap?) {
                bitmap ?: return
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                val inMutable = bitmap.isMutable
                // Fresco only guarantees the delivered bitmap for the duration of this callback,
                // so a copy is kept instead; a null config falls back to ARGB_8888.
                val copy = bitmap.copy(config, inMutable)
                cacheBitmapInMemory(copy)
                CacheUtil.cacheBitmapOnSdCard(context, copy, FILE_NAME)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // not needed
            }
        }
        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result instead
        // of posting them to another thread.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance())
    }

    fun getBitmapFromCache(): Single<Bitmap> {
        // Decoding runs on the io scheduler and the result arrives on the main thread; with no
        // live memory copy and no readable file, decoding the drawable supplies the result.
        return fromMemoryMaybe.switchIfEmpty(fromSdCardMaybe).switchIfEmpty(defaultIconSingle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * For appPath a and density name d, the URL ends in /android/a/d/ic_airplane.png.
     */
    private val airplaneIconUrl: String
        get() = PLANE_URL_TEMPLATE
                .replace(APP_TAG, appPath)
                .replace(DENSITY_TAG, DensityUtil.getDensityName(context))

    private val bitmapFromSdCard: Bitmap?
        get() {
            val directory = context.cacheDir
            // decodeFile returns null for a missing or undecodable file, which makes this source
            // empty.
            return BitmapFactory.decodeFile(directory.absolutePath + "/" + FILE_NAME)
        }

    private val defaultPlaneBitmap: Bitmap
        get() = BitmapFactory.decodeResource(context.resources, R.drawable.new_plane)

    private val bitmapFromMemory: Bitmap?
        get() = bitmapReference?.get()

    private fun cacheBitmapInMemory(bitmap: Bitmap) {
        bitmapReference = WeakReference(bitmap)
    }
}
