package com.velvavik.campuscosmo

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import java.io.File
import java.util.Collections
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Shared by the tests. The Firebase stand-in keeps its data for the whole JVM, so each test makes
 * its own school (a fresh .edu domain) and users in it; the Room database is a process-wide
 * singleton, so each test drops it to get one on its own application.
 */
object TestSupport {
    const val PASSWORD = "password123"

    /** Signs out and drops the database singleton: call first in each test (@Before). */
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        CampusCosmoDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** A school id no other test uses. */
    fun newSchool(): String = "s" + UUID.randomUUID().toString().replace("-", "").take(10)

    /**
     * Makes an account through the auth stand-in and leaves it signed in; `verified` has it
     * follow the mailed link and sign in again, as a user would.
     */
    fun signUp(name: String, school: String, verified: Boolean = true): String {
        val auth = FirebaseAuth.getInstance()
        val email = "$name@$school.edu"
        auth.createUserWithEmailAndPassword(email, PASSWORD)
        if (verified) {
            auth.currentUser!!.sendEmailVerification()
            auth.signOut()
            auth.signInWithEmailAndPassword(email, PASSWORD)
        }
        settle()
        return auth.currentUser!!.uid
    }

    /** A verified, signed-in user whose profile is made as sign-up makes it. */
    fun newUser(name: String, school: String): String {
        val uid = signUp(name, school)
        ProfileRepo(app).run { createProfile(); performOnCreateProfileActions() }
        settle()
        return uid
    }

    /**
     * Stands in for the gallery: taps the screen's photo button, answers its picker with a small
     * PNG file of one colour, and returns the file's bytes.
     */
    fun pickPhoto(activity: Activity, button: Int, color: Int = Color.BLUE): ByteArray {
        val gallery = ComponentName("com.example.gallery", "com.example.gallery.Pick")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(gallery)
            addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT)
                .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        }
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        activity.findViewById<View>(button).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
        return file.readBytes()
    }

    /** Runs the steps, then fails if any thread had an uncaught exception meanwhile. */
    fun withoutUncaughtExceptions(steps: () -> Unit) {
        val thrown = Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            steps()
            assertEquals(listOf<Throwable>(), thrown.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** The rows a list shows, laid out. */
    fun rows(list: RecyclerView): List<View> {
        settle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The Intent as the started screen gets it on a device, its Parcelable extras parcelled. */
    fun parcelled(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    fun signIn(name: String, school: String) {
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInWithEmailAndPassword("$name@$school.edu", PASSWORD)
        settle()
    }

    /**
     * Lets the app's asynchronous work finish: Task and snapshot listeners on the (paused) main
     * looper, coroutines on background threads and Room's LiveData queries.
     */
    fun settle(rounds: Int = 25) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    val app get() = RuntimeEnvironment.getApplication()
}
