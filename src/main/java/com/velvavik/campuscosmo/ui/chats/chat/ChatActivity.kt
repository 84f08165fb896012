/*
 * Shows one chat's messages and lets the user send text or an image to it. The chat comes in
 * through the "chat" intent extra. onCreate reads that extra first, starts the message download,
 * and observes two live streams from MessageRepo and ChatRepo. Each message update rebuilds the
 * list, and each chat update replaces the chat field. The title is first set from returnChatName
 * in a coroutine, then again by the chat observer whenever the chat has a non-empty name. Leaving
 * through back, the up arrow or the menu's fallback branch stores the chat's lastMessage in shared
 * preferences before finishing with RESULT_OK.
 */
package com.velvavik.campuscosmo.ui.chats.chat

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatRepo
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.messages.MessageRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

class ChatActivity: AppCompatActivity() {
    companion object {
        private const val REQUEST_TAKE_PHOTO = 0
        private const val REQUEST_SELECT_IMAGE_IN_ALBUM = 1
    }
    private val imageManager: ImageManager = ImageManager(this)
    /**
     * Replaced by every non-null chat update, so the edit screen, the last-read bookkeeping and
     * new messages all use the latest copy.
     */
    lateinit var chat: Chat
    lateinit var messageRepo: MessageRepo
    lateinit var chatRepo: ChatRepo
    val tag = "ChatActivity"
    /**
     * Holds the last list the observer received, in the repo's order; the adapter gets a separate
     * copy sorted by sent time.
     */
    var messages: List<Message> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        val message_recyclerview = findViewById<RecyclerView>(R.id.message_recyclerview)
        val chatSend = findViewById<ImageView>(R.id.chatSend)
        val chatTextEdit = findViewById<TextInputEditText>(R.id.chatTextEdit)
        val chatSelectPhoto = findViewById<ImageView>(R.id.chatSelectPhoto)
        val chatTakePhoto = findViewById<ImageView>(R.id.chatTakePhoto)
        chatRepo = ChatRepo(this)
        messageRepo = MessageRepo(this)

        // The extra is required: if "chat" is missing, this throws before any repo call reads
        // chat.documentID.
        chat = intent.getParcelableExtra("chat")!!

        // The name lookup is a suspend call that may load profiles, so it runs in a coroutine, and
        // only setTitle switches to the main dispatcher.
        GlobalScope.launch {
            val name: String = returnChatName()
            launch(Dispatchers.Main.immediate) {
                setTitle(name)
            }
        }

        // Starts fetching updates for this chat; the list below shows whatever
        // returnAllMessagesForChat emits.
        messageRepo.downloadAllUpdatedMessages(chat.documentID)

        val messagesObserver = Observer<List<Message>>
        { messagesUpdate: List<Message>? ->
            if (messagesUpdate == null) {
                Log.d(tag, "updatedMessages is null")
            } else {
                messages = messagesUpdate
                // A new adapter and layout manager are built on every update instead of updating
                // the old adapter, so each change redraws the whole list.
                message_recyclerview.adapter = MessageRecyclerViewAdapter(messages.sortedBy { it.sent }, this)
                message_recyclerview.layoutManager = LinearLayoutManager(this)
                // Scrolls to the newest message; with three messages this is position 2.
                message_recyclerview.scrollToPosition(messages.size - 1)
            }
        }
        messageRepo.returnAllMessagesForChat(chat.documentID).observe(this, messagesObserver)

        val chatObserver = Observer<Chat?>
        { chatUpdate: Chat? ->
                if (chatUpdate == null) {
                    Log.d(tag, "updatedMessages is null")
                } else {
                    chat = chatUpdate
                    val chatName = chat.name
                    // Only a non-empty name replaces the title; otherwise the member-name title
                    // set by returnChatName stays.
                    if (chatName != null && chatName != "")
                        setTitle(chat.name)
                }
        }
        chatRepo.returnChatFromID(chat.documentID).observe(this, chatObserver)

        chatSend.setOnClickListener() {
            val messageText: String = chatTextEdit.text.toString()
            if (messageText != "") {
                // The same random UUID fills both of the first two Message arguments.
                val uuid = UUID.randomUUID().toString()
                messageRepo.sendMessage(Message(uuid, uuid, Date(), null, messageText,
                                                "message", getCurrentUserID(), chat.documentID))
                // The field is cleared only after non-empty text is passed to sendMessage; empty
                // input sends nothing and leaves the field unchanged.
                chatTextEdit.setText("")
            }
        }
        chatSelectPhoto.setOnClickListener() {
            selectImageInAlbum()
        }
        chatTakePhoto.setOnClickListener() {
            takePhoto()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.edit_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.account_edit -> {
                val intent = Intent(this, EditChatActivity::class.java)
                // Passes the current chat, which the observer may already have refreshed.
                intent.putExtra("chat", chat)
                startActivity(intent)
            }
            R.id.report_report -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Report Chat")
                    .setMessage("Would you like to report this chat?")
                    .setPositiveButton("Yes") { _, _ ->
                        Toast.makeText(this, "Chat was reported", Toast.LENGTH_SHORT).show()
                    }
                    .setNegativeButton("No") { _, _ ->
                    }
                    .show()
            }
            else -> {
                // Any other item, including the home/up item, is handled as going back.
                onBackPressed()
            }
        }
        return true
    }

    override fun onBackPressed() {
        // Has to run before super.onBackPressed finishes the activity; the result Intent carries
        // no extras, only RESULT_OK.
        setLastReadMessageID()
        val data = Intent()
        setResult(RESULT_OK, data)
        super.onBackPressed()
    }

    private fun setLastReadMessageID() {
        val sharedPref: SharedPreferences = getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        // Uses one key per chat, so chat "abc" gives "lastRead_messageID_abc"; the stored value is
        // chat.lastMessage at the moment of leaving.
        val key = "lastRead_messageID_" + chat.documentID
        with (sharedPref.edit()) {
            putString(key, chat.lastMessage)
            // apply writes in the background, so saving does not hold up leaving the screen.
            apply()
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Sends the action bar's up arrow through onBackPressed, so the same last-read bookkeeping
        // runs.
        onBackPressed()
        return true
    }


    private fun selectImageInAlbum() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        // The picker opens only if some app can handle the intent; otherwise the tap does nothing.
        if (galleryIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(galleryIntent, REQUEST_SELECT_IMAGE_IN_ALBUM)
        }
    }

    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Same check for the camera: with no app that handles image capture, nothing starts.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so album and camera results both send a "photo" message
        // whose text is its UUID, when they carry an image address.
        if (resultCode == RESULT_OK && data != null) {
                // The same UUID fills both ID arguments and also the text field of the photo
                // message.
                val uuid = UUID.randomUUID().toString()
                val message = Message(
                    uuid,
                    uuid,
                    Date(),
                    null,
                    uuid,
                    "photo",
                    getCurrentUserID(),
                    chat.documentID
                )
                val selectedImage = data.data
                // A result whose data has no URI sends nothing and shows no toast.
                if (selectedImage != null) {
                    messageRepo.sendImage(message, selectedImage)
                    Toast.makeText(this, "Photo was sent!", Toast.LENGTH_SHORT).show()
                }
            }
    }

    // Uses the chat's own name if set, otherwise the other members' display names.
    suspend fun returnChatName(): String {
        val name = chat.name
        if (name != null && name != "") {
            return name
        } else {
          // A new ProfileRepo is made on each call and used only for this lookup.
          val repo = ProfileRepo(this)
          val profiles = repo.returnInstantProfilesFromIDs(chat.userIDs)
            var usernames = ""
            for (profile in profiles) {
                // Leaves out the current user's own profile, so a two-person chat shows only the
                // other person.
                if (profile.documentID != getCurrentUserID()) {
                    usernames += profile.returnProfileDisplayName() + ", "
                }
            }
        // Drops the trailing ", ": profiles "Ann" and "Bo" give "Ann, Bo". If no other members are
        // found, the result is an empty string.
        return usernames.dropLast(2)
        }
    }
}
