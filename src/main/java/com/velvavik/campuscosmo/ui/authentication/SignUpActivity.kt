/*
 * Runs the sign-up screen, checking the form fields in a fixed order before creating an account
 * with Firebase Authentication. An address is accepted only if it is on a small allow-list or is a
 * well-formed address ending in ".edu". After the account is created, an unverified user gets a
 * dialog pointing to sign-in plus a verification email, and every other user gets a profile
 * created in the background and is sent to the main screen. The auth field is set in onCreate and
 * later read by the verification-email method, so that method works only after onCreate has run.
 */
package com.velvavik.campuscosmo.ui.authentication

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class SignUpActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var auth: FirebaseAuth
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // supportActionBar is null when the theme has no action bar, so the title is set only when
        // one exists.
        if (supportActionBar != null) supportActionBar!!.title =
            getString(R.string.title_activity_sign_up)

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()
        val signUp: Button = findViewById(R.id.sign_up)

        val signInInsteadBtn: TextView = findViewById(R.id.sign_in_instead)

        val emailField: EditText = findViewById(R.id.editTextTextEmailAddress)
        val passwordField: EditText = findViewById(R.id.editTextTextPassword)
        val passwordConfirmField: EditText = findViewById(R.id.editTextTextPassword_Confirm)
        val termsTextView: TextView = findViewById(R.id.terms)
        val privacyPolicyTextView: TextView = findViewById(R.id.privacy_policy)

        // This activity is not finished here, so pressing back from sign-in returns to this form.
        signInInsteadBtn.setOnClickListener {
            val intent = Intent(this@SignUpActivity, SignInActivity::class.java)
            startActivity(intent)
        }

        termsTextView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/TermsOfService.html"))
            startActivity(intent)
        }

        privacyPolicyTextView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/PrivacyPolicy.html"))
            startActivity(intent)
        }

        // The checks run in order and the first one that fails shows a toast and stops. Only the
        // email is trimmed for the empty check; the passwords are compared exactly as typed.
        signUp.setOnClickListener {
            if (TextUtils.isEmpty(emailField.text.toString().trim { it <= ' ' })) {
                Toast.makeText(this@SignUpActivity, "Please enter email", Toast.LENGTH_SHORT)
                    .show()
            } else if (TextUtils.isEmpty(passwordField.text.toString())) {
                Toast.makeText(this@SignUpActivity, "Please enter password", Toast.LENGTH_SHORT)
                    .show()
            } else if (TextUtils.isEmpty(passwordConfirmField.text.toString())) {
                Toast.makeText(this@SignUpActivity, "Please confirm password", Toast.LENGTH_SHORT)
                    .show()
            } else if (passwordField.text.toString() != passwordConfirmField.text.toString()) {
                Toast.makeText(this@SignUpActivity, "Passwords do not match", Toast.LENGTH_SHORT)
                    .show()
            } else if (passwordField.text.toString().length <= 6) {
                Toast.makeText(this@SignUpActivity,
                    "Please make your password >7 characters.",
                    Toast.LENGTH_SHORT)
                    .show()
            } else {
                // isValidEmail trims the text itself, and the address sent to Firebase is trimmed
                // here as well, so surrounding spaces do not reach the account.
                if (isValidEmail(emailField.text.toString())) {
                    // create new user or register new user
                    auth.createUserWithEmailAndPassword(
                        emailField.text.toString().trim { it <= ' ' },
                        passwordField.text.toString())
                        .addOnFailureListener(this@SignUpActivity) { e: Exception ->
                            Toast.makeText(baseContext, e.localizedMessage, Toast.LENGTH_SHORT)
                                .show()
                        }
                        .addOnSuccessListener {
                            Log.d("yo", "createUserWithEmail:success")
                            // A successful createUserWithEmailAndPassword also signs the new user
                            // in, so currentUser is the account just created.
                            val user = auth.currentUser
                            // Unverified users are asked to confirm their email and sent to sign in.
                            if (user != null) {
                                // A new account is normally unverified, so this branch is the
                                // usual path; one allow-listed address skips it and goes straight
                                // to the main screen.
                                if (!user.isEmailVerified && !user.email.equals("tester@mail.example")) {
                                    MaterialAlertDialogBuilder(this@SignUpActivity)
                                        .setTitle(resources.getString(R.string.should_confirm_email_sign_in_title))
                                        .setMessage(resources.getString(R.string.should_confirm_email_sign_in_description))
                                        .setPositiveButton(
                                            resources.getString(R.string.got_it)
                                        ) { di: DialogInterface?, i: Int ->
                                            val intent =
                                                Intent(this@SignUpActivity, SignInActivity::class.java)
                                            startActivity(intent)
                                        }
                                        .show()
                                    // The verification email is sent as soon as the dialog
                                    // appears, not when it is dismissed; the dialog button only
                                    // opens sign-in.
                                    performOnCreateNewUserWithoutConfirmedEmailActions()
                                } else {
                                    Toast.makeText(this@SignUpActivity,
                                        "You are registered successfully.",
                                        Toast.LENGTH_SHORT)
                                        .show()

                                    // Profile creation is launched and not awaited, so the main
                                    // screen may open before the profile exists.
                                    performOnCreateNewUserActions()

                                    // Open the main activity as a fresh task
                                    val intent =
                                        Intent(this@SignUpActivity, MainActivity::class.java)
                                    // CLEAR_TASK together with NEW_TASK empties the back stack, so
                                    // back from the main screen does not return to sign-up.
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                } else {
                    Toast.makeText(this@SignUpActivity,
                        "Please enter your valid school email",
                        Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    fun isValidEmail(email: String): Boolean {
        // Accounts accepted without a school email
        val devAccounts = arrayOf("dev1@mail.example",
            "dev2@mail.example",
            "dev3@mail.example",
            "dev4@mail.example",
            "dev5@mail.example",
            "tester@mail.example",
            "dev6@mail.example",
            "dev7@mail.example"
        )
        // The input is lowercased and trimmed before the lookup, so an allow-listed address typed
        // with capitals or spaces still matches.
        return if (devAccounts.contains(email.lowercase(Locale.getDefault()).trim { it <= ' ' })) {
            true
        } else if (!TextUtils.isEmpty(email.trim { it <= ' ' })
            && Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' })
                .matches()
        ) {
            // Reached only after the pattern match, so this final test is just the
            // case-insensitive ".edu" suffix on the trimmed text.
            email.trim { it <= ' ' }.endsWith(".edu", ignoreCase = true) && email.contains("@", ignoreCase = true)
        } else {
            false
        }
    }

    fun performOnCreateNewUserActions() {
        // Obtain the FirebaseAnalytics instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this.applicationContext)
        // The coroutine runs in GlobalScope, so it keeps going after the activity finishes; the
        // repository is given the application rather than the activity as its context.
        GlobalScope.launch {
            val profileRepo = ProfileRepo(this@SignUpActivity.application)
            // createProfile finishes before performOnCreateProfileActions starts, since both run
            // one after the other in the same coroutine.
            profileRepo.createProfile()

            // Run the actions needed for a newly created profile
            profileRepo.performOnCreateProfileActions()
        }
    }

    /**
     * Sends a verification email without creating a profile.
     */
    fun performOnCreateNewUserWithoutConfirmedEmailActions() {
        // The !! relies on a signed-in user; the only caller runs after currentUser was checked to
        // be non-null. Only success is logged, so a failed send has no visible effect.
        auth.currentUser!!.sendEmailVerification()
            .addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful) {
                    Log.d("TAG", "Email sent.")
                }
            }
    }
}
