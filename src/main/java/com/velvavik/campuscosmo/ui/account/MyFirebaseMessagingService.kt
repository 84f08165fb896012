package com.velvavik.campuscosmo.ui.account

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.velvavik.campuscosmo.db.profile.ProfileRepo

class MyFirebaseMessagingService: FirebaseMessagingService() {

    // logging tag for debugging
    val tag = "MyFirebaseMessagingS"

    /**
     * Fetches the current token as well, and gives the repo both the token passed to this callback
     * and the fetched one. The fetched token is normally the new one itself, and is only removed
     * when it differs, or the removal would undo the add.
     */
    override fun onNewToken(token: String) {
        Log.d(tag, "Refreshed token")
        val currentTokenTask = FirebaseMessaging.getInstance().token
        currentTokenTask.addOnCompleteListener(OnCompleteListener<String> { task: Task<String> ->
            val newToken = task.result
            //update the token
            ProfileRepo(this).updateUserNotificationTokens(token, newToken.takeIf { it != token })
        })
    }


}
