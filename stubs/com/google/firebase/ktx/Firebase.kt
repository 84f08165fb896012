// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process.
package com.google.firebase.ktx

/** Receiver of the ktx extensions, e.g. `Firebase.firestore`. */
object Firebase
