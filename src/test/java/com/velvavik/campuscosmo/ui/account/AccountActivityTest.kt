/*
 * Tests AccountActivity: the profile texts and the screens its items open, the support mail
 * chooser, signing out and the Instagram button after an edit. Each test first makes an Account,
 * which creates a user in a fresh school, then opens the screen through open or from an intent
 * another activity started. Saved values are checked with Account.stored, which reads the profile
 * document back from Firestore.
 */
package com.velvavik.campuscosmo.ui.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.ui.MainFixtures.main
import com.velvavik.campuscosmo.ui.chats.ChatKit
import com.velvavik.campuscosmo.ui.account.ads.MyAdsActivity
import com.velvavik.campuscosmo.ui.authentication.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// My account, contact support, sign out
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * open settles after setup, before the text helper reads any view.
     */
    private fun open() = Robolectric.buildActivity(AccountActivity::class.java).setup().get().also { settle() }

    private fun AccountActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsProfileVersionAndOpensScreens() {
        val account = Account()
        // Account.update writes the fields, pulls the profile down and settles, all before the
        // activity opens, so the screen starts with these values.
        account.update(mapOf("name" to "Ann", "lastName" to "Lee", "major" to "Physics", "gradClass" to 2027))
        val activity = open()
        assertEquals("Ann Lee", activity.text(R.id.titleAccount))
        assertEquals("Majoring in Physics", activity.text(R.id.majorAccount))
        assertEquals("Class of 2027", activity.text(R.id.classOfAccount))
        // The expected address is the user name, then "@", the school id and ".edu".
        assertEquals("Signed in as ann@${account.school}.edu", activity.text(R.id.accountEmail))
        assertEquals("Version 1.0.2", activity.text(R.id.versionNumber))

        activity.findViewById<TextView>(R.id.my_ads).performClick()
        // nextStartedActivity returns the started intents one at a time, so each assertion reads
        // the activity the click just before it started.
        assertEquals(MyAdsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<TextView>(R.id.settings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(activity).clickMenuItem(R.id.account_edit)
        assertEquals(EditProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactSupportOffersAMailChooser() {
        Account()
        val activity = open()
        activity.findViewById<TextView>(R.id.contact_us).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real mail intent in EXTRA_INTENT; single() fails unless it names
        // exactly one recipient.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    // From MainActivity (its syncs listening), Sign Out removes my token everywhere and shows
    // sign-up, with no exception on any thread; another user then signs in and gets the chat
    @Test
    fun signOutRemovesTheTokenEverywhereAndShowsSignUp() {
        TestSupport.withoutUncaughtExceptions {
            val school = TestSupport.newSchool()
            val bob = TestSupport.newUser("bob", school)
            val account = Account("ann", school)
            val uid = account.uid
            // The messaging token is seeded under the user's uid in a chat and a calendar event,
            // so sign-out's removal can be checked there as well as in the profile.
            val token = FirebaseMessaging.getInstance().token.result
            val users = mapOf(uid to mapOf("deviceTokens" to listOf(token)))
            val chat = account.schoolDoc.collection("chats").document("c1")
            chat.set(mapOf("documentID" to "c1", "userIDs" to listOf(uid, bob), "users" to users))
            val event = account.profileDoc.collection("calendarEvents").document("e1")
            event.set(mapOf("documentID" to "e1", "users" to users))
            // The token must be in the profile before sign-out, so the later assertFalse shows
            // that it was removed.
            assertTrue(token in account.stored()["deviceTokens"] as List<*>)

            // The Account screen is reached through MainActivity's calendar_account item, so
            // MainActivity stays open behind it during sign-out.
            val main = main()
            shadowOf(main).clickMenuItem(R.id.calendar_account)
            val activity = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            settle()
            activity.findViewById<MaterialButton>(R.id.signOutButton).performClick()
            settle()

            val next = shadowOf(activity).nextStartedActivity
            assertEquals(SignUpActivity::class.java.name, next.component!!.className)
            // SignUpActivity is built from the started intent and settled before the sign-out
            // results are checked.
            Robolectric.buildActivity(SignUpActivity::class.java, next).setup()
            settle()
            assertTrue(activity.isFinishing)
            assertNull(FirebaseAuth.getInstance().currentUser)
            assertFalse(token in account.stored()["deviceTokens"] as List<*>)
            for (doc in listOf(chat, event)) {
                // Each document maps the uid to a map whose deviceTokens must be an empty list,
                // not just lack the token.
                val tokens = (doc.get().result.data!!["users"] as Map<*, *>)[uid] as Map<*, *>
                assertEquals(emptyList<String>(), tokens["deviceTokens"])
            }

            // After sign-out the second user signs in; the chats tab must list exactly one row,
            // for the chat that includes both users.
            TestSupport.signIn("bob", school)
            val (_, chats) = ChatKit.chatsTab()
            assertEquals(1, rows(chats.requireView().findViewById(R.id.chats_recyclerview)).size)
        }
    }

    // A handle saved in Edit Profile brings its button back on the open Account screen
    @Test
    fun aSavedInstagramHandleShowsItsButton() {
        val account = Account()
        val activity = open()
        val instagram = activity.findViewById<MaterialButton>(R.id.instagram_button)
        // The button is invisible while no handle is stored.
        assertEquals(View.INVISIBLE, instagram.visibility)
        shadowOf(activity).clickMenuItem(R.id.account_edit)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        edit.findViewById<EditText>(R.id.editInstagram).setText("ann.lee")
        shadowOf(edit).clickMenuItem(R.id.save_save)
        settle()

        assertEquals("ann.lee", account.stored()["instagram"])
        // The check is on the view taken from the Account screen before editing, so the still-open
        // screen must update without being reopened.
        assertEquals(View.VISIBLE, instagram.visibility)
        instagram.performClick()
        // The button opens a link built from the saved handle.
        assertEquals("https://instagram.com/ann.lee", shadowOf(activity).nextStartedActivity.dataString)
    }
}
