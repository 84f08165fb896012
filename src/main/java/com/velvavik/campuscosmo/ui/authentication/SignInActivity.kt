/*
 * Signs a user in with email and password through Firebase Auth and decides where they go next.
 * The click handler checks the form, sends the request, and on success either asks an unverified
 * user to confirm their email or hands off to openMainActivity. openMainActivity reads the user's
 * document under their school, creates a profile if none exists, then replaces the task with
 * MainActivity.
 */
package com.velvavik.campuscosmo.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import com.velvavik.campuscosmo.db.profile.getDb
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail

class SignInActivity : AppCompatActivity() {
    private lateinit var auth: FirebaseAuth
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        auth = FirebaseAuth.getInstance()
        val signIn: Button = findViewById(R.id.sign_in)
        val forgotPassword: TextView = findViewById(R.id.forgot_password)
        val signUpInstead: TextView = findViewById(R.id.sign_up_instead)
        val emailField: EditText = findViewById(R.id.editTextTextEmailAddress)
        val passwordField: EditText = findViewById(R.id.editTextTextPassword)

        forgotPassword.setOnClickListener {
            startActivity(Intent(this@SignInActivity, ForgotPasswordActivity::class.java))
        }

        signUpInstead.setOnClickListener {
            startActivity(Intent(this@SignInActivity, SignUpActivity::class.java))
        }

        signIn.setOnClickListener {
            // The trim drops spaces and control characters, so an email field holding only "  "
            // counts as empty and shows the prompt.
            if (TextUtils.isEmpty(emailField.text.toString().trim { it <= ' ' })) {
                Toast.makeText(this@SignInActivity, "Please enter email", Toast.LENGTH_SHORT)
                    .show()
            } else if (TextUtils.isEmpty(passwordField.text.toString())) {
                Toast.makeText(this@SignInActivity, "Please enter password", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The same trimmed email that passed the check is the one sent.
                auth.signInWithEmailAndPassword(
                    emailField.text.toString().trim { it <= ' ' },
                    passwordField.text.toString())
                    .addOnFailureListener(this@SignInActivity) { e: Exception ->
                        Toast.makeText(baseContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                    .addOnSuccessListener {
                        val user = auth.currentUser
                        // If no user is signed in here, nothing happens and the screen stays open.
                        if (user != null) {
                            // Unverified users (the test account aside) are asked again to confirm
                            // their email, and a new verification mail is sent.
                            if (!user.isEmailVerified && user.email != "qa-account@mail.example") {
                                MaterialAlertDialogBuilder(this@SignInActivity)
                                    .setTitle(resources.getString(R.string.should_confirm_email_sign_in_title))
                                    .setMessage(resources.getString(R.string.should_confirm_email_sign_in_description))
                                    .setPositiveButton(resources.getString(R.string.got_it), null)
                                    .show()
                                // The mail is sent without waiting for its result, and every
                                // unverified sign-in attempt sends another one.
                                user.sendEmailVerification()
                            } else {
                                openMainActivity()
                            }
                        }
                    }
            }
        }
    }

    /**
     * A first verified sign-in has no profile yet: it is made here, as sign-up would have made it.
     */
    private fun openMainActivity() {
        // The document path is schools/{school ID}/users/{user ID}, both taken from the user who
        // just signed in.
        getDb().collection("schools").document(returnSchoolIDFromUserEmail()).collection("users")
            .document(getCurrentUserID()).get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful && task.result?.exists() != true) {
                    val profileRepo = ProfileRepo(application)
                    profileRepo.createProfile()
                    profileRepo.performOnCreateProfileActions()
                }
                // Open the main activity as a fresh task
                val intent = Intent(this@SignInActivity, MainActivity::class.java)
                // Clearing the task along with finish() means Back from MainActivity cannot return
                // to sign-in.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
    }
}
