// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process. Objects are byte arrays by path; putFile also stores the
// 200x200 thumbnail that the production backend's resize makes.
package com.google.firebase.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import com.google.android.gms.tasks.Task
import com.google.firebase.standInFailure
import com.google.firebase.standInResult

class FirebaseStorage private constructor() {
    internal val objects = HashMap<String, ByteArray>()

    val reference: StorageReference
        get() = StorageReference(this, emptyList())

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    private val segments: List<String>
) {
    /** The full path with a leading slash, e.g. "/state/profiles/abc". */
    val path: String
        get() = "/" + segments.joinToString("/")

    fun child(pathString: String): StorageReference =
        StorageReference(storage, segments + pathString.split('/').filter { it.isNotEmpty() })

    /** Reads the Uri's bytes through the application's ContentResolver and stores them here. */
    fun putFile(uri: Uri): Task<Void?> {
        val bytes = try {
            applicationContext().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        } catch (e: Exception) {
            return standInFailure(e)
        }
        synchronized(storage.objects) { storage.objects[path] = bytes }
        // As the backend's resize does: a 200x200 JPEG copy at path + "_200x200", which the app
        // reads for list thumbnails. Bytes that are no image get none.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { image ->
            val thumb = ByteArrayOutputStream()
            Bitmap.createScaledBitmap(image, 200, 200, true).compress(Bitmap.CompressFormat.JPEG, 90, thumb)
            synchronized(storage.objects) { storage.objects[path + "_200x200"] = thumb.toByteArray() }
        }
        return standInResult(null)
    }

    /** Fails when no object is stored here or it is larger than maxDownloadSizeBytes. */
    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> {
        val bytes = synchronized(storage.objects) { storage.objects[path] }
        return when {
            bytes == null -> standInFailure(Exception("No object exists at $path."))
            bytes.size > maxDownloadSizeBytes ->
                standInFailure(Exception("The object at $path is larger than $maxDownloadSizeBytes bytes."))
            else -> standInResult(bytes.copyOf())
        }
    }

    // The app never hands its Context to the storage client, so the running application is asked.
    private fun applicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
