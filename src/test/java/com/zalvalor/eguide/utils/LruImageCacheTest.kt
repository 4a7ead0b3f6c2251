/*
 * Tests LruImageCache under Robolectric, which supplies real Bitmaps: lookup by URL key with null
 * on a miss, and eviction of an older entry once memory is exhausted.
 */
package com.zalvalor.eguide.utils

import android.graphics.Bitmap
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LruImageCacheTest {

    /**
     * One pixel wide in ARGB_8888 (4 bytes per pixel), so height h costs 4*h bytes.
     */
    private fun bitmap(height: Int) = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888)

    @Test
    fun givesBackBitmapsByUrl() {
        val cache = LruImageCache()
        val first = bitmap(1)
        val second = bitmap(1)
        cache.putBitmap("a", first)
        cache.putBitmap("b", second)
        assertSame(first, cache.getBitmap("a"))
        assertSame(second, cache.getBitmap("b"))
        assertNull(cache.getBitmap("c"))
    }

    @Test
    fun dropsLeastRecentlyUsedPastMemoryBound() {
        val cache = LruImageCache()
        // Height recommendedCacheSize/4 fills the whole budget, e.g. 4000/4 = 1000 pixels = 4000
        // bytes, leaving no room for "small".
        val large = bitmap(cache.recommendedCacheSize / 4)
        cache.putBitmap("small", bitmap(1))
        cache.putBitmap("large", large)
        assertNull(cache.getBitmap("small"))
        assertSame(large, cache.getBitmap("large"))
    }
}
