/*
 * Drives the sign-up, sign-in and forgot-password screens and checks their toasts, their dialogs,
 * the activities they start and the records they write. submit fills fields by id, clicks a button
 * and settles; signUp and signIn build on it. doc reads a Firestore document from a slash path.
 * Sign-up only creates the login; the first verified sign-in writes the school profile, registers
 * the school and stores a local profile, and later sign-ins leave the student count alone.
 */
package com.velvavik.campuscosmo.ui.authentication

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.PASSWORD
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Sign up, terms/privacy links, sign in, password reset
@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {

    @Before
    fun setUp() = TestSupport.reset()

    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get()

    /** Fills the fields by id, clicks the button and lets the listeners run. */
    private fun submit(a: Activity, button: Int, vararg fields: Pair<Int, String>) {
        for ((id, text) in fields) a.findViewById<EditText>(id).setText(text)
        a.findViewById<View>(button).performClick()
        settle()
    }

    /**
     * confirm defaults to the password, so only the mismatch case has to pass it.
     */
    private fun signUp(email: String, password: String = PASSWORD, confirm: String = password) =
        open(SignUpActivity::class.java).also {
            submit(it, R.id.sign_up, R.id.editTextTextEmailAddress to email,
                R.id.editTextTextPassword to password, R.id.editTextTextPassword_Confirm to confirm)
        }

    private fun signIn(email: String, password: String = PASSWORD) = open(SignInActivity::class.java).also {
        submit(it, R.id.sign_in, R.id.editTextTextEmailAddress to email, R.id.editTextTextPassword to password)
    }

    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    /**
     * Path segments alternate between collection and document. For example, "schools/s/users/u"
     * becomes the school document and then the user document. An odd number of segments makes
     * parts[i + 1] run past the end.
     */
    private fun doc(path: String): DocumentSnapshot {
        val parts = path.split('/')
        var ref = FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1])
        for (i in 2 until parts.size step 2) ref = ref.collection(parts[i]).document(parts[i + 1])
        return ref.get().result!!
    }

    /** The confirm-email dialog is showing; returns it. */
    private fun confirmDialog(): AlertDialog {
        // The latest dialog must be an AlertDialog that is showing and whose message is the
        // confirm-email text.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.should_confirm_email_sign_in_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    @Test
    fun signUpValidationToasts() {
        val s = newSchool()
        // Each refusal has its own toast: an empty email, mismatched passwords, a short password,
        // then a non-school domain.
        signUp("")
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast())
        signUp("ann@$s.edu", PASSWORD, "other12345")
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast())
        signUp("ann@$s.edu", "short")
        // "short" has 5 characters, below the limit the toast states.
        assertEquals("Please make your password >7 characters.", ShadowToast.getTextOfLatestToast())
        signUp("ann@gmail.com")
        assertEquals("Please enter your valid school email", ShadowToast.getTextOfLatestToast())
        // None of the refused attempts signs anyone in.
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun signUpConfirmEmailThenFirstSignInMakesProfile() {
        val s = newSchool()
        val up = signUp("ann@$s.edu")
        // The dialog's positive button leads to SignInActivity.
        confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(SignInActivity::class.java.name, started(up).component!!.className)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Sign-up alone writes no profile document.
        assertFalse(doc("schools/$s/users/$uid").exists())

        // The verification mail was followed: the next sign-in is verified and makes the profile.
        val main = started(signIn("ann@$s.edu"))
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        settle()
        // The first verified sign-in writes the profile with the email and creates the school
        // document. It lists the school in data/newSchools and creates the userData and schoolData
        // documents.
        assertEquals("ann@$s.edu", doc("schools/$s/users/$uid").data!!["email"])
        assertTrue(doc("schools/$s").exists())
        assertTrue((doc("data/newSchools").data!!["newSchools"] as List<*>).contains(s))
        assertTrue(doc("data/userData").exists() && doc("data/schoolData").exists())
        // loadProfile is called through runBlocking; the local profile row records the user's
        // school.
        val profile = runBlocking { CampusCosmoDatabase.getInstance(app).profileDao().loadProfile(uid) }
        assertEquals(s, profile!!.school)
    }

    @Test
    fun termsAndPrivacyLinksOpenTheBrowser() {
        val up = open(SignUpActivity::class.java)
        // Each link opens an ACTION_VIEW intent for a fixed page.
        for ((id, url) in listOf(R.id.terms to "https://app.example/TermsOfService.html",
                R.id.privacy_policy to "https://app.example/PrivacyPolicy.html")) {
            up.findViewById<View>(id).performClick()
            val intent = started(up)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(url), intent.data)
        }
    }

    @Test
    fun signIn() {
        val s = newSchool()
        // The user exists but is unverified and is signed out, so the screen performs the sign-in
        // itself.
        TestSupport.signUp("bob", s, verified = false)
        FirebaseAuth.getInstance().signOut()
        val email = "bob@$s.edu"

        // An empty password and a wrong password get different toasts.
        signIn(email, "")
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast())
        signIn(email, "wrong-password")
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast())

        // Unverified: the dialog, a new verification mail, no main screen.
        val unverified = signIn(email)
        confirmDialog()
        // An unverified sign-in starts no activity.
        assertEquals(null, started(unverified))

        val main = started(signIn(email))
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Both flags are required: together they clear the task, so going back cannot return to
        // the sign-in screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
            main.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        settle()
        // Firestore returns whole numbers as Long, hence 1L.
        assertEquals(1L, doc("schools/$s").data!!["studentCount"])

        // A later sign-in keeps the profile and does not count the user again.
        val again = signIn(email)
        assertEquals(MainActivity::class.java.name, started(again).component!!.className)
        settle()
        // The repeat sign-in leaves studentCount at 1.
        assertEquals(1L, doc("schools/$s").data!!["studentCount"])

        again.findViewById<View>(R.id.forgot_password).performClick()
        assertEquals(ForgotPasswordActivity::class.java.name, started(again).component!!.className)
        again.findViewById<View>(R.id.sign_up_instead).performClick()
        assertEquals(SignUpActivity::class.java.name, started(again).component!!.className)
    }

    @Test
    fun forgotPassword() {
        val s = newSchool()
        TestSupport.signUp("cat", s)
        val a = open(ForgotPasswordActivity::class.java)
        // An address of only a space counts as empty.
        submit(a, R.id.resetButton, R.id.editTextResetPassword to " ")
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast())
        submit(a, R.id.resetButton, R.id.editTextResetPassword to "nobody@$s.edu")
        assertEquals("There is no account with this email address.", ShadowToast.getTextOfLatestToast())
        // An unknown address keeps the screen open.
        assertFalse(a.isFinishing)
        submit(a, R.id.resetButton, R.id.editTextResetPassword to "cat@$s.edu")
        assertEquals("Email sent successfully to reset your password!", ShadowToast.getTextOfLatestToast())
        // A successful reset finishes the screen.
        assertTrue(a.isFinishing)
    }

    // An address that merely contains ".edu" is no school email
    @Test
    fun signUpRefusesAnAddressThatOnlyContainsEdu() {
        // The school check looks at the domain, so ".edu" inside the local part does not pass.
        signUp("john.educator@gmail.com")
        assertEquals("Please enter your valid school email", ShadowToast.getTextOfLatestToast())
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }
}
