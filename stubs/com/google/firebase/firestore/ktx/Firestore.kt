// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

/** The same shared instance as FirebaseFirestore.getInstance(). */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
