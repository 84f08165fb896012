/*
 * Drives SettingsActivity through its switches and its save menu item, then reads back the user's
 * profile and a seeded chat. The first test flips both switches once and checks the privacy and
 * notification maps and the chat's per-user shouldNotify. The second test saves twice, each time
 * from a fresh activity. It checks that the chat ends with the last choice and stops changing.
 */
package com.velvavik.campuscosmo.ui.account

import android.os.Looper
import android.widget.Switch
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Privacy and notification settings
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun switchesAreSavedToTheProfileAndMyChats() {
        val account = Account()
        val chat = account.schoolDoc.collection("chats").document("c1")
        // The chat is seeded with this user's shouldNotify set to true, so turning chat
        // notifications off has a stored value to change.
        chat.set(mapOf("documentID" to "c1", "userIDs" to listOf(account.uid), "users" to mapOf(account.uid to mapOf("shouldNotify" to true))))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settle()
        val letChat = activity.findViewById<Switch>(R.id.letChat)
        val chatNotifs = activity.findViewById<Switch>(R.id.chatNotifs)
        // Both switches start checked, so one click on each turns both off.
        assertTrue(letChat.isChecked && chatNotifs.isChecked)
        letChat.performClick()
        chatNotifs.performClick()

        shadowOf(activity).clickMenuItem(R.id.save_save)
        settle()

        assertTrue(activity.isFinishing)
        val stored = account.stored()
        assertEquals(false, (stored["privacySettings"] as Map<*, *>)["chats"])
        // Only the events and chats keys are compared, so any other notification keys the activity
        // stores do not matter; events stays true because it was never touched.
        assertEquals(mapOf("events" to true, "chats" to false), (stored["notificationSettings"] as Map<*, *>).filterKeys { it == "events" || it == "chats" })
        // The chat's per-user shouldNotify follows the chat-notifications switch.
        assertEquals(false, ((chat.get().result.data!!["users"] as Map<*, *>)[account.uid] as Map<*, *>)["shouldNotify"])
    }

    // Chat notifications saved off, then on: my chats end up notifying and stop changing
    @Test
    fun savingTwiceAppliesTheLastChoiceOnce() {
        val account = Account()
        val chat = account.schoolDoc.collection("chats").document("c1")
        chat.set(mapOf("documentID" to "c1", "userIDs" to listOf(account.uid), "users" to mapOf(account.uid to mapOf("shouldNotify" to true))))
        // Main-thread tasks a bounded number of times: writes that feed each other never let settle() end
        fun runTasks() = repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(5) }
        // Off first, then on. Each pass opens a new activity, as a user reopening settings would.
        for (on in listOf(false, true)) {
            val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            settle()
            // Setting isChecked directly, instead of clicking, fixes the final state whatever the
            // switch showed on opening.
            activity.findViewById<Switch>(R.id.chatNotifs).isChecked = on
            shadowOf(activity).clickMenuItem(R.id.save_save)
            runTasks()
        }
        // The chat is read, more tasks are run, and the chat is read again; equal snapshots show
        // that no further write changes it.
        val settled = chat.get().result.data
        runTasks()
        assertEquals(settled, chat.get().result.data)
        // The last save, with chat notifications on, decides the result.
        assertEquals(true, ((settled!!["users"] as Map<*, *>)[account.uid] as Map<*, *>)["shouldNotify"])
    }
}
