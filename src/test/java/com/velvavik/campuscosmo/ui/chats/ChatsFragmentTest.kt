/*
 * Robolectric tests of the chats tab. They cover starting a chat through the add-people screen,
 * list order and the unread dot, following server writes on another member's fresh device, a chat
 * from a user who signed up after launch, rotating mid-create, and a recycled row. Each test makes
 * a new school and users with ChatKit and signs someone in. It then drives MainActivity, its
 * ChatsFragment or a bare ChatRecyclerViewAdapter, and checks Firestore documents and the recycler
 * rows. settle() follows every action that writes or reads the backend, so asynchronous results
 * land before the asserts.
 */
package com.velvavik.campuscosmo.ui.chats

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.parcelled
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import com.velvavik.campuscosmo.db.messages.MessageRepo
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.ui.chats.ChatKit.chats
import com.velvavik.campuscosmo.ui.chats.ChatKit.email
import com.velvavik.campuscosmo.TestSupport.rows
import com.velvavik.campuscosmo.ui.chats.ChatKit.text
import com.velvavik.campuscosmo.ui.chats.chat.AddPeopleActivity
import com.velvavik.campuscosmo.ui.chats.chat.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ChatsFragmentTest {

    /**
     * Runs before every test; ChatKit.onOwnDevice calls the same reset, so a test can reset again
     * part-way through to act as a second user.
     */
    @Before
    fun setUp() = TestSupport.reset()

    // chats_add -> AddPeopleActivity (same school, not me) -> save -> the chat is made
    @Test
    fun startChatFromTheChatsTab() {
        // users leaves the last name, cat, signed in, so ann signs in again to be the creator of
        // the chat.
        val (ann, bob, cat) = ChatKit.users("ann", "bob", "cat")
        TestSupport.signIn("ann", ChatKit.school)
        val (main, fragment) = ChatKit.chatsTab()
        // The fragment's chats_add item starts AddPeopleActivity for a result; the test takes that
        // intent from the shadow and builds the activity itself.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.chats_add))
        settle()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val addPeople = Robolectric.buildActivity(AddPeopleActivity::class.java, request).setup().get()
        // Only other members of the school are offered, so ann is absent and the rows are bob then
        // cat.
        val people = rows(addPeople.findViewById(R.id.add_people_recyclerview))
        assertEquals(listOf(email("bob"), email("cat")), people.map { text(it, R.id.nameString) })
        // Tapping the first row selects bob; saving sets the result intent, which is handed back
        // to main as the answer to the original request.
        people[0].performClick()
        addPeople.onOptionsItemSelected(RoboMenuItem(R.id.save_save))
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(addPeople).resultIntent)
        settle()

        // Compared as sets, so the order of ids in userIDs does not matter.
        assertEquals(setOf(bob, ann), chats().single().userIDs.toSet())
        val list = rows(fragment.requireView().findViewById(R.id.chats_recyclerview))
        assertEquals(email("bob"), text(list.single(), R.id.chatNameString))
    }

    // Only my chats, newest first, unread dot until opened; a tap opens ChatActivity
    @Test
    fun myChatsNewestFirstWithUnreadDot() {
        val (ann, bob, cat) = ChatKit.users("ann", "bob", "cat")
        // cat is still signed in here, so this chat is between cat and bob and must not appear in
        // ann's list.
        val bobCat = ChatKit.startChat(bob)            // cat's chat with bob: not ann's
        TestSupport.signIn("ann", ChatKit.school)
        val withBob = ChatKit.startChat(bob)
        val withCat = ChatKit.startChat(cat)
        // The message is sent after both of ann's chats exist, so the bob chat is updated last and
        // must come first even though the cat chat was created later.
        send(withBob, "hi bob")                        // now the newest
        val (main, fragment) = ChatKit.chatsTab()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.chats_recyclerview)
        var list = rows(rv)
        // Row 0 is the bob chat with its message; row 1 is the cat chat, whose last message is
        // still empty.
        assertEquals(listOf("hi bob", ""), list.map { text(it, R.id.chatLastMessageString) })
        assertEquals(listOf(email("bob"), email("cat")), list.map { text(it, R.id.chatNameString) })
        assertEquals(View.VISIBLE, list[0].findViewById<View>(R.id.notificationCircle).visibility)

        // The tap starts ChatActivity with the chat as a Parcelable extra named "chat", checked by
        // its document id.
        list[0].performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(withBob.documentID, opened.getParcelableExtra<Chat>("chat")!!.documentID)
        // Setting the adapter to itself makes the RecyclerView rebind every row, so the dot now
        // reflects that the chat was opened.
        list = rows(rv.also { it.adapter = it.adapter })
        assertEquals(View.INVISIBLE, list[0].findViewById<View>(R.id.notificationCircle).visibility)
    }

    // On B's own device the chat A started arrives with A's last message, and follows changes
    @Test
    fun chatListFollowsTheServer() {
        val (_, bob) = ChatKit.users("ann", "bob")
        TestSupport.signIn("ann", ChatKit.school)
        val chat = ChatKit.startChat(bob)
        send(chat, "hi bob")
        // bob's device starts with no local database and no last-updated times, so his list must
        // be built entirely from the server.
        ChatKit.onOwnDevice("bob")
        val (_, fragment) = ChatKit.chatsTab()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.chats_recyclerview)
        var list = rows(rv)
        assertEquals(email("ann"), text(list.single(), R.id.chatNameString))
        assertEquals("hi bob", text(list.single(), R.id.chatLastMessageString))

        // ann's next message, as her device writes it to the chat
        FirebaseFirestore.getInstance().collection("schools").document(ChatKit.school).collection("chats")
            .document(chat.documentID).update(mapOf("lastMessage" to "are you there?", "lastUpdated" to Date()))
        // The update goes straight to Firestore and bypasses the repos, so the row can change only
        // through a listener on the chat document.
        settle()
        list = rows(rv)
        assertEquals("are you there?", text(list.single(), R.id.chatLastMessageString))
    }

    // A student who signs up after this phone's launch starts a chat and writes: the
    // list names her and draws the row, and the conversation shows her message under her name
    @Test
    fun aNewcomersChatShowsHerNameAndMessage() {
        TestSupport.withoutUncaughtExceptions {
            // Only tom signs up, and he stays signed in; the chats tab is already open before yara
            // exists anywhere.
            val (tom) = ChatKit.users("tom")
            val (main, fragment) = ChatKit.chatsTab()
            // Yara's phone, as sign-up, the new chat and her first message write them
            val school = FirebaseFirestore.getInstance().collection("schools").document(ChatKit.school)
            // yara's profile, chat and first message are written directly to Firestore after the
            // tab has started, so no local copy of her profile exists when her row is bound.
            school.collection("users").document("yara").set(Profile("yara", mutableListOf(), email("yara"), ChatKit.school))
            val users = listOf("yara", tom).associateWith { UserNotificationSettings(true, mutableListOf()) }
            // The chat has id c1, notification settings for both members, type privateGroup, yara
            // as creator and her greeting as lastMessage.
            school.collection("chats").document("c1").set(Chat().apply { documentID = "c1"; this.users = users
                userIDs = mutableListOf("yara", tom); type = "privateGroup"; creatorID = "yara"; lastMessage = "Hi! I'm new in the physics lab" })
            school.collection("chats").document("c1").collection("messages").document("m1")
                .set(Message("m1", "m1", Date(), null, "Hi! I'm new in the physics lab", "message", "yara", "c1"))
            settle()

            val row = rows(fragment.requireView().findViewById(R.id.chats_recyclerview)).single()
            assertEquals(email("yara"), text(row, R.id.chatNameString))
            // Drawing into a 1080x400 bitmap runs the row's draw path, not just its layout.
            row.draw(Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)))
            row.performClick()
            // The intent the row started is passed through TestSupport.parcelled before
            // ChatActivity is built from it.
            val chat = Robolectric.buildActivity(ChatActivity::class.java, parcelled(shadowOf(main).nextStartedActivity)).setup().get()
            val message = rows(chat.findViewById(R.id.message_recyclerview)).single()
            assertEquals("Hi! I'm new in the physics lab", text(message, R.id.messageTextView))
            assertEquals(email("yara"), text(message, R.id.messageNameString))
        }
    }

    // Tapping create chat and rotating before the profiles are read leaves the app running
    @Test
    fun createChatThenRotate() {
        // recreate is called before settle(), so the work started by chats_add is still pending
        // while the activity and its fragment are rebuilt; the test passes when nothing is thrown.
        ChatKit.users("ann", "bob")
        TestSupport.withoutUncaughtExceptions {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            controller.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_chats
            settle()
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            (host.childFragmentManager.primaryNavigationFragment as ChatsFragment).onOptionsItemSelected(RoboMenuItem(R.id.chats_add))
            controller.recreate()
            settle()
        }
    }

    // A row rebound from a read group chat to an unread chat with bob shows the unread dot,
    // its name and bob's photo, not the group's late name or placeholder
    @Test
    fun aRecycledRowShowsItsOwnChat() {
        // cat is signed in, so both chats below are cat's; ann and bob are only members.
        val (ann, bob) = ChatKit.users("ann", "bob", "cat")
        val group = ChatKit.startChat(ann, bob)
        // copy changes name and lastMessage only on this local object, not in Firestore.
        val withBob = ChatKit.startChat(bob).copy(name = "Study group", lastMessage = "hi")
        // An 8x8 bitmap saved as thumb_ plus bob's id gives the adapter bob's photo from internal
        // storage without a download.
        ImageManager(TestSupport.app).saveToInternalStorage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "thumb_$bob")
        // The adapter is used directly with two chats and a listener that does nothing, outside
        // any fragment.
        val adapter = ChatRecyclerViewAdapter(listOf(group, withBob), object : ChatRecyclerViewAdapter.ChatRecyclerViewClickListener {
            override fun listItemClicked(chat: Chat) {} }, TestSupport.app)
        // One holder is bound to position 0, clicked so the group counts as read, then rebound to
        // position 1, as RecyclerView does when it recycles a row.
        val holder = adapter.createViewHolder(RecyclerView(TestSupport.app).apply { layoutManager = LinearLayoutManager(TestSupport.app) }, 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        adapter.bindViewHolder(holder, 1)
        settle()
        // After settle, no late result from the first bind may overwrite the second: bob's bitmap,
        // withBob's name and the dot must all show.
        assertTrue(holder.imageView.drawable is BitmapDrawable)
        assertEquals("Study group", holder.name.text.toString())
        assertEquals(View.VISIBLE, holder.notificationCircle.visibility)
    }

    /**
     * Builds a Message with a random UUID in both of its first two fields, the current time and
     * the current user as sender, and sends it through MessageRepo as the app does.
     */
    private fun send(chat: Chat, text: String) {
        val id = UUID.randomUUID().toString()
        MessageRepo(TestSupport.app).sendMessage(Message(id, id, Date(), null, text, "message",
            com.velvavik.campuscosmo.db.profile.getCurrentUserID(), chat.documentID))
        settle()
    }
}
