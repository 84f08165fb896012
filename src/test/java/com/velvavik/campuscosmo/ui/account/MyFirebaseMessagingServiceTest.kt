/*
 * Checks that a new messaging token reaches three stored places for the signed-in user: the
 * profile's deviceTokens, the user's entry in a private calendar event copy, and the user's entry
 * in a chat. The test creates the chat and the event first. It then builds the service, calls
 * onNewToken directly and reads each document back from Firestore.
 */
package com.velvavik.campuscosmo.ui.account

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.ui.chats.ChatKit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    @Before
    fun setUp() = TestSupport.reset()

    // The token the messaging host hands over reaches my profile, calendar copies and chats
    @Test
    fun newTokenReachesProfileCalendarAndChats() {
        val (ann, bob) = ChatKit.users("ann", "bob")
        TestSupport.signIn("ann", ChatKit.school)
        // The chat and the private event must exist before the token arrives, because the asserts
        // below expect the token inside both of them.
        val chat = ChatKit.startChat(bob)
        EventRepo(TestSupport.app).createPrivateEvent(Event().apply { documentID = "e1"; id = "e1" })
        settle()

        // as the host does: the token it hands over is the one the messaging client now holds
        val token = FirebaseMessaging.getInstance().token.result
        // The service is built and created through Robolectric, so its create step runs before
        // onNewToken is called on it.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken(token)
        settle()

        val me = FirebaseFirestore.getInstance().collection("schools").document(ChatKit.school).collection("users").document(ann)
        // Walks a dotted path through nested maps. For example, "users.$ann.deviceTokens" splits
        // into three keys, and each key picks the next map. A missing key yields null, and the
        // next cast then throws, which fails the test.
        fun tokens(data: Map<String, Any?>?, path: String) =
            path.split('.').fold(data as Any?) { m, k -> (m as Map<*, *>)[k] }
        // Each assert expects a list holding exactly this one token, so a duplicate or a leftover
        // token would fail it.
        assertEquals(listOf(token), tokens(me.get().result.data, "deviceTokens"))
        assertEquals(listOf(token), tokens(me.collection("calendarEvents").document("e1").get().result.data, "users.$ann.deviceTokens"))
        val chatDoc = FirebaseFirestore.getInstance().collection("schools").document(ChatKit.school).collection("chats").document(chat.documentID)
        assertEquals(listOf(token), tokens(chatDoc.get().result.data, "users.$ann.deviceTokens"))
    }
}
