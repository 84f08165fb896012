package com.velvavik.campuscosmo.db

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Caches images as PNG files under the app's private files directory, one file per name (e.g.
 * "thumb_{id}"), and corrects the orientation of downloaded photos.
 */
class ImageManager(val context: Context) {

    // A missing or unreadable file gives null.
    fun getImageFromInternalStorage(name: String): Bitmap? {
        val file = File(context.filesDir, name)
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    // Saving under a name already stored replaces that file. A null bitmap saves nothing.
    fun saveToInternalStorage(bitmap: Bitmap?, name: String) {
        if (bitmap == null) return
        FileOutputStream(File(context.filesDir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    // Returns the EXIF orientation tag of the image data, ExifInterface.ORIENTATION_NORMAL when it
    // has none.
    fun returnPictureOrientation(bytes: ByteArray): Int {
        val exif = ExifInterface(ByteArrayInputStream(bytes))
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }

    // Turns the bitmap upright for an EXIF orientation from returnPictureOrientation. Normal or
    // unknown orientations return the bitmap as it is.
    fun rotateBitmap(bitmap: Bitmap?, orientation: Int): Bitmap? {
        if (bitmap == null) return null
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
