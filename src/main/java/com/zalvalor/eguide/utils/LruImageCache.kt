/*
 * Caches Volley ImageLoader bitmaps by URL in an LRU map whose limit is a share of the heap limit;
 * the limit is fixed once at construction, and stores then evict least-recently-used bitmaps by
 * byte count.
 */
package com.zalvalor.eguide.utils

import android.graphics.Bitmap
import android.util.LruCache
import com.android.volley.toolbox.ImageLoader

class LruImageCache : ImageLoader.ImageCache  {

    val MAX_MEMORY_CONSUMPTION = 0.30F

    internal val cache: LruCache<String, Bitmap>

    init {
        cache = object : LruCache<String, Bitmap>(recommendedCacheSize) {
            // Entries are measured in bytes so the limit matches the memory-based size
            override fun sizeOf(key: String, value: Bitmap): Int {
                return value.byteCount
            }
        }
    }

    override fun getBitmap(url: String): Bitmap? {
        return cache.get(url)
    }

    override fun putBitmap(url: String, bitmap: Bitmap) {
        cache.put(url, bitmap)
    }

    val recommendedCacheSize: Int
        get() {
            // Clamped so the byte count fits in the Int size that LruCache takes.
            val maxMemory: Long = Runtime.getRuntime().maxMemory().coerceAtMost(Int.MAX_VALUE.toLong())
            val maxMem: Int = maxMemory.toInt()
            if (maxMem <= 0) {
                throw OutOfMemoryError("Max memory is less than 0: $maxMem")
            }
            // For a 268435456-byte limit this returns 80530636 bytes.
            return (maxMem * MAX_MEMORY_CONSUMPTION).toInt()
        }
}
