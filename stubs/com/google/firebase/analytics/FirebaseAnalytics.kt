// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process. Analytics records nothing.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
