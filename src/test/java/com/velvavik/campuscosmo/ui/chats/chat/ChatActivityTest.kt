/*
 * Robolectric tests of the conversation screen: sending text and a photo, the other member reading
 * on a fresh device, a sender's profile photo, and a camera result that has no image address. Most
 * tests have ann start a chat through ChatKit.startChat and open it with ChatKit.openChat. Results
 * are checked against the chat's Firestore messages, which ChatKit.messages orders by sent time,
 * and against Storage bytes, toasts and the message rows. NATIVE graphics mode gives bitmaps real
 * sizes and pixels, which the photo asserts read.
 */
package com.velvavik.campuscosmo.ui.chats.chat

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.messages.MessageRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.ui.ImageActivity
import com.velvavik.campuscosmo.ui.account.EditProfileActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.ProfileActivity
import com.velvavik.campuscosmo.ui.chats.ChatKit
import com.velvavik.campuscosmo.ui.chats.ChatKit.email
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.ui.chats.ChatKit.text
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * The rows of the conversation, in display order.
     */
    private fun messageRows(chat: ChatActivity) = rows(chat.findViewById<RecyclerView>(R.id.message_recyclerview))

    // An empty field sends nothing; a text is sent, shown and the field cleared
    @Test
    fun sendText() {
        val (_, bob) = ChatKit.users("ann", "bob")
        TestSupport.signIn("ann", ChatKit.school)
        val chat = ChatKit.startChat(bob)
        val screen = ChatKit.openChat(chat)
        val field = screen.findViewById<TextView>(R.id.chatTextEdit)
        // Send is pressed while the field is still empty, so no message may be written.
        screen.findViewById<View>(R.id.chatSend).performClick()
        settle()
        assertEquals(emptyList<String>(), ChatKit.messages(chat.documentID))

        field.text = "hello bob"
        screen.findViewById<View>(R.id.chatSend).performClick()
        settle()
        assertEquals(listOf("hello bob"), ChatKit.messages(chat.documentID))
        assertEquals("", field.text.toString())
        assertEquals(listOf("hello bob"), messageRows(screen).map { text(it, R.id.messageTextView) })
        // The chat document's lastMessage follows the sent text.
        assertEquals("hello bob", ChatKit.chat(chat.documentID).lastMessage)
    }

    // A picked photo goes to Storage under the chat and shows as a photo message
    @Test
    fun sendPhoto() {
        val (_, bob) = ChatKit.users("ann", "bob")
        TestSupport.signIn("ann", ChatKit.school)
        val chat = ChatKit.startChat(bob)
        val screen = ChatKit.openChat(chat)
        // pickPhoto returns the bytes of the chosen photo, which are compared with the stored
        // object below.
        val bytes = TestSupport.pickPhoto(screen, R.id.chatSelectPhoto)

        assertEquals("Photo was sent!", ShadowToast.getTextOfLatestToast())
        // A photo message's text is the image id, and that id is the object's name under school,
        // chats and the chat id in Storage.
        val imageID = ChatKit.messages(chat.documentID).single()
        val stored = FirebaseStorage.getInstance().reference.child(ChatKit.school).child("chats")
            .child(chat.documentID).child(imageID).getBytes(Long.MAX_VALUE).result
        assertArrayEquals(bytes, stored)
        // For a photo the chat's lastMessage is the sender's email plus " sent a photo.", while
        // the row itself reads "Click to View Photo".
        assertEquals("${email("ann")} sent a photo.", ChatKit.chat(chat.documentID).lastMessage)
        assertEquals(listOf("Click to View Photo"), messageRows(screen).map { text(it, R.id.messageTextView) })
    }

    // B, on B's own device, finds A's chat in the list, reads A's text and photo, sees a
    // new one arrive, and opens the photo
    @Test
    fun otherUserReadsTheConversationAndOpensThePhoto() {
        val (_, bob) = ChatKit.users("ann", "bob")
        TestSupport.signIn("ann", ChatKit.school)
        val chat = ChatKit.startChat(bob)
        val annScreen = ChatKit.openChat(chat)
        annScreen.findViewById<TextView>(R.id.chatTextEdit).text = "look at this"
        annScreen.findViewById<View>(R.id.chatSend).performClick()
        settle()
        // The 5 ms pause gives the photo a later sent time than the text, so ordering by sent puts
        // the text first.
        Thread.sleep(5)
        TestSupport.pickPhoto(annScreen, R.id.chatSelectPhoto)

        // From here on the test is bob on his own device, with nothing stored locally.
        ChatKit.onOwnDevice("bob")
        val (main, fragment) = ChatKit.chatsTab()
        val row = rows(fragment.requireView().findViewById(R.id.chats_recyclerview)).single()
        assertEquals("${email("ann")} sent a photo.", text(row, R.id.chatLastMessageString))
        row.performClick()
        val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A two-person chat is titled with the other member's email.
        assertEquals(email("ann"), screen.title.toString())
        var shown = messageRows(screen)
        assertEquals(listOf("look at this", "Click to View Photo"), shown.map { text(it, R.id.messageTextView) })
        assertEquals(email("ann"), text(shown[0], R.id.messageNameString))

        // a message ann sends later reaches the open conversation
        FirebaseFirestore.getInstance().collection("schools").document(ChatKit.school).collection("chats")
            .document(chat.documentID).collection("messages").document("m3")
            .set(Message("m3", "m3", Date(), null, "still there?", "message", chat.creatorID, chat.documentID))
        settle()
        shown = messageRows(screen)
        assertEquals("still there?", text(shown.last(), R.id.messageTextView))

        // shown[1] is the photo row; tapping its text starts ImageActivity.
        shown[1].findViewById<View>(R.id.messageTextView).performClick()
        val open = shadowOf(screen).nextStartedActivity
        val image = Robolectric.buildActivity(ImageActivity::class.java, open).setup().get()
        settle()
        val bitmap = (image.findViewById<ImageView>(R.id.activityFullImage).drawable as BitmapDrawable).bitmap
        // The full image must have loaded at 64x48 with the progress bar hidden.
        assertEquals(64 to 48, bitmap.width to bitmap.height)
        assertEquals(View.INVISIBLE, image.findViewById<View>(R.id.detailImageProgressBar).visibility)
    }

    // A sender's photo that is downloaded as the conversation opens shows beside the message
    // and opens the profile
    @Test
    fun senderPhotoShowsAndOpensTheProfile() {
        // bob is signed in last, so he edits his profile and starts the chat below.
        val (ann, bob) = ChatKit.users("ann", "bob")
        ProfileRepo(TestSupport.app).downloadUpdatedProfile()
        settle()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        settle()
        // bob picks a photo and saves, so his profile photo is on the server before ann's device
        // reads the chat.
        TestSupport.pickPhoto(edit, R.id.editProfilePhoto)
        shadowOf(edit).clickMenuItem(R.id.save_save)
        val chat = ChatKit.startChat(ann)
        // bob's greeting is sent through MessageRepo with id m1 and bob as sender.
        MessageRepo(TestSupport.app).sendMessage(Message("m1", "m1", Date(), null, "hi ann", "message", bob, chat.documentID))
        settle()
        // ann's fresh device holds no copy of bob's photo, so the avatar must come from a download
        // as the conversation opens.
        ChatKit.onOwnDevice("ann")
        ChatKit.chatsTab()
        val screen = ChatKit.openChat(chat)
        val avatar = messageRows(screen).single().findViewById<ImageView>(R.id.messageImageView)
        // The avatar shown is 200 pixels wide.
        assertEquals(200, (avatar.drawable as BitmapDrawable).bitmap.width)
        avatar.performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    // A camera result with no image address sends nothing and does not say it was sent
    @Test
    fun cameraResultWithoutAnAddressIsNotReportedSent() {
        val (_, bob) = ChatKit.users("ann", "bob")
        TestSupport.signIn("ann", ChatKit.school)
        val chat = ChatKit.startChat(bob)
        val screen = ChatKit.openChat(chat)
        // A camera activity is registered with an IMAGE_CAPTURE filter so that the take-photo
        // button has an app to start.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(TestSupport.app.packageManager).run {
            addActivityIfNotPresent(camera)
            addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        screen.findViewById<View>(R.id.chatTakePhoto).performClick()
        // The result is OK but carries only a "data" bitmap extra and no image address.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        settle()
        assertEquals(emptyList<String>(), ChatKit.messages(chat.documentID))
        // No toast at all was shown, so "Photo was sent!" did not appear.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
