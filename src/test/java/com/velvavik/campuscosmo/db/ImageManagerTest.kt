/*
 * Saves a 4x3 red bitmap under a name with one ImageManager and reads it back with others. This
 * checks that size and colour survive the round trip and that an unknown name gives null.
 */
package com.velvavik.campuscosmo.db

import android.graphics.Bitmap
import android.graphics.Color
import com.velvavik.campuscosmo.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Thumbnail cache
@RunWith(RobolectricTestRunner::class)
class ImageManagerTest {

    @Test
    fun savedThumbnailReadsBackAndAMissingOneIsNull() {
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        ImageManager(app).saveToInternalStorage(bitmap, "thumb_g1")

        // A new manager, as each screen makes its own.
        val back = ImageManager(app).getImageFromInternalStorage("thumb_g1")!!
        assertEquals(4, back.width)
        assertEquals(3, back.height)
        // (2, 1) lies inside the 4x3 bitmap, so this reads a real pixel of the saved image.
        assertEquals(Color.RED, back.getPixel(2, 1))
        assertNull(ImageManager(app).getImageFromInternalStorage("thumb_missing"))
    }
}
