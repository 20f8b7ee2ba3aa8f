package com.calbelor.common.fresco

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import com.facebook.common.internal.Supplier
import com.facebook.common.util.ByteConstants
import com.facebook.imagepipeline.cache.MemoryCacheParams

class BitmapMemoryCacheParamsSupplier(
    private val context: Context
) : Supplier<MemoryCacheParams> {

    private companion object {
        const val MAX_MEMORY_CACHE_SIZE = 64 * ByteConstants.MB
        const val MIN_MEMORY_CACHE_SIZE = 8 * ByteConstants.MB
    }

    /**
     * Size limits apply only by bytes; every count limit is Integer.MAX_VALUE.
     */
    override fun get(): MemoryCacheParams {
        val bitmapCacheSize = maxCacheSize()

        return MemoryCacheParams(
            bitmapCacheSize,               /* The total size in bytes */
            Integer.MAX_VALUE,             /* The max count of items in cache */
            bitmapCacheSize,               /* The size of the eviction queue in bytes */
            Integer.MAX_VALUE,             /* Max count of items to put to eviction queue */
            Integer.MAX_VALUE              /* Size limit in bytes of each cached entry */
        )
    }

    private fun maxCacheSize(): Int {
        val isLargeHeap = context.applicationInfo.flags and
                ApplicationInfo.FLAG_LARGE_HEAP
        val activityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        // Uses an eighth of the large heap or a quarter of the normal one: a 256 MB large heap
        // gives 32 MB, a 192 MB normal heap gives 48 MB.
        val maxMemory = if (isLargeHeap != 0) {
            activityManager.largeMemoryClass
        } else {
            activityManager.memoryClass
        } * ByteConstants.MB / if (isLargeHeap != 0) 8 else 4

        // Clamped to 8..64 MB, so a 24 MB memory class still gets 8 MB rather than 6 MB.
        return if (maxMemory < MIN_MEMORY_CACHE_SIZE) {
            MIN_MEMORY_CACHE_SIZE
        } else if (maxMemory > MAX_MEMORY_CACHE_SIZE) {
            MAX_MEMORY_CACHE_SIZE
        } else {
            maxMemory
        }
    }
}
