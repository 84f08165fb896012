package com.velvavik.campuscosmo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.campuscosmo.ui.authentication.SignUpActivity

class StartingActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        auth = FirebaseAuth.getInstance()

        // Signed-in users with a verified email (or the test account) go straight to the main screen
        if (auth.currentUser != null && (auth.currentUser!!.isEmailVerified || auth.currentUser!!.email!! == "qa-account@mail.example")) {
            val intent = Intent(this, MainActivity::class.java)
            // Starts the target in a fresh task, so Back never returns to this routing screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

            // close the current activity
            finish()
        } else { // Not logged in or email not verified
            // Both signed-out users and users with an unverified email land here.
            val intent = Intent(this, SignUpActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

            // close the current activity
            finish()
        }
    }
}
