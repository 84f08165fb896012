// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process. There is no push server: nothing is ever delivered.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.firebase.standInResult
import java.util.UUID

class FirebaseMessaging private constructor() {
    // One registration token, made once and kept for the life of the process.
    private val currentToken = "stand-in-token-" + UUID.randomUUID()

    val token: Task<String>
        get() = standInResult(currentToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

/** Base of the app's messaging service; with no push server the stand-in never calls it. */
abstract class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
