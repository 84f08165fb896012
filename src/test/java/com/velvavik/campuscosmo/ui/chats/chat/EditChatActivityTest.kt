/*
 * Robolectric tests of editing a chat: renaming it, changing its photo twice, adding people,
 * leaving, and the reduced screen of a two-person chat. editGroupChat builds the common start: a
 * new school with ann signed in and the chats tab open. It then opens a group chat with at most
 * two others and builds EditChatActivity from the intent that ChatActivity starts from its edit
 * menu. Saving is done by selecting android.R.id.home, and checks then read the chat document, its
 * messages, Storage and the chat list rows.
 */
package com.velvavik.campuscosmo.ui.chats.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.parcelled
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.ui.chats.ChatKit
import com.velvavik.campuscosmo.ui.chats.ChatKit.email
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.ui.chats.ChatKit.text
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditChatActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Selecting the home item is what saves and closes the edit screen in these tests.
     */
    private val save = RoboMenuItem(android.R.id.home)

    /** ann's group chat with the others, and its edit screen opened from the chat's edit menu. */
    private fun editGroupChat(vararg others: String): Pair<ChatActivity, EditChatActivity> {
        // ids[0] is ann; drop(1).take(2) passes at most two others to startChat, so with bob, cat
        // and dan the chat is ann, bob and cat, and dan is left to add.
        val ids = ChatKit.users("ann", *others)
        TestSupport.signIn("ann", ChatKit.school)
        ChatKit.chatsTab()                              // the app's chat sync runs from here
        // The chat is started and opened, then its account_edit item starts EditChatActivity,
        // whose intent is used to build the edit screen.
        val chat = ChatKit.openChat(ChatKit.startChat(*ids.drop(1).take(2).toTypedArray()))
        chat.onOptionsItemSelected(RoboMenuItem(R.id.account_edit))
        val intent = shadowOf(chat).nextStartedActivity
        return chat to Robolectric.buildActivity(EditChatActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Reads the chat fresh from Firestore instead of the Chat object held by the screen.
     */
    private fun chatOf(screen: ChatActivity) = ChatKit.chat(screen.chat.documentID)

    // Rename a group chat; a two-person chat has no name field or leave button
    @Test
    fun renameChat() {
        val (chat, edit) = editGroupChat("bob", "cat")
        // The people list shows the other members, bob and cat, and not ann.
        assertEquals(setOf(email("bob"), email("cat")),
            rows(edit.findViewById(R.id.editChat_people_recyclerview)).map { text(it, R.id.nameString) }.toSet())
        edit.findViewById<TextView>(R.id.editChatName).text = "Study group"
        edit.onOptionsItemSelected(save)
        settle()
        assertTrue(edit.isFinishing)
        assertEquals("Study group", chatOf(chat).name)
        // Renaming also posts a notice as the newest message.
        assertEquals("${email("ann")} changed the chat name to Study group.", ChatKit.messages(chat.chat.documentID).last())
        assertEquals("Study group", chat.title.toString())

        // A two-person chat between ann and the first member; its edit screen is opened directly
        // with an explicit intent.
        val pair = ChatKit.startChat(chatOf(chat).userIDs[0])
        val two = Robolectric.buildActivity(EditChatActivity::class.java,
            Intent(TestSupport.app, EditChatActivity::class.java).putExtra("chat", pair)).setup().get()
        assertEquals(View.INVISIBLE, two.findViewById<View>(R.id.chatNameLayout).visibility)
        assertEquals(View.INVISIBLE, two.findViewById<View>(R.id.leaveChat).visibility)
    }

    // A new chat photo is uploaded and shows as the chat's thumbnail in the list
    @Test
    fun changeChatPhoto() {
        val (chat, edit) = editGroupChat("bob", "cat")
        // A chat photo is stored at school, chats and the chat id itself, with no child for a
        // message id.
        val bytes = TestSupport.pickPhoto(edit, R.id.editChatPhoto)
        edit.onOptionsItemSelected(save)
        settle()
        val id = chat.chat.documentID
        assertArrayEquals(bytes, FirebaseStorage.getInstance().reference.child(ChatKit.school).child("chats")
            .child(id).getBytes(Long.MAX_VALUE).result)
        assertTrue(chatOf(chat).hasImage)
        assertEquals("${email("ann")} changed the chat photo.", chatOf(chat).lastMessage)

        val (_, fragment) = ChatKit.chatsTab()
        val row = rows(fragment.requireView().findViewById(R.id.chats_recyclerview)).single()
        val thumb = (row.findViewById<ImageView>(R.id.chatImageView).drawable as BitmapDrawable).bitmap
        // The chat list shows the photo as a 200x200 thumbnail.
        assertEquals(200 to 200, thumb.width to thumb.height)
    }

    // After a second photo change, my chats list and another member's show the second photo
    @Test
    fun aSecondPhotoReplacesTheFirstInTheLists() {
        val (chat, first) = editGroupChat("bob", "cat")
        // Reopens the chats tab each time and samples the middle pixel, (100, 100), of the 200x200
        // thumbnail; a red channel above green reports "red".
        fun thumbColor(): String {
            val (_, fragment) = ChatKit.chatsTab()
            val row = rows(fragment.requireView().findViewById(R.id.chats_recyclerview)).single()
            val pixel = (row.findViewById<ImageView>(R.id.chatImageView).drawable as BitmapDrawable).bitmap.getPixel(100, 100)
            return if (Color.red(pixel) > Color.green(pixel)) "red" else "green"
        }
        TestSupport.pickPhoto(first, R.id.editChatPhoto, Color.RED)
        first.onOptionsItemSelected(save)
        settle()
        assertEquals("red", thumbColor())

        // The second edit screen is opened from the same ChatActivity, through parcelled, after
        // the first photo was saved.
        chat.onOptionsItemSelected(RoboMenuItem(R.id.account_edit))
        val second = Robolectric.buildActivity(EditChatActivity::class.java, parcelled(shadowOf(chat).nextStartedActivity)).setup().get()
        settle()
        TestSupport.pickPhoto(second, R.id.editChatPhoto, Color.GREEN)
        second.onOptionsItemSelected(save)
        settle()
        assertEquals("green", thumbColor())
        // bob signs in on the same device, not a fresh one, and his list must show the second
        // photo too.
        TestSupport.signIn("bob", ChatKit.school)
        assertEquals("green", thumbColor())
    }

    // Add people who are not yet members
    @Test
    fun addPeopleToChat() {
        val (chat, edit) = editGroupChat("bob", "cat", "dan")
        // From the edit screen, chats_add starts AddPeopleActivity, which offers only dan, the one
        // school member not yet in the chat.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.chats_add))
        settle()
        val request = shadowOf(edit).nextStartedActivityForResult.intent
        val addPeople = Robolectric.buildActivity(AddPeopleActivity::class.java, request).setup().get()
        val people = rows(addPeople.findViewById(R.id.add_people_recyclerview))
        assertEquals(listOf(email("dan")), people.map { text(it, R.id.nameString) })
        people[0].performClick()
        addPeople.onOptionsItemSelected(RoboMenuItem(R.id.save_save))
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(addPeople).resultIntent)
        settle()
        // The school has only this chat, and the added member is appended last to userIDs.
        val dan = ChatKit.chats().single().userIDs.last()
        assertEquals(4, chatOf(chat).userIDs.size)
        assertTrue(chatOf(chat).users.containsKey(dan))
        assertEquals("${email("ann")} added ${email("dan")} to the conversation.", ChatKit.messages(chat.chat.documentID).last())
        // The edit screen now lists three people, bob, cat and dan, since ann herself is not
        // shown.
        assertEquals(3, rows(edit.findViewById(R.id.editChat_people_recyclerview)).size)
    }

    // Leave a group chat; it drops out of my list
    @Test
    fun leaveChat() {
        val (chat, edit) = editGroupChat("bob", "cat")
        // Taken before leaving, since the chat no longer holds this id afterwards.
        val me = com.velvavik.campuscosmo.db.profile.getCurrentUserID()
        edit.findViewById<View>(R.id.leaveChat).performClick()
        settle()
        assertEquals("You left the chat", ShadowToast.getTextOfLatestToast())
        // Once ann has left, the leave button is hidden.
        assertEquals(View.INVISIBLE, edit.findViewById<View>(R.id.leaveChat).visibility)
        assertFalse(me in chatOf(chat).userIDs)
        assertFalse(chatOf(chat).users.containsKey(me))
        assertEquals("${email("ann")} left the conversation", ChatKit.messages(chat.chat.documentID).last())
        val (_, fragment) = ChatKit.chatsTab()
        // With ann no longer a member, her chats list is empty.
        assertEquals(0, rows(fragment.requireView().findViewById(R.id.chats_recyclerview)).size)
    }
}
