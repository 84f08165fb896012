// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process. Accounts exist only once created through
// createUserWithEmailAndPassword; no mail is sent. Signing out ends Firestore's snapshot listeners.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.standInFailure
import com.google.firebase.standInResult
import java.util.Locale
import java.util.UUID

class FirebaseAuth private constructor() {

    private class Account(val uid: String, val email: String, val password: String) {
        var emailVerified = false
    }

    // Accounts by lower-case email.
    private val accounts = HashMap<String, Account>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Fails if the email is taken; otherwise signs the new, unverified user in. */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val key = email.lowercase(Locale.ROOT)
        if (accounts.containsKey(key)) {
            return standInFailure(Exception("The email address is already in use by another account."))
        }
        val account = Account(UUID.randomUUID().toString().replace("-", "").take(28), key, password)
        accounts[key] = account
        signIn(account)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val account = accounts[email.lowercase(Locale.ROOT)]
        when {
            account == null -> standInFailure(Exception("There is no account with this email address."))
            account.password != password -> standInFailure(Exception("The password is wrong."))
            else -> signIn(account)
        }
    }

    fun signOut() {
        currentUser = null
        FirebaseFirestore.getInstance().signedOut()
    }

    fun sendPasswordResetEmail(email: String): Task<Void?> = synchronized(this) {
        if (accounts.containsKey(email.lowercase(Locale.ROOT))) standInResult(null)
        else standInFailure(Exception("There is no account with this email address."))
    }

    private fun signIn(account: Account): Task<AuthResult> {
        // The user object keeps the verification state of this sign-in.
        val user = FirebaseUser(account.uid, account.email, account.emailVerified) {
            synchronized(this) { account.emailVerified = true }
        }
        currentUser = user
        return standInResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val isEmailVerified: Boolean,
    private val markVerified: () -> Unit
) {
    /**
     * Stands in for the user following the mailed link: the address counts as verified from the
     * next sign-in on, while this object keeps isEmailVerified as it was.
     */
    fun sendEmailVerification(): Task<Void?> {
        markVerified()
        return standInResult(null)
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)
