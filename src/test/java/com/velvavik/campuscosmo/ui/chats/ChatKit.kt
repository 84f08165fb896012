package com.velvavik.campuscosmo.ui.chats

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatRepo
import com.velvavik.campuscosmo.ui.chats.chat.ChatActivity
import org.robolectric.Robolectric

/** Shared steps of the chat tests: users, the chats tab, list rows, a photo pick, B's own device. */
object ChatKit {
    lateinit var school: String

    /** Signs up each name in a new school with its profile; the last one stays signed in. */
    fun users(vararg names: String): List<String> {
        school = TestSupport.newSchool()
        return names.map { name -> TestSupport.newUser(name, school) }
    }

    fun email(name: String) = "$name@$school.edu"

    /** name's own device: a fresh database and sync times, then signed in. */
    fun onOwnDevice(name: String) {
        TestSupport.reset()
        app.deleteDatabase("campus_cosmo_database")
        app.getSharedPreferences("last_updated_times", 0).edit().clear().commit()
        TestSupport.signIn(name, school)
    }

    /** The signed-in user starts a chat with these ids, as the add-people result does. */
    fun startChat(vararg ids: String): Chat {
        ChatRepo(app).createChat(ids.toMutableList())
        settle()
        return chats().last()
    }

    fun chats(): List<Chat> = FirebaseFirestore.getInstance().collection("schools").document(school)
        .collection("chats").get().result.documents.map { it.toObject(Chat::class.java)!! }.sortedBy { it.createdOn }

    fun chat(id: String) = chats().first { it.documentID == id }

    fun messages(chatID: String): List<String> = FirebaseFirestore.getInstance().collection("schools")
        .document(school).collection("chats").document(chatID).collection("messages").get().result
        .documents.sortedBy { it.data!!["sent"] as java.util.Date }.map { it.data!!["message"] as String }

    /** MainActivity on the chats tab, and the tab's fragment. */
    fun chatsTab(): Pair<MainActivity, ChatsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_chats
        settle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return main to host.childFragmentManager.primaryNavigationFragment as ChatsFragment
    }

    fun openChat(chat: Chat): ChatActivity = Robolectric.buildActivity(ChatActivity::class.java,
        Intent(app, ChatActivity::class.java).putExtra("chat", chat)).setup().get().also { settle() }

    fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

}
