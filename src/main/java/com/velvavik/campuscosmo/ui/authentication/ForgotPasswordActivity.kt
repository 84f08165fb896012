package com.velvavik.campuscosmo.ui.authentication

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.campuscosmo.R

/**
 * Sends a Firebase password reset email to the address entered. The screen closes only after a
 * successful send.
 */
class ForgotPasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // Set title
        supportActionBar?.title = getString(R.string.title_forgot_password)
        // If user clicks back arrow, return automatically to previous activity
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // If user presses reset button, reset their password by email
        val resetButton = findViewById<Button>(R.id.resetButton)
        val resetEmail = findViewById<EditText>(R.id.editTextResetPassword)
        resetButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //get the email and validate it
                val email = resetEmail.text.toString().trim {it <= ' '}
                if (email.isEmpty()) {
                    Toast.makeText(this@ForgotPasswordActivity, "Please enter email", Toast.LENGTH_SHORT).show()
                } else {
                    // Checking that the address is well formed and known is left to Firebase. On
                    // failure its message is shown and the screen stays open for another try.
                    FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                        .addOnSuccessListener(OnSuccessListener {
                            Toast.makeText(this@ForgotPasswordActivity, "Email sent successfully to reset your password!", Toast.LENGTH_LONG).show()
                            // Return to the previous screen
                            finish()
                        }).addOnFailureListener(OnFailureListener { e ->
                            Toast.makeText(this@ForgotPasswordActivity, e.localizedMessage, Toast.LENGTH_LONG).show()
                        })
                }
            }
        })
    }

    // If user clicks back arrow, return automatically to previous activity
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
