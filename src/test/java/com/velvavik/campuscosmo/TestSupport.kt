package com.velvavik.campuscosmo

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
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
