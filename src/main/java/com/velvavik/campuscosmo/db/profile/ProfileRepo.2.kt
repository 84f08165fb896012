package com.velvavik.campuscosmo.db.profile

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

val db = Firebase.firestore
val auth: FirebaseAuth = FirebaseAuth.getInstance()

/**
 * Read once when this file is first used; currentUser!! throws if no user is signed in at that
 * moment.
 */
val currentUserID: String = FirebaseAuth.getInstance().currentUser!!.uid

// school id is the email domain between "@" and ".edu" (or ".com")
fun returnSchoolIDFromUserEmail(): String {
    val email = FirebaseAuth.getInstance().currentUser!!.email!!
    val atIndex = email.lastIndexOf("@") + 1
    val dotIndex = email.lastIndexOf(".edu")
    return if (dotIndex != -1) email.substring(atIndex, dotIndex)
    else email.substring(atIndex, email.lastIndexOf(".com"))
}
